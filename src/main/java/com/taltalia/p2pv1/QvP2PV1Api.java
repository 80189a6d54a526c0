/*
 * Static Java side of the version-1 native P2P library: most methods are native and are reached
 * through QvP2PClientV1, while getServerData is the callback that native code calls with
 * service-address results. The class initializer loads the library and starts native logging
 * before any native method is used. getServerData wraps each result in a QvServerInfo and hands it
 * to the one registered listener on the Android main thread. setDevConnMode records per-device
 * connection modes in a map that getDeviceConnectType reads, and jniLog routes native log text
 * into LogUtil.
 */
package com.taltalia.p2pv1;

import com.taltalia.p2p.QvP2PManager;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvServerInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class QvP2PV1Api {

    static {
        // The library must be loaded first, because initLog is itself native and could not be
        // linked otherwise.
        System.loadLibrary("qv-p2p-v1");
        initLog();
    }

    /**
     * Only one listener is kept; each setOnServiceQueryListener call replaces the previous one,
     * and null stops delivery.
     */
    private static QvP2PManager.OnServiceQueryListener onServiceQueryListener;
    /**
     * Keyed by device uid; a repeated uid overwrites the earlier mode, and this class never
     * removes entries.
     */
    private static HashMap<String, Integer> devMode = new HashMap<>();

    static native void initLog();

    /**
     * 设置 服务地址查询 的回调
     *
     * @param onServiceQueryListener 设置的回调
     */
    public static void setOnServiceQueryListener(QvP2PManager.OnServiceQueryListener onServiceQueryListener) {
        QvP2PV1Api.onServiceQueryListener = onServiceQueryListener;
    }

    /**
     * 创建p2p客户端
     *
     * @param apiUrl         接口服务器地址
     * @param apiPort        接口服务器端口号
     * @param ustUrl         ust服务器地址
     * @param ustPort        ust端口号
     * @param ustUrlTest     ust测试服务器地址
     * @param ustTestPort    ust测试端口号
     * @param caFilePath     证书文件
     * @param privateFile    私钥文件
     * @param cerFile        客户端证书
     * @param oem            发行商
     * @param clientId       客户端id
     * @param userId         用户id 访问接口服务器使用
     * @param userPwd        密码 访问接口服务器使用
     * @param p2pTestTimeout p2p测试超时时间
     */
    static native int createP2PClient(
            String apiUrl,
            int apiPort,
            String ustUrl,
            int ustPort,
            String ustUrlTest,
            int ustTestPort,
            String caFilePath,
            String privateFile,
            String cerFile,
            String oem,
            String clientId,
            String userId,
            String userPwd,
            int p2pTestTimeout);

    /**
     * 服务器地址查询结果的jni回调，把查询到的信息转给服务地址查询的回调
     *
     * @param type             返回的服务类型 0 auth，1 alarm，2 p2p，3 upgrade
     * @param httpsUrl         https服务器地址
     * @param httpsPort        https端口号
     * @param updUrl           udp服务器地址
     * @param udpPort          udp端口号
     * @param groudId          当前组id
     * @param currentIpGroupId 当前ip所在组id
     */
    public static void getServerData(
            final int type,
            final String httpsUrl,
            final int httpsPort,
            final String updUrl,
            final int udpPort,
            final int groudId,
            final int currentIpGroupId) {
        // With no listener registered, nothing is built or emitted, but the result is still logged
        // below.
        if (null != onServiceQueryListener) {
            // No subscribeOn is applied, so the QvServerInfo is built on the thread that called
            // getServerData; only delivery moves to the main thread.
            Observable.create(new ObservableOnSubscribe<QvServerInfo>() {
                @Override
                public void subscribe(ObservableEmitter<QvServerInfo> e) throws Exception {
                    QvServerInfo serverInfo = new QvServerInfo();
                    serverInfo.setType(type);
                    serverInfo.setHttpsPort(httpsPort);
                    serverInfo.setHttpsUrl(httpsUrl);
                    serverInfo.setUdpPort(udpPort);
                    serverInfo.setUdpUrl(updUrl);
                    serverInfo.setGroupId(groudId);
                    serverInfo.setCurrentIpGroupId(currentIpGroupId);
                    e.onNext(serverInfo);
                    e.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvServerInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(QvServerInfo serverInfo) {
                            // The listener is read again at delivery time because it may have been
                            // replaced or cleared before the main-thread hop; whichever listener
                            // is current then receives the result.
                            QvP2PManager.OnServiceQueryListener listener = onServiceQueryListener;
                            if (null != listener) {
                                listener.onQuery(serverInfo);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.printStackTrace(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        // Types 0 to 3 are logged by name and any other type by its number; for example, type 7
        // logs as 7.
        LogUtil.i("服务器地址--->" + " type= " + (type == 0 ? "auth" : type == 1 ? "alarm" : type == 2 ? "p2p" : type == 3 ? "upgrade" : String.valueOf(type)) + "--"
                + "httpsUrl=" + httpsUrl + "--"
                + "httpsPort=" + httpsPort + "--"
                + "updUrl=" + updUrl + "--"
                + "udpPort=" + udpPort + "--"
                + "groudId=" + groudId + "--"
                + "currentIpGroupId=" + currentIpGroupId);
    }

    /**
     * 释放资源
     */
    static native void release();

    // 重新连接服务器
    static native void reconnect();

    // 添加通道
    static native int addPort(String uid, int port, int channel);

    // 删除关闭该通道资源
    static native void deletePort(int port);

    static native int getDirectDeviceStatus(String uid);

    // 查询在线状态，需要先 addDeviceStatusQuery
    static native int getDeviceStatus(String uid);

    /**
     * 注册设备的在线状态查询队列，可以传入多个设备
     *
     * @param uids 设备id
     */
    static native void addDeviceListStatusQuery(String[] uids);

    /**
     * 注册要查询在线状态的设备id
     *
     * @param uid 设备id
     */
    static native void addDeviceStatusQuery(String uid);

    /**
     * 清除要查询在线状态的设备id 队列
     */
    static native void clearDeviceStatusQuery();

    // 查询服务地址
    static native int queryServiceAddress(int type, int groupId);

    // 开始搜索局域网内设备
    static native int lanSearchDeviceStart();

    static native QvLanSearchInfo[] lanSearchDeviceGet();

    /**
     * 停止局域网内设备搜索
     */
    static native int lanSearchDeviceStop();

    /**
     * 清空搜索局域网设备的信息 执行下次搜索会重新更新列表信息
     */
    static native void lanSearchDeviceClear();

    /**
     * 获取与服务器的连接状态
     */
    static native int getConnectStatus();

    /**
     * 设置server强转
     *
     * @param isForce 是否需要强转
     */
    static native int setForceTrans(boolean isForce);

    /**
     * 获取设备链接类型，未知时返回-1
     *
     * @param uid 设备ID
     */
    public static int getDeviceConnectType(String uid) {
        // Returns the mode last recorded by setDevConnMode for this uid, e.g. 1 after
        // setDevConnMode(uid, 1), and -1 for a uid never recorded.
        Integer mode = devMode.get(uid);
        if (mode != null) {
            return mode;
        } else {
            return -1;
        }
    }

    /**
     * 设置当前链接的类型
     *
     * @param uid  设备id
     * @param mode 链接方式
     */
    public static void setDevConnMode(String uid, int mode) {
        LogUtil.i("-------uid-------->>>> " + uid + "---" + mode);
        devMode.put(uid, mode);
    }

    public static void jniLog(String msg) {
        LogUtil.jniLog("QvP2P_V1", msg);
    }
}
