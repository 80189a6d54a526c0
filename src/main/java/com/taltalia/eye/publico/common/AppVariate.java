/*
 * Keeps process-wide mutable state in static fields: the current user and login flag, the
 * authentication mode, window and play-area sizes, media storage paths, and the tags of the
 * fragments shown on each page. Several getters fill a value lazily: screen sizes come from
 * ScreenUtil while the cached number is not positive, and the auth mode is read once through
 * SpUtil and then cached, with setAuthMode updating both. getIsNeedJumpToScan and
 * getShareChannelGroup consume their value on read. getChooseCalendarStr, getAlbumPath,
 * getVideoPath, getPresetPath and getCurrentFragmentTag replace a null field with an empty string
 * and store it.
 */
package com.taltalia.eye.publico.common;

import android.text.TextUtils;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.util.SDCardUtils;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;

import java.io.File;
import java.util.List;

public class AppVariate {
    /**
     * Starts as an empty User; setUser may store null, which getUser replaces with a new User on
     * the next read.
     */
    private static User user = new User();
    private static volatile boolean loginStatus = false; // 登录状态
    private static volatile String chooseCalendarStr = "";

    // 是否需要跳到第三方接入扫码页
    private static volatile boolean isNeedJumpToScan = false;
    /**
     * False until init copies the stored value from SpUtil.
     */
    public static boolean isPadMode = false;
    public static boolean IS_OPEN_SDK_LOG = false;
    public static boolean IS_SUPPORT_LOGIN_AGAIN = false;

    /**
     * Null means not yet loaded, and getAuthMode fills it on first use; because the field is
     * public, assigning it directly skips the SpUtil write that setAuthMode performs.
     */
    public static Integer authMode;

    /**
     * A value at or below zero marks the size as unknown, so the getter asks ScreenUtil again.
     */
    private static int SCREEN_WIDTH = -1; //应用窗口的宽度
    private static int SCREEN_HEIGHT = -1; //应用窗口的高度
    public static int VIRTUAL_NAVIGATION_BAR_STATE = 0;  //系统虚拟导航按键的状态，0:隐藏，1:显示
    public static boolean isFirstLoadPreview = false;  // 预览界面首次初始化加载
    public static boolean isFromHelpFrag = false; //从帮助界面进入预览界面
    public static boolean isInPreviewOrPlaybackModule = false; //处于预览模块或回放模块
    public static boolean isClickPush = false; //是否点击推送进入App的
    /**
     * The default -1 is returned unchanged until a setter runs; unlike the screen size, there is
     * no lazy lookup.
     */
    private static volatile int playWindowWidth = -1;//在预览/回放截图 需要视频窗口宽
    private static volatile int playWindowHeight = -1;//在预览/回放截图 需要视频窗口高
    public static boolean isFromAlarmOrDeviceFrg = false;//标记是否从【提醒】和【设备】页进入播放模块
    public static String remoteVideoDownloadCachePath; // 远程视频 下载 缓存目录
    public static boolean isPreviewJumpPlayback = false; // 预览界面跳转回放界面
    public static boolean isPlaybackJumpPreview = false; // 回放界面跳转预览界面
    private static String albumPath = ""; //相册截图的储存路径
    private static String videoPath = ""; //相册录制的视频的储存路径
    private static String thumbnailPath = ""; //视频的缩略图路径
    private static Group shareChannelGroup; //暂时保存的group，取出后清空
    public static String presetPath = null; //预置点截图的保存路径

    public static boolean isShareInfoChange = false; //共享信息是否有变化
    public static boolean isPcNeedStop = false;

    public static boolean isInStart = true;

