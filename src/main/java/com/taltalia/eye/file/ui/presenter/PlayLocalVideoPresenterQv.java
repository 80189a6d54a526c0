/*
 * Plays one local video file on a GL surface and keeps the play button, audio button, seek bar and
 * completion state in step with the player core. initPlayerCore must run before any other call,
 * because startPlay and the ticker use mCurrentPc. A 500 ms ticker polls the play position and
 * stop state, while a requested seek is stored by setReSeekTime and carried out by reSeekTimePlay.
 * The pause and resume pair remember whether playback was running, so a resume only restarts a
 * video that an earlier pause had stopped.
 */
package com.taltalia.eye.file.ui.presenter;

import android.text.TextUtils;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.file.ui.contract.PlayLocalVideoContractQv;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.eye.sdk.qv.presenter.QvPlayerCoreBasePresenter;
import com.taltalia.qvlib.util.QvPermissionUtils;
import com.taltalia.qvlib.util.QvTimeUtils;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PlayLocalVideoPresenterQv extends QvPlayerCoreBasePresenter<PlayLocalVideoContractQv.Model, PlayLocalVideoContractQv.View> implements PlayLocalVideoContractQv.Presenter {

    private int totalSecond;
    /**
     * Start time of the file in seconds: reSeekTimePlay adds seconds to it and multiplies by 1000
     * to get milliseconds.
     */
    private long mStartTimestamp;
    private int playSecond;
    private Disposable mDisposable;
    /**
     * Ensures the completion view is shown only once per stop; reSeekTimePlay clears it.
     */
    private boolean isShowStop;
    /**
     * While true, a seek is pending: the ticker stops moving the seek bar so it does not override
     * the chosen position.
     */
    private boolean isNeedReSeek = false;
    private int reSeekSecond = 0;
    /**
     * Remembers that a pause came from pausePlayerCoreAndSetRePlay while playing, so
     * judgeRePlayAndResumePlayerCore knows to resume.
     */
    private boolean isNeedRePlay = false;

    public PlayLocalVideoPresenterQv(PlayLocalVideoContractQv.Model model, PlayLocalVideoContractQv.View view) {
        super(model, view);
    }

    @Override
    public void initPlayerCore(MyGLSurfaceView myGLSurfaceView) {
        mCurrentPc = new QvPlayerCore();
        mCurrentPc.setPlayView(myGLSurfaceView, QvPlayParams.PLAYTYPEOFCOMMON);
    }

    public boolean isPlaying() {
        return getM().isPlaying(mCurrentPc);
    }

    @Override
    public void startPlay(String filePath) {
        if(TextUtils.isEmpty(filePath)) {
            return;
        }
        QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
            // Talk and play-state watching are turned off before starting, since this core only
            // plays a file.
            mCurrentPc.setPreConnectTalkConnect(false);
            mCurrentPc.setIsWatchPlayState(false);
            mCurrentPc.startPlayLocalVideo(filePath);
            // 视频总时长（秒）
            totalSecond = mCurrentPc.getLocalVideoTotalTime();
            // 开始时间
            mStartTimestamp = mCurrentPc.getLocalVideoStartTime();
            String totalSecond2Time = QvTimeUtils.secondDuration2time(totalSecond);
            if(isViewAttached()) {
                getV().showPlaySeekBarView(totalSecond, totalSecond2Time);
                getV().showPlaySwitchView(true);
            }
        });
    }

    @Override
    public void listenPlayTimeUpdate() {
        // Each tick runs on the main thread; the disposable goes into the presenter's container
        // and is also kept in mDisposable.
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposable().add(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(mCurrentPc == null) {
                            return;
                        }
                        QvDateTime qvDateTime = mCurrentPc.getCurrentPlayTime();
                        if (qvDateTime == null) {
                            return;
                        }
                        // 当前播放进度
                        int hour = qvDateTime.getHour();
                        int minute = qvDateTime.getMinute();
                        int second = qvDateTime.getSecond();
                        // Converts the reported clock to seconds, for example 0:01:05 becomes
                        // 0*3600 + 1*60 + 5 = 65.
                        playSecond = hour * 3600 + minute * 60 + second;
                        String curSecond2Time = QvTimeUtils.secondDuration2time(playSecond);
                        if (!isNeedReSeek && playSecond >= 0 && isViewAttached()) {
                            getV().updatePlaySeekBarView(playSecond, curSecond2Time);
                        }
                        // 5: stopped
                        if (mCurrentPc.getPlayerState() == QvSdkStatus.PLAYER_STATE_STOP && !isShowStop) {
                            isShowStop = true;
                            // On completion a pending seek to second 0 is stored, so the next play
                            // restarts from the beginning through reSeekTimePlay.
                            setReSeekTime(0);
                            if(isViewAttached()) {
                                getV().showPlayCompletedView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void reSeekTimePlay() {
       if(mCurrentPc == null) {
           return;
       }
       // Does nothing unless setReSeekTime queued a seek. Playback is resumed or restarted first,
       // so the seek is applied to a running player.
       if (isNeedReSeek) {
           if (mCurrentPc.isPausing()) {
               mCurrentPc.resumePlaybackVideo();
               if(isViewAttached()) {
                   getV().showPlaySwitchView(true);
               }
           } else {
               if (getM().isStop(mCurrentPc)) {
                   mCurrentPc.startPlay();
                   if(isViewAttached()) {
                       getV().showPlaySwitchView(true);
                   }
               }
           }
           // The target is absolute: a start of 1000 s plus a seek of 30 s gives 1030 s, which is
           // formatted from 1,030,000 ms.
           long currentStartTime = mStartTimestamp + reSeekSecond;
           String milliseconds2String = QvTimeUtils.milliseconds2String(currentStartTime * 1000);
           QvDateTime qvDateTime = new QvDateTime(milliseconds2String);
           // The time is rebuilt from its XML form before seeking, which is the QvDateTime shape
           // that seekPlayTime receives here.
           QvDateTime xml = new QvDateTime(qvDateTime.parseXml());
           mCurrentPc.seekPlayTime(xml);
           // Clearing both flags lets the ticker move the seek bar again and lets a later stop
           // show the completion view.
           isNeedReSeek = false;
           isShowStop = false;
       }
    }

    @Override
    public void switchPlay() {
        if(mCurrentPc == null) {
            return;
        }
        if (getM().isPlaying(mCurrentPc)) {
            mCurrentPc.pausePlaybackVideo();
            getV().showPlaySwitchView(false);
        } else {
            // After completion a seek to 0 is pending, so play goes through reSeekTimePlay and
            // restarts from the start instead of calling startPlay directly.
            if (getM().isStop(mCurrentPc)) {
                if (isNeedReSeek) {
                    reSeekTimePlay();
                } else {
                    mCurrentPc.startPlay();
                }
            } else {
                // Neither playing nor stopped is treated as paused, so the player is resumed.
                mCurrentPc.resumePlaybackVideo();
            }
            getV().showPlaySwitchView(true);
        }
    }

    @Override
    public void switchAudio() {
        if(mCurrentPc == null) {
            return;
        }
        if (!mCurrentPc.isListening()) {
            mCurrentPc.startListen();
            getV().showAudioSwitchView(true);
        } else {
            mCurrentPc.stopListen();
            getV().showAudioSwitchView(false);
        }
    }

    @Override
    public void setReSeekTime(int reSeekSecond) {
        // Only records the target; the seek itself waits for reSeekTimePlay or the next play from
        // a stopped state.
        isNeedReSeek = true;
        this.reSeekSecond = reSeekSecond;
    }

    @Override
    public void pausePlayerCoreAndSetRePlay(QvPlayerCore qvPlayerCore) {
        if(qvPlayerCore == null) {
            return;
        }
        // A player that is not playing is left as it is, and the flag is cleared so a later resume
        // does nothing.
        if (QvPlayerCoreApi.isPlaying(qvPlayerCore)) {
            isNeedRePlay = true;
            pausePlayerCore(qvPlayerCore);
            if(isViewAttached()) {
                getV().showPlaySwitchView(false);
            }
        } else {
            isNeedRePlay = false;
        }
    }

    @Override
    public void judgeRePlayAndResumePlayerCore(QvPlayerCore qvPlayerCore) {
        if(qvPlayerCore == null) {
            return;
        }
        // The player resumes only if it is paused and the pause came from the call above; a pause
        // the user made stays paused.
        if (QvPlayerCoreApi.isPause(qvPlayerCore) && isNeedRePlay) {
            resumePlayerCore(qvPlayerCore);
            isNeedRePlay = false;
            if(isViewAttached()) {
                getV().showPlaySwitchView(true);
            }
        }
    }
}
