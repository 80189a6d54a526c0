/*
 * Extends the shared play-window contract for live preview: device list, PTZ control and presets,
 * talk, alarm outputs, smart light, fisheye, stream choice and window layout. The Model works per
 * QvPlayerCore or device id and answers through Observables or load listeners. The Presenter turns
 * menu actions into those calls, and the View renders results, menus and dialogs. The smart light
 * query's channel and boolean[] result matches the View's showSmartLightSwitchView(int, boolean[])
 * and SecondMenuContract's refreshSecondMenuLight.
 */
package com.taltalia.eye.play.ui.contract;

import android.content.Context;
import android.util.Pair;
import android.widget.ImageView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.ChannelRecordInfo;
import com.taltalia.eye.play.entity.PreviewMenuEnable;
import com.taltalia.eye.play.ui.view.fragment.BottomMenuPanel;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.PTZPresetBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public interface PreviewContractQv {
    interface Model extends PlayWindowBaseContractQv.Model{

        Observable<AppComResult<List<Device>>> queryDeviceList();

        /**
         * Receives the player map as a ConcurrentHashMap keyed by Integer, which can be read while
         * other threads change it, plus the index of the view to update.
         */
        void updatePlayViewMode(ConcurrentHashMap<Integer, QvPlayerCore> playerMap, int updateViewIndex);

        void snapThumbnail(SubChannel subChannel, QvPlayerCore player);

        void ptzControl(QvPlayerCore player, int action);

        /**
         * The preset calls report completion through SimpleLoadListener, while getPresetList hands
         * back its list through a typed LoadListener.
         */
        void addPreset(QvPlayerCore player, PTZPresetBean presetBean, SimpleLoadListener listener);

        void deletePreset(QvPlayerCore player, List<PTZPresetBean> checkList, SimpleLoadListener listener);

        /**
         * Looks up a File by player and channel id; the Presenter's getPresetPhoto takes only the
         * player.
         */
        File getPresetPhoto(QvPlayerCore player, String chnId);

        void setPreset(QvPlayerCore player, PTZPresetBean presetBean, SimpleLoadListener listener);

        void getPresetList(QvPlayerCore player, LoadListener<List<PTZPresetBean>> listener);

        void setPreviewStrategy(QvPlayerCore player,int strategy);

        void setDeviceShareStatus(String deviceId, boolean isShare, SimpleLoadListener listener);

        /**
         * These Observable<Integer> methods emit integer results for the player or channel they
         * are given.
         */
        Observable<Integer> modifyStream(QvPlayerCore player, int fixedStream);

        Observable<Integer> querySmartLightEnable(QvPlayerCore player, int channelId, int supportOnline);

        Observable<Integer> modifySmartLightMode(QvPlayerCore player, int openStatus, int channelId);

        Observable<Integer> queryChannelType(QvPlayerCore player, SubChannel subChannel, Device outSideDev);

        /**
         * Opening talk reports through a listener, while closeTalkSwitch takes only the player and
         * reports nothing.
         */
        void openTalkSwitch(QvPlayerCore player, int talkType, boolean isOpen, SimpleLoadListener listener);

        void closeTalkSwitch(QvPlayerCore player);

        void getAlarmOutConfig(String deviceId, int alarmOutType, LoadListener<List<QvAlarmOut>> listener);

        void setAlarmOutConfig(String deviceId, int alarmOutType, QvAlarmOut qvAlarmOut, SimpleLoadListener listener);

        Observable<Pair<Integer, boolean[]>> querySmartLightMode(QvPlayerCore player, int channelId);

        Observable<Integer> setDeviceFisheyeState(String deviceId, int mode, String extPtzChannel, String mountMode);

        /**
         * Both fisheye queries take a device id and emit the same Channel type.
         */
        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeState(String deviceId);

        Observable<DeviceFishEyeSettingResp.Body.Content.Channel> queryDeviceFisheyeStateNew(String deviceId);

    }

    /**
     * Preview presenter; most methods are menu switches or device actions that return void and
     * report through the View.
     */
    interface Presenter extends PlayWindowBaseContractQv.Presenter{

        void streamSwitch(int streamType);

        void allPlaySwitch();

        /**
         * Adds an isPlay flag to the setPlayParams shape used by the playback presenter.
         */
        void setPlayParams(int windowIndex, QvPlayerCore player, SubChannel subChannel,boolean isPlay);

        void startReConnectThread(int windowIndex, QvPlayerCore player, SubChannel subChannel);

        void setDeviceShareStatus(String deviceId, boolean isShare);

        void stopAll(boolean clickStopAll, boolean needRefresh);

        void shareCancel(String message);

        void swapWindow(int selectIndex, int changeIndex);

        void deleteWindow(int selectIndex);

        void allStopSwitch(boolean clickStopAll, boolean needRefresh);

        void talkSwitch();

        /**
         * openTalk has two overloads; the later one also carries whether to open or close.
         */
        void openTalk(int chnNo);

        void startPlay();

        void preConnect();

        void alarmOutputSwitch();

        void alarmVoiceLightSwitch();

        void smartLightSwitch(int channelId);

        void updatePresetThumbnail(QvPlayerCore player,PTZPresetBean item);

        void previewJumpPlaybackSwitch();

        void getPresetList(QvPlayerCore player);

        File getPresetPhoto(QvPlayerCore player);

        void addPreset(QvPlayerCore player,PTZPresetBean presetBean);

        void setPreset(QvPlayerCore player,PTZPresetBean presetBean);

        void deletePreset(QvPlayerCore player,List<PTZPresetBean> checkList);

        void ptzControl(QvPlayerCore player, int action);

        void preparePcList(int windowIndex);

        void switchPlaybackMode(QvPlayerCore playCore);

        void queryDeviceList();

        /**
         * Getter and setter for the current second-level menu type, an int code of the kind the
         * View's showSecondMenuView takes.
         */
        int getSecondMenuType();

        void setSecondMenuType(int secondMenuType);

        void collectSwitch();

        void faceMenuSwitch();

        void smartLightMenuSwitch();

        void clearAllView();

        void updateDevRecordState(ChannelRecordInfo channelRecordInfo);

        void updateDeviceInfo(MessageDeviceChangeEvent event);

        void setAlarmOutConfig(QvAlarmOut alarmOut);

        PreviewMenuEnable getBottomMenuEnableState();

        void openTalk(boolean isOpen, int chnNo);

        void refreshDevListAndCheckNewShare();

        void clickPlayWindow(int windowIndex, int x, int y);

        /**
         * Mirrors the Model's setDeviceFisheyeState; the last string is named fish here and
         * mountMode in the Model.
         */
        void setDeviceFisheyeState(String deviceId, int mode, String extPtzChannel, String fish);

        void queryDeviceFisheyeState(String deviceId);

        void queryDeviceFisheyeStateIpAdd(String ip);

        void corridorModeSwitch();

        void ptzModeSwitch();

        void streamMenuSwitch();

        void windowNumChangeSwitch(int windowNum);

        void saveCurrPreviewStateMessage();

        void restoreLastPreviewStateMessage();

        void restoreWindowNumSwitchMenu();

        void correctSmartLightBackground();

        void correctSubMenuState(boolean isAllStop);
    }

    /**
     * Preview View; redeclares showAudioSwitchView from the base View and adds device-list, PTZ,
     * preset, talk, smart light and fisheye callbacks.
     */
    interface View extends PlayWindowBaseContractQv.View{

        void showAudioSwitchView(boolean isOpenAudio);

        ImageView setPlayViewLayout(int playNum);

        void changeTopDevBgColor(SubChannel subChannel);

        void showWindowMenuView(boolean isShow);

        void showAllStopSwitchView(boolean isAllStop);

        void changeWindowNum(int num);

        void refreshMenuWindowNum(int num);

        void showStreamSwitchView(int streamType);

        void jumpToSelectFaceDatabaseView(int windowIndex);

        void jumpToSelectFavoriteChannelView();

        void refreshPreview();

        void showWaitAcceptShareDialog(Context context,Device device);

        void jumpToSelectChannelView(ChoiceMode choiceMode);

        void showNoSupportZeroChannelView();

        void showGetTopDeviceListFailed();

        void showGetTopDeviceListSucceed(List<Device> deviceList);

        void showTopDeviceListLoading();

        void showJumpPlayback(SubChannel subChannel, boolean isSmartSearch);

        void showTalkSwitchView(boolean isOpen);

        void showSmartLightSwitchView(int chnNo);

        void showalarmVoiceLightSwitchView();

        void showLightAndVoice(Boolean lightAndVoiceInfo);

        void showAlarmOutConfigDialog(List<QvAlarmOut> alarmOutList);

        void showFaceMenuPopView();

        /**
         * Overload that also passes the smart light mode flags for the channel.
         */
        void showSmartLightSwitchView(int chnNo, boolean[] smartLightModes);

        void showOrHidePreset(boolean isShow);

        void switchPlaybackMode(boolean isPlaybackMode);

        void showPresetList(QvPlayerCore player,List<PTZPresetBean> presetList);

        void showPresetDataChange();

        void jumpToFaceDatabaseListView();

        void showPresetDelete(QvPlayerCore player,List<PTZPresetBean> presetList);

        /**
         * Adds isCloseMode to the single-int showSecondMenuView form from SecondMenuContract.
         */
        void showSecondMenuView(int secondMenuType, boolean isCloseMode);

        void showBottomMenuEnableState(PreviewMenuEnable presetEnable);

        void showFrameRateView(int frameRate);

        /**
         * Deprecated two-argument form; the single-argument showFrameRateView above is the one to
         * use.
         */
        @Deprecated
        void showFrameRateView(int frameRate, int enableDefinition);

        void showPageIndicatorView(int currentPage, int totalPage);

        void switchPtzModeView();

        void setRealtimeOrFluentStatus(boolean isRealTime);

        void showPtzModeSwitchView(boolean isCloseMode);

        void showCorridorModeSwitchView(boolean isCloseMode);

        BottomMenuPanel getBottomMenu();

        void backToLastWindowNum();

        void showFishEyeEnable(Boolean enable);

        void showFishEyeView(DeviceFishEyeSettingResp.Body.Content.Channel content);

        /**
         * Status map with Integer keys and Integer values.
         */
        void setRedBlueLightStatus(HashMap<Integer, Integer> status);

        void showTalkDevTypeSelectPopView();

        /**
         * Same signature as showZoomSwitchView in the playback View.
         */
        void showZoomSwitchView(int windowIndex,boolean isInit);

        void showSelectedDeviceBgView(int selectIndex);

        void showPTZControlLoading(boolean isShow);
    }
}
