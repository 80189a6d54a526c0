/*
 * Downloads recorded video or picture files from a device to a local path through a native
 * download handle, and reports progress and a result code. Constructors and setters fill in the
 * media list, device uid, data key, port and destination. startDownload() returns an Observable
 * that runs on an io thread: it resolves the port, builds a filew URL, creates and starts the
 * native download, then polls progress until it reaches 100, hits an error, stalls or is stopped.
 * startDownload(listener) first gets the port and key through QvDeviceSDK, syncStartDownloadFile
 * starts a download without polling, and stop() ends the native handle and disposes the
 * subscription.
 */
package com.taltalia.qvnet.device;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class QvFileCore {
    private String path;
    /**
     * Native download handle returned by fileDownloadCreate, where -1 means creation failed; the
     * progress queries and stop all read it.
     */
    private long address;
    /**
     * Set true only after fileDownloadStart returns 0; stop clears it, which also ends the polling
     * loop in startDownload.
     */
    private boolean isDownloading = false;
    private boolean isSupportMergeVideo;
    private String encodeKey;
    /**
     * A value of zero or less makes startDownload look the port up by uid first; the final value
     * goes through parseGetPortRet, which can turn it into an error code.
     */
    private int port;
    private QvSearchMedia qvSearchMedia;
    /**
     * Subscription held by startDownloadFile so that stop() can cancel it.
     */
    private Disposable disposable = null;
    private String uid;
    private SimpleLoadListener progressListener;


    public QvFileCore(QvSearchMedia qvSearchMedia, QvDevice qvDevice, String path) {
        init(qvDevice.getUmid(), qvSearchMedia, qvDevice.getDataEncodeKey(), qvDevice.getPort(), path);
    }

    /**
     * The single-file constructors wrap the file in a one-element QvSearchMedia, so every download
     * path works on a file list.
     */
    public QvFileCore(QvMediaFile qvMediaFile, QvDevice qvDevice, String path) {
        QvSearchMedia qvSearchMedia = new QvSearchMedia();
        List<QvMediaFile> files = new ArrayList<>();
        files.add(qvMediaFile);
        qvSearchMedia.setFileList(files);
        init(qvDevice.getUmid(), qvSearchMedia, qvDevice.getDataEncodeKey(), qvDevice.getPort(),
                path);
    }

    public QvFileCore(String uid, QvSearchMedia qvSearchMedia, String encodeKey, int port,
                      String path) {
        init(uid, qvSearchMedia, encodeKey, port, path);
    }

    public QvFileCore(String uid, QvMediaFile mediaFile, String encodeKey, int port, String path) {
        QvSearchMedia qvSearchMedia = new QvSearchMedia();
        List<QvMediaFile> files = new ArrayList<>();
        files.add(mediaFile);
        qvSearchMedia.setFileList(files);
        init(uid, qvSearchMedia, encodeKey, port, path);
    }

    /**
     * The key stays null and the port is -1, so startDownload must poll for the port by uid.
     */
    public QvFileCore(String uid, QvSearchMedia qvSearchMedia, String path) {
        init(uid, qvSearchMedia, null, -1, path);
    }

    public QvFileCore(String uid, QvMediaFile mediaFile, String path) {
        QvSearchMedia qvSearchMedia = new QvSearchMedia();
        List<QvMediaFile> files = new ArrayList<>();
        files.add(mediaFile);
        qvSearchMedia.setFileList(files);
        init(uid, qvSearchMedia, null, -1, path);
    }

    /**
     * Leaves everything unset; without a media list set later, startDownload emits -10004.
     */
    public QvFileCore() {
    }

    private void init(String uid, QvSearchMedia qvSearchMedia, String encodeKey, int port,
                      String path) {
        this.qvSearchMedia = qvSearchMedia;
        this.encodeKey = encodeKey;
        this.port = port;
        this.path = path;
        this.uid = uid;
    }

    /**
     * Emits one code and completes: 0 when progress reached 100, otherwise a negative code such as
     * -10004, a port error or -2 after a stall. Nothing is emitted once the subscriber is
     * disposed. It blocks with sleeps, hence the io scheduler.
     */
    public Observable<Integer> startDownload() {
        return Observable.<Integer>create(emitter -> {
            if (qvSearchMedia == null || qvSearchMedia.getFileList() == null || qvSearchMedia.getFileList().size() == 0) {
                emitter.onNext(-10004);
                emitter.onComplete();
                return;
            }

            //取第一个文件的类型来构建下载url的type和format
            boolean isVideo = qvSearchMedia.getFileList().get(0).getMediaType() == 1;
            String type, format;
            if (isVideo) {
                type = "rec";
                format = "mp4";
                if (qvSearchMedia.getFileList().size() > 1 && isSupportMergeVideo) {  //合并录像文件
                    // The merge flag goes inside the format value, so the URL reads
                    // format=mp4&merge=true&pathname=...
                    format += "&merge=true";
                }
            } else {
                type = "pic";
                format = "jpg";
            }

            String downloadURLTemp = "filew://local/" + String.format(Locale.getDefault(), "type=%s&format=%s&pathname=%s", type, format, path);
            // The port is looked up only when none is known and a uid exists. With an empty uid
            // and a port of zero or less, that value goes straight to parseGetPortRet.
            if (port <= 0 && !TextUtils.isEmpty(uid)) {
                //等待获取到录像文件服务端口才开始下载
                Integer portRet = null;
                // Retries every 300 ms with no attempt limit until a port arrives or the
                // subscriber disposes; the sleep also runs once after a successful lookup.
                while (portRet == null && !emitter.isDisposed()) {
                    portRet = NetworkPortUtil.getDevicePort(uid, true);
                    try {
                        Thread.sleep(300);
                    } catch (Exception e) {
                        LogUtil.e(e.toString());
                        // An interrupted sleep ends the download without emitting anything.
                        return;
                    }
                }

                if (emitter.isDisposed() || portRet == null) {
                    LogUtil.i("end");
                    return;
                }
                port = portRet;
            }
            // If the port does not parse as successful, its code becomes the emitted result.
            NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(port);
            if (!portInfo.isSuccess()) {
                emitter.onNext(portInfo.getCode());
                emitter.onComplete();
                return;
            }
            //为文件设置端口
            for (QvMediaFile file : qvSearchMedia.getFileList()) {
                file.setPort(port);
            }

            LogUtil.i("start download: path = " + path);
            address = QvJniFunc.fileDownloadCreate(encodeKey, downloadURLTemp, qvSearchMedia);
            if (address == -1) {
                emitter.onNext(-10004);
                emitter.onComplete();
                return;
            }
            int ret = QvJniFunc.fileDownloadStart(address);
            if (ret != 0) {
                // The handle is stopped right away. isDownloading stays false, so a later stop()
                // will not stop it a second time.
                QvJniFunc.fileDownloadStop(address);
                emitter.onNext(-10004);
                emitter.onComplete();
                return;
            }
            isDownloading = true;
            // timeoutInner counts consecutive polls whose progress did not change.
            int progress, progressBefore = 0, timeoutInner = 0;
            while (true) {
                progress = QvJniFunc.fileDownloadGetProgress(address);
                if (progress == progressBefore) {
                    timeoutInner++;
                } else {
                    timeoutInner = 0;
                    if (progressListener != null) {
                        int currentProgress = progress;
                        // The value is copied into a final local for the lambda. The listener
                        // hears about progress only when it changes, and always on the main
                        // thread.
                        RxJavaUtils.RunOnMainThread(() -> progressListener.onResult(currentProgress));
                    }
                }
                //进度长时间无变化视为超时
                if (timeoutInner > 90) {
                    LogUtil.e("time out");
                    progress = -2;
                    break;
                }
                try {
                    Thread.sleep(333);
                } catch (Exception e) {
                    // An interrupted sleep stops the native download but leaves the subscription
                    // alone and emits nothing.
                    stop(false);
                    return;
                }
                // Exits when stop() cleared the flag, on a negative native error, or at 100 or
                // more.
                if (!isDownloading || progress < 0 || progress >= 100) break;
                progressBefore = progress;
            }

            LogUtil.i("ret = " + progress);
            // Releases the native download but does not dispose the emitter, so the result below
            // can still be delivered.
            stop(false);

            if (!emitter.isDisposed()) {
                // 100 or more is reported as the success code 0.
                emitter.onNext(progress < 100 ? progress : 0);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Blocking start that returns right after fileDownloadStart. The caller then polls
     * isDownloadCompleted or getDownloadProgress and calls stop. Returns -10004 for missing input
     * or an unknown device, -10007 when there is no stream port, otherwise the start result. The
     * merge flag is ignored here.
     */
    public int syncStartDownloadFile() {
        if (qvSearchMedia == null || qvSearchMedia.getFileList() == null || qvSearchMedia.getFileList().size() == 0 || TextUtils.isEmpty(uid)) {
            return -10004;
        }

        QvDevice qvDevice = QvVariates.getDirectDevice(uid);
        if (qvDevice == null) {
            return -10004;
        }

        // The key and port from the direct device replace any values passed to the constructor.
        encodeKey = qvDevice.getDataEncodeKey();
        port = QvDeviceSDK.getInstance().queryDeviceStreamPort(qvDevice);
        if (port <= 0) {
            return -10007;
        }

        boolean isVideo = qvSearchMedia.getFileList().get(0).isVideo();
        String downloadURLTemp;
        if (isVideo) {
            downloadURLTemp = "filew://local/type=rec&format=mp4&pathname=";
        } else {
            downloadURLTemp = "filew://local/type=pic&format=jpg&pathname=";
        }

        downloadURLTemp += path;
        for (QvMediaFile file : qvSearchMedia.getFileList()) {
            file.setPort(port);
        }

        LogUtil.i("start download : path = " + path);
        address = QvJniFunc.fileDownloadCreate(encodeKey, downloadURLTemp, qvSearchMedia);
        if (address == -1) {
            return -10004;
        }

        int ret = QvJniFunc.fileDownloadStart(address);
        if (ret != 0) {
            QvJniFunc.fileDownloadStop(address);
        } else {
            isDownloading = true;
        }

        return ret;
    }

    /**
     * True only when native progress is exactly 100; a failed creation (-1) counts as not
     * complete.
     */
    public boolean isDownloadCompleted() {
        if (address == -1) {
            return false;
        }
        return QvJniFunc.fileDownloadGetProgress(address) == 100;
    }

    public void startDownload(SimpleLoadListener listener) {
        // checkDevice supplies the port and key. A local-mode device with no key first tries a
        // cached key stored under its uid and encoded auth code.
        QvDeviceSDK.getInstance().checkDevice(uid, true, listener, (qvDeviceInterface, qvDevice, onRetryCallBack) -> {
            port = qvDevice.getPort();
            encodeKey = qvDevice.getDataEncodeKey();

            if (qvDevice.isQvDevice() && TextUtils.isEmpty(encodeKey) && qvDevice.isLocalMode()) {
                String deviceAuthCode = QvEncrypt.EncodeDevicePassword(qvDevice.getAuthCode());

                encodeKey = QvCacheSpUtil.getInstance().getAppDeviceIpDataCache(uid, deviceAuthCode);
                if (TextUtils.isEmpty(encodeKey)) {
                    // No cached key, so a second check asks the device for connection info and
                    // caches any key it returns before downloading.
                    QvDeviceSDK.getInstance().checkDevice(uid, listener, new CheckCallBack() {
                        @Override
                        public void onCheck(QvDeviceInterface qvDeviceInterface, QvDevice qvDevice, OnRetryCallBack onRetryCallBack) {
                            qvDeviceInterface.checkDeviceConnectableWithInfo(qvDevice, result -> {
                                if (result.retSuccess()) {
                                    encodeKey = result.getResult().getDataEncodeKey();
                                    if (!TextUtils.isEmpty(encodeKey)) {
                                        QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(uid, deviceAuthCode, encodeKey);
                                    }
                                }
                                // Runs whether or not the query succeeded, so the download may go
                                // ahead with an empty key.
                                startDownloadFile(listener);
                            });
                        }
                    });
                    return;
                }
            }

            startDownloadFile(listener);
        });
    }

    private void startDownloadFile(SimpleLoadListener listener) {
        // Results arrive on the main thread. The listener gets the single emitted code, or -1 if
        // the Observable errors.
        startDownload().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Integer result) {
                listener.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(-1);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取下载进度
     */
    public int getDownloadProgress() {
        // Returns 0 after a failed creation, otherwise the native progress percentage.
        return address == -1 ? 0 : QvJniFunc.fileDownloadGetProgress(address);
    }

    public void stop() {
        stop(true);
    }

    /**
     * Synchronized because both the io polling thread and callers of stop() reach it. The
     * parameter shadows the field, so this.disposable is the subscription.
     */
    private synchronized void stop(boolean disposable) {
        // The native handle is stopped only while a download is active, so repeated calls stop it
        // once. Before the download has started, for example while waiting for the port, only the
        // subscription is disposed.
        if (isDownloading) {
            isDownloading = false;
            QvJniFunc.fileDownloadStop(address);
        }
        if (disposable && this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    public String getEncodeKey() {
        return encodeKey;
    }

    public void setEncodeKey(String encodeKey) {
        this.encodeKey = encodeKey;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public boolean isSupportMergeVideo() {
        return isSupportMergeVideo;
    }

    public void setSupportMergeVideo(boolean supportMergeVideo) {
        isSupportMergeVideo = supportMergeVideo;
    }

    public QvSearchMedia getQvSearchMedia() {
        return qvSearchMedia;
    }

    public void setQvSearchMedia(QvSearchMedia qvSearchMedia) {
        this.qvSearchMedia = qvSearchMedia;
    }

    public SimpleLoadListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(SimpleLoadListener progressListener) {
        this.progressListener = progressListener;
    }
}
