/*
 * Downloads a list of media files from the device named by uid into filePath through QvFileCore,
 * retrying on failure. start checks the inputs and calls realStart, which replaces any running
 * core and begins a download. The core's result code either ends the transfer with onSuccess or
 * goes to setFail. setFail fails at once for a fixed set of codes, or once failures have lasted
 * for the timeout in seconds; otherwise it schedules realStart again after one second. The isStart
 * flag and the disposableRun container, shared by stop and setFail, keep a stopped transfer from
 * restarting.
 */
package com.taltalia.file.trans.qv;

import android.annotation.SuppressLint;

import com.taltalia.file.trans.api.IQvDeviceFileDownloader;
import com.taltalia.file.trans.base.QvBaseTransmission;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QvDeviceFileDownloader extends QvBaseTransmission implements IQvDeviceFileDownloader {
    protected String uid;
    private boolean isMergeVideo;
    /**
     * Time of the first failure in the current run, with 0 meaning none yet; start resets it so
     * each run measures its own retry window.
     */
    private long lastFailTime;
    private List<QvMediaFile> downloadList;
    private QvFileCore qvFileCore;
    private final CompositeDisposable disposableRun = new CompositeDisposable();
    /**
     * Core progress is capped at this value and reported out of it, so a raw 120 is reported as
     * 100/100.
     */
    private static final int PROGRESS_MAX = 100;

    public boolean isMergeVideo() {
        return isMergeVideo;
    }

    public void setMergeVideo(boolean mergeVideo) {
        isMergeVideo = mergeVideo;
    }

    @Override
    public void setFile(List<QvMediaFile> downloadList) {
        this.downloadList = downloadList;
    }

    @Override
    public void setFile(QvMediaFile... medias) {
        // Copies into an ArrayList, unlike setFile(List), which keeps the caller's list.
        this.downloadList = new ArrayList<>(Arrays.asList(medias));
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void pause() {
        LogUtil.e("NotImplemented");
    }

    @Override
    public void resume() {
        LogUtil.e("NotImplemented");
    }

    @Override
    public void start() {
        // A second start while running is ignored. isStart is set before the input checks, so the
        // setFail(-10004) below takes its started path: the listener gets onStart, then onStop,
        // then onFail.
        if (isStart) {
            return;
        }
        isStart = true;
        lastFailTime = 0;
        callStart();
        LogUtil.i("start, uid: " + uid + " ,filePath: " + filePath);
        if (uid == null || filePath == null || downloadList == null || downloadList.size() == 0) {
            setFail(-10004);
            return;
        }
        realStart();
    }

    private void realStart() {
        LogUtil.i("realStart, uid: " + uid);
        // Every retry comes through here, so the previous core is stopped before a new one is
        // built for the same uid, list and path.
        if (qvFileCore != null) {
            qvFileCore.stop();
        }
        QvSearchMedia media = new QvSearchMedia();
        media.setUid(uid);
        media.setFileList(downloadList);
        qvFileCore = new QvFileCore(uid, media, filePath);
        qvFileCore.setSupportMergeVideo(isMergeVideo);
        qvFileCore.setProgressListener(value -> qvFileTransListener.onProgress(Math.min(value, PROGRESS_MAX), PROGRESS_MAX));
        qvFileCore.startDownload(code -> {
            // Only success stops here; a nonzero code goes to setFail while still started, so it
            // is retried or stops there. onSuccess is called on the core's callback thread, not
            // posted.
            if (code == 0) {
                stop();
                qvFileTransListener.onSuccess();
            } else {
                setFail(code);
            }
        });
    }

    @Override
    public void stop() {
        // Pending retry timers are cancelled even when the transfer is not started, because this
        // runs before the isStart check.
        disposableRun.clear();
        if (!isStart) {
            return;
        }
        isStart = false;
        callStop();
        if (qvFileCore != null) {
            qvFileCore.stop();
            qvFileCore = null;
        }
    }

    @SuppressLint("CheckResult")
    protected void setFail(final int code) {
        // Failures that arrive while not started are reported straight to the listener without
        // retry, for example QvDeviceVideoDownloader's checks that run before super.start.
        if (!isStart) {
            LogUtil.d("direct fail: " + code);
            callFail(code);
            return;
        }

        // 第二次才开始计算超时
        if (lastFailTime <= 0) {
            lastFailTime = System.currentTimeMillis();
        }
        // With timeout 30, failures keep being retried once a second until one arrives 30000 ms or
        // more after the first failure; a negative gap, such as one caused by a clock change, also
        // ends the transfer.
        long noSuccessSpace = System.currentTimeMillis() - lastFailTime;

        // 这些错误码不重试，直接失败
        if (code == -10033
                || code == -10029
                || code == -10006
                || code == -10004
                || code == -46
                || code == -45) {
            stop();
            callFail(code);
        } else if (noSuccessSpace < 0 || noSuccessSpace >= timeout * 1000) {
            stop();
            callFail(code);
        } else {
            // Retries after one second; the subscription is added to disposableRun so that stop
            // can cancel it before realStart runs.
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            disposableRun.add(disposable);
                        }

                        @Override
                        public void onNext(@NonNull Long t) {
                            realStart();
                        }
                    });
        }
    }
}
