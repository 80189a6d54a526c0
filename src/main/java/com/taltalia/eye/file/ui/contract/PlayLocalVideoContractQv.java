/*
 * Declares the MVP roles of local video playback on top of the QvPlayerCore base contract. The
 * presenter starts, toggles, seeks and resumes playback, and the view shows play state, seek bar
 * progress with time labels, completion and audio state.
 */
package com.taltalia.eye.file.ui.contract;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public interface PlayLocalVideoContractQv {

    interface Model extends QvPlayerCoreBaseContract.Model {

        /**
         * Each state query takes the player core instance to inspect.
         */
        boolean isPause(QvPlayerCore cameraApi);

        boolean isPlaying(QvPlayerCore cameraApi);

        boolean isStop(QvPlayerCore cameraApi);

    }

    interface Presenter extends QvPlayerCoreBaseContract.Presenter {

        void startPlay(String path);

        void switchPlay();

        void setReSeekTime(int reSeekTime);

        void reSeekTimePlay();

        /**
         * Pairs with judgeRePlayAndResumePlayerCore: one pauses the core and sets a replay flag,
         * the other checks that flag before resuming.
         */
        void pausePlayerCoreAndSetRePlay(QvPlayerCore cameraApi);

        void judgeRePlayAndResumePlayerCore(QvPlayerCore cameraApi);

        void initPlayerCore(MyGLSurfaceView glSurfaceView);

        void switchAudio();

        void listenPlayTimeUpdate();
    }

    interface View extends QvPlayerCoreBaseContract.View {

        void showPlaySwitchView(boolean isPlaying);

        /**
         * Sets the seek bar's maximum together with the end-time label.
         */
        void showPlaySeekBarView(int max, String endTime);

        void updatePlaySeekBarView(int progress, String currentTime);

        void showPlayCompletedView();

        void showAudioSwitchView(boolean isAudioOpen);
    }

}
