/*
 * Extends the shared play-window contract for recorded playback: finding which days and time
 * ranges hold video or pictures, seeking, speed control, picture playback and downloads. The Model
 * answers through RxJava Observables or listeners. The Presenter drives play and search per window
 * index, and the View draws the time shaft, calendar marks and speed pop-ups. The speed pop-ups
 * take an array plus the selected SpeedCtrl, the same pair the speed adapters are built from.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PicturePlayer;
import com.taltalia.eye.play.entity.PlaybackMenuEnable;
import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.entity.SearchFileDaysResult;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.eye.publico.listener.LoadListener;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;
import com.taltalia.eye.sdk.qv.contract.QvDeviceInfoCheckContract;
import com.taltalia.eye.sdk.qv.entity.Picture;
import com.taltalia.eye.sdk.qv.entity.Video;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface PlaybackContractQv {
    /**
     * Also takes on QvDeviceInfoCheckContract.Model, so one model object serves both the
     * play-window and device-info roles.
     */
    interface Model extends PlayWindowBaseContractQv.Model, QvDeviceInfoCheckContract.Model {

        /**
         * This LoadListener is fully qualified because the simple name is already bound by the
         * import of com.taltalia.eye.publico.listener.LoadListener, which downloadPicture uses.
         */
        void searchRecordFileDays(SearchFileDaysParam searchFileDaysParam, com.taltalia.publico.common.LoadListener<SearchFileDaysResult> listener);

        /**
         * Emits QvResult wrappers around the QvSearchMedia found for the channel and the Video
         * query; the picture search below has the same shape.
         */
        Observable<QvResult<QvSearchMedia>> searchVideoFileList(SubChannel subChannel, Video video);

        /**
         * speedMode is an int code; the Observable emits an Integer result for the request on that
         * player and stream.
         */
        Observable<Integer> ctrlPlaybackSpeed(QvPlayerCore player, int streamType, int speedMode);

        /**
         * Only the rewind set needs a Context; the forward sets take none and come in a normal and
         * a no-skip variant.
         */
        SpeedCtrl[] getRewindSpeedCtrlArr(Context context);

        SpeedCtrl[] getForwardSpeedCtrlArr();

        SpeedCtrl[] getForwardSpeedCtrlNoSkipArr();

        Observable<QvResult<QvSearchMedia>> searchPictureFileList(SubChannel subChannel, Picture picture);

        /**
         * Completion is reported to the LoadListener rather than returned; requestTime and
         * needRefresh travel with the request.
         */
        void downloadPicture(int windowIndex, SubChannel subChannel, QvMediaFile qvMediaFile, int streamIndex, boolean needRefresh, long requestTime, LoadListener loadListener);

        PicturePlayer getPicturePlayer();
    }

    /**
     * Nearly all methods here return void, so outcomes reach the screen through the View
     * callbacks.
     */
    interface Presenter extends PlayWindowBaseContractQv.Presenter {
        void startPlay();

        void videoDownload(int windowIndex, TimeShaftRegionItem timeRegion);

        void playbackPicture(int windowIndex, SubChannel subChannel, SearchParam searchParam, boolean isTotalPage, int pageNum, boolean needRefresh);

        void updatePlaybackPicture(int playIndex, int fileIndex, String type, Calendar calendar);

        /**
         * Unlike the Model method of the same name, it takes no listener, so the result is not
         * handed back to the caller.
         */
        void searchRecordFileDays(SearchFileDaysParam searchFileDaysParam);

        void seek(QvPlayerCore player, Video video, Calendar calendar);

        void play(QvPlayerCore player, int windowIndex);

        void preparePcList(int windowIndex);

        void refreshSearchParam(int windowIndex, boolean needRefresh);

        void pauseOrResumePlay(int windowIndex);

        /**
         * Both speed methods receive the SpeedCtrl in force before the change.
         */
        void rewindSpeedCtrl(SpeedCtrl oldSpeedCtrl);

        void forwardSpeedCtrl(SpeedCtrl oldSpeedCtrl);

        void rewindSpeedMenuSwitch();

        void forwardSpeedMenuSwitch();

        void searchVideoFileList(int windowIndex, SubChannel subChannel, SearchParam searchParam, boolean is4G);

        void updateDeviceInfo(MessageDeviceChangeEvent event);

        /**
         * The two reconnect methods share window, player and channel arguments; only
         * reConnectThread also takes a Handler.
         */
        void startReConnectThread(int windowIndex, QvPlayerCore player, SubChannel subChannel);

        void reConnectThread(int windowIndex, Handler handler, QvPlayerCore player, SubChannel subChannel);

        void setPlayParams(int windowIndex, QvPlayerCore player, SubChannel subChannel);

        void stopAll(boolean clickStopAll, boolean needRefresh);

        void swapWindow(int windowIndex, int changeIndex);

        void deleteWindow(int windowIndex);

        void allStopSwitch(boolean clickStopAll, boolean needRefresh);

        void shareCancel(String message);

        PicturePlayer getPicturePlayer();

        /**
         * Disposes the picture-download runnables of every window; the next method disposes only
         * those of one window.
         */
        void disposeAllDownloadPicRunnables();

        void disposeDownloadPicRunnableList(int windowIndex);

        void setIsPictureMode(boolean isPictureMode);

        boolean isPictureMode();

        PlaybackMenuEnable getBottomMenuEnableState();
    }

    /**
     * Extends the shared play-window View with timeline, calendar, speed pop-up and picture
     * callbacks.
     */
    interface View extends PlayWindowBaseContractQv.View {
        void showPlaySwitchView(boolean isPlay);

        void showSearchParamView(SearchParam searchParam);

        void timeScaleMark();

        void clearTimeLineMarker();

        void timeLineMarker(int index, int secondSum);

        /**
         * The second overload adds isChangeDay, so the caller can say whether the shown day
         * changed.
         */
        void showTimeShaftView(List<TimeShaftRegionItem> timeSliceList, Calendar calendar);

        void showTimeShaftView(List<TimeShaftRegionItem> timeSliceList, Calendar calendar, boolean isChangeDay);

        /**
         * The current time can be passed as a Calendar or as an already formatted String.
         */
        void updateTimeShaftCurrTime(Calendar calendar);

        void updateTimeShaftCurrTime(String time);

        /**
         * Keys are Strings and the values are the calendar library's Calendar, not java.util.Calendar.
         */
        void showSchemeCalendarView(Map<String, com.haibin.calendarview.Calendar> schemeMap);

        void timeValueChangeEnd(Calendar calendar);

        void requestThreeTimeData();

        void jumpToSelectSearchParamView();

        void jumpToSelectChannelView(ChoiceMode choiceMode);

        void changeWindowNum(int windowNum);

        void hideForwardSpeedSelectPopView();

        /**
         * Takes the speed choices and the selected one, the same arguments SpeedAdapter and
         * SpeedTimesAdapter are built from; the rewind pop-up below has the same shape.
         */
        void showForwardSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedSpeedCtrlArr);

        void hideRewindSpeedSelectPopView();

        void showRewindSpeedSelectPopView(SpeedCtrl[] speedCtrlArr, SpeedCtrl selectedSpeedCtrlArr);

        void showSetRewindSpeedSucceedView(SpeedCtrl speedCtrl);

        void showSetForwardSpeedSucceedView(SpeedCtrl speedCtrl);

        void showAllStopSwitchView(boolean isAllStop);

        /**
         * Returns an ImageView laid out for the given number of play windows.
         */
        ImageView setPlayViewLayout(int playNum);

        /**
         * Stream type here is a boolean, unlike the int stream type used by the bottom and second
         * menu contracts.
         */
        void showStream(boolean streamType, int windowIndex);

        void showPlayWindowPicture(int windowNum, int pictureNum, String localPath);

        void playWithNoWindowChange(int windowIndex);

        ImageView createPlayWindowIvPlayView(boolean visibility);

        void showSpeedCtrlSwitchView(SpeedCtrl speedCtrl);

        void showPlayWindowProgressBar(int pictureNum);

        void showIsPlayBacking(boolean isPictureMode);

        /**
         * Takes the PlaybackMenuEnable type that the Presenter's getBottomMenuEnableState returns.
         */
        void showBottomMenuEnableState(PlaybackMenuEnable menuEnable);

        void showZoomSwitchView(int windowIndex,boolean isInit);
    }
}
