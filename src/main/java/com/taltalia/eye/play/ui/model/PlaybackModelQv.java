/*
 * Model for the playback screen: it supplies speed tables, searches a device for picture files,
 * video files and recording days, sets playback speed off the main thread, and downloads picture
 * files for picture playback. Picture downloads run on executors taken from a lazily created
 * PicturePlayer. The worker polls that player's per-window flags (playing, paused, dragging,
 * manual single step, task id, shown index) so a wait ends once the window moves on. Each finished
 * attempt is reported through a Handler message whose what is 1 on success and -1 on failure.
 */
package com.taltalia.eye.play.ui.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.ui.contract.PlaybackContractQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.handler.LoadHandler;
import com.taltalia.eye.sdk.qv.api.QvDeviceCoreApi;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvFileCore;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class PlaybackModelQv extends PlayWindowBaseModelQv implements PlaybackContractQv.Model {
    /**
     * The download threads reach this through getPicturePlayer on every check, so once onStart
     * replaces it, running loops read the new instance's flags.
     */
    private PicturePlayer mPicturePlayer;

    private void initPicturePlayer() {
        mPicturePlayer = new PicturePlayer();
    }

    @Override
    public PicturePlayer getPicturePlayer() {
        // Created on demand, so calls made before onStart still get a player.
        if (mPicturePlayer == null) {
            initPicturePlayer();
        }
        return mPicturePlayer;
    }
    
    /**
     * Runs on an executor thread and blocks it while waiting on the download. If the window is not
     * playing, is paused outside manual single step, is being dragged, or has a different task id
     * on entry, it returns without sending any message.
     */
    private void syncDownloadPicture(final int windowIndex, final SubChannel subChannel,
                                     QvMediaFile qvMediaFile, final int currShowPicIndex, final boolean isManualSinglePlay,
                                     long playTaskId, Handler handler) {
        boolean downloadResult;
        //检测当前窗口是否为回放状态
        if (getPicturePlayer().getPicIsPlaybacking(windowIndex)
                && (!getPicturePlayer().getPicIsPause(windowIndex) || getPicturePlayer().getIsManualSinglePlay(windowIndex))) {
            //检测当前窗口是否正在拖动
            if (!getPicturePlayer().getIsDraggingTimeShaft(windowIndex) && playTaskId == getPicturePlayer().getPlayTaskId(windowIndex)) {
                //先检测待下载图片是否已存在
                String picSavePath = AppVariate.getDownloadPicPath(subChannel.getCid());
                String downloadPicFilePath = picSavePath + qvMediaFile.getSaveFileName();
                File downloadPicFile = new File(downloadPicFilePath);
                // An existing file counts only if it is non-empty. In that case success is posted
                // at once with no download, while an empty file is downloaded again.
                if (downloadPicFile.exists() && downloadPicFile.length() > 0){
                    //文件存在，直接跳出
                    downloadResult = true;
                    Message message = Message.obtain();
                    message.what = downloadResult ? 1 : -1;
                    handler.sendMessage(message);
                    return;
                }
                QvFileCore qvFileCore = new QvFileCore(subChannel.getCid(), qvMediaFile, picSavePath);
                //启动下载，并阻塞监听到下载状态
                if (qvFileCore.syncStartDownloadFile() == 0) {
                    //开启下载成功
                    boolean checkDownloadStatusTimeout = false; //监听超时
                    //检测该图片下载状态
                    long checkDownloadStatusStartTime = System.currentTimeMillis();
                    // In automatic play, waiting ends when the download completes, the window
                    // starts dragging, leaves playback, pauses, changes task id, or shows a
                    // picture beyond this one. For example, with currShowPicIndex 5 and the window
                    // now on 7, 5 >= 7 is false and the wait stops. An index of 0 never stops on
                    // position.
                    if (!isManualSinglePlay) {
                        /* 非手动单步播放*/
                        while (!qvFileCore.isDownloadCompleted()
                                //检测当前窗口是否为正在拖动
                                && !getPicturePlayer().getIsDraggingTimeShaft(windowIndex)
                                //检测当前窗口是否为回放状态
                                && getPicturePlayer().getPicIsPlaybacking(windowIndex)
                                //检测当前窗口是否为暂停状态
                                && !getPicturePlayer().getPicIsPause(windowIndex)
                                //通过现在播放的图序判断下载的主序
                                && (currShowPicIndex == 0 || currShowPicIndex >= getPicturePlayer().getCurrShowPicIndex(windowIndex))
                                && playTaskId == getPicturePlayer().getPlayTaskId(windowIndex)) {
                            // Polls every 300 ms, and this branch has no time limit.
                            SystemClock.sleep(300);
                        }
                    } else {
                        /* 手动单步播放*/
                        while (!qvFileCore.isDownloadCompleted()
                                && !getPicturePlayer().getIsDraggingTimeShaft(windowIndex)
                                && getPicturePlayer().getIsManualSinglePlay(windowIndex) // 检测是否已经切换为暂停状态
                                && !checkDownloadStatusTimeout
                                && playTaskId == getPicturePlayer().getPlayTaskId(windowIndex)
                                ) {
                            //循环检测下载超时，超时跳出循环
                            checkDownloadStatusTimeout = System.currentTimeMillis() - checkDownloadStatusStartTime > 6000;
                            // The timeout is set before sleeping and checked on the next pass, so
                            // the wait can run to roughly 6300 ms past the start.
                            SystemClock.sleep(300);
                        }
                    }
                }

                // Read after the loop whatever ended it. A wait cut short by a state change
                // therefore posts -1 unless the file finished anyway; this point is also reached
                // when the download failed to start.
                downloadResult = qvFileCore.isDownloadCompleted();
                // The core is stopped after every attempt, including completed ones.
                qvFileCore.stop();
                //发送消息刷新界面
                Message message = Message.obtain();
                message.what = downloadResult ? 1 : -1;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlArr() {
        // Forward entries all use 1 as the first argument; the no-skip table below is the same
        // list without x16.
        return new SpeedCtrl[]{
                new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4"),
                new SpeedCtrl(1, 8, "x8"),
                new SpeedCtrl(1, 16, "x16")};
    }

    @Override
    public SpeedCtrl[] getForwardSpeedCtrlNoSkipArr() {
        return new SpeedCtrl[]{
                new SpeedCtrl(1, 1, "x1"),
                new SpeedCtrl(1, 2, "x2"),
                new SpeedCtrl(1, 4, "x4"),
                new SpeedCtrl(1, 8, "x8")};
    }

    @Override
    public SpeedCtrl[] getRewindSpeedCtrlArr(Context context) {
        // Rewind steps use -1. The first entry is a forward x1 step with a localized label, so
        // picking it from the rewind list leaves rewind.
        return new SpeedCtrl[]{
                new SpeedCtrl(1, 1, context.getString(R.string.playback_resume_normal)),
                new SpeedCtrl(-1, 1, "x1"),
                new SpeedCtrl(-1, 2, "x2"),
                new SpeedCtrl(-1, 4, "x4"),
                new SpeedCtrl(-1, 8, "x8"),
                new SpeedCtrl(-1, 16, "x16")};
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start replaces the picture player, clearing any per-window state and executors held
        // by the previous one.
        initPicturePlayer();
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture) {
        // Delivered on the main thread, so subscribers can update views directly.
        return QvDeviceCoreApi.getInstance()
                .searchPictureFileList(subChannel, picture)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video) {
        return QvDeviceCoreApi.getInstance()
                .searchVideoFileList(subChannel, video)
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void searchRecordFileDays(SearchFileDaysParam param, final LoadListener<SearchFileDaysResult> loadListener) {
        QvDeviceSDK.getInstance().getRecordSearch(param.getDevUid(), param.getChannelMask(), param.getStreamType(), param.getYear(),
                param.getMonth(), result -> {
                    // A code of 0 means success: the result object is cast to String and parsed
                    // together with the request parameters. Any other code is passed on unchanged
                    // as an error result. No thread switch happens here.
                    if (result.getCode() == 0) {
                        String res = (String) result.getResult();
                        SearchFileDaysResult result1 = new SearchFileDaysResult(param, res);
                        loadListener.onResult(new QvResult<>(result1));
                    } else {
                        loadListener.onResult(new QvResult<SearchFileDaysResult>(result.getCode()));
                    }
                });
    }


    @Override
    public Observable<QvResult<String>> checkDeviceDynamicPassword(QvDevice qvDevice) {
        return  null;
    }


    @Override
    public Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore qvPlayerCore, int ctrlType, int speedTimes) {
        // The speed call runs only on subscription, on an io thread. It emits a single result with
        // no onComplete, and since there is no observeOn, subscribers receive it on that io
        // thread.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                int result = qvPlayerCore.setPlaybackSpeed(ctrlType, speedTimes);
                LogUtil.i("setPlaybackSpeed ctrlType = " + ctrlType + ", speed = " + speedTimes + "result == " + result);
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void downloadPicture(final int windowIndex, final SubChannel subChannel, final QvMediaFile qvMediaFile, final int currShowPicIndex,
                                final boolean isManualSinglePlay, long playTaskId,
                                final com.taltalia.eye.publico.listener.LoadListener loadListener) {
        Handler handler = new LoadHandler(loadListener);
        // Automatic play uses the executor belonging to the window, while manual single step uses
        // one executor shared by all windows.
        if (!isManualSinglePlay) {
            //自动播放
            getPicturePlayer().getDownloadExecutor(windowIndex).execute(() -> {
                //如果在执行的时候，非手动操作，序号已经比当前开始显示的序号小，则不再下载
                if (currShowPicIndex == 0 || currShowPicIndex >= getPicturePlayer().getCurrShowPicIndex(windowIndex)) {
                    // The index check is repeated when the queued task actually runs. A picture
                    // that fell behind the shown index while waiting is skipped, and no message is
                    // sent for it.
                    syncDownloadPicture(windowIndex, subChannel, qvMediaFile, currShowPicIndex, false, playTaskId, handler);
                }
            });
        } else {
            //手动播放
            getPicturePlayer().getManualSingleDownloadExecutor().execute(() ->
                    syncDownloadPicture(windowIndex, subChannel, qvMediaFile, currShowPicIndex, true, playTaskId, handler));
        }
    }
}