    /**
     * Fragment tags start at AppConst.FRAGMENT_TAG_NULL rather than null, while currentFragmentTag
     * starts as null and its getter turns that into an empty string.
     */
    public static String fragmentTagPreview = AppConst.FRAGMENT_TAG_NULL; //记录当前显示的是预览页哪一个fragment
    public static String fragmentTagPlayback = AppConst.FRAGMENT_TAG_NULL; //记录当前显示的是回放页哪一个fragment
    public static String fragmentTagDeviceList = AppConst.FRAGMENT_TAG_NULL; //记录当前显示的是设备列表页哪一个fragment
    public static String fragmentTagShareList = AppConst.FRAGMENT_TAG_NULL; //记录当前显示的是共享列表页哪一个fragment
    public static String fragmentTagAlarmList = AppConst.FRAGMENT_TAG_NULL; //记录当前显示的是报警列表页哪一个fragment
    public static String fragmentTagAlbum = AppConst.FRAGMENT_TAG_NULL; //记录【相册】是显示的哪个fragment
    public static String fragmentTagConfig = AppConst.FRAGMENT_TAG_NULL; //记录【我】页面是显示的哪个fragment
    public static Device lanDevice; //局域网设备
    public static QvDeviceRecordConfigInfo qvDeviceRecordConfigInfo; //全局保存一下已设置的录像策略信息
    public static List<QvDeviceVSUAlarmProgramInfo> qvDeviceAlarmProgramInfoList; //获取到的报警计划列表

    public static ShareInfo shareInfo;
    public static long alarmInfoLastRefreshTime;//告警信息上次刷新时间

    private static volatile String currentFragmentTag; //当前fragment的tag

    public static User getUser() {
        // Guards against a null stored by setUser, so getUserIdAll can call getId without its own
        // null check.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public static void setUser(User user) {
        AppVariate.user = user;
    }

    public static boolean isLoginSuccess() {
        return loginStatus;
    }

    public static void setIsLoginSuccess(boolean isLoginSuccess) {
        loginStatus = isLoginSuccess;
    }

    public static String getChooseCalendarStr() {
        if (chooseCalendarStr == null) {
            chooseCalendarStr = "";
        }
        return chooseCalendarStr;
    }

    public static void setChooseCalendarStr(String chooseCalendarStr) {
        AppVariate.chooseCalendarStr = chooseCalendarStr;
    }

    // 读取后复位
    public static boolean getIsNeedJumpToScan() {
        // A true flag is seen by one read only; later reads give false until
        // setIsNeedJumpToScan(true) runs again.
        boolean result = isNeedJumpToScan;
        isNeedJumpToScan = false;
        return result;
    }

    public static void setIsNeedJumpToScan(boolean isNeedJumpToScan) {
        AppVariate.isNeedJumpToScan = isNeedJumpToScan;
    }

    public static int getPlayWindowWidth() {
        return playWindowWidth;
    }

    public static void setPlayWindowWidth(int playWindowWidth) {
        AppVariate.playWindowWidth = playWindowWidth;
    }

    public static int getPlayWindowHeight() {
        return playWindowHeight;
    }

    public static void setPlayWindowHeight(int playWindowHeight) {
        AppVariate.playWindowHeight = playWindowHeight;
    }

    public static int getScreenHeight() {
        // Example: with the field at -1, ScreenUtil is queried with the app instance and the
        // result is stored, so later calls return it directly. If the lookup gives 0, the next
        // call queries again, and setScreenHeight(0) forces a fresh query the same way.
        if (SCREEN_HEIGHT <= 0) {
            SCREEN_HEIGHT = ScreenUtil.getScreenHeight(QvBaseApp.getInstance());
        }
        return SCREEN_HEIGHT;
    }

    public static void setScreenHeight(int screenHeight) {
        SCREEN_HEIGHT = screenHeight;
    }

    public static int getScreenWidth() {
        // Same lazy rule as getScreenHeight.
        if (SCREEN_WIDTH <= 0) {
            SCREEN_WIDTH = ScreenUtil.getScreenWidth(QvBaseApp.getInstance());
        }
        return SCREEN_WIDTH;
    }

