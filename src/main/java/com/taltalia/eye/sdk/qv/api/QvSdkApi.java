/*
 * Adapts the app's device and account requests to the underlying open SDK and converts its results
 * into the app's own types. Most device operations wrap one asynchronous SDK callback in an RxJava
 * Observable that emits a single value and then completes; some report failure as an error, others
 * as an SdkComResult carrying a local return code. Account calls pass their outcome to an optional
 * LoadListener instead. Device listing sorts SDK devices into the emitted list and into
 * DeviceManager's shared pending-share list. IP-added devices are also enriched by follow-up
 * network and ability lookups that update DeviceManager. initSdk records the server address in
 * SpUtil and resets stored app data when that address changes.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.base.entity.SdkComResult;
import com.taltalia.eye.sdk.base.entity.resp.SdkErrorResp;
import com.taltalia.eye.sdk.base.util.SdkBaseUtil;
import com.taltalia.eye.sdk.core.common.SdkLocalRet;
import com.taltalia.eye.sdk.qv.processor.QvDeviceCoreProcessor;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.p2pv1.QvP2PClientV1;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached only through getInstance. Its only fields are constants, so the state it touches lives
 * in the SDK singletons, DeviceManager, QvVariates and SpUtil.
 */
class QvSdkApi implements IQvSdkApi {
    private static final String TAG = "=SDK_QV= ";
    /**
     * The SDK callbacks here use 0 for success. Some paths also store it as the error response
     * when the outcome is carried only by the local return code.
     */
    private static final int RESULT_OK = 0;

    /**
     * Lazy holder: the JVM initialises this nested class, and so creates INSTANCE, on the first
     * call to getInstance, which gives one instance without explicit locking.
     */
    private static class SingletonInstance {
        private static final QvSdkApi INSTANCE = new QvSdkApi();
    }

    public static QvSdkApi getInstance() {
        return QvSdkApi.SingletonInstance.INSTANCE;
    }

    /**
     * Private so that callers cannot create a second instance alongside the holder's.
     */
    private QvSdkApi() { }

    @NonNull
    private Context getAppContext() {
        return SdkBaseUtil.getAppContext();
    }

    /**
     * Used by both cloud add paths: the SDK code is turned into a readable message before the
     * stream ends with an error. The IP add path passes the raw code instead.
     */
    private void dealBindDeviceFail(@NonNull ObservableEmitter<String> emitter, int result) {
        String errorMsg = QvDeviceCoreProcessor.getInstance().getRespAddDeviceErrorMsg(result);
        EmitterUtils.onError(emitter, errorMsg);
    }

    /**
     * Only the numeric code is known here, so the command and extended fields of the error are
     * empty strings. A null callback makes this a no-op.
     */
    private void dealFailedResp(int result, @Nullable LoadListener<?, SdkErrorResp> callback) {
        if (callback != null) {
            callback.onFail(SdkErrorResp.createQvSdkErrorResp(result, "", "", ""));
        }
    }

    /**
     * The same list object is later emitted by queryDevListOnlineState, so any status DeviceHelper
     * records must be written onto these Device instances to reach subscribers.
     */
    private void getDirectDeviceListOnlineStatus(@NonNull List<Device> deviceList) {
        DeviceHelper.getInstance().getDeviceListOnlineStatus(deviceList);
    }

    /**
     * A header result of 0 calls onSuccess(0). Any other result builds an error from the header's
     * command and extended code and message. A null header or null callback does nothing.
     */
    private void dealSucceedResp(QvRespHeader header, @Nullable LoadListener callback) {
        if (header != null && callback != null) {
            int errorCode = header.getResult();
            if (errorCode == 0) {
                callback.onSuccess(errorCode);
            } else {
                callback.onFail(SdkErrorResp.createQvSdkErrorResp(
                        header.getResult(),
                        header.getCommand(),
                        header.getExtcode(),
                        header.getExtmsg()));
            }
        }
    }

