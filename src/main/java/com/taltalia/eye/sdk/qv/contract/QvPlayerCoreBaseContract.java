/*
 * Declares the view, model and presenter roles for screens that drive a QvPlayerCore. The model
 * switches a core's audio on or off and emits an Integer. The presenter holds one current core set
 * through setCurrentPc, answers whether it is paused, playing or stopped, and stops, pauses,
 * resumes or snapshots cores.
 */
package com.taltalia.eye.sdk.qv.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.listener.CallBackListener;

import io.reactivex.Observable;

public interface QvPlayerCoreBaseContract {
    interface View extends IView {

    }

    interface Model extends IModel {
        Observable<Integer> switchAudio(@NonNull QvPlayerCore qvPlayerCore, boolean isOpen);
    }

    interface Presenter extends IPresenter {
        QvPlayerCore getCurrentPc();

        void setCurrentPc(QvPlayerCore pc);

        boolean currentPcIsPause();

        boolean currentPcIsPlaying();

        boolean currentPcIsStop();

        void snapshotSwitch(String deviceId, CallBackListener<String> callBackListener);

        void stopPlayerCore(QvPlayerCore qvPlayerCore, boolean isFullScreen);

        void stopPlayerCore(QvPlayerCore qvPlayerCore);

        void pausePlayerCore(QvPlayerCore qvPlayerCore);

        void resumePlayerCore(QvPlayerCore qvPlayerCore);
    }
}