    public static void setScreenWidth(int screenWidth) {
        SCREEN_WIDTH = screenWidth;
    }

    public static String getAlbumPath() {
        if (albumPath == null) {
            albumPath = "";
        }
        return albumPath;
    }

    public static void setAlbumPath(String albumPath) {
        AppVariate.albumPath = albumPath;
    }

    public static String getVideoPath() {
        if (videoPath == null) {
            videoPath = "";
        }
        return videoPath;
    }

    public static void setVideoPath(String videoPath) {
        AppVariate.videoPath = videoPath;
    }

    public static String getThumbnailPath() {
        // Unlike the other path getters, this returns the field unchanged, so it gives null if
        // setThumbnailPath(null) was called.
        return thumbnailPath;
    }

    public static void setThumbnailPath(String thumbnailPath) {
        AppVariate.thumbnailPath = thumbnailPath;
    }

    // 读取后清空
    public static Group getShareChannelGroup() {
        // Whoever reads first receives the group, and the field is cleared, so a second read
        // returns null until the group is set again.
        Group group = shareChannelGroup;
        shareChannelGroup = null;
        return group;
    }

    public static void setShareChannelGroup(Group shareChannelGroup) {
        AppVariate.shareChannelGroup = shareChannelGroup;
    }

    public static String getPresetPath() {
        if (presetPath == null) {
            presetPath = "";
        }
        return presetPath;
    }

    public static void setPresetPath(String presetPath) {
        AppVariate.presetPath = presetPath;
    }

    public static String getCurrentFragmentTag() {
        if (currentFragmentTag == null) {
            currentFragmentTag = "";
        }
        return currentFragmentTag;
    }

    public static void setCurrentFragmentTag(String currentFragmentTag) {
        AppVariate.currentFragmentTag = currentFragmentTag;
    }

    public static void init(){
        // Until this runs, isPadMode keeps its default of false.
        isPadMode = SpUtil.getInstance().isPadMode();
    }

    public static void setAuthMode(int mode) {
        // Updates the cache and the SpUtil copy together, so getAuthMode returns the new mode
        // without reading SpUtil again.
        LogUtil.i("setAuthMode: " + mode);
        authMode = mode;
        SpUtil.getInstance().setAppAuthMode(mode);
    }

    public static String getUserIdAll() {
        // Example: logged in with auth mode 1 gives "-2", logged in with mode 0 gives the user's
        // ID, and not logged in gives "-1" whatever the mode, because the login check comes first
        // and the mode is not read in that case.
        return isLoginSuccess() ? (isNoLoginMode() ? AppConst.USER_ID_NO_LOGIN : getUser().getId()) : AppConst.USER_ID_NOT_LOGIN;
    }

    public static boolean isNoLoginMode() {
        // Only modes 1 and 0 are checked, so any other stored value makes both isNoLoginMode and
        // isUserLoginMode false.
        return getAuthMode() == 1;
    }

    public static boolean isUserLoginMode() {
        return getAuthMode() == 0;
    }

    public static int getAuthMode() {
        int result = 0;
        if (authMode == null) {
            // The chained assignment caches the stored mode in authMode and returns it; after the
            // first call SpUtil is not read again, so only setAuthMode or a direct write to
            // authMode changes the result.
            result = authMode = SpUtil.getInstance().getAppAuthMode();
        } else result = authMode;
        return result;
    }

    public static String getDownloadPicPath(String deviceId) {
        // Example: with deviceId "abc" the result is the cache path followed by
        // ".downloadPic/abc/", and with a null or empty deviceId it ends at ".downloadPic/". The
        // suffix is appended directly, with no separator added after the cache path.
        String result = SDCardUtils.getInternalCachePath(QvBaseApp.getInstance()) +".downloadPic/";
        if (!TextUtils.isEmpty(deviceId)) {
            result += deviceId + File.separator;
        }
        return result;
    }

}