    /**
     * Splits the SDK device list into bound or accepted devices, which are emitted, and devices
     * still waiting for share acceptance, which go to DeviceManager. Null entries and unsupported
     * models are skipped. A result is emitted even when code is non-zero.
     */
    private void dealGetDeviceList(
            @Nullable List<QvDevice> deviceList,
            int code,
            @NonNull ObservableEmitter<SdkComResult<List<Device>>> emitter) {
        LogUtil.i("queryDeviceList onSuccess");

        List<Device> devList = new ArrayList<>();
        // Cleared before the loop, and even when deviceList is null, so pending-share devices from
        // an earlier query never survive a new one.
        DeviceManager.getWaitAcceptShareDevList().clear();
        boolean showLog = false;
        if (deviceList != null) {
            // Per-device logging is enabled only for lists smaller than
            // AppConfig.SHOW_DEVICE_INFO_SIZE, which keeps logs short for large accounts. The size
            // line is always logged.
            if (deviceList.size() < AppConfig.SHOW_DEVICE_INFO_SIZE) {
                showLog = true;
            }
            LogUtil.i("queryDeviceList size = " + deviceList.size());
            for (QvDevice qvDevice : deviceList) {
                if (qvDevice == null) {
                    continue;
                }
                // An IP-added device without its IP UID starts an asynchronous network lookup. The
                // loop does not wait for it, so the device is listed with whatever fields it has
                // now.
                if (TextUtils.isEmpty(qvDevice.getIpAddUid()) && qvDevice.isIpAddDevice()) {
                    getNetWorkInfo(qvDevice);
                }

                int deviceMode = qvDevice.getDeviceModel();
                // The Device is built before the model check, so one built for an unsupported
                // model is simply discarded by the continue below.
                Device device = new Device(qvDevice);
                // only device models 0, 2 and 3 and HS devices are supported
                if (deviceMode == 0 || deviceMode == 3 ||
                        deviceMode == 2 || qvDevice.isHsDevice()) {
                    // Supported devices are flagged with setBingToSever(true). The else branch
                    // drops every other model, so it lands in neither the emitted list nor the
                    // pending list.
                    device.setBingToSever(true);
                } else {
                    if (showLog) {
                        LogUtil.i("queryDeviceList unsupported device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName() + ", deviceModel = " + deviceMode);
                    }
                    continue;
                }

                // isBindOrAcceptShare decides the destination: true goes to the emitted list,
                // false to DeviceManager's pending-share list.
                if (device.isBindOrAcceptShare()) {
                    if (showLog) {
                        LogUtil.i("queryDeviceList added device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName());
                    }
                    devList.add(device);
                } else {
                    if (showLog) {
                        LogUtil.i("queryDeviceList waitAcceptShare device cid = " + device.getCid() + ", deviceName = " + device.getDeviceName());
                    }
                    DeviceManager.getWaitAcceptShareDevList().add(device);
                }
            }
        }
        // With code 0 the local return code is RET_DEV_GET_DEV_LIST_S; with a code of 5 it is
        // ERR_DEV_GET_DEV_LIST_F. In both cases the possibly empty devList is attached and the raw
        // code is stored by setQvErrorResp.
        SdkComResult<List<Device>> result = new SdkComResult<>(code == RESULT_OK ? SdkLocalRet.RET_DEV_GET_DEV_LIST_S : SdkLocalRet.ERR_DEV_GET_DEV_LIST_F, devList);
        result.setQvErrorResp(code);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Chained lookups for an IP-added device. The network info's first space-separated token
     * becomes the IP UID, and a nested call fetches ability data. Config support is then set from
     * the network text, and DeviceManager's copy is refreshed. The code imposes no order between
     * the nested ability callback and the update started below.
     */
    private void getNetWorkInfo(@NonNull final QvDevice device) {
        QvDeviceSDK.getInstance().getDeviceNetWorkCloud(device.getUmid(), qvResult -> {

            if (qvResult.getCode() == 0) {
                String content = qvResult.getResult();
                device.setIpAddUid(content.split(" ")[0]);
                QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), result -> {
                    if (result.getCode() == 0) {
                        QvDeviceBean_Table.updateDeviceAbilityInfo(device, result.getResult().getDevAbility());
                        device.setTransparentBasedata(result.getResult().getDevAbility());
                        // Re-added only if DeviceManager still holds this umid, so a device
                        // removed while the lookup ran is not reinserted.
                        if (DeviceManager.getDevice(device.getUmid()) != null) {
                            DeviceManager.addIpDevice(device);
                        }
                    }
                });

                // Content starting with "um" marks the device as not supporting config; any other
                // successful content marks it as supporting it.
                if (content.startsWith("um")) {
                    device.setIsSupportConfig("false");
                } else {
                    device.setIsSupportConfig("true");
                }
            } else {
                // A failed network lookup always leaves config support as "false".
                device.setIsSupportConfig("false");
            }
            // The SDK update is pushed only for devices DeviceManager knows, and the callback
            // checks again before re-adding, because the device may be removed in between.
            if (DeviceManager.getDevice(device.getUmid()) != null) {
                QvOpenSDK.getInstance().updateIpDeviceInfo(device, result -> {
                    if (DeviceManager.getDevice(device.getUmid()) != null) {
                        DeviceManager.addIpDevice(device);
                    }
                });
            }
        });
    }

    /**
     * IP-added cards go through the IP add parameters and subscribe on the Android main thread.
     * Cloud cards use the HS or plain cloud parameters and subscribe on the io scheduler. Each
     * path emits the new device's umid.
     */
    @Override
    public Observable<String> addDevice(@NonNull DeviceCard deviceCard) {
        if (deviceCard.isIpAdd()) {
            return Observable.<String>create(emitter -> {
                // When data is encrypted, the out auth code is sent in the password slot;
                // otherwise the card's plain password is sent.
                boolean encryptData = deviceCard.isEncryptData();
                QvOpenSDK.getInstance().addDevice(
                        new QvDeviceAddParam.Ip(
                                deviceCard.getuId(),
                                deviceCard.getDevName(),
                                deviceCard.getUsername(),
                                encryptData ? deviceCard.getOutAuthCode() : deviceCard.getPassword(),
                                deviceCard.getStreamPort(),
                                deviceCard.getHttpPort(),
                                deviceCard.getHttpsPort(),
                                deviceCard.getChannelNum(),
                                deviceCard.isEncryptData(),
                                deviceCard.getDeviceModel(),
                                deviceCard.getDeviceCategory()),
                        qvResult -> {
                            // On success the same follow-up steps as getNetWorkInfo run on the new
                            // QvDevice. The umid is emitted without waiting for those lookups.
                            if (qvResult.retSuccess()) {
                                QvDevice qvDevice = qvResult.getResult();
                                QvDeviceSDK.getInstance().getDeviceNetWorkCloud(qvDevice.getUmid(), result1 -> {
                                    if (result1.getCode() == 0) {
                                        String content = result1.getResult();
                                        qvDevice.setIpAddUid(content.split(" ")[0]);
                                        QvDeviceSDK.getInstance().getDeviceAllInfo(qvDevice.getUmid(), result -> {
                                            if (result.getCode() == 0) {
                                                QvDeviceBean_Table.updateDeviceAbilityInfo(qvDevice, result.getResult().getDevAbility());
                                                qvDevice.setTransparentBasedata(result.getResult().getDevAbility());
                                                if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                                    DeviceManager.addIpDevice(qvDevice);
                                                }
                                            }
                                        });

                                        if (content.startsWith("um")) {
                                            qvDevice.setIsSupportConfig("false");
                                        } else {
                                            qvDevice.setIsSupportConfig("true");
                                        }
                                    } else {
                                        qvDevice.setIsSupportConfig("false");
                                    }
                                    if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                        QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> {
                                            if (DeviceManager.getDevice(qvDevice.getUmid()) != null) {
                                                DeviceManager.addIpDevice(qvDevice);
                                            }
                                        });
                                    }
                                });

                                // The device is registered with DeviceManager here, before
                                // emitting, so callers that react to the umid can already look it
                                // up there.
                                DeviceManager.addIpDevice(qvDevice);
                                emitter.onNext(qvDevice.getUmid());
                                emitter.onComplete();
                            } else {
                                // Unlike the cloud paths, the IP path errors with the raw SDK code
                                // rather than a mapped message.
                                EmitterUtils.onError(emitter, qvResult.getCode());
                            }
                        });
            }).subscribeOn(AndroidSchedulers.mainThread());
        } else {
            return Observable.<String>create(emitter -> {
                // For HS cards the channel number and transparent data are the values
                // queryDevAbilityAndChannelNum sets on the card, so calling that first supplies
                // them. An empty string fills the fifth argument.
                if (deviceCard.isHsCloudDevice()) {
                    QvOpenSDK.getInstance().addDevice(new QvDeviceAddParam.CloudHs(
                            deviceCard.getuId(),
                            deviceCard.getDevName(),
                            deviceCard.getUsername(),
                            deviceCard.getPassword(),
                            "",
                            deviceCard.getChannelNum(),
                            deviceCard.getTransparentData()), result -> {
                        // The HS path tests retSuccess(), while the plain cloud path below tests
                        // for code 0. Both send failures through dealBindDeviceFail.
                        if (result.retSuccess()) {
                            emitter.onNext(result.getResult().getUmid());
                            emitter.onComplete();
                        } else {
                            dealBindDeviceFail(emitter, result.getCode());
                        }
                    });
                } else {
                    // The plain cloud path sends the out auth code and reset code, plus the
                    // app-wide AUTO_CLOSE_QV_DEVICE_PUSH setting.
                    QvOpenSDK.getInstance().addDevice(new QvDeviceAddParam.Cloud(
                            deviceCard.getuId(),
                            deviceCard.getDevName(),
                            deviceCard.getOutAuthCode(),
                            deviceCard.getResetCode(),
                            AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH), result -> {
                        if (result.getCode() == 0) {
                            emitter.onNext(result.getResult().getUmid());
                            emitter.onComplete();
                        } else {
                            dealBindDeviceFail(emitter, result.getCode());
                        }
                    });
                }
            }).subscribeOn(Schedulers.io());
        }
    }

    /**
     * Never errors: ret 0 gives RET_DEV_DEL_DEV_S and any other value gives ERR_DEV_DEL_DEV_F. The
     * raw ret is kept by setQvErrorResp for subscribers to inspect.
     */
    @Override
    public Observable<SdkComResult> deleteDevice(@NonNull String uId, boolean isHsCloudDev) {
        return Observable.<SdkComResult>create(emitter ->
                QvOpenSDK.getInstance().deleteDevice(uId, ret -> {
                    LogUtil.e(TAG, "deleteDevice onResponse ret = " + ret);
                    SdkComResult<?> result = new SdkComResult<>();
                    if (ret == 0) {
                        result.setLocalRet(SdkLocalRet.RET_DEV_DEL_DEV_S);
                    } else {
                        result.setLocalRet(SdkLocalRet.ERR_DEV_DEL_DEV_F);
                    }
                    result.setQvErrorResp(ret);
                    emitter.onNext(result);
                    emitter.onComplete();
                })
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Configures and starts the SDK. It first reconciles the stored server address, then sets
     * audio and AES key options, registers the init listener and finally calls start with the full
     * builder chain. loadListener.onComplete(null) runs when the SDK reports init complete.
     */
    @Override
    public void initSdk(
            @NonNull String serverAddress,
            int serverPort,
            String hsServerAddress,
            @NonNull String filePath,
            @NonNull String picturePath,
            @NonNull String cachePath,
            @NonNull String oemIds,
            @NonNull LoadListener loadListener) {

        LogUtil.i("init QvSdk --> serverAddress = " + serverAddress + ", serverPort = " + serverPort + ", hsServerAddress = " + hsServerAddress + "，oemIds = " + oemIds);

        // If the stored address is "a" and serverAddress is "b", resetAppInfo blanks the stored
        // address and the setter then writes "b". When nothing is stored, the new address is
        // simply saved with no reset; an equal address leaves everything as is.
        String lastAddress = SpUtil.getInstance().getLastServerAddress();
        if (!TextUtils.isEmpty(lastAddress)) {
            if (!lastAddress.equals(serverAddress)) {
                // The application context is assigned before the reset step runs.
                SDKVariates.applicationContext = getAppContext();
                resetAppInfo();
                LogUtil.e("server address change,clear sdk & app sp info");
                SpUtil.getInstance().setLastServerAddress(serverAddress);
            }
        } else {
            SpUtil.getInstance().setLastServerAddress(serverAddress);
        }

        QvCore.getInstance().setAudioParam(true, true, false);
        QvCore.getInstance().setAesKey(QvEncryptKeyStoreUtil.get());
        // The key is the Base64 encoding of oemIds, the app id and a trailing 0 joined by "&". For
        // example, oemIds "7" encodes the text "7&<app id>&0".
        String key = QvBase64.encode((oemIds + "&" + AppConfig.QV_APP_ID + "&" + "0").getBytes());
        // The listener is registered before start is called in the chain below.
        QvOpenSDK.getInstance().setInitListener(new QvCore.InitListener() {
            @Override
            public void onComplete() {
                loadListener.onComplete(null);
            }
        });
        // Every setter returns the SDK for chaining, and start comes last so it runs with the
        // service, key, paths, auth settings and P2P manager already applied.
        QvOpenSDK.getInstance()
                .setService(serverAddress, serverPort)
                .setKey(key)
                .setFilePath(filePath, picturePath, cachePath)
                .setAuthMode(0)
                .setAuthVersionCode(2)
                .setP2PManager(QvP2PClientV1.getInstance())
                .setLoginDirectShareMode(true)
                .start(QvBaseApp.getInstance());
    }

    /**
     * Looks up the direct device by cid. If none exists, it emits RET_DEV_MOD_DEV_CGI_PORT_F with
     * FAIL_NO_DEVICE instead of erroring. A non-numeric port makes parseInt throw inside create,
     * which RxJava delivers as onError.
     */
    @Override
    public Observable<SdkComResult> modifyDeviceCgiPort(
            @NonNull Device device,
            boolean isHttps,
            @NonNull String port) {
        return Observable.<SdkComResult>create(emitter -> {
            QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
            if (qvDevice == null) {
                SdkComResult<?> qvSdkComResult = new SdkComResult<>(SdkLocalRet.RET_DEV_MOD_DEV_CGI_PORT_F);
                qvSdkComResult.setQvErrorResp(SDKStatus.FAIL_NO_DEVICE);
                emitter.onNext(qvSdkComResult);
                emitter.onComplete();
                return;
            }
            // The port goes to both the app Device and the QvDevice, for example "8080" becomes
            // 8080. isHttps picks the HTTPS field, otherwise the HTTP field.
            int portValue = Integer.parseInt(port);
            if (isHttps) {
                device.setHttpsPort(portValue);
                qvDevice.setHttpsPort(portValue);
            } else {
                device.setHttpPort(portValue);
                qvDevice.setHttpPort(portValue);
            }
            // The local code reflects retSuccess(), while the error response is always RESULT_OK
            // on this path.
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> {
                SdkComResult<?> qvSdkComResult = new SdkComResult<>(result.retSuccess() ? SdkLocalRet.RET_DEV_MOD_DEV_CGI_PORT_S : SdkLocalRet.RET_DEV_MOD_DEV_CGI_PORT_F);
                qvSdkComResult.setQvErrorResp(RESULT_OK);
                emitter.onNext(qvSdkComResult);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Success emits RET_DEV_MOD_DEV_IP_S with error response 0; failure emits RET_DEV_MOD_DEV_IP_F
     * with -1. Either way the SDK's returned QvDevice is attached, and no error is signalled.
     */
    @Override
    public Observable<SdkComResult<QvDevice>> modifyDeviceIP(@NonNull Device device, @NonNull String newAddress) {
        return Observable.<SdkComResult<QvDevice>>create(emitter ->
                QvOpenSDK.getInstance().updateIpDeviceUid(device.getCid(), newAddress, qvResult -> {
                    SdkComResult<QvDevice> result;
                    if (qvResult.retSuccess()) {
                        result = new SdkComResult<>(SdkLocalRet.RET_DEV_MOD_DEV_IP_S, qvResult.getResult());
                        result.setQvErrorResp(RESULT_OK);
                    } else {
                        result = new SdkComResult<>(SdkLocalRet.RET_DEV_MOD_DEV_IP_F, qvResult.getResult());
                        result.setQvErrorResp(-1);
                    }
                    emitter.onNext(result);
                    emitter.onComplete();
                })
        ).subscribeOn(Schedulers.io());
    }

    /**
     * IP-added devices are renamed through the direct QvDevice and updateIpDeviceInfo. Cloud
     * devices use deviceModifyName by cid, whose ret picks the local code and is stored raw.
     */
    @Override
    public Observable<SdkComResult> modifyDeviceName(@NonNull Device device, @NonNull String newDeviceName) {
        if (device.isIpAdd()) {
            return Observable.<SdkComResult>create(emitter -> {
                // The app Device is renamed before the lookup, so it keeps the new name even when
                // no direct device is found and the failure result is emitted.
                device.setDeviceName(newDeviceName);
                QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
                if (qvDevice == null) {
                    SdkComResult<?> qvSdkComResult = new SdkComResult<>(-200021);
                    qvSdkComResult.setQvErrorResp(SDKStatus.FAIL_NO_DEVICE);
                    emitter.onNext(qvSdkComResult);
                    emitter.onComplete();
                    return;
                }
                qvDevice.setDevName(newDeviceName);
                QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, false, result -> {
                    SdkComResult<?> qvSdkComResult = new SdkComResult<>(result.retSuccess() ? SdkLocalRet.RET_DEV_MOD_DEV_NAME_S : SdkLocalRet.ERR_DEV_MOD_DEV_NAME_F);
                    qvSdkComResult.setQvErrorResp(RESULT_OK);
                    emitter.onNext(qvSdkComResult);
                    emitter.onComplete();
                });
            }).subscribeOn(Schedulers.io());
        } else {
            return Observable.<SdkComResult>create(emitter ->
                    QvOpenSDK.getInstance().deviceModifyName(device.getCid(), newDeviceName, ret -> {
                        LogUtil.e(TAG, "deviceModifyName onResult ret = " + ret);
                        SdkComResult<?> result = new SdkComResult<>();
                        if (ret == 0) {
                            result.setLocalRet(SdkLocalRet.RET_DEV_MOD_DEV_NAME_S);
                        } else {
                            result.setLocalRet(SdkLocalRet.ERR_DEV_MOD_DEV_NAME_F);
                        }
                        result.setQvErrorResp(ret);
                        emitter.onNext(result);
                        emitter.onComplete();
                    })
            ).subscribeOn(Schedulers.io());
        }
    }

    /**
     * The stream port is parsed and written to the app Device before the direct device is looked
     * up, so the Device changes even when the lookup fails. The literal codes emitted are used as
     * they stand, and the error response is RESULT_OK after an update.
     */
    @Override
    public Observable<SdkComResult> modifyDevicePort(@NonNull Device device, @NonNull String newPort) {
        return Observable.<SdkComResult>create(emitter -> {
            int portValue = Integer.parseInt(newPort);
            device.setStreamPort(portValue);
            QvDevice qvDevice = QvVariates.getDirectDevice(device.getCid());
            if (qvDevice == null) {
                SdkComResult<?> qvSdkComResult = new SdkComResult<>(-200021);
                qvSdkComResult.setQvErrorResp(SDKStatus.FAIL_NO_DEVICE);
                emitter.onNext(qvSdkComResult);
                emitter.onComplete();
                return;
            }
            qvDevice.setPort(portValue);
            QvOpenSDK.getInstance().updateIpDeviceInfo(qvDevice, result -> {
                SdkComResult<?> qvSdkComResult = new SdkComResult<>(result.retSuccess() ? 200022 : -200022);
                qvSdkComResult.setQvErrorResp(RESULT_OK);
                emitter.onNext(qvSdkComResult);
                emitter.onComplete();
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * No subscribeOn is applied, so this runs on the subscriber's thread. Non-HS cards are emitted
     * unchanged. HS cards get their channel count from the compat manager, and the stream never
     * errors.
     */
    @Override
    public Observable<DeviceCard> queryDevAbilityAndChannelNum(@NonNull DeviceCard deviceCard) {
        return Observable.create(new ObservableOnSubscribe<DeviceCard>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<DeviceCard> emitter) throws Exception {
                if (deviceCard.isHsCloudDevice()) {
                    QvDevice qvDevice = deviceCard.convertToQvDevice();
                    SDKVariates.getCompatManager().getChannelNum(qvDevice, new com.taltalia.publico.common.LoadListener<Integer>() {
                        @Override
                        public void onResult(QvResult<Integer> result) {
                            if (result.getCode() == RESULT_OK) {
                                LogUtil.i("queryDevAbilityAndChannelNum", "cgiType = " + qvDevice.getCgiType() + ", channelNum = " + result.getResult());
                                deviceCard.setChannelNum(result.getResult());
                                // Transparent data is read from the converted QvDevice that was
                                // passed to getChannelNum, not from the card itself.
                                deviceCard.setTransparentData(qvDevice.getTransparentBasedata());
                            } else {
                                // On failure the card falls back to one channel and empty
                                // transparent data, so the add step still receives usable values.
                                deviceCard.setChannelNum(1);
                                deviceCard.setTransparentData("");
                            }
                            emitter.onNext(deviceCard);
                            emitter.onComplete();
                        }
                    });
                } else {
                    emitter.onNext(deviceCard);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * A code of 0 emits the SDK's integer bind status; any other code ends the stream with an
     * error carrying that code.
     */
    @Override
    @NonNull
    public Observable<Integer> queryDevBindState(@NonNull String uId, boolean isHsCloudDev) {
        return Observable.<Integer>create(emitter -> {
            QvOpenSDK.getInstance().getDeviceBindStatus(uId, isHsCloudDev, qvResult -> {
                if (qvResult.getCode() == 0) {
                    emitter.onNext(qvResult.getResult());
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, qvResult.getCode());
                }
            });
        }).subscribeOn(Schedulers.io());
    }

    /**
     * After the status query, the same list is emitted with RET_DEV_GET_DEVS_STATE_S, and that
     * local code is also stored as the error response, so this path never reports failure.
     */
    @Override
    public Observable<SdkComResult<List<Device>>> queryDevListOnlineState(@NonNull List<Device> deviceList) {
        return Observable.<SdkComResult<List<Device>>>create(emitter -> {
            getDirectDeviceListOnlineStatus(deviceList);
            SdkComResult<List<Device>> result = new SdkComResult<>(SdkLocalRet.RET_DEV_GET_DEVS_STATE_S, deviceList);
            result.setQvErrorResp(result.getLocalRet());
            emitter.onNext(result);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Delegates to DeviceHelper with an empty string as the second argument.
     */
    @NonNull
    @Override
    public Observable<Integer> queryDevOnlineState(@NonNull String uId) {
        return DeviceHelper.getInstance().getDeviceStatus(uId, "");
    }

    /**
     * An empty uId returns -2 at once. HS devices are read through the compat manager, others
     * through the JNI call. Any negative state is folded to -2, so -5 becomes -2 and 1 stays 1.
     */
    @Override
    public int queryDevOnlineStateSync(@NonNull String uId, boolean isHsCloudDev) {
        if (TextUtils.isEmpty(uId)) {
            return -2;
        }
        int state;
        if (isHsCloudDev) {
            state = SDKVariates.getCompatManager().getDirectDeviceStatus(uId);
        } else {
            state = QvJniApi.getDevState(uId);
        }
        LogUtil.e(TAG, "queryDevOnlineStateSync uId = " + uId + ",isHsCloudDev = " + isHsCloudDev + ",state = " + state);
        return state >= 0 ? state : -2;
    }

    /**
     * The SDK request's disposable is attached to the emitter, so disposing the subscription also
     * disposes that request. The list and code go to dealGetDeviceList for sorting.
     */
    @Override
    public Observable<SdkComResult<List<Device>>> queryDeviceList() {
        return Observable.<SdkComResult<List<Device>>>create(emitter ->
                emitter.setDisposable(
                        QvOpenSDK.getInstance().getDeviceList(result ->
                                dealGetDeviceList(result.getResult(), result.getCode(), emitter)
                        ).attachDisposable())
        ).subscribeOn(Schedulers.io());

    }

    /**
     * Clears the core's local server address, the stored last address, the preview channel map and
     * the app info. initSdk calls it only when the server address has changed.
     */
    private void resetAppInfo() {
        QvCore.getInstance().clearLocalServerAddress();
        SpUtil.getInstance().setLastServerAddress("");
        SpUtil.getInstance().setPreviewChannelMap(null);
        AppInfo.getInstance().clearAppInfo();
    }

    /**
     * A ret of 0 calls onSuccess(null) when a callback is given; any other ret becomes an error
     * response through dealFailedResp.
     */
    @Override
    public void resetUserPwdByEmail(@NonNull String email, @Nullable LoadListener<Object, SdkErrorResp> callback) {
        QvOpenSDK.getInstance().resetPasswordSendByEmail(email, new SimpleLoadListener() {
            @Override
            public void onResult(int ret) {
                LogUtil.i("resetUserPwdByEmail onResult ret = " + ret);
                if (ret == 0) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    dealFailedResp(ret, callback);
                }
            }
        });
    }

    /**
     * Forwards the flag straight to the core's log display setting.
     */
    @Override
    public void setSdkLogSwitch(boolean logSwitch) {
        QvCore.getInstance().setLogShown(logSwitch);
    }
    /**
     * An empty string fills the fourth registration argument. Result 0 calls onSuccess(null);
     * other results go through dealFailedResp, and a null callback ignores both.
     */
    @Override
    public void userRegisterByEmail(
            @NonNull String email,
            @NonNull String verifyNumber,
            @NonNull String userPassword,
            @Nullable LoadListener<Object, SdkErrorResp> callback) {
        QvOpenSDK.getInstance().accountRegisterByEmail(email, verifyNumber, userPassword, "", new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                LogUtil.i("userRegisterByEmail onResult ret = " + result);
                if (result == 0) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    dealFailedResp(result, callback);
                }
            }
        });
    }
}
