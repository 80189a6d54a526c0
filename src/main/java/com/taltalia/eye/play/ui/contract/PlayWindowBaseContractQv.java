/*
 * Declares the Model, Presenter and View roles shared by the play-window screens, each extending
 * its QvPlayerCoreBaseContract counterpart. PlaybackContractQv and PreviewContractQv build their
 * own roles on these. Windows are addressed by an int windowIndex throughout, and play mode, state
 * and error types are passed as plain int codes.
 */
package com.taltalia.eye.play.ui.contract;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayStateResponse;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;

public interface PlayWindowBaseContractQv {
    interface Presenter extends QvPlayerCoreBaseContract.Presenter {
        boolean switchPlayMode(int playMode);

        VideoPlayer getVideoPlayer();

        PlayWindow getPlayWindow();

        void refreshPlay(int windowIndex);

        void stopAllRecord();

        void startWatchPcPlayStateBackTask();

        void stopWatchPcPlayStateBackTask();

        void recordSwitch(String deviceName);

        void audioSwitch();

        /**
         * Receives the player that hung up and an int error type; the Model's
         * convertHangUpTypeToPlayStateError maps a hang-up type code to a play-state error code.
         */
        void dealDeviceHangUp(QvPlayerCore player, int errorType);

        boolean isPtzMode();

        boolean isDigitalZoomMode();

        void setDevChoiceMode(ChoiceMode choiceMode);

        void updatePlayWindowByState(int windowIndex, int state);

        void correctSingleWindowDigitalZoom(PlayStateResponse stateResponse);

        void setTelephoneStatus(boolean telephoneStatus);

        /**
         * The getter and the setter below read and write the change-screen flag.
         */
        boolean getIsChangeScreen();

        void setIsChangeScreen(boolean isChangeScreen);

        /**
         * Overload of switchPlayMode(int) that also names the target window; both report their
         * outcome as a boolean.
         */
        boolean switchPlayMode(int playMode, int windowIndex);

        void stopRecord(int windowIndex, QvPlayerCore player);

        void dealWindowBgLogoState(int windowIndex, int playState);
    }

    interface Model extends QvPlayerCoreBaseContract.Model {
        int convertHangUpTypeToPlayStateError(int hangUpType);

        /**
         * Registers a QvPlayerCore.DeviceCallBackImp on the given player.
         */
        void setDeviceCallback(QvPlayerCore player,QvPlayerCore.DeviceCallBackImp callBack);
    }

    /**
     * Screen-side role; each method aimed at a single window takes windowIndex as its first
     * argument, and the rest act on the whole grid or screen.
     */
    interface View extends QvPlayerCoreBaseContract.View {

        void updatePlayAdapterParam(boolean is4G, int windowNum);

        void showAllStopIconView(boolean isAllStop);

        void showOrHideAllSvPlayView(boolean isVisible);

        void showPtzOpenView(boolean isPtzMode);

        void showAudioSwitchView(boolean isOpenAudio);

        void showRecordSwitchView(int windowIndex, boolean isStartRecord);

        void showPlayModeSwitchView(int oldPlayMode, int newPlayMode);

        void showPlayWindowProgressBarView(int windowIndex, boolean isShow);

        void showPlayWindowBgLogoView(int windowIndex,int bgState);

        void showPlayWindowRefreshBtnView(int windowIndex, boolean isShow);

        void showPlayWindowRecordIconView(int windowIndex,boolean isStartRecord);

        void changeSelectedWindowBg(int selectIndex);

        /**
         * Gives the presenter the PagedDragDropGrid widget itself, so the presenter can act on the
         * grid directly and not only through these callbacks.
         */
        PagedDragDropGrid getPagedGrid();

        void showPlayWindowAddBtnView(int windowIndex, boolean isVisibility);

        void clearPlayView(int windowIndex);

        void showMicTalkView(boolean open);

        void enableFluentView(boolean enable);

        void showPlayWindowTimerView(int windowIndex, boolean isStartRecord);

        void unbindAllDigitalZoomView();

        void removePhotoViewAttacher();

        /**
         * stateBarType picks which kind of bar shows the given state for that window.
         */
        void showPlayWindowStateBar(int windowIndex, int state, int stateBarType);

        void setPagedGridSlip(boolean slip);

        /**
         * playMode picks how the grid is redrawn; position is the selected window's global
         * position.
         */
        void refreshPagedGridView(int playMode, int position);

        void showPagedGridCurrentPage(int index);
    }
}
