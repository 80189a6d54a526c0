/*
 * Drives one camera channel's video session: it picks a connection route, builds a connection URL,
 * hands it to the render wrapper that owns the native player handle, and then tracks state, audio,
 * talk-back, recording and in-band device commands for that handle. Starting runs in the
 * background: the public startPlay clears old work and schedules playInner, which chooses the
 * port-set, IP, LAN or online route. Those routes may race, and the private startPlay, guarded by
 * isStop, isPlaying and playLock, lets the first one through. The handle lives in mAddr, read and
 * written under its own lock, and nearly every native call is skipped while it is 0. A 500 ms
 * poller reports player and talk state to listeners; on reaching state 4 it starts a chain of
 * device queries whose replies come back through onDeviceCallBack, which also wakes
 * callDeviceOrderFunc when the reply it waits for arrives.
 */
package com.taltalia.core;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.google.gson.Gson;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceChannelsInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.ThreadPoolExecutorUtil;
import com.taltalia.qvnet.device.DeviceOrderHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvPlayRender;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.simpleframework.xml.core.Persister;

/**
 * Public entry point for one channel of one device. Connection details (cid, ip, port,
 * credentials, encode key) are set by a constructor or initPlayParam and then overwritten by
 * whichever connection route wins in the private startPlay. A play view must be set through
 * setPlayView before playing, because the play paths start the native player through mRender.
 */
public class QvPlayerCore extends QvBasePlayCore {

    /**
     * Connection kinds reported to the connect-type listener: the LAN and IP routes report
     * CONNECT_TYPE_DIRECT, while the online route asks the native layer which mode it used.
     */
    public static final int CONNECT_TYPE_DIRECT = 3;
    public static final int CONNECT_TYPE_FORWARD = 2;
    public static final int CONNECT_TYPE_P2P = 1;
    /**
     * Frame-rate modes that setFps hands to DeviceOrderHelper.SendFpsSetData unchanged.
     */
    public static final int FPS_MODE_HIGH = 0;
    public static final int FPS_MODE_LOW = 2;
    public static final int FPS_MODE_MIDDLE = 1;
    /**
     * Hang-up reason codes that callers compare with the value passed to onDeviceHangUp; the
     * receive path forwards only non-negative decoded values.
     */
    public static final int HANG_UP_TYPE_ACTIVE_DISCONNECT = 0;
    public static final int HANG_UP_TYPE_CHANNEL_BUSY = 1;
    public static final int HANG_UP_TYPE_CHANNEL_OFFLINE = 2;
    public static final int HANG_UP_TYPE_CONNECT_NUM_MAX = 3;
    public static final int HANG_UP_TYPE_LOCK = 1001;
    public static final int HANG_UP_TYPE_NOT_IN_SHARE_TIME = 8;
    public static final int HANG_UP_TYPE_NO_PERMISSION = 7;
    public static final int HANG_UP_TYPE_PREVIEW_BATTERY = 1000;
    public static final int HANG_UP_TYPE_PREVIEW_TIMEOUT = 6;
    public static final int HANG_UP_TYPE_STEAM_NOT_SUPPORT = 4;
    public static final int HANG_UP_TYPE_VIDEO_ENCODE_OFF = 5;
    public static final int HANG_UP_TYPE_VIDEO_OFF = 11;
    public static final int HANG_UP_TYPE_ZERO_STATUS_ERROR = 9;
    public static final int MODE_WINDOW_FULL = 0;
    public static final int MODE_WINDOW_RATION = 1;
    /**
     * Direction and speed values for setPlaybackSpeed; the last pair set is remembered, so a
     * restart through rePlay applies it again.
     */
    public static final int PLAYBACK_MODE_FORWARD = 1;
    public static final int PLAYBACK_MODE_REWIND = -1;
    public static final int PLAYBACK_SPEED_FAST_16 = 16;
    public static final int PLAYBACK_SPEED_FAST_2 = 2;
    public static final int PLAYBACK_SPEED_FAST_4 = 4;
    public static final int PLAYBACK_SPEED_FAST_8 = 8;
    public static final int PLAYBACK_SPEED_NORMAL = 1;
    /**
     * Fish-eye mounting types; getFishEyesFixType falls back to the wall value when there is no
     * renderer.
     */
    public static final int PLAY_FIX_TYPE_OF_POSITIVE_INSTALL = 2;
    public static final int PLAY_FIX_TYPE_OF_UPSIDE_DOWN_INSTALL = 1;
    public static final int PLAY_FIX_TYPE_OF_WALL_INSTALL = 0;
    /**
     * Values of the inherited playMode field: startPreviewPlay sets 0, setPlaybackList writes the
     * literal 1, and setLocalPlayPath sets 2. The start paths branch on them.
     */
    public static final int PLAY_MODE_LOCAL_PLAYBACK = 2;
    public static final int PLAY_MODE_PREVIEW = 0;
    public static final int PLAY_MODE_REMOTE_PLAYBACK = 1;
    /**
     * Render types for callers of setPlayView; that method compares its playType against the
     * QvPlayParams constants.
     */
    public static final int PLAY_TYPE_OF_COMMON = 0;
    public static final int PLAY_TYPE_OF_FISH_EYES = 1;
    /**
     * Preview strategy values stored by setPreviewStrategy; the private startPlay applies the
     * stored value again after each preview start.
     */
    public static final int PREVIEW_STRATEGY_DELAY = 2;
    public static final int PREVIEW_STRATEGY_LIVE = 0;
    public static final int PREVIEW_STRATEGY_PLAY = 1;
    /**
     * PTZ command codes for ptzControl. Under the transparent protocol it sends only codes up to
     * PTZ_CMD_STOP. Under the old private protocol the set and delete preset codes go through the
     * preset API instead of the control core.
     */
    public static final int PTZ_CMD_DELETE_PRESET = 10;
    public static final int PTZ_CMD_DOWN = 1;
    public static final int PTZ_CMD_FOCUS_FAR = 15;
    public static final int PTZ_CMD_FOCUS_NEAR = 14;
    public static final int PTZ_CMD_GOTO_PRESET = 11;
    public static final int PTZ_CMD_IRIS_CLOSE = 17;
    public static final int PTZ_CMD_IRIS_OPEN = 16;
    public static final int PTZ_CMD_LEFT = 2;
    public static final int PTZ_CMD_LEFT_DOWN = 6;
    public static final int PTZ_CMD_LEFT_UP = 5;
    public static final int PTZ_CMD_RIGHT = 3;
    public static final int PTZ_CMD_RIGHT_DOWN = 8;
    public static final int PTZ_CMD_RIGHT_UP = 7;
    public static final int PTZ_CMD_SET_PRESET = 9;
    public static final int PTZ_CMD_STOP = 4;
    public static final int PTZ_CMD_UP = 0;
    public static final int PTZ_CMD_ZOOM_IN = 12;
    public static final int PTZ_CMD_ZOOM_OUT = 13;
    /**
     * Selects how ptzControl delivers commands; mPtzProtocol starts at the communal value 2.
     */
    public static final int PTZ_PROTOCOL_COMMUNAL = 2;
    public static final int PTZ_PROTOCOL_OLD_PRIVATE = 3;
    public static final int PTZ_PROTOCOL_TRANSPARENT = 1;
    /**
     * Record format codes reported by onDeviceRecordFormatChangeCallBack; only RECORD_FORMAT_AVI
     * sets isAvi.
     */
    public static final int RECORD_FORMAT_AVI = 1;
    public static final int RECORD_FORMAT_MP4 = 0;
    /**
     * Smart light work modes for setSmartLightMode, passed on to the device unchanged.
     */
    public static final int SMART_LIGHT_AUTO = 2;
    public static final int SMART_LIGHT_MANUAL_OPEN = 1;
    public static final int SMART_LIGHT_OFF = 0;
    public static final int STATE_SWITCH_ALARM = 1;
    public static final int STATE_SWITCH_LIGHT = 0;
    /**
     * Stream ids. The preview URL carries mStream as ids, while fish-eye OSD entries store the
     * zero-based form, so STREAM_MAIN matches OSD stream type 0 and STREAM_SUB matches type 1.
     */
    public static final int STREAM_ALL = -1;
    public static final int STREAM_MAIN = 1;
    public static final int STREAM_SUB = 2;
    public static final int STREAM_THIRD = 3;
    /**
     * getTalkState value meaning the talk session is open; startSendTalkData, isTalkConnected and
     * the talk poll compare against it.
     */
    public static final int TALK_CONNECT_OPEN_SUCCESS = 4;
    public static final int TALK_DEV_TYPE_IPC = 0;
    public static final int TALK_DEV_TYPE_XVR = 1;

    /**
     * Encoded device password for the IP-connect route. dealPlayFormParsedIp pairs it with user
     * adminapp2 and uses it, together with the ip, as the key of the cached encode key.
     */
    private String mAuthCode;

    /**
     * Stream port used in every connection URL. Port lookups and the winning route overwrite it,
     * and buildTalkConnection does nothing while it is 0.
     */
    private int mStreamPort = 34567;
    /**
     * CGI port used for encode-key and OSD queries; the value 443 makes getCgiPort skip its
     * lookup.
     */
    private int mCgiPort = 0;
    /**
     * Native player handle returned by mRender, with 0 meaning no player. Access goes through
     * getAddr and setAddr, which synchronize on object, and most native calls are skipped while it
     * is 0.
     */
    public volatile long mAddr = 0L;
    private String mCid = "";
    /**
     * Defaults for the online route. The private startPlay replaces user, password and ip with the
     * winning route's values, so after a start these fields describe the live connection, not the
     * caller's input.
     */
    private String mUserName = "adminapp";
    private String mPassword = "";
    private String mIp = "127.0.0.1";
    /**
     * Key passed with the URL to the native player; the IP route replaces it when the device
     * reports a different one.
     */
    private String mDataEncodeKey = "";
    /**
     * Read by the port-set route as the expiry passed to playFormOnline.
     */
    private String mPasswordExpiredTime = "";//密码过期时间
    /**
     * Current stream id, starting at 2. It is changed by setStream, by setPlaybackList from the
     * first file, by the connect-type listener, and it is forced to 1 for channel 0 previews.
     */
    private int mStream = 2;
    /**
     * Built by buildTalkConnection. AudioPlayerManager keys the talk session by this URL, so
     * getTalkState reads the session of the most recent build.
     */
    private String talkUrl = "";
    private int mChannelNo = 1;
    private String localVideoUrl = "";
    /**
     * Remote playback file list. resetPlaybackList swaps its active list when the stream changes,
     * and the private startPlay rewrites each file's connection info before playing.
     */
    private QvSearchMedia mQvSearchMedia;//回放列表
    private QvDateTime mDatePlaybackStart = null; //设置回放起始时间
    /**
     * Last position read by getCurrentPlayTime. rePlay restarts remote playback from it, and
     * resetPlaybackList moves it into the new stream's files.
     */
    private QvDateTime mCurrentPlaybackTime;
    /**
     * Last mode and speed set through setPlaybackSpeed. stop zeroes the speed, rePlay keeps it
     * across the restart, and the private startPlay applies it again when it is above 0.
     */
    private int currentPlaybackMode;
    private int currentPlaybackSpeed;
    private QvPlayRender mRender;
    private boolean isAvi;//是否是avi格式
    private boolean isIpAdd;//是否是局域网ip添加过来的设备
    /**
     * Starts true. The public startPlay refuses to run unless it is true, and the background port,
     * address and talk loops end once stop sets it back.
     */
    private volatile boolean isStop = true;
    /**
     * Set by the private startPlay once a route wins. Later routes, the LAN listener and
     * playFormOnline see it and give up.
     */
    private volatile boolean isPlaying = false;
    /**
     * True while the LAN and online routes race; the first setPlayFail only clears it, so the
     * other route can still start.
     */
    private boolean isDoubleRequest = false;//是否同时多个链播放请求
    /**
     * Tracks whether audio output is on; startTalk and stopSendTalkData reroute audio only while
     * it is set.
     */
    private boolean isListening = false;
    /**
     * Set as soon as startSendTalkData begins and cleared only by stopSendTalkData.
     */
    private volatile boolean isTalking = false;
    /**
     * Set only when the native record start returns 0; stopRecordVideo requires it.
     */
    private boolean isRecording = false;
    private boolean isPausing = false;
    /**
     * Guards buildTalkConnection against a second build; cleared by breakTalkConnection.
     */
    private boolean isBuildTalkConnect = false;
    /**
     * When true, each preview start also builds a talk connection right after the player starts.
     */
    private boolean isPreConnectTalkConnect = true;
    private boolean isIpAddVsuDevice;//是否是ip添加的被vsu转发的设备
    /**
     * When set, a -2 player state makes getPlayerState restart once with a fresh password and then
     * clear the flag.
     */
    private boolean needGetPwd;
    /**
     * Created on first use in startSendTalkData. It holds the wait-for-talk subscription, so
     * vsuTalkStop and stopSendTalkData can cancel it.
     */
    private CompositeDisposable disposableTalk;

    /**
     * Full path of the last recording started; stopRecordVideo measures this file and may delete
     * it.
     */
    private String recordUrl = null;
    /**
     * Null until the first fish-eye play registers its layout listener. Afterwards it holds the
     * last width seen, so a size change places the time title again.
     */
    private Integer lastGLWidth = null;

    /**
     * Fish-eye time-title entries, one per stream type, filled from the device query, the
     * preference cache or setLocalVideoFOSD.
     */
    private List<QvDeviceTimeTitleInfo> fishOsdList = null;//鱼眼时间角标信息

    private volatile GLSurfaceView mGLSurfaceView;
    private int mPtzProtocol = 2;
    /**
     * Sent once to the device by the poller when play reaches state 19 or 4 on an inner
     * connection, then cleared.
     */
    private String indoorName;//门铃呼叫时记录呼入方呼叫者的名称

    /**
     * Set by setCgiPort and setSteamPort; playInner then takes the online route with the stored
     * credentials, without looking up the device record.
     */
    private boolean isSetPort = false;
    /**
     * Selects the IP route in playInner and stops getPlayerState from deleting cached ports.
     */
    private boolean isIpConnectMode = false;//ip连接模式
    /**
     * Kept across restarts; setPreviewStrategy stores it even when there is no handle.
     */
    private int previewStrategy = PREVIEW_STRATEGY_LIVE;//预览策略
    /**
     * Connection-phase subscriptions. stop clears it to cancel pending routes, while the state
     * poller lives in the inherited compositeDisposable.
     */
    private final CompositeDisposable disposablePlay = new CompositeDisposable();

    /**
     * Time when the player first reported state 19 in the current stretch; 0 means it is not
     * buffering.
     */
    private long lastBufferingTime = 0;//记录开始buffering的时间

    /**
     * Command id that callDeviceOrderFunc is waiting for, -1 when none. onDeviceCallBack stores
     * the matching reply in currDevOrderData and signals devOrderCondition.
     */
    private volatile int currDevOrder = -1;
    private volatile byte[] currDevOrderData = null;

    /**
     * Pairs the blocking query with its reply: the waiter holds this lock from before the send
     * until await releases it.
     */
    private final Lock devOrderLock = new ReentrantLock();
    private final Condition devOrderCondition = devOrderLock.newCondition();


    /**
     * Talk channel in use. 65535 is the default, and buildTalkConnection maps it to 0 for the HS
     * cloud type.
     */
    private int mTalkChannelNo = 65535;
    /**
     * Whether the talk session also carries incoming audio; startTalk and stopSendTalkData route
     * listening by it.
     */
    private boolean mIsTalkListen = false;

    /**
     * Adds &inner=1 to preview and talk URLs and lets the poller send indoorName once playing.
     */
    private boolean mIsConnectInner = false;

    /**
     * On the IP route, true takes the auth-code and encode-key path, false the plain username and
     * password path.
     */
    private boolean mIsEncryptData = true;
    /**
     * object guards mAddr. playLock makes the private startPlay and the body of stop exclude each
     * other.
     */
    private final Object object = new Object();
    private final Object playLock = new Object();
    /**
     * Cloud type of the device. HS changes the talk channel, the ap value in URLs and the user
     * name, and it skips the password-expiry check.
     */
    private int cloudType = QvDevice.CLOUD_TYPE_QV;

    /**
     * Makes getPlayerState report 2 rather than 5 while stopped; startPlay and stop clear it.
     */
    private boolean isWaitToPlay = false;

    /**
     * Set by stop; a start within 500 ms after it delays the connection by 500 ms.
     */
    private long lastStopPlayTimestamp = 0;

    /**
     * Last native state seen by getPlayerState. The change-triggered side effects there fire only
     * when the new state differs from it.
     */
    private int lastPlayState = 0;//上一次播放状态
    /**
     * Route failure code from setPlayFail. getPlayerState shows it in place of native state -1,
     * and startPlay resets it to 0.
     */
    private int customFailCode = 0;

    /**
     * True when the LAN or IP route won the last start; stop clears it.
     */
    private boolean directConnectType = false;


    /**
     * IP-mode constructor. The password is stored encoded through initPlayParam, and -1 keeps the
     * default stream 2.
     */
    public QvPlayerCore(String cid, String ip, String password, int steamPort, int cgiPort, int channelNo) {
        initPlayParam(true, cid, ip, password, steamPort, cgiPort, channelNo, -1);
    }

    /**
     * IP-mode constructor with a plain username and password; this form turns mIsEncryptData off.
     */
    public QvPlayerCore(String cid, String ip, String username, String password, int steamPort, int cgiPort, int channelNo) {
        initPlayParam(true, cid, ip, username, password, steamPort, cgiPort, channelNo, -1);
    }

    public QvPlayerCore() {
        super();
    }

    /**
     * IP-connect player for channel 1 with fixed ports 34567 and 443; with CGI port 443,
     * getCgiPort skips its lookup.
     */
    public QvPlayerCore(String ip, String password) {
        this.isIpConnectMode = true;
        this.mAuthCode = QvEncrypt.EncodeDevicePassword(password);
        this.mStreamPort = 34567;
        this.mCgiPort = 443;
        this.mIp = ip;
    }

    /**
     * IP-connect player with explicit ports and channel; the password is kept only in encoded form
     * in mAuthCode.
     */
    public QvPlayerCore(String ip, String password, int streamPort, int cgiPort, int channelNo) {
        this.isIpConnectMode = true;
        this.mChannelNo = channelNo;
        this.mAuthCode = QvEncrypt.EncodeDevicePassword(password);
        this.mStreamPort = streamPort;
        this.mCgiPort = cgiPort;
        this.mIp = ip;
    }

    public QvPlayerCore(String cid) {
        this.mCid = cid;
    }

    public QvPlayerCore(String cid, int channelNo) {
        this.mCid = cid;
        this.mChannelNo = channelNo;
    }

    /**
     * Online player with known credentials. Unless ports are set by hand, playInner still reads
     * the cached device record and uses its channel password instead of this one.
     */
    public QvPlayerCore(String cid, String password, String dataEncodeKey, int channelNo) {
        this.mCid = cid;
        this.mPassword = password;
        this.mDataEncodeKey = dataEncodeKey;
        this.mChannelNo = channelNo;
    }

    /**
     * Stores user, password, ip and key without turning on IP mode, so a start still goes through
     * the device-record routes unless ports are set by hand.
     */
    public QvPlayerCore(String mCid, String mUserName, String mPassword, String mIp, String mDataEncodeKey) {
        this.mCid = mCid;
        this.mUserName = mUserName;
        this.mPassword = mPassword;
        this.mIp = mIp;
        this.mDataEncodeKey = mDataEncodeKey;
    }

    public QvPlayerCore(String cid, String password, String dataEncodeKey) {
        this.mCid = cid;
        this.mPassword = password;
        this.mDataEncodeKey = dataEncodeKey;
    }

    /**
     * Resets the online-route parameters. Unlike the other overloads it replaces the stream
     * unconditionally, even with 0 or -1.
     */
    public void initPlayParam(String cid, String password, String dataEncodeKey, int channelNo, int stream) {
        this.mCid = cid;
        this.mPassword = password;
        this.mDataEncodeKey = dataEncodeKey;
        this.mChannelNo = channelNo;
        this.mStream = stream;
    }

    /**
     * Only a stream above 0 replaces mStream, so -1 keeps the current one. Credentials are stored
     * in plain form and encryption is turned off, which makes the IP route take the username and
     * password path.
     */
    public void initPlayParam(boolean isIpConnectMode, String cid, String ip, String username, String password, int steamPort, int cgiPort, int channelNo, int stream) {
        this.isIpConnectMode = isIpConnectMode;
        this.mCid = cid;
        this.mIp = ip;
        this.mUserName = username;
        this.mPassword = password;
        this.mStreamPort = steamPort;
        this.mCgiPort = cgiPort;
        this.mChannelNo = channelNo;
        if (stream > 0) {
            this.mStream = stream;
        }
        mIsEncryptData = false;
    }

    /**
     * Encoded-password variant. It sets isIpAddVsuDevice, which forces &ap=2 in the preview URL,
     * and mIsEncryptData, which selects the auth-code path once the IP is resolved.
     */
    public void initPlayParam(boolean isIpConnectMode, String cid, String ip, String password, int steamPort, int cgiPort, int channelNo, int stream) {
        this.isIpConnectMode = isIpConnectMode;
        this.mCid = cid;
        this.mIp = ip;
        this.mAuthCode = QvEncrypt.EncodeDevicePassword(password);
        this.mStreamPort = steamPort;
        this.mCgiPort = cgiPort;
        this.mChannelNo = channelNo;
        if (stream > 0) {
            this.mStream = stream;
        }
        isIpAddVsuDevice = true;
        mIsEncryptData = true;
    }

    private QvDeviceCtrlCore mDeviceCtrlCore;

    /**
     * Created lazily on first use; setDeviceCtrlCore can supply one beforehand.
     */
    public QvDeviceCtrlCore getDeviceCtrlCore() {
        if (mDeviceCtrlCore == null) {
            mDeviceCtrlCore = new QvDeviceCtrlCore();
        }
        return mDeviceCtrlCore;
    }

    public void setDeviceCtrlCore(QvDeviceCtrlCore mDeviceCtrlCore) {
        this.mDeviceCtrlCore = mDeviceCtrlCore;
    }

    /**
     * Ability set of the current device. getDeviceData fills it, and setCid clears it when the cid
     * changes; it gates fish-eye handling and the newcn URL flag.
     */
    private QvDeviceAbility mAbility;

    /**
     * Logs into the device through the control core. A stored uid equal to "true" for this cid
     * selects the variant that also takes the encode key. The result code is returned unchanged,
     * and callers treat 0 as success.
     */
    private int IpAddOpenDevice() {
        if (QvDeviceBean_Table.getUid(mCid) != null && "true".equals(QvDeviceBean_Table.getUid(mCid))) {
            return getDeviceCtrlCore().openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey);
        }
        return getDeviceCtrlCore().openDevice(mUserName, mPassword, mIp, mStreamPort, cloudType);
    }

    /**
     * Needs a live player handle; without one the listener gets FAIL_CONNECT_DEVICE_FAIL at once.
     * If the control core is not logged in, the login runs on an io thread and its code reaches
     * the listener on the main thread; otherwise the listener gets 0 synchronously.
     */
    public void deviceOpen(SimpleLoadListener loadListener) {
        if (getAddr() == 0L) {
            loadListener.onResult(SDKStatus.FAIL_CONNECT_DEVICE_FAIL);
            return;
        }
        if (!getDeviceCtrlCore().isLoginDevice()) {
            Observable.create((ObservableEmitter<Integer> emitter) -> {
                        emitter.onNext(IpAddOpenDevice());
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QvSimpleObserver<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Integer integer) {
                            if (loadListener != null) {
                                loadListener.onResult(integer);
                            }
                        }
                    });
        } else if (loadListener != null) {
            loadListener.onResult(0);
        }
    }

    public void deviceClose() {
        getDeviceCtrlCore().closeDevice();
    }

    /**
     * Builds a QvDevice from the current connection fields, used by checkFishEye for the
     * time-title query. After a start these are the winning route's values.
     */
    public QvDevice getDeviceInfo() {
        QvDevice device = new QvDevice();
        device.setUsername(mUserName);
        device.setPassword(mPassword);
        device.setIp(mIp);
        device.setPort(mStreamPort);
        device.setCgiPort(mCgiPort);
        device.setUmid(mCid);
        return device;
    }

    public GLSurfaceView getPlayView() {
        return mGLSurfaceView;
    }

    public void setPlayView(GLSurfaceView playView) {
        setPlayView(playView, PLAY_TYPE_OF_COMMON);
    }

    /**
     * Must run before playing. It sets GLES 2, creates the renderer for the requested type and
     * wraps it in mRender, replacing any earlier wrapper. A null view is ignored and leaves the
     * previous renderer in place.
     */
    public void setPlayView(GLSurfaceView playView, int playType) {
        if (playView == null) {
            return;
        }
        mGLSurfaceView = playView;
        mGLSurfaceView.setEGLContextClientVersion(2);
        // The common renderer draws only when a new frame marks the view dirty.
        if (playType == QvPlayParams.PLAYTYPEOFCOMMON) {
            GLFrameRenderer mRenderer = new GLFrameRenderer(mGLSurfaceView);
            mGLSurfaceView.setRenderer(mRenderer);
            mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(mRenderer, QvPlayParams.PLAYTYPEOFCOMMON);
        } else if (playType == QvPlayParams.PLAYTYPEOFFISHEYES) {
            // Fish-eye path: the renderer is built from the application context and initialised
            // before it is installed on the view.
            EapilRender eapilRender = new EapilRender(mGLSurfaceView.getContext().getApplicationContext());
            eapilRender.initRender();

            if (playView instanceof MyGLSurfaceView) {
                ((MyGLSurfaceView) playView).setFishEyesRender(eapilRender);
            }
            mRender = new QvPlayRender(eapilRender, QvPlayParams.PLAYTYPEOFFISHEYES);
            //设置OpenGL版本
            mGLSurfaceView.setEGLContextFactory(eapilRender.new EapilGLContextFactory());
            mGLSurfaceView.setRenderer(eapilRender.new EapilGLSurfaceRender());
            // Starting configuration for the fish-eye renderer: wall-mount fix type and ball
            // player mode.
            eapilRender.setVideoType("1111111111", "768 768 768 1536 1536 T: 7");
            eapilRender.renderSetSingleFishFixType(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);
            eapilRender.renderSetSingleFishPlayerType(EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE);

        } else {
            // Any other type falls back to the common renderer, tagged with render type 0.
            GLFrameRenderer mRenderer = new GLFrameRenderer(mGLSurfaceView);
            mGLSurfaceView.setRenderer(mRenderer);
            mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(mRenderer, 0);
        }

        // Only a MyGLSurfaceView is linked back to the render wrapper.
        if (playView instanceof MyGLSurfaceView) {
            mRender.setSurfaceView(((MyGLSurfaceView) playView));
        }
    }

    /**
     * Switches to remote playback (the literal 1 equals PLAY_MODE_REMOTE_PLAYBACK) and takes the
     * stream from the first file: a list whose first file has stream type 1 sets mStream to 1. An
     * empty file list leaves mStream unchanged.
     */
    @Override
    public void setPlaybackList(QvSearchMedia mQvSearchMedia) {
        this.mQvSearchMedia = mQvSearchMedia;
        playMode = 1;
        int listCount = (mQvSearchMedia.getFileList() != null) ? mQvSearchMedia.getFileList().size() : 0;
        if (listCount >= 1) {
            mStream = mQvSearchMedia.getFileList().get(0).getStreamType();
            LogUtil.i("stream=" + mStream);
        } else {
            LogUtil.i("list is null ");
        }
    }

    public QvSearchMedia getPlaybackList() {
        return mQvSearchMedia;
    }

    /**
     * Stores the list and then calls startPlay() with no start time.
     */
    @Deprecated
    public void startPlaybackVideo(QvSearchMedia media) {
        setPlaybackList(media);
        startPlay();
    }

    /**
     * Marks ports as set by hand, which makes playInner take the online route with the stored
     * password.
     */
    public void setCgiPort(int mCgiPort) {
        this.isSetPort = true;
        this.mCgiPort = mCgiPort;
    }

    public int getDevCgiPort() {
        return getDevCgiPort(true);
    }

    /**
     * Polls the cached port lookup every 300 ms. With needOut the loop is bounded at
     * CONNECT_DEVICE_TIMEOUT*3 tries, so 10 gives 30 tries and about 9 s of sleeping. Without it,
     * the loop runs until a port is found or stop sets isStop. A found port replaces mCgiPort;
     * otherwise the old value is returned, and an interrupted sleep returns it at once.
     */
    public int getDevCgiPort(boolean needOut) {
        Integer port = null;
        if (needOut) {
            int timeoutCount = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
            while (timeoutCount > 0) {
                timeoutCount--;
                port = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (port != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        } else {
            while (!isStop) {
                port = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (port != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        }

        if (port != null) {
            this.mCgiPort = port;
        }
        LogUtil.i("getDevCgiPort: " + mCid + " = " + mCgiPort);

        return mCgiPort;
    }

    /**
     * Runs the bounded CGI port lookup on the shared pool; its result lands only in mCgiPort.
     */
    public void asyncGetDevCgiPort() {
        ThreadPoolExecutorUtil.getInstance().referThread(this.mCgiPortRunnable);
    }

    private final Runnable mCgiPortRunnable = () -> getDevCgiPort();

    /**
     * Deferred CGI port lookup on an io thread. With port 443 it completes without emitting, so a
     * flatMap after it never runs. Otherwise it waits until a port is found or the player stops,
     * then emits 0 unless it was disposed.
     */
    private Observable<Integer> getCgiPort() {
        return Observable.create((ObservableEmitter<Integer> emitter) -> {
                    //https端口无需查询
                    if (mCgiPort == 443) {
                        emitter.onComplete();
                        return;
                    }
                    getDevCgiPort(false);
                    if (emitter.isDisposed()) {
                        return;
                    }
                    emitter.onNext(0);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like setCgiPort, marks ports as set by hand.
     */
    public void setSteamPort(int mStreamPort) {
        this.isSetPort = true;
        this.mStreamPort = mStreamPort;
    }

    public int getDevStreamPort() {
        return getDevStreamPort(true);
    }

    public int getDevStreamPort(boolean needOut) {
        return getDevStreamPort(needOut, -1);
    }

    /**
     * Same polling scheme as getDevCgiPort, but for the stream port of the given channel (-1 from
     * the shorter overloads). The two modes pass different flag pairs to
     * NetworkPortUtil.getDevicePort. playFormOnline uses the unbounded form and then checks the
     * stored value with parseGetPortRet.
     */
    public int getDevStreamPort(boolean needOut, int mChannelNo) {
        Integer port = null;
        if (needOut) {
            int timeoutCount = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
            while (timeoutCount > 0) {
                timeoutCount--;
                port = NetworkPortUtil.getDevicePort(mCid, mChannelNo, true, false);
                if (port != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        } else {
            while (!isStop) {
                port = NetworkPortUtil.getDevicePort(mCid, mChannelNo, false, true);
                if (port != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        }

        if (port != null) {
            this.mStreamPort = port;
        }
        return mStreamPort;
    }

    /**
     * Method reference to the one-argument overload, so the pool runs the bounded lookup for
     * channel -1.
     */
    private final Runnable mStreamPortRunnable = this::getDevStreamPort;

    public void asyncGetDevStreamPort() {
        ThreadPoolExecutorUtil.getInstance().referThread(this.mStreamPortRunnable);
    }

    //--------------------------------------------------------
    public void ptzControl(int mCmd) {
        // Uses 3 as the default parameter; the communal protocol sends it as a one-byte argument.
        ptzControl(mCmd, 3);
    }

    /**
     * Sends one PTZ command according to mPtzProtocol. Transparent sends codes 0 to 4 as a single
     * byte on transparent channel 0 and drops the rest. Communal calls the native PTZ with param
     * as one byte. Old private uses the preset API or the control core, logging in on an io thread
     * when needed. Any other protocol value sends nothing.
     */
    public void ptzControl(int mCmd, int param) {
        LogUtil.i("przcmd:" + mCmd + " ptz protocol:" + mPtzProtocol);
        if (mPtzProtocol == PTZ_PROTOCOL_TRANSPARENT) {
            if (mCmd <= PTZ_CMD_STOP) {
                byte[] data = new byte[1];
                data[0] = (byte) mCmd;
                transparent(0, data);
            }
        } else if (mPtzProtocol == PTZ_PROTOCOL_COMMUNAL) {
            if (getAddr() != 0L) {
                // The native flag is 1 for every command except PTZ_CMD_STOP, which sends 0.
                boolean bbTalk = (mCmd != PTZ_CMD_STOP);
                byte[] buf = new byte[1];
                buf[0] = (byte) param;
                QvJniFunc.ptzControl(getAddr(), mCmd, buf, bbTalk ? 1 : 0);
            }
        } else if (mPtzProtocol == PTZ_PROTOCOL_OLD_PRIVATE) {
            if (getAddr() != 0L) {
                if (mCmd == PTZ_CMD_SET_PRESET) {
                    QvDeviceSDK.getInstance().addPreset(mCid, mChannelNo, param, ret -> LogUtil.d("ptz cmd = " + mCmd + ", ret = " + ret));
                } else if (mCmd == PTZ_CMD_DELETE_PRESET) {
                    QvDeviceSDK.getInstance().deletePreset(mCid, mChannelNo, param, ret -> LogUtil.d("ptz cmd = " + mCmd + ", ret = " + ret));
                } else if (!getDeviceCtrlCore().isLoginDevice()) {
                    // Not logged in: login and command run together on an io thread, so the caller
                    // is not blocked; the command is skipped if login returns non-zero.
                    Observable.create((ObservableEmitter<Integer> emitter) -> {
                                int ret = 0;
                                // The login state is checked again on the worker thread, since
                                // another call may have logged in meanwhile.
                                if (!getDeviceCtrlCore().isLoginDevice()) {
                                    ret = IpAddOpenDevice();
                                }
                                if (ret == 0) {
                                    ret = getDeviceCtrlCore().ptzControl(mChannelNo, mCmd, param);
                                }
                                emitter.onNext(ret);
                                emitter.onComplete();
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    compositeDisposable.add(d);
                                }

                                @Override
                                public void onNext(@NonNull Integer integer) {
                                    LogUtil.d("ptz cmd = " + mCmd + ", ret = " + integer);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                } else {
                    // Already logged in: the command goes out synchronously on the calling thread.
                    getDeviceCtrlCore().ptzControl(mChannelNo, mCmd, param);
                }
            }
        }

    }

    /**
     * Returns the time cached by the last getCurrentPlayTime call without touching the native
     * player.
     */
    public QvDateTime getCurrentPlaybackTime() {
        return mCurrentPlaybackTime;
    }

    public void setPtzProtocol(int mPtzProtocol) {
        this.mPtzProtocol = mPtzProtocol;
        LogUtil.i("setPtzProtocol: " + mPtzProtocol);
    }

    public int getPtzProtocol() {
        return mPtzProtocol;
    }

    /**
     * Starts audio output once per listening session. While talking with talk-listen on, it asks
     * for the talk-path audio instead of the plain one.
     */
    @Override
    public void startListen() {
        if (getAddr() != 0L) {
            if (isListening) {
                return;
            }
            isListening = true;
            boolean bUseTalkAudio = isTalking && mIsTalkListen;
            LogUtil.i("startListen bUseTalkAudio = " + bUseTalkAudio);
            AudioPlayerManager.getInstance().startListeningEx(getAddr(), bUseTalkAudio);
        }
    }

    /**
     * Stops only if listening, and passes mIsTalkListen so the audio manager stops the matching
     * path.
     */
    @Override
    public void stopListen() {
        if (getAddr() != 0L) {
            if (!isListening) {
                return;
            }
            isListening = false;
            LogUtil.i("stop");
            AudioPlayerManager.getInstance().stopListeningEx(getAddr(), mIsTalkListen);
        }
    }

    /**
     * Playback audio counterpart; unlike startListen it does not check isListening first.
     */
    public void startPlaybackListen() {
        if (getAddr() != 0L) {
            isListening = true;
            AudioPlayerManager.getInstance().startListeningForPlayBackEx(getAddr());
        }
    }

    public void stopPlaybackListen() {
        if (getAddr() != 0L) {
            isListening = false;
            AudioPlayerManager.getInstance().stopListeningForPlayBackEx(getAddr());
        }
    }

    /**
     * Records into the SDK video directory and returns -9 when that path is empty.
     */
    @Override
    public int startRecordVideo(String fileName) {
        if (TextUtils.isEmpty(SDKVariates.VIDEO_PATH)) {
            LogUtil.e("record Video Fail,video path = null!");
            return -9;
        }
        return startRecordVideo(SDKVariates.VIDEO_PATH, fileName);
    }

    @Override
    public void destroy() {
    }

    /**
     * Cancels the state poller and the other subscriptions in compositeDisposable and detaches the
     * device-info listener; it does not call stop.
     */
    @Override
    public void release() {
        compositeDisposable.clear();
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().removeDeviceInfoChangeListener(this);
        }
    }

    /**
     * Returns -10016 when there is no handle or a recording is already running. A missing trailing
     * separator is added, so dir /data/v with name a.mp4 records to /data/v/a.mp4. recordUrl is
     * set even when the native call fails.
     */
    @Override
    public int startRecordVideo(String dir, String filename) {
        if (getAddr() != 0L) {
            if (isRecording) {
                return -10016;
            }
            LogUtil.i("start...");
            if (!dir.endsWith(File.separator)) {
                dir += File.separator;
            }
            // Set from the native result, so only a zero ret counts as recording.
            int ret = QvJniFunc.startRecordVideo(getAddr(), dir, filename);
            isRecording = (ret == 0);
            LogUtil.i("startRecordVideo ret = " + ret);
            recordUrl = dir + filename;
            return ret;
        }
        return -10016;
    }

    @Override
    public int stopRecordVideo() {
        return stopRecordVideo(1);
    }

    /**
     * limitSize is in KB: the default of 1 deletes a finished file under 1024 bytes and returns
     * -1000. isRecording is cleared before the native stop, so a failing stop still ends the
     * recording state; a non-zero native result is returned without checking the file.
     */
    @Override
    public int stopRecordVideo(int limitSize) {
        if (getAddr() != 0L) {
            if (!isRecording) {
                return -10016;
            }
            isRecording = false;
            int ret = QvJniFunc.stopRecordVideo(getAddr());
            LogUtil.i("stopRecordVideo ret = " + ret);
            if (ret != 0) {
                return ret;
            }
            File file = new File(recordUrl);
            if (file.length() < limitSize * 1024L) {
                file.delete();
                LogUtil.e("recording time is too short");
                return -1000;
            }
            return 0;
        }
        return -10016;
    }

    /**
     * Talks on the default channel 65535 without talk-listen.
     */
    public void buildTalkConnection() {
        buildTalkConnection(65535, false);
    }

    public void buildTalkConnection(String encode) {
        buildTalkConnection(encode, 65535, false);
    }

    public void buildTalkConnection(int talkChannelNo, boolean isListen) {
        buildTalkConnection(mDataEncodeKey, talkChannelNo, isListen);
    }

    public void buildTalkConnection(String encode, int talkChannelNo, boolean isListen) {
        if (!isBuildTalkConnect) {
            if (mStreamPort == 0) {
                return;
            }
            LogUtil.i("talk: buildTalkConnection " + mCid + " : " + mChannelNo);
            isBuildTalkConnect = true;
            //vsu没有主机通道,起始通道下标从0开始
            if (cloudType == QvDevice.CLOUD_TYPE_HS && talkChannelNo == 65535) {
                mTalkChannelNo = 0;
            } else {
                mTalkChannelNo = talkChannelNo;
            }
            mIsTalkListen = isListen;
            talkUrl = "quii://" + mUserName + (TextUtils.isEmpty(mPassword) ? "" : ":")
                    + QvDeviceCtrlCore.getCorrectPassword(mPassword) + "@" + mIp + ":" + mStreamPort +
                    "/talk/idc=" + mTalkChannelNo + (mIsConnectInner ? "&inner=1" : "") + (cloudType == QvDevice.CLOUD_TYPE_HS ? "&ap=1" : "&ap=2");
            LogUtil.i("talk idc = " + mTalkChannelNo);
            AudioPlayerManager.getInstance().startTalking(talkUrl, encode);
        }
    }

    /**
     * Tears the talk session down only if one was built. It resets the talk state to -1 and the
     * channel to 65535, so the next build starts clean, and stops the session keyed by the current
     * talkUrl.
     */
    public void breakTalkConnection() {
        if (!isBuildTalkConnect) {
            return;
        }
        LogUtil.i("talk: breakTalkConnection " + mCid + " : " + mChannelNo);
        isBuildTalkConnect = false;
        talkState = -1;
        mTalkChannelNo = 65535;
        mIsTalkListen = false;
        AudioPlayerManager.getInstance().stopTalking(talkUrl);
    }

    public void vsuTalkStart(int talkType, boolean isListen, SimpleLoadListener resultListener) {
        vsuTalkStart(talkType, isListen, true, resultListener);
    }

    /**
     * talkType 1 talks on channel 65535, any other value on the current channel. An open session
     * is closed first, so the new channel and listen mode take effect. On failure the send state
     * and the connection are torn down before the listener hears the code.
     */
    public void vsuTalkStart(int talkType, boolean isListen, boolean isContinueMediaData, SimpleLoadListener resultListener) {
        int talkChannelNo = (talkType == 1) ? 65535 : mChannelNo;
        LogUtil.i("talkChannelNo = " + talkChannelNo + " , isTalkListen = " + isListen);
        if (isTalkConnected()) {
            breakTalkConnection();
        }
        startSendTalkData(talkChannelNo, isListen, error -> {
            if (error != 0) {
                stopSendTalkData(isContinueMediaData);
                breakTalkConnection();
            }
            resultListener.onResult(error);
        });
    }

    public void vsuTalkStop() {
        vsuTalkStop(true);
    }

    /**
     * Cancels a pending talk wait before stopping the voice and closing the session, so a late
     * connect cannot start sending.
     */
    public void vsuTalkStop(boolean isContinueMediaData) {
        if (disposableTalk != null) {
            disposableTalk.clear();
        }
        stopSendTalkData(isContinueMediaData);
        breakTalkConnection();
    }

    public void startSendTalkData(SimpleLoadListener resultListener) {
        startSendTalkData(65535, false, resultListener);
    }

    /**
     * A second start is rejected with FAIL_STATUS_ERROR. isTalking turns true at once and stays
     * true even if the connect fails, so callers clear it with stopSendTalkData. An open session
     * starts sending immediately; otherwise the session is rebuilt unless its state is 2, and then
     * polled.
     */
    public void startSendTalkData(int talkChannelNo, boolean isListen, SimpleLoadListener loadListener) {
        if (isTalking) {
            loadListener.onResult(SDKStatus.FAIL_STATUS_ERROR);
            return;
        }
        isTalking = true;
        int state = getTalkState();
        LogUtil.i("start send: " + state);
        if (state == TALK_CONNECT_OPEN_SUCCESS) {
            startTalk();
            loadListener.onResult(0);
        } else {
            // State 2 leaves the current session as it is; any other state that is not open is
            // rebuilt with the requested channel and listen mode.
            if (state != 2) {
                breakTalkConnection();
                buildTalkConnection(talkChannelNo, isListen);
            }
            // Polls every 500 ms and stops when connected, after TALK_CONNECT_TIMEOUT*2 polls (10
            // gives 20 polls, about 10 s), or on state -27, -125 or -1. When it ends unconnected,
            // the last state becomes the result code.
            Observable.create((ObservableEmitter<Integer> emitter) -> {
                        int count = 0;
                        int ret = 0;
                        boolean isConnect;
                        while (true) {
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                LogUtil.e(e.toString());
                                return;
                            }
                            int currState = getTalkState();
                            isConnect = (currState == TALK_CONNECT_OPEN_SUCCESS);
                            // The HS cloud type counts as connected after the first 500 ms wait,
                            // without looking at the state.
                            if (cloudType == QvDevice.CLOUD_TYPE_HS) {
                                isConnect = true;
                            }
                            LogUtil.i("talk state: " + currState + " no: " + count);
                            // A disposed poll, for example after vsuTalkStop, reports -1 on the
                            // main thread and emits nothing more.
                            if (emitter.isDisposed()) {
                                LogUtil.i("talk disposable isDisposed");
                                //结束连接
                                new Handler(Looper.getMainLooper()).post(() -> loadListener.onResult(-1));
                                return;
                            }
                            if (isConnect || count >= SDKConfig.TALK_CONNECT_TIMEOUT * 2 ||
                                    (currState == -27 || currState == -125 || currState == -1)) {
                                if (!isConnect) {
                                    ret = currState;
                                }
                                break;
                            }
                            count++;
                        }
                        emitter.onNext(ret);
                        emitter.onComplete();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            if (disposableTalk == null) {
                                disposableTalk = new CompositeDisposable();
                            }
                            disposableTalk.add(d);
                        }

                        @Override
                        public void onNext(Integer code) {
                            // Only code 0 starts sending voice; the listener gets the code either
                            // way.
                            if (code == 0) {
                                startTalk();
                            }
                            loadListener.onResult(code);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(e.toString());
                            loadListener.onResult(-1);
                        }
                    });
        }
    }

    /**
     * While listening, plain listening is restarted when talk-listen is off, or moved to the talk
     * path when it is on; then voice sending starts on talkUrl.
     */
    private void startTalk() {
        if (getAddr() != 0L && isListening && getAddr() != 0L) {
            if (!mIsTalkListen) {
                AudioPlayerManager.getInstance().stopListeningEx(getAddr(), false);
            }
            AudioPlayerManager.getInstance().startListeningEx(getAddr(), mIsTalkListen);
        }
        AudioPlayerManager.getInstance().startSendVoice(talkUrl, mIsTalkListen, cloudType == QvDevice.CLOUD_TYPE_HS);
    }

    public void stopSendTalkData() {
        stopSendTalkData(true);
    }

    /**
     * Does nothing unless talking. After the voice stops, if talk-listen audio was playing,
     * isContinueMediaData true switches back to plain listening and false stops listening.
     */
    public void stopSendTalkData(boolean isContinueMediaData) {
        if (!isTalking) {
            return;
        }
        isTalking = false;
        LogUtil.i("stop send");
        if (disposableTalk != null) {
            disposableTalk.clear();
        }
        AudioPlayerManager.getInstance().stopSendVoice();
        if (getAddr() != 0L && mIsTalkListen && isListening) {
            if (isContinueMediaData) {
                AudioPlayerManager.getInstance().startListeningEx(getAddr(), false);
            } else {
                stopListen();
            }
        }
    }

    /**
     * Reads the position from the native player and caches it for rePlay and resetPlaybackList;
     * returns null without a handle.
     */
    @Override
    public QvDateTime getCurrentPlayTime() {
        if (getAddr() != 0L) {
            mCurrentPlaybackTime = QvJniFunc.getPlaybackTime(getAddr());
            return mCurrentPlaybackTime;
        }
        return null;
    }

    @Override
    public QvDateTime getCurrentPlayTimeWithMS() {
        if (getAddr() != 0L) {
            mCurrentPlaybackTime = QvJniFunc.getPlaybackTimeWithMS(getAddr());
            return mCurrentPlaybackTime;
        }
        return null;
    }

    /**
     * Synchronized with setAddr, so a reader sees a completed write; stop zeroes the handle before
     * releasing the native player.
     */
    public long getAddr() {
        synchronized (object) {
            return mAddr;
        }
    }

    /**
     * Time of the last stop, 0 before any.
     */
    public long getLastStopPlayTimestamp() {
        return lastStopPlayTimestamp;
    }

    private void setAddr(long addr) {
        synchronized (object) {
            mAddr = addr;
        }
    }

    @Override
    public boolean isStop() {
        return isStop;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isPausing() {
        return isPausing;
    }

    /**
     * Stores mode and speed besides passing them to the native call, so the private startPlay can
     * restore them after a restart; returns -10016 without a handle.
     */
    public int setPlaybackSpeed(int playbackMode, int speed) {
        if (getAddr() != 0L) {
            LogUtil.d("setPlaybackSpeed play mode: " + playbackMode + " ,speed: " + speed);
            currentPlaybackMode = playbackMode;
            currentPlaybackSpeed = speed;
            return QvJniFunc.setPlaybackSpeed(getAddr(), playbackMode, speed);
        }
        return -10016;
    }

    /**
     * isPausing is set whatever the native result; a non-zero result is only logged and returned.
     */
    @Override
    public int pausePlaybackVideo() {
        if (getAddr() != 0L) {
            int ret = QvJniFunc.pausePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("pausePlaybackVideo ret: " + ret);
            }
            isPausing = true;
            return ret;
        }
        return -10016;
    }

    /**
     * isPausing is cleared whatever the native result.
     */
    @Override
    public int resumePlaybackVideo() {
        if (getAddr() != 0L) {
            int ret = QvJniFunc.resumePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("resumePlaybackVideo ret: " + ret);
            }
            isPausing = false;
            return ret;
        }
        return -10016;
    }

    /**
     * Clears the pause flag and passes the current handle to the native seek.
     */
    @Override
    public void seekPlayTime(QvDateTime ts) {
        isPausing = false;
        QvJniFunc.seekTimePlay(getAddr(), ts);
    }

    /**
     * Local files skip route selection: it sets the file URL, starts the poller when watching is
     * on, and starts the native player through mRender. A fish-eye renderer gets its time title
     * placed now and on width changes; the layout listener is added only while lastGLWidth is
     * still null.
     */
    @Override
    public void startPlayLocalVideo(String localPath) {
        setLocalPlayPath(localPath);
        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        isStop = false;
        isPausing = false;
        if (mRender.getRenderType() == QvPlayParams.PLAYTYPEOFFISHEYES) {
            //第一次播放时监听界面宽度变化
            if (lastGLWidth == null) {
                lastGLWidth = 0;
                mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    if (mGLSurfaceView.getWidth() != lastGLWidth) {
                        LogUtil.i("mGLSurfaceView width has been changed");
                        setLocalVideoFishOsdInfo();
                        lastGLWidth = mGLSurfaceView.getWidth();
                    }
                });
            }
            setLocalVideoFishOsdInfo();
        }
        setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));
    }

    @Override
    public void setLocalPlayPath(String localPath) {
        playMode = PLAY_MODE_LOCAL_PLAYBACK;
        if (localPath.endsWith(".mp4")) {
            localVideoUrl = "filer://local/type=rec&format=mp4&filename=" + localPath;
        } else if (localPath.endsWith(".avi")) {
            localVideoUrl = "filer://local/type=rec&format=avi&filename=" + localPath;
        } else {
            localVideoUrl = "filer://local/type=rec&format=mp4&filename=" + localPath;
        }
    }

    /**
     * Places the fish-eye time title for local playback on an io thread. It needs exactly one OSD
     * entry, as set by setLocalVideoFOSD, and otherwise does nothing.
     */
    private void setLocalVideoFishOsdInfo() {
        LogUtil.i("start set local video fish eyes time title");
        Observable.create((ObservableEmitter<Integer> emitter) -> {
                    int viewWidth = mGLSurfaceView.getWidth();
                    if (fishOsdList == null || fishOsdList.size() != 1) {
                        return;
                    }
                    QvDeviceTimeTitleInfo osdInfo = fishOsdList.get(0);
                    if (osdInfo == null) {
                        return;
                    }
                    //主码流和子码流的缩放比例不同
                    float rate = (float) viewWidth * (osdInfo.getStreamType() + 1 == STREAM_MAIN ? 0.8f : 1.6f) / 1080.0f;
                    // Stream types here are zero-based, so type 0 counts as main and gets the 0.8
                    // factor. For a 1080-wide view a main entry gives rate 0.8, and a title 200
                    // wide then starts at 1080 - 160 - 20 = 900.
                    int width = osdInfo.getTitleWidth();
                    int x = osdInfo.getLocationX();
                    int y = osdInfo.getLocationY();
                    //第一个参数是实时画面在view中时间角标的X位置，第二个参数是view中角标的Y位置，第三个参数是比例因子，第四个是画面截取的左侧距离view左侧边框的边距，
                    // 第5个是截取画面的上方距离view上方边框的距离。第六和第七分别是右侧和下方到view边框的距离
                    float startX = viewWidth - width * rate - 20;
                    // Fixed top offset of the title in view pixels.
                    int viewHeight = 10;
                    setFishEyesTimeTitle(startX, viewHeight, rate, x, y, x + width, y + osdInfo.getTitleHeight());
                    LogUtil.i("set local video fish eyes time title:" + startX + "," + viewHeight + "," + rate + "," + x + "," + y + "," + (x + width) + "," + (y + osdInfo.getTitleHeight()));

                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                    }
                });
    }

    /**
     * Accepts only device type 1 with data, and replaces the list with that single entry, which is
     * the shape setLocalVideoFishOsdInfo requires.
     */
    public void setLocalVideoFOSD(QvDeviceOsdInfo osdInfo) {
        if (osdInfo != null && osdInfo.getData() != null && osdInfo.getDeviceType() == 1) {
            QvDeviceTimeTitleInfo osd = new QvDeviceTimeTitleInfo(osdInfo.getData());
            fishOsdList = new ArrayList<>();
            fishOsdList.add(osd);
        }
    }

    /**
     * Fish-eye setup for a live start, skipped unless the ability set reports fish-eye support. On
     * first use it hooks stream and width changes so the title is placed again. With no list in
     * memory it fetches the titles through the CGI port, caches them per cid in preferences and
     * places them; otherwise it places them at once.
     */
    private void checkFishEye() {
        if (mAbility != null && mAbility.getSupportStatus(QvDeviceAbility.TYPE_FISH_EYE)) {
            LogUtil.i("start check fish eye support");
            if (lastGLWidth == null) {
                lastGLWidth = 0;
                setFishEyeOnStreamChangedListener(() -> setFishOsdInfo());
                mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    if (mGLSurfaceView.getWidth() != lastGLWidth) {
                        LogUtil.i("mGLSurfaceView's width has been changed");
                        setFishOsdInfo();
                        lastGLWidth = mGLSurfaceView.getWidth();
                    }
                });
            }
            if (fishOsdList == null) {
                LogUtil.i("start get fish eye osd info ");
                // The CGI lookup must finish before the time-title request, which uses the port it
                // found; with port 443 no request is made.
                getCgiPort()
                        .flatMap(integer -> {
                            LogUtil.i("get cgiPort success then start get fish osd info");
                            return QvDeviceCore.getInstance().getDeviceTimeTitle(getDeviceInfo());
                        })
                        .subscribe(new Observer<List<QvDeviceTimeTitleInfo>>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // Kept in disposablePlay so stop cancels a pending fetch.
                                disposablePlay.add(d);
                            }

                            @Override
                            public void onNext(@NonNull List<QvDeviceTimeTitleInfo> list) {
                                LogUtil.i("get fish eye osd info success");
                                QvCacheSpUtil.getInstance().setFishEyeOsd(mCid, list);
                                setFishOsdInfo();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtil.e("get fish eye osd info failed");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                return;
            }
            setFishOsdInfo();
        }
    }

    /**
     * Attaches to the current render wrapper only; a wrapper created later by setPlayView does not
     * get it.
     */
    private void setFishEyeOnStreamChangedListener(QvPlayRender.OnStreamChangedListener listener) {
        if (mRender != null) {
            mRender.setOnFishEyeStreamChangedListener(listener);
        }
    }

    /**
     * Picks the entry for the current stream and places it on an io thread. A missing list is
     * loaded from the preference cache. Entries are zero-based, so mStream 2 picks type 1; a
     * 1080-wide view gives rate 1.6 and a title 100 wide starts at 900. The chosen entry also goes
     * to deviceCallBack as a type-1 OSD record.
     */
    private void setFishOsdInfo() {
        LogUtil.i("start set fish eyes time title");
        Observable.create((ObservableEmitter<Integer> emitter) -> {
                    int viewWidth = mGLSurfaceView.getWidth();
                    float rate = (float) viewWidth * (mStream == STREAM_MAIN ? 0.8f : 1.6f) / 1080.0f;
                    LogUtil.i("mGLSurfaceView's width :" + viewWidth);
                    if (fishOsdList == null) {
                        fishOsdList = QvCacheSpUtil.getInstance().getFishEyeOsd(mCid);
                    }
                    if (fishOsdList == null || fishOsdList.size() < 1) {
                        LogUtil.i("fish osd is null");
                        return;
                    }
                    //查找当前码流对应的时间角标
                    QvDeviceTimeTitleInfo osdInfo = null;
                    for (QvDeviceTimeTitleInfo info : fishOsdList) {
                        if (info != null && info.getStreamType() == mStream - 1) {
                            LogUtil.i("get fish eye time titlemStream=" + mStream);
                            osdInfo = info;
                            break;
                        }
                    }
                    if (osdInfo != null) {
                        QvDeviceOsdInfo deviceOsdInfo = new QvDeviceOsdInfo();
                        deviceOsdInfo.setData(osdInfo.intoBytes());
                        deviceOsdInfo.setDeviceType(1);
                        if (deviceCallBack != null) {
                            deviceCallBack.onGetOsdInfo(deviceOsdInfo);
                        }
                        int width = osdInfo.getTitleWidth();
                        int x = osdInfo.getLocationX();
                        int y = osdInfo.getLocationY();
                        float startX = viewWidth - width * rate - 20;
                        setFishEyesTimeTitle(startX, 10, rate, x, y, x + width, y + osdInfo.getTitleHeight());
                        LogUtil.i("set fish eyes time title:" + startX + ",10," + rate + "," + x + "," + y + "," + (x + width) + "," + (y + osdInfo.getTitleHeight()));
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Snapshots into the SDK album directory and returns -9 when that path is empty.
     */
    @Override
    public int snapShot(String fileName) {
        if (TextUtils.isEmpty(SDKVariates.ALBUM_PATH)) {
            LogUtil.e("snapShot Fail,album path = null!");
            return -9;
        }
        return snapShot(SDKVariates.ALBUM_PATH, fileName);
    }

    /**
     * Strips one trailing separator before passing dir to the render layer, so /x/ becomes /x;
     * returns -10016 without a handle.
     */
    @Override
    public int snapShot(String dir, String filename) {
        if (getAddr() != 0L) {
            if (dir.endsWith(File.separator)) {
                dir = dir.substring(0, dir.length() - 1);
            }
            return mRender.snapShot(getAddr(), dir, filename);
        }
        return -10016;
    }

    /**
     * Thumbnails reuse the two-argument snapShot with the thumbnail directory and return -9 when
     * it is empty.
     */
    @Override
    public int snapThumbnail(String fileName) {
        if (TextUtils.isEmpty(SDKVariates.THUMBNAIL_PATH)) {
            LogUtil.e("snapThumbnail Fail,thumbnail path = null!");
            return -9;
        }
        return snapShot(SDKVariates.THUMBNAIL_PATH, fileName);
    }

    @Override
    public void clearScreen() {
        if (mRender != null) {
            mRender.clearScreen();
        }
    }

    /**
     * Reads from localVideoUrl, so setLocalPlayPath must have run; returns 0 without a handle.
     */
    @Override
    public int getLocalVideoTotalTime() {
        if (getAddr() != 0L) {
            return mRender.getLocalFileTotalTime(localVideoUrl);
        }
        return 0;
    }

    /**
     * Same source and rule as getLocalVideoTotalTime.
     */
    @Override
    public long getLocalVideoStartTime() {
        if (getAddr() != 0L) {
            return mRender.getLocalFileStartTime(localVideoUrl);
        }
        return 0L;
    }

    /**
     * 显示模式设置
     * 0：默认，填充View
     * 1：自适应
     */
    @Override
    public void setWindowShownMode(int mode) {
        if (mGLSurfaceView == null) {
            return;
        }
        // Only a MyGLSurfaceView takes the mode; other views ignore the call.
        if (mGLSurfaceView instanceof MyGLSurfaceView) {
            ((MyGLSurfaceView) mGLSurfaceView).setShowMode(mode);
        }
    }

    /**
     * A null cid reads as an empty string, so the result is not null.
     */
    public String getCid() {
        return (mCid == null) ? "" : mCid;
    }

    /**
     * A null cid is stored without resetting the ability set.
     */
    public void setCid(String cid) {
        if (cid != null && !cid.equals(mCid)) {//如果换了设备id,需要重置能力集信息
            resetDeviceInfo();
        }
        mCid = cid;
    }

    private void resetDeviceInfo() {
        mAbility = null;
    }

    public void setIp(String mIp) {
        this.mIp = mIp;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getIp() {
        return mIp;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    /**
     * Used as given on the IP route, but replaced by the encoded auth code of a cached device
     * record when one exists.
     */
    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }

    public String getDataEncodeKey() {
        return mDataEncodeKey;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.mDataEncodeKey = dataEncodeKey;
    }

    /**
     * Used by the next URL build, the port lookup and the channel-matching replies in
     * onDeviceCallBack.
     */
    public void setChannelNo(int channelNo) {
        this.mChannelNo = channelNo;
    }

    public int getStream() {
        return mStream;
    }

    /**
     * Stores the stream first, then applies it. Remote playback restarts through rePlay only when
     * the stream changed and the state is neither 5 nor 3; preview calls the native switch even
     * for the same stream. Without a handle it returns -5 after storing. A change also re-picks
     * the playback file list.
     */
    public int setStream(int stream) {
        int ret = 0;
        boolean isStreamChanged = (mStream != stream);
        mStream = stream;
        if (isStreamChanged) {
            resetPlaybackList();
        }
        if (getAddr() != 0L) {
            if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
                if (isStreamChanged && getPlayerState() != 5 && getPlayerState() != 3) {
                    ret = rePlay();
                }
            } else {
                ret = QvJniFunc.switchStream(getAddr(), mStream);
            }
        } else {
            ret = -5;
        }
        return ret;
    }

    /**
     * Works only in remote playback with a list. With both streams available, sub selects the sub
     * list and any other stream the main list. If the current position lies in no file, it moves
     * to the next file's start, or to the last file's end when none follows.
     */
    private void resetPlaybackList() {
        if (playMode != PLAY_MODE_REMOTE_PLAYBACK || mQvSearchMedia == null) {
            return;
        }
        //按当前码流切换回放文件列表
        if (mQvSearchMedia.isHaveMultipleStreams()) {
            if (mStream == STREAM_SUB) {
                mQvSearchMedia.setFileList(mQvSearchMedia.getSubStreamFileList());
            } else {
                mQvSearchMedia.setFileList(mQvSearchMedia.getMainStreamFileList());
            }
        }
        // Identity comparison with the two source lists, used only for the log line.
        boolean isMainStream = mQvSearchMedia.getFileList() == mQvSearchMedia.getMainStreamFileList();
        boolean isSubStream = mQvSearchMedia.getFileList() == mQvSearchMedia.getSubStreamFileList();
        if (isMainStream) {
            LogUtil.i("current play back stream: main");
        } else if (isSubStream) {
            LogUtil.i("current play back stream: sub");
        } else {
            LogUtil.i("current play back stream: unknown");
        }
        if (mCurrentPlaybackTime == null) {
            return;
        }
        // Example: with files 10:00-10:30 and 11:00-11:30, position 10:45 moves to 11:00, 09:00
        // moves to 10:00, and 12:00 moves to 11:30. The fallback reads the last file, so the list
        // needs at least one entry at this point.
        boolean isInFile = false;
        for (QvMediaFile media : mQvSearchMedia.getFileList()) {
            if (media.getStartTime().compare(mCurrentPlaybackTime) <= 0
                    && media.getEndTime().compare(mCurrentPlaybackTime) >= 0) {
                isInFile = true;
                break;
            }
        }
        if (!isInFile) {
            //当前时间不在新列表内，跳到之后最近的文件开始时间，没有则取最后文件的结束时间
            QvDateTime time = null;
            for (QvMediaFile media : mQvSearchMedia.getFileList()) {
                if (media.getStartTime().compare(mCurrentPlaybackTime) >= 0) {
                    time = media.getStartTime();
                    break;
                }
            }
            if (time == null) {
                List<QvMediaFile> fileList = mQvSearchMedia.getFileList();
                time = fileList.get(fileList.size() - 1).getEndTime();
            }
            LogUtil.i("change time: " + time.parseXml());
            mCurrentPlaybackTime = time;
        }
    }

    /**
     * stop zeroes the playback speed, so it is saved and restored for the private startPlay to
     * apply again. Remote playback resumes from the last read position; other modes start fresh.
     */
    public int rePlay() {
        int lastSpeed = currentPlaybackSpeed;
        stop();
        currentPlaybackSpeed = lastSpeed;
        if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
            return startPlay(mCurrentPlaybackTime);
        }
        return startPlay();
    }

    /**
     * Called every 500 ms by the poller, so its side effects follow that pace. While stopped it
     * reports 2 if waiting to play and 5 otherwise; without a handle it reports 2. Otherwise it
     * reads the native state and adjusts it below.
     */
    @Override
    public int getPlayerState() {
        int state = 0;
        if (isStop) {
            lastBufferingTime = 0;
            return isWaitToPlay ? 2 : 5;
        }
        if (getAddr() == 0L) {
            lastBufferingTime = 0;
            return 2;
        }
        if (getAddr() != 0L) {
            state = QvJniFunc.getPlayerState(getAddr());
        }
        //防止长时间停留在缓冲状态
        if (state == 19) {
            // Buffering is timed from its first report: after 10 s it still reports 19, past 15 s
            // it reports -47 while the native state stays 19.
            if (lastBufferingTime == 0) {
                lastBufferingTime = System.currentTimeMillis();
            }
            //缓冲超过15秒
            if (System.currentTimeMillis() - lastBufferingTime > 1000 * 15) {
                return -47;
            }
        } else {
            // Any other state restarts the buffering clock.
            lastBufferingTime = 0;
        }
        // The side effects below run once per state change, not on each poll.
        if (lastPlayState != state) {
            lastPlayState = state;
            // Outside IP mode, states -34 and -2 drop the cached port, so the next lookup fetches
            // a new one.
            if (!isIpConnectMode && ((state == -34) || (state == -2))) {
                LogUtil.i("delete port state:" + state + "  lastPlayState:" + lastPlayState);
                NetworkPortUtil.deletePort(mCid);
            }
            // For the HS cloud type, reaching state 4 corrects the device parameters once per uid,
            // tracked in the shared checked list.
            if (state == 4 && cloudType == QvDevice.CLOUD_TYPE_HS
                    && !SDKVariates.getCheckedDevUidList().contains(mCid)) {
                SDKVariates.getCheckedDevUidList().add(mCid);
                QvDevice device = getDeviceData();
                if (device != null) {
                    QvDeviceHelper.getInstance().correctDeviceParam(device, result ->
                            LogUtil.d("QvPlayerCore correctDeviceParam ret = " + result.getCode()));
                }
            }
            // Previews of devices other than VDP and IOT models ask for the PTZ state on reaching
            // 4; the reply arrives as command 24.
            if (playMode == PLAY_MODE_PREVIEW) {
                if (state == 4 && getDeviceData() != null && getDeviceData().getDeviceModel() != QvDevice.DEVICE_MODEL_VDP
                        && getDeviceData().getDeviceModel() != QvDevice.DEVICE_MODEL_IOT) {
                    queryDevicePtzState(getChannelNo());
                }
            }
        }
        // With needGetPwd set, state -2 triggers one restart that ignores the cached
        // password-expiry time, and reports 2 meanwhile.
        if (state == -2 && needGetPwd) {
            LogUtil.i("start reGet dynamic pwd  replay");
            needGetPwd = false;
            stop();
            startPlay(null, true);
            return 2;
        }
        // A route failure recorded by setPlayFail replaces the native -1.
        if (state == -1 && customFailCode != 0) {
            state = customFailCode;
        }
        return state;
    }

    @Override
    public long getPlayerStreamBitRate() {
        return (getAddr() != 0L) ? QvJniFunc.getPlayerStreamBitRate(getAddr()) : 0L;
    }

    /**
     * Forces preview mode before starting.
     */
    public int startPreviewPlay() {
        playMode = PLAY_MODE_PREVIEW;
        return startPlay();
    }

    @Override
    public int startPlay(QvDateTime datePlaybackStart) {
        return startPlay(datePlaybackStart, false);
    }

    /**
     * Returns -10016 unless stopped, otherwise 0 at once: connecting goes on in the background,
     * and failures show only through getPlayerState and listeners. It resets the fail code,
     * restarts the poller when watching, and registers the device-info listener.
     */
    private int startPlay(QvDateTime datePlaybackStart, boolean isGetPwd) {
        if (!isStop) {
            return -10016;
        }
        LogUtil.i("mode: " + playMode);
        mDatePlaybackStart = datePlaybackStart;
        customFailCode = 0;
        // Drops the previous poller, so two never run side by side.
        compositeDisposable.clear();
        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().addDeviceInfoChangeListener(this);
        }
        isStop = false;
        isPausing = false;
        isWaitToPlay = false;
        // A start within 500 ms after stop waits 500 ms first: stopped at t and started again at t
        // + 200 ms, it connects at about t + 700 ms.
        if (playMode == PLAY_MODE_PREVIEW || playMode == PLAY_MODE_REMOTE_PLAYBACK) {
            long now = System.currentTimeMillis();
            if (now - lastStopPlayTimestamp > 0 && now - lastStopPlayTimestamp <= 500) {
                playInner(500, isGetPwd);
            } else {
                playInner(0, isGetPwd);
            }
        } else if (playMode == PLAY_MODE_LOCAL_PLAYBACK) {
            // Local playback starts the native player directly, without route selection.
            setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));
        }
        return 0;
    }


    private void playInner(long delay) {
        playInner(delay, false);
    }

    /**
     * Runs after the delay on an io thread and picks a route: hand-set ports use the stored
     * credentials online, IP mode resolves the address, and otherwise the cached device record
     * decides. A missing record fails the start.
     */
    private void playInner(long delay, boolean reGetDynaPwd) {
        LogUtil.i("start play delay: " + delay + " needReGetPwd:" + reGetDynaPwd);
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposablePlay.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (isSetPort) {
                            playFormOnline(mPassword, mPasswordExpiredTime, mDataEncodeKey, 0);
                            return;
                        }
                        if (isIpConnectMode) {
                            playFormIpConnect();
                            return;
                        }
                        QvDevice device = getDeviceData();
                        if (device == null) {
                            LogUtil.e("device is null");
                            setPlayFail();
                            return;
                        }
                        // With auto LAN on and the device seen on the LAN in a direct mode with an
                        // auth code, LAN and online start together, online delayed by 2 s, and
                        // isDoubleRequest lets one of them fail quietly. Otherwise a LAN listener
                        // may start LAN later while online starts now.
                        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
                            QvDeviceOnlineStatus lanOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(mCid);
                            if (lanOnlineStatus != null
                                    && lanOnlineStatus.isLanOnline()
                                    && lanOnlineStatus.getDirectMode() > 0
                                    && !TextUtils.isEmpty(device.getAuthCode())) {//局域网可以有两个入口，此处第一个入口
                                isDoubleRequest = true;
                                playFormLan(lanOnlineStatus, QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
                                //同时延迟2秒走在线连接
                                playFormOnline(device.getSubDevicePassword(mChannelNo), reGetDynaPwd ? "" : device.getPwdExpiredTime(), device.getDataEncodeKey(), 2);
                                return;
                            } else {//局域网可以有两个入口，此处第二个入口
                                // The listener removes itself on its first call and does nothing
                                // once playing or stopped; the private startPlay also removes it.
                                QvOnlineDeviceHelper.getInstance().addLanPreviewListener(mCid, () -> {
                                    LogUtil.i("lan preview listener callback");
                                    QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
                                    if (isPlaying) {
                                        LogUtil.i("is already playing... filter");
                                        return;
                                    }
                                    if (isStop) {
                                        LogUtil.i("is already stop... filter");
                                        return;
                                    }
                                    QvDeviceOnlineStatus lanOnlineStatus2 = QvOnlineDeviceHelper.getInstance().getOnlineStatus(mCid);
                                    if (lanOnlineStatus2 != null
                                            && lanOnlineStatus2.isLanOnline()
                                            && lanOnlineStatus2.getDirectMode() > 0
                                            && !TextUtils.isEmpty(device.getAuthCode())) {
                                        isDoubleRequest = true;
                                        playFormLan(lanOnlineStatus2, QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
                                    }
                                });
                            }
                        }
                        // Online route with the channel's password; the expiry is blanked when a
                        // fresh password was requested.
                        playFormOnline(device.getSubDevicePassword(mChannelNo), reGetDynaPwd ? "" : device.getPwdExpiredTime(), device.getDataEncodeKey(), 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }
                });
    }

    /**
     * Looks up the device among direct devices first, then in the cache. A direct device refreshes
     * mAbility; a cache entry builds a minimal device and sets mAbility only if it is unset.
     * Returns null when both are missing.
     */
    private QvDevice getDeviceData() {
        QvDevice device = QvVariates.getDirectDevice(mCid);
        if (device != null) {
            mAbility = device.getQvDeviceAbility();
        } else {
            QvDeviceCache deviceCache = QvVariates.getDeviceCache(mCid);
            if (deviceCache != null) {
                device = new QvDevice();
                device.setPassword(deviceCache.getPassword());
                device.setDataEncodeKey(deviceCache.getDataEncodeKey());
                device.setPwdExpiredTime(deviceCache.getPasswordExpired());
                device.setAuthCode(deviceCache.getAuthCode());
                if (mAbility == null) {
                    mAbility = new QvDeviceAbility(mCid, deviceCache.getAbilityInfo());
                }
            }
        }
        return device;
    }

    /**
     * IP route: resolves mIp on an io thread, looping until resolved or stopped, stores the
     * address and continues on the main thread. An empty result fails with -34, and a stop during
     * resolution ends quietly.
     */
    private void playFormIpConnect() {
        LogUtil.i("playFormIpConnect mIsEncryptData = " + mIsEncryptData);
        Observable.create((ObservableEmitter<Integer> emitter) -> {
                    String ip = queryDomainParsedIp();
                    int stateCode = 0;
                    if (emitter.isDisposed() || isStop) {
                        emitter.onComplete();
                        return;
                    }
                    if (TextUtils.isEmpty(ip)) {
                        stateCode = -34;//解析ip信息失败
                    } else {
                        mIp = ip;
                    }
                    emitter.onNext(stateCode);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposablePlay.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Integer code) {
                        dealPlayFormParsedIp(code);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Encrypted IP path. A cached key for this ip and auth code starts play at once, and a fresh
     * key is still fetched. If play has not started (mDataEncodeKey empty), the fresh key starts
     * it; if the key in use differs, the cache is updated and a running play restarts. A 401 fails
     * the start with 401 and reports -29 to the status listener.
     */
    private void dealPlayFormParsedIp(int code) {
        if (code == 0) {
            if (mIsEncryptData) {
                QvDevice device = getDeviceData();
                if (device != null) {
                    mAuthCode = QvEncrypt.EncodeDevicePassword(device.getAuthCode());
                } else {
                    LogUtil.i("not found device, cid:" + mCid + " ,ip: " + mIp);
                }
                String encodeKey = QvCacheSpUtil.getInstance().getAppDeviceIpDataCache(mIp, mAuthCode);
                if (!TextUtils.isEmpty(encodeKey)) {
                    startPlay("adminapp2", mAuthCode, mIp, mStreamPort, encodeKey, () -> {
                        directConnectType = true;
                        showConnectType(CONNECT_TYPE_DIRECT);
                    });
                }
                getEncodeKey(mIp, "adminapp2", mAuthCode, mCgiPort, result -> {
                    switch (result.getCode()) {
                        case 0:
                            String newEncodeKey = result.getResult();
                            if (TextUtils.isEmpty(mDataEncodeKey)) {
                                QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, newEncodeKey);
                                startPlay("adminapp2", mAuthCode, mIp, mStreamPort, newEncodeKey, () -> {
                                    directConnectType = true;
                                    showConnectType(CONNECT_TYPE_DIRECT);
                                });
                            } else if (!mDataEncodeKey.equals(newEncodeKey)) {
                                LogUtil.i("encode key change");
                                QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, newEncodeKey);
                                if (!isStop) {
                                    //encode key 调整了，重新启动播放
                                    stop();
                                    startPlay();
                                }
                            }
                            break;
                        case 401:
                            LogUtil.i("auth code error");
                            setPlayFail(401);
                            if (playStatusListener != null) {
                                RxJavaUtils.Wait(0, () -> {
                                    playStatusListener.onQuery(-29);
                                });
                            }
                            break;
                        default:
                            setPlayFail();
                            break;
                    }
                });
            } else {
                // Unencrypted IP path with the stored username and password.
                ipAddVsuDeviceToStartPlay();
            }
        } else {
            setPlayFail(code);
        }
    }

    /**
     * Failure without a specific code.
     */
    private void setPlayFail() {
        setPlayFail(0);
    }

    /**
     * VSU devices added by IP fetch their encode key first; if that fails, the flag is cleared and
     * play starts with the current key.
     */
    private void ipAddVsuDeviceToStartPlay() {
        //ip添加的vsu设备需要先获取数据加密key
        if (isIpAddVsuDevice) {
            getEncodeKey(mIp, mUserName, mPassword, mCgiPort, result -> {
                if (result.getCode() == 0) {
                    mDataEncodeKey = result.getResult();
                    toStartPlay();
                } else {
                    getEncodeKeyErrToStartPlay();
                }
            });
        } else {
            toStartPlay();
        }
    }

    private void getEncodeKeyErrToStartPlay() {
        isIpAddVsuDevice = false;
        toStartPlay();
    }

    /**
     * Shared final step of the unencrypted IP path; it reports a direct connection if it wins.
     */
    private void toStartPlay() {
        startPlay(mUserName, mPassword, mIp, mStreamPort, mDataEncodeKey, () -> {
            directConnectType = true;
            showConnectType(CONNECT_TYPE_DIRECT);
        });
    }

    /**
     * Blocks until the domain resolves or stop sets isStop, retrying every 300 ms, and returns
     * null when stopped first. An interrupted sleep is logged and the loop goes on.
     */
    public String queryDomainParsedIp() {
        String ip = null;
        while (!isStop) {
            ip = NetworkPortUtil.queryDomainParsedIp(mIp, false, true);
            if (ip != null) {
                break;
            }
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return ip;
    }

    public boolean resetPort() {
        return NetworkPortUtil.resetPort(mCid);
    }

    /**
     * Blocking channel-type query over command 11; a timeout hands null to the decoder.
     */
    public int queryChannelType(int channelNo) {
        return DeviceOrderHelper.ReceiveChannelTypeData(channelNo,
                callDeviceOrderFunc(11, DeviceOrderHelper.SendChannelTypeData(channelNo)));
    }

    /**
     * Fire-and-forget command 24; the answer is handled in onDeviceCallBack.
     */
    public void queryDevicePtzState(int channelNo) {
        LogUtil.i("channelNo:" + channelNo);
        sendDeviceOrder(24, DeviceOrderHelper.SendChannelTypeData(channelNo));
    }

    public void transparentKeyboardValues(int channel, char keyboardValue) {
        LogUtil.i("channelNo:" + channel + "    keyboardValues" + keyboardValue);
        sendDeviceOrder(25, DeviceOrderHelper.SendTransparentKeyboardValuesData(channel, keyboardValue));
    }

    /**
     * Returns a code and three flags. The HS cloud type logs in and asks the control core, while
     * other types use the blocking command 12. A failed login returns its code with all flags
     * false.
     */
    public Pair<Integer, boolean[]> querySmartLightMode(int channelNo) {
        boolean[] data = new boolean[3];
        if (cloudType == QvDevice.CLOUD_TYPE_HS) {
            if (!getDeviceCtrlCore().isLoginDevice()) {
                int code = IpAddOpenDevice();
                if (code != 0) {
                    return new Pair<>(code, data);
                }
            }
            int ret = getDeviceCtrlCore().querySmartLightCfg(channelNo, data);
            return new Pair<>(ret, data);
        } else {
            byte[] retData = callDeviceOrderFunc(12, DeviceOrderHelper.SendSmartLightGetData(channelNo));
            return DeviceOrderHelper.ReceiveSmartLightGetData(channelNo, retData);
        }
    }

    /**
     * Read-modify-write: the current configuration is read with command 12, and its raw reply
     * becomes the base for command 13, so settings the caller does not change keep their device
     * values. A negative read code is returned without writing.
     */
    public int setSmartLightMode(int channelNo, int workMode) {
        if (cloudType == QvDevice.CLOUD_TYPE_HS) {
            if (!getDeviceCtrlCore().isLoginDevice()) {
                int code = IpAddOpenDevice();
                if (code != 0) {
                    return code;
                }
            }
            return getDeviceCtrlCore().setSmartLightCfg(channelNo, workMode);
        } else {
            byte[] retData = callDeviceOrderFunc(12, DeviceOrderHelper.SendSmartLightGetData(channelNo));
            Pair<Integer, boolean[]> ret = DeviceOrderHelper.ReceiveSmartLightGetData(channelNo, retData);
            if (ret.first < 0) {
                return ret.first;
            }
            retData = callDeviceOrderFunc(13, DeviceOrderHelper.SendSmartLightSetData(retData, channelNo, workMode));
            return DeviceOrderHelper.ReceiveSmartLightSetData(channelNo, retData);
        }
    }

    /**
     * Sends a command and blocks for its reply for up to VIDEO_CHANNEL_ORDER_TIMEOUT seconds;
     * being synchronized, it allows one outstanding request at a time. The lock is taken before
     * sending, so a fast reply waits in onDeviceCallBack until await releases it and the signal is
     * not lost. Returns null without a handle or when no reply came.
     */
    public synchronized byte[] callDeviceOrderFunc(int devControlCmd, byte[] data) {
        LogUtil.i("callDeviceOrderFunc Send: cmd: " + devControlCmd + " data: " + Arrays.toString(data));
        byte[] retData;
        if (getAddr() == 0L) {
            return null;
        }
        devOrderLock.lock();
        currDevOrder = devControlCmd;
        // Clears the previous reply, so a timeout returns null instead of stale data.
        currDevOrderData = null;
        transparentEx(devControlCmd, data);
        try {
            LogUtil.d("deviceOrder condition await before" + " cmd = " + devControlCmd);
            devOrderCondition.await(SDKConfig.VIDEO_CHANNEL_ORDER_TIMEOUT, TimeUnit.SECONDS);
            LogUtil.d("deviceOrder condition await after" + " cmd = " + devControlCmd);
        } catch (InterruptedException e) {
            LogUtil.printStackTrace(e);
        } finally {
            retData = currDevOrderData;
            devOrderLock.unlock();
        }
        return retData;
    }

    /**
     * Command 3; the device's answer is ignored by onDeviceCallBack.
     */
    @Override
    public void setFps(int fpsMode) {
        sendDeviceOrder(3, DeviceOrderHelper.SendFpsSetData(fpsMode));
    }

    public void getChannelAbilityInfo() {
        sendDeviceOrder(14, DeviceOrderHelper.SendChannelAbilityGetData(mChannelNo));
    }

    public void directSwitchChannel(int channelNo) {
        sendDeviceOrder(9, DeviceOrderHelper.SendChannelsSwitchChannel(channelNo, isTalking));
    }

    public void setLightAlarmState(int lightState, int lightValue) {
        sendDeviceOrder(21,
                DeviceOrderHelper.sendSetAlarmLightState(mChannelNo, lightState, 1, lightValue));
    }

    /**
     * Fire-and-forget send; any reply arrives in onDeviceCallBack.
     */
    public void sendDeviceOrder(int devControlCmd, byte[] data) {
        LogUtil.i("Transparent Send: cmd: " + devControlCmd + " data: " + Arrays.toString(data));
        transparentEx(devControlCmd, data);
    }

    /**
     * Command 4 with the user password encoded; the result arrives through onUnlockRet.
     */
    @Override
    public void unlock(int DeviceLockId, int DeviceNumber, String DeviceUserPwd) {
        sendDeviceOrder(4, DeviceOrderHelper.SendUnlockData(DeviceNumber, DeviceLockId, true, QvEncrypt.EncodeDevicePassword(DeviceUserPwd)));
    }

    /**
     * Clears the screen once per request: isCleanLastView is reset, so a later stop leaves the
     * last frame.
     */
    private void dealClearScreen() {
        if (isCleanLastView) {
            isCleanLastView = false;
            clearScreen();
        }
    }

    /**
     * Always removes the LAN listener and cancels pending connection work, even when already
     * stopped, so no queued path can start playback later. The rest runs under playLock, which
     * startPlay also uses.
     */
    @Override
    public void stop() {
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        disposablePlay.clear();
        // Already stopped: only the screen-clear request is carried out.
        if (isStop) {
            dealClearScreen();
            return;
        }
        LogUtil.i("stop");
        synchronized (playLock) {
            LogUtil.i("start stop");
            isStop = true;
            isPausing = false;
            isPlaying = false;
            isWaitToPlay = false;
            // Recorded for the 500 ms restart delay in startPlay.
            lastStopPlayTimestamp = System.currentTimeMillis();
            lastPlayState = 0;
            currentPlaybackSpeed = 0;
            lastBufferingTime = 0;
            directConnectType = false;
            // Talk is stopped without resuming listening and closed before the device session and
            // the player are released.
            stopSendTalkData(false);
            breakTalkConnection();
            deviceClose();
            // The handle is zeroed before the native stop, so other callers checking getAddr skip
            // native calls on a player being released.
            long addr = getAddr();
            if (addr != 0L) {
                LogUtil.i("stop addr:" + addr);
                setAddr(0L);
                mRender.stopPlay(addr);
                dealClearScreen();
            }
        }

    }

    /**
     * Chooses which IP path runs after address resolution.
     */
    public void setIsEncryptData(boolean isEncryptData) {
        mIsEncryptData = isEncryptData;
    }

    public boolean isEncryptData() {
        return mIsEncryptData;
    }

    public void setIsIpConnectMode(boolean isIpConnectMode) {
        this.isIpConnectMode = isIpConnectMode;
    }

    public boolean isIpConnectMode() {
        return isIpConnectMode;
    }

    /**
     * Read by startPlay and startPlayLocalVideo to decide whether to start the state poller.
     */
    public void setIsWatchPlayState(boolean isWatchPlayState) {//是否监听播放状态
        this.mIsWatchPlayState = isWatchPlayState;
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType type) {
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesPlayerTye(type);
    }

    /**
     * Without a renderer it reports bowl mode.
     */
    @Override
    public EapilSingleFishPlayerType getFishEyesPlayerType() {
        if (mRender == null) {
            return EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
        }
        return mRender.getFishEyesPlayerTye();
    }


    @Override
    public void setFishEyesFixType(int type) {
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesFixTye(type);
    }

    @Override
    public int getFishEyesFixType() {
        if (mRender == null) {
            return PLAY_FIX_TYPE_OF_WALL_INSTALL;
        }
        return mRender.getFishFixType();
    }

    /**
     * Forwarded to the renderer; the two placement methods above compute these values.
     */
    @Override
    public void setFishEyesTimeTitle(float startX, float startY, float rate, float leftLine, float topLine, float rightLine, float buttomLine) {
        if (mRender == null) {
            LogUtil.i("mRender is null");
            return;
        }
        LogUtil.i("start set fish eyes time title");
        mRender.setFishEyesTimeTitle(startX, startY, rate, leftLine, topLine, rightLine, buttomLine);
    }

    /**
     * LAN route: fetches the encode key from the LAN address with the encoded auth code, then
     * starts on the fixed stream port 34567. The observable is attached to disposablePlay and
     * checked first, so a result that arrives after it reports stopped is dropped. A failed key
     * fetch fails the start with its code.
     */
    private void playFormLan(QvDeviceOnlineStatus onlineStatus, String authCode) {
        LogUtil.i("playFormLan");
        QvObservable observable = new QvObservable();
        observable.attachCompositeDisposable(disposablePlay);
        String lanIp = onlineStatus.getLocalIp();
        getEncodeKey(lanIp, "adminapp2", authCode, onlineStatus.getLocalPort(), result -> {
            if (observable.isStop()) {
                LogUtil.i("playFormLan is stop");
                return;
            }
            LogUtil.i("start playFormLan");
            if (result.retSuccess()) {
                startPlay("adminapp2", authCode, lanIp, 34567, result.getResult(), () -> {
                    directConnectType = true;
                    showConnectType(CONNECT_TYPE_DIRECT);
                });
            } else {
                setPlayFail(result.getCode());
            }
        });
    }

    /**
     * Delivers a data encode key or an error code to certListener. VSU devices go through the SDK
     * device check; others query the secret from a temporary device built from the given address
     * and credentials, mapping an error message of 401 to code 401 and any other error to -1.
     */
    private void getEncodeKey(String ip, String userName, String password, int port, LoadListener<String> certListener) {
        QvDevice device = QvVariates.getDevice(mCid);
        if (device != null && device.isVsuDevice()) {
            QvDeviceSDK.getInstance().checkDevice(mCid, certListener, new CheckCallBack() {
                @Override
                public void onCheck(QvDeviceInterface deviceInterface, QvDevice checkDevice, CheckCallBack.OnRetryCallBack retCallBack) {
                    deviceInterface.checkDeviceConnectableWithInfo(checkDevice, result -> {
                        if (result.retSuccess()) {
                            String dataEncodeKey = result.getResult().getDataEncodeKey();
                            certListener.onResult(new QvResult<>(dataEncodeKey));
                        } else {
                            certListener.onResult(new QvResult<>(result.getCode()));
                        }
                    });
                }
            });
        } else {
            QvDevice deviceTmp = new QvDevice();
            deviceTmp.setIp(ip);
            deviceTmp.setUsername(userName);
            deviceTmp.setPassword(password);
            deviceTmp.setCgiPort(port);
            QvDeviceCore.getInstance().getDeviceSecret(deviceTmp).subscribe(new Observer<QvDevice>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    disposablePlay.add(d);
                }

                @Override
                public void onNext(@NonNull QvDevice deviceEncode) {
                    String dataEncode = deviceEncode.getDataEncodeKey();
                    certListener.onResult(new QvResult<>(dataEncode));
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    if ("401".equals(e.getMessage())) {
                        LogUtil.i("auth code error");
                        certListener.onResult(new QvResult<>(401));
                    } else {
                        LogUtil.printStackTrace(e);
                        certListener.onResult(new QvResult<>(-1));
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Online route. After the delay, in seconds, it stops if already playing, waits for the stream
     * port and checks password expiry. Code 0 starts with the given credentials, code 1 uses a
     * fresh device record after a dynamic password fetch, and any other code fails the start.
     */
    private void playFormOnline(final String password, final String pwdExpiredTime, final String dataEncodeKey, int delay) {
        LogUtil.i("playFormOnline");
        // The connection is recorded for the QV cloud type only.
        if (cloudType == QvDevice.CLOUD_TYPE_QV) {
            QvDevicePreConnectHelper.getInstance().saveConnectRecord(mCid);
        }
        Observable.timer(delay, TimeUnit.SECONDS)
                .flatMap(aLong -> Observable.create((ObservableEmitter<Integer> emitter) -> {
                    if (isPlaying) {
                        LogUtil.i("is already playing... filter");
                        emitter.onComplete();
                        return;
                    }
                    // Blocks until a port arrives or play stops.
                    getDevStreamPort(false, mChannelNo);
                    if (emitter.isDisposed()) {
                        LogUtil.i("disposed");
                        return;
                    }
                    if (isStop) {
                        emitter.onNext(-1);
                        emitter.onComplete();
                        return;
                    }
                    // The stored port value is checked by NetworkPortUtil; a failed lookup passes
                    // its code on as the failure.
                    NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(mStreamPort);
                    if (!portInfo.isSuccess()) {
                        emitter.onNext(portInfo.getCode());
                        emitter.onComplete();
                        return;
                    }
                    //此类设备不检查密码过期
                    if (cloudType == QvDevice.CLOUD_TYPE_HS || (getDeviceData() != null
                            && getDeviceData().getDeviceModel() == QvDevice.DEVICE_MODEL_VSU)) {
                        emitter.onNext(0);
                        emitter.onComplete();
                        return;
                    }
                    // An expiry one hour ahead gives a positive delta and plays at once. A past
                    // expiry fetches a dynamic password first, and the start then goes on with
                    // code 1 whatever the fetch returned.
                    long delta = QvDateUtil.getStringToUtcDate(pwdExpiredTime) - System.currentTimeMillis();
                    if (delta > 0) {//没过期，直接播放
                        emitter.onNext(0);
                        emitter.onComplete();
                    } else {
                        LogUtil.e("password is expired, expired time: " + delta);
                        QvOpenSDK.getInstance().getDeviceDynamicPwd(mCid, result -> {
                            emitter.onNext(1);
                            emitter.onComplete();
                        });
                    }
                }))
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposablePlay.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer ret) {
                        switch (ret) {
                            case 0:
                                String userName = (cloudType == QvDevice.CLOUD_TYPE_HS) ? mUserName : "adminapp";
                                // Online play connects to the loopback address on the port found;
                                // the HS cloud keeps the stored user name, and other types use
                                // adminapp.
                                startPlay(userName, password, "127.0.0.1", mStreamPort, dataEncodeKey, () -> showConnectType());
                                break;
                            // After a dynamic password fetch, the credentials come from a fresh
                            // device record.
                            case 1:
                                QvDevice device = getDeviceData();
                                if (device == null) {
                                    setPlayFail();
                                    return;
                                }
                                startPlay("adminapp"
                                        , device.getSubDevicePassword(mChannelNo), "127.0.0.1", mStreamPort, device.getDataEncodeKey(), () -> showConnectType());
                                break;
                            default:
                                setPlayFail(ret);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }
                });
    }

    /**
     * Stores the code for getPlayerState. While two routes race, the first failure only ends the
     * race. Otherwise it starts the native player with "null" credentials and port 1, so a handle
     * exists and the poller reports from it, with native -1 shown as the stored code; isPlaying
     * then turns true and ends the other routes.
     */
    private void setPlayFail(int code) {
        LogUtil.i("setPlayFail: " + code);
        customFailCode = code;
        if (isDoubleRequest) {
            isDoubleRequest = false;
            LogUtil.i("double request");
            return;
        }
        //以无效的连接参数启动播放
        startPlay("null", "null", "127.0.0.1",
                1, "null", null);
    }

    /**
     * Asks the native layer which mode the online connection used.
     */
    private void showConnectType() {
        int connectType = QvJniApi.getDevConnMode(mCid);
        showConnectType(connectType);
    }

    /**
     * The listener may return a stream id that replaces mStream. The private startPlay calls this
     * before building the URL, so the returned stream is the one requested.
     */
    private void showConnectType(int connectType) {
        if (deviceConnectTypeListener != null) {
            Integer stream = deviceConnectTypeListener.onConnect(connectType);
            if (stream != null) {
                mStream = stream;
            }
        }
    }

    /**
     * Final step shared by the LAN, IP and online paths, which can race each other. Only the first
     * call after a start wins; isStop and isPlaying make any later call return. The body holds
     * playLock, the same lock stop() uses, so a stop cannot interleave with setting up the handle.
     */
    private void startPlay(String userName, String password, String ip, int port, String dataEncodeKey, ConnectTypeCallback connectTypeCallback) {
        // Removed before any check, so a late LAN callback cannot start a second play.
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        // Quick checks without the lock; both are repeated inside it.
        if (isStop) {
            return;
        }
        if (isPlaying) {
            return;
        }
        synchronized (playLock) {
            if (isStop || isPlaying) {
                return;
            }
            isPlaying = true;
            if (connectTypeCallback != null) {
                connectTypeCallback.onCallback();
            }
            // The winning route's parameters become the stored connection, used by getDeviceInfo,
            // talk and later restarts.
            mUserName = userName;
            mPassword = password;
            mIp = ip;
            mStreamPort = port;
            mDataEncodeKey = dataEncodeKey;

            LogUtil.i("start play: " + mUserName + " " + mIp + " " + mStreamPort);
            // Fish-eye setup queries the device with the new credentials and port, so it runs
            // after they are stored.
            checkFishEye();
            if (playMode == PLAY_MODE_PREVIEW) {
                // Channel 0 previews force stream 1.
                if (mChannelNo == 0) {
                    mStream = 1;//通道0使用主码流播放
                }
                boolean isNewCN = false;
                // Devices added by IP never get the newcn flag.
                if (!isIpAdd) {
                    if (mAbility != null) {
                        isNewCN = mAbility.getSupportStatus(QvDeviceAbility.TYPE_PREVIEW_NEW_SHAKE);//设备是否新的连接模式
                    }
                }
                String apStr = (cloudType == QvDevice.CLOUD_TYPE_HS) ? "&ap=1" : "&ap=2";
                if (isIpAddVsuDevice) {
                    apStr = "&ap=2";
                }
                String url = "quii://" + mUserName + (TextUtils.isEmpty(mPassword) ? "" : ":")
                        + QvDeviceCtrlCore.getCorrectPassword(mPassword) + "@" + mIp + ":" + mStreamPort +
                        "/mode=real&idc=" + mChannelNo + "&ids=" + mStream + (mIsConnectInner ? "&inner=1" : "") + (isNewCN ? "&newcn=1" : "") + apStr;

                if (mRender != null) {
                    // Without a renderer no handle is set, so the poller keeps reporting 2.
                    setAddr(mRender.startPlay(url, mDataEncodeKey, this));
                    // The stored strategy is applied to each new handle.
                    setPreviewStrategy(previewStrategy);//设置预览模式
                }
            } else if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
                // Each file's connection info is rewritten, so playback uses the winning route's
                // address and credentials.
                for (QvMediaFile media : mQvSearchMedia.getFileList()) {//重置连接信息
                    media.resetConnectInfo(mUserName, mPassword, mIp, mStreamPort);
                }
                LogUtil.i("start playback");
                // A set start time uses the timed overload; otherwise the overload without a time
                // is used.
                setAddr((mDatePlaybackStart != null) ? mRender.startPlaybackVideo(mQvSearchMedia, mDataEncodeKey, mDatePlaybackStart, this) : mRender.startPlaybackVideo(mQvSearchMedia, mDataEncodeKey, this));
                // Restores the speed kept across rePlay.
                if (currentPlaybackSpeed > 0) {
                    setPlaybackSpeed(currentPlaybackMode, currentPlaybackSpeed);
                }
            }
            if (playMode == PLAY_MODE_PREVIEW) {
                // When enabled, a preview also pre-opens talk with the defaults of the no-argument
                // build.
                if (isPreConnectTalkConnect) {
                    buildTalkConnection();
                }
            }
        }
    }

    @Override
    public boolean isListening() {
        return isListening;
    }

    public boolean isTalking() {
        return isTalking;
    }

    /**
     * Stores the strategy even without a handle, so the next preview start applies it; returns the
     * native result or 0.
     */
    public int setPreviewStrategy(int previewStrategy) {
        this.previewStrategy = previewStrategy;
        int ret = 0;
        if (getAddr() != 0L) {
            ret = QvJniFunc.setPreviewStrategy(getAddr(), previewStrategy);
            LogUtil.i("preview strategy: " + previewStrategy + " ,ret: " + ret);
        }
        return ret;
    }

    private interface ConnectTypeCallback {
        void onCallback();
    }

    public boolean isIpAdd() {
        return isIpAdd;
    }

    public void setIpAddVsuDevice(boolean ipAddVsuDevice) {
    }

    public boolean isIpAddVsuDevice() {
        return isIpAddVsuDevice;
    }


    public boolean isAvi() {
        return isAvi;
    }

    /**
     * Forwards to the device-info listener, if one is set.
     */
    public void updateDeviceInfo() {
        LogUtil.i("updateDeviceInfo");
        if (deviceInfoChangeListener != null) {
            deviceInfoChangeListener.onChange();
        }
    }

    /**
     * Attaches to the current render wrapper, so it must be called after setPlayView.
     */
    public void setOnStreamChangedListener(int type, QvPlayRender.OnStreamChangedListener listener) {
        if (mRender != null) {
            mRender.setOnStreamChangedListener(listener);
        }
    }

    /**
     * Read by the private startPlay for previews.
     */
    public void setPreConnectTalkConnect(boolean preConnectTalkConnect) {
        isPreConnectTalkConnect = preConnectTalkConnect;
    }

    public void setNeedGetPwd(boolean needGetPwd) {
        this.needGetPwd = needGetPwd;
    }

    public boolean isNeedGetPwd() {
        return needGetPwd;
    }

    @Override
    public void setDeviceCallBack(DeviceCallBackImp deviceCallBack) {
        this.deviceCallBack = deviceCallBack;
    }

    /**
     * Sends raw bytes on a transparent channel and logs a line when there is no handle;
     * transparentEx below drops them silently.
     */
    public void transparent(int channel, byte[] data) {
        if (getAddr() != 0L) {
            QvJniFunc.transparent(getAddr(), channel, data, data.length);
        } else {
            LogUtil.i(" addr is null");
        }
    }

    public void transparentEx(int channel, byte[] data) {
        if (getAddr() != 0L) {
            QvJniFunc.transparentEx(getAddr(), channel, data, data.length);
        }
    }

    /**
     * Entry for replies and events from the device, by command id. A reply matching a pending
     * callDeviceOrderFunc is handed over first, even without a DeviceCallBack; everything else
     * needs deviceCallBack.
     */
    public void onDeviceCallBack(int cmd, byte[] data) {
        // Command 8 skips this receive log, and 16 and 18 are logged by id only.
        if (cmd != 8) {
            if (cmd == 16 || cmd == 18) {
                //数据较大，只打印命令
                LogUtil.i("Transparent Receive: cmd: " + cmd);
            } else {
                LogUtil.i("Transparent Receive: cmd: " + cmd + " data: " + Arrays.toString(data));
            }
        }
        if (currDevOrder != -1 && currDevOrder == cmd) {
            LogUtil.d("deviceOrder onDeviceCallBack" + " currDevOrder = " + currDevOrder + ",data = " + Arrays.toString(data));
            // Lock, store and signal together, so the waiter reads the data after waking;
            // resetting currDevOrder to -1 makes a duplicate reply skip this block.
            devOrderLock.lock();
            currDevOrder = -1;
            currDevOrderData = data;
            devOrderCondition.signal();
            devOrderLock.unlock();
        }
        if (deviceCallBack == null) {
            return;
        }
        // 获取到通道信息后请求 fps
        if (cmd == 16) {
            // Command 16: the XML is parsed on an io thread and turned into attachment info for
            // the main thread, while the fps request goes out right away without waiting.
            Observable.create(emitter -> {
                Persister xmlParser = new Persister();
                String xml = new String(data, StandardCharsets.UTF_8);
                LogUtil.i("info: " + xml);
                GetDeviceAttachmentResp resp = xmlParser.read(GetDeviceAttachmentResp.class, xml);
                emitter.onNext(resp);
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .flatMap(resp -> QvDeviceHelper.getInstance().getDeviceAttachmentInfo(((GetDeviceAttachmentResp) resp)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(@NonNull QvDeviceAttachmentInfo info) {
                            if (deviceCallBack == null) {
                                return;
                            }
                            deviceCallBack.onGetAttachmentInfo(info);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                        }

                        @Override
                        public void onComplete() {
                        }

                    });

            sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());

        } else if (cmd == 18) {
            // Command 18: bytes 0 and 1 must be 0 and 1, and the rest is UTF-8 JSON. A parsed
            // record without a uid gets this player's cid, and a parse failure ends in onError,
            // which only logs. Fps is requested whatever the outcome.
            if (data.length >= 2 && data[0] == 0 && data[1] == 1) { //解包原始数据
                Observable.create((ObservableEmitter<QvDeviceAttachmentInfo> emitter) -> {
                    //读取 JSON 内容 并转为javabean
                    String resp = new String(data, 2, data.length - 2, StandardCharsets.UTF_8);
                    Gson gson = new Gson();
                    GetSubDeviceListResp.ContentBean bean;
                    try {
                        bean = gson.fromJson(resp, GetSubDeviceListResp.ContentBean.class);
                    } catch (Exception e) {
                        bean = null;
                        LogUtil.e(emitter.toString());
                    }
                    LogUtil.d("data content: " + resp.replace("\n", "").replace("\t", ""));
                    if (bean != null) {
                        QvDeviceAttachmentInfo info = QvDeviceHelper.getInstance().getAttachmentInfo(bean, false);
                        if (TextUtils.isEmpty(info.getUid())) {
                            LogUtil.i("uid is null set uid:" + mCid);
                            info.setUid(mCid);
                        }
                        emitter.onNext(info);
                        emitter.onComplete();
                    } else {
                        EmitterUtils.onError(emitter, -1);
                    }

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull QvDeviceAttachmentInfo info) {
                        if (deviceCallBack == null) {
                            return;
                        }
                        deviceCallBack.onGetAttachmentInfo(info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e(e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            } else if (data.length >= 2) {
                LogUtil.i("data info error, bit[0] = " + data[0] + " ,bit[1] = " + data[1]);
            } else {
                LogUtil.i("data info error, length = " + data.length);
            }

            sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
        } else {
            // Other commands run through RxJavaUtils.Wait with no delay, checking deviceCallBack
            // again inside.
            RxJavaUtils.Wait(0, () -> {
                if (deviceCallBack == null) {
                    return;
                }
                switch (cmd) {
                    //挂断
                    case 1: {
                        // Negative decoded reasons are dropped.
                        int res = DeviceOrderHelper.ReceiveHangUpData(data);
                        if (res >= 0) {
                            deviceCallBack.onDeviceHangUp(res);
                        }
                        break;
                    }
                    case 2: {
                        int fps = DeviceOrderHelper.ReceiveFpsGetData(data);
                        if (fps >= 0) {
                            deviceCallBack.onGetFps(fps);
                        }
                        break;
                    }
                    case 3:
                        break;
                    //解锁结果
                    case 4: {
                        int unlockRet = DeviceOrderHelper.ReceiveUnlockData(data);
                        deviceCallBack.onUnlockRet(unlockRet);
                        break;
                    }
                    //固件版本
                    case 5: {
                        int version = DeviceOrderHelper.ReceiveVersionGetData(data);
                        if (version >= 0) {
                            deviceCallBack.onGetVersion(version);
                        }
                        // The version reply triggers the channels query (6), whose reply triggers
                        // the fps query (2); onPlayComplete starts this chain with command 5.
                        sendDeviceOrder(6, DeviceOrderHelper.SendChannelsGetData());
                        break;
                    }
                    //通道信息
                    case 6:
                        // Needs at least 4 bytes; the old protocol setting chooses channels info,
                        // otherwise it is converted to attachment info. Fps is asked for
                        // regardless.
                        if (data != null && data.length >= 4) {
                            QvDeviceChannelsInfo channelsInfo = new QvDeviceChannelsInfo(data);
                            channelsInfo.setUid(getCid());
                            if (SDKConfig.OLD_CHANNEL_INFO_PROTOCOL) {
                                deviceCallBack.onGetChannelsInfo(channelsInfo);
                            } else {
                                deviceCallBack.onGetAttachmentInfo(channelsInfo.toQvDeviceAttachmentInfo());
                            }
                        }
                        sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
                        break;
                    //需要的OSD信息
                    case 7: {
                        QvDeviceOsdInfo osdInfo = new QvDeviceOsdInfo(data);
                        if (osdInfo.isExist()) {
                            deviceCallBack.onGetOsdInfo(osdInfo);
                        }
                        break;
                    }
                    case 8:
                        if (data.length >= 4) {
                            // Four bytes of seconds become milliseconds: 1,000 s gives 1,000,000
                            // ms.
                            long millis = DataUtil.longFrom4Bytes(data, 0, true) * 1000L;
                            deviceCallBack.onGetOsdTimestamp(millis);
                        }
                        break;
                    //手动切换设备
                    case 9:
                        if (data.length >= 4) {
                            // Byte 0 is the result, byte 1 the previous channel, byte 2 the next
                            // channel and byte 3 the stream type; the callback takes the next
                            // channel before the previous one.
                            boolean isSuccess = (data[0] == 0);//0-成功
                            int lastChannelNo = data[1];
                            int nextChannelNo = data[2];
                            int streamType = data[3];//1-主码流
                            boolean isMainStream = (streamType == 1);
                            deviceCallBack.onDirectSwitchChannel(isSuccess, nextChannelNo, lastChannelNo, isMainStream);
                        }
                        break;
                    case 10: {
                        // Record info is decoded with the current handle, and the channel type
                        // from the same bytes when at least 2 are present.
                        QvDeviceRecordInfo recordInfo = new QvDeviceRecordInfo(data, getAddr());
                        if (recordInfo.isValid()) {
                            deviceCallBack.onGetRecordInfo(recordInfo);
                        }
                        if (data != null && data.length >= 2) {
                            int channelType = DeviceOrderHelper.ReceiveChannelTypeData(data);
                            deviceCallBack.onGetChannelType(channelType);
                        }
                        break;
                    }
                    case 11:
                        if (data != null && data.length >= 2) {
                            int channelType = DeviceOrderHelper.ReceiveChannelTypeData(data);
                            deviceCallBack.onGetChannelType(channelType);
                        }
                        break;
                    case 14:
                        // Success is byte 0 equal to 0; byte 1 must match mChannelNo, byte 2 holds
                        // the channel ability, and an optional byte 3 the keyboard ability.
                        if (data.length >= 3 && data[0] == 0) {// 0, success, other, fail
                            if (data[1] == mChannelNo) {// channelNo
                                QvChannelAbility ability = new QvChannelAbility(Arrays.copyOfRange(data, 2, 3));
                                deviceCallBack.onGetChannelAbility(ability);
                                if (data.length >= 4) {
                                    deviceCallBack.onGetKeyboardAbility(data[3]);
                                }
                            } else {
                                LogUtil.i("channel num not match");
                            }
                        }
                        break;
                    case 17:
                        // Passes only the first byte.
                        deviceCallBack.onGetNotNeedOSd(data[0]);
                        break;
                    case 20:
                        // Byte 0 must be this channel; bytes 0 to 3 go to the callback in order.
                        if (data.length >= 4) {
                            if (data[0] == mChannelNo) {
                                deviceCallBack.onGetLightAlarmState(data[0], data[1], data[2], data[3]);
                            } else {
                                LogUtil.i("channel num not match");
                            }
                        }
                        break;
                    case 21:
                        deviceCallBack.onSetLightAlarmStateResult(data);
                        break;
                    case 23: {
                        //从第二个开始后面的都是内容
                        byte userName = data[0];
                        // Byte 0 goes out as userName, widened to int, and bytes 1 onward as a
                        // UTF-8 nickname.
                        String userDeviceNickName = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                        deviceCallBack.onOtherDoorBellCall(userName, userDeviceNickName);
                        break;
                    }
                    case 24:
                        // Needs byte 0 equal to 0. The list starts as ten zeros and each byte is
                        // inserted at its own index ahead of them, so 3 bytes give 13 entries: the
                        // bytes, then the zeros. Byte 1 goes out as the channel.
                        if (data != null && data[0] == 0) {
                            ArrayList<Integer> states = new ArrayList<>(10);
                            for (int i = 0; i < 10; i++) {
                                states.add(0);
                            }
                            for (int i = 0; i < data.length; i++) {
                                states.add(i, (int) data[i]);
                            }
                            deviceCallBack.onGetDevicePtzEnableState(data[1], states);
                        }
                        break;
                    // Unknown commands go to onCustomFunction, while command 3 is absorbed above.
                    default:
                        deviceCallBack.onCustomFunction(cmd, data);
                }
            });

        }
    }

    /**
     * Runs when the poller sees state 4 and starts the version, channels and fps query chain.
     */
    private void onPlayComplete() {
        LogUtil.i("onPlayComplete");
        sendDeviceOrder(5, DeviceOrderHelper.SendVersionGetData());
    }

    /**
     * Only RECORD_FORMAT_AVI sets isAvi; any other type clears it.
     */
    public void onDeviceRecordFormatChangeCallBack(int type) {
        isAvi = (type == RECORD_FORMAT_AVI);
        if (deviceCallBack != null) {
            deviceCallBack.onDeviceAviChange(isAvi);
        }
        LogUtil.i("onDeviceRecordFormatChangeCallBack is avi:" + isAvi);
    }

    /**
     * The port-reset listener takes priority; without it the device-info listener is told instead.
     */
    public void onDevicePortReset() {
        if (devicePortResetListener != null) {
            LogUtil.i("onDevicePortReset");
            devicePortResetListener.onPortReset();
        } else {
            LogUtil.i("updateDeviceInfo port reset");
            if (deviceInfoChangeListener != null) {
                deviceInfoChangeListener.onChange();
            }
        }
    }

    public int getChannelNo() {
        return mChannelNo;
    }

    public int getPreviewStrategy() {
        return previewStrategy;
    }

    /**
     * Poller every 500 ms, delivered on the main thread. It lives in compositeDisposable, which
     * startPlay and release clear but stop does not, so after a stop it keeps reporting 5 or 2.
     */
    private void startGetPlayState() {
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Talk state is polled only while a talk connection is built, and it is
                        // reported on change.
                        if (isBuildTalkConnect) {
                            int state = getTalkState();
                            if (state != talkState) {
                                LogUtil.i("talk state: " + state);
                                talkState = state;
                                if (talkStatusListener != null) {
                                    talkStatusListener.onQuery(talkState);
                                }
                            }
                        }
                        // Unfiltered listeners get each poll; with isFilterDuplicateValues they
                        // get only changes from previewState.
                        int state = getPlayerState();
                        if (playStatusListener != null && !isFilterDuplicateValues) {
                            playStatusListener.onQuery(state);
                        }
                        if (state == previewState) {
                            return;
                        }
                        if (playStatusListener != null && isFilterDuplicateValues) {
                            playStatusListener.onQuery(state);
                        }
                        previewState = state;
                        // On reaching 19 or 4 over an inner connection, a stored indoor name is
                        // sent once and then cleared.
                        if (state == 19 || state == 4) {
                            LogUtil.i("preview state:" + previewState);
                            if (!TextUtils.isEmpty(indoorName) && mIsConnectInner) {
                                sendIndoorCallName(indoorName);
                                indoorName = null;
                            }
                        }
                        // Runs once per entry into state 4, because an unchanged state returned
                        // above.
                        if (previewState == 4) {
                            onPlayComplete();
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

    /**
     * Status of the session keyed by the current talkUrl.
     */
    public int getTalkState() {
        return AudioPlayerManager.getInstance().getTalkStatus(talkUrl);
    }

    public boolean isConnectInner() {
        return mIsConnectInner;
    }

    /**
     * Takes effect on the next preview or talk URL build.
     */
    public void setConnectInner(boolean isConnectInner) {
        this.mIsConnectInner = isConnectInner;
    }

    public String getIndoorName() {
        return indoorName;
    }

    public void setIndoorName(String indoorName) {
        this.indoorName = indoorName;
    }

    /**
     * Command 22 with the name in UTF-8.
     */
    public void sendIndoorCallName(String name) {
        sendDeviceOrder(22, name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Affects the next route choice and URL, so it should be set before starting.
     */
    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getCloudType() {
        return cloudType;
    }

    public boolean isDirectConnectType() {
        return directConnectType;
    }

    public boolean isTalkConnected() {
        return getTalkState() == TALK_CONNECT_OPEN_SUCCESS;
    }

    /**
     * Read when building the preview URL, to leave out the newcn flag.
     */
    public void setIpAdd(boolean isIpAdd) {
        this.isIpAdd = isIpAdd;
    }

    /**
     * Changes only what getPlayerState reports while stopped.
     */
    public void setWaitToPlay(boolean waitToPlay) {
        isWaitToPlay = waitToPlay;
    }

    public boolean isTalkListen() {
        return mIsTalkListen;
    }

    public int getTalkChannelNo() {
        return mTalkChannelNo;
    }

    public interface DevicePortResetListener {
        void onPortReset();
    }

    /**
     * A non-null return replaces mStream before the preview URL is built.
     */
    public interface DeviceConnectTypeListener {
        Integer onConnect(int connectType);
    }

    public interface DeviceInfoChangeListener {
        void onChange();
    }

    /**
     * Receives player states from the poller, and -29 after an auth failure on the IP route.
     */
    public interface PlayStatusListener {
        void onQuery(int state);
    }

    /**
     * No-op adapter for DeviceCallBack, so callers override only the events they need.
     */
    public static class DeviceCallBackImp implements DeviceCallBack {
        @Override
        public void onCustomFunction(int cmd, byte[] data) {
        }

        @Override
        public void onDeviceAviChange(boolean isAvi) {
        }

        @Override
        public void onDeviceHangUp(int type) {
        }

        @Override
        public void onDirectSwitchChannel(boolean isSuccess, int nextChannelNo, int lastChannelNo, boolean isMainStream) {
        }

        @Override
        public void onGetAttachmentInfo(QvDeviceAttachmentInfo info) {
        }

        @Override
        public void onGetChannelAbility(QvChannelAbility ability) {
        }

        @Override
        public void onGetChannelType(int channelType) {
        }

        @Override
        public void onGetChannelsInfo(QvDeviceChannelsInfo info) {
        }

        public void onGetDeviceAllInfo(QvDeviceAllInfo info) {
        }

        @Override
        public void onGetDevicePtzEnableState(int channelNo, List<Integer> states) {
        }

        @Override
        public void onGetFps(int fps) {
        }

        @Override
        public void onGetKeyboardAbility(int ability) {
        }

        @Override
        public void onGetLightAlarmState(int channelNo, int lightState, int alarmState, int value) {
        }

        @Override
        public void onGetNotNeedOSd(int value) {
        }

        @Override
        public void onGetOsdInfo(QvDeviceOsdInfo info) {
        }

        @Override
        public void onGetOsdTimestamp(long millis) {
        }

        @Override
        public void onGetRecordInfo(QvDeviceRecordInfo info) {
        }

        @Override
        public void onGetVersion(int version) {
        }

        @Override
        public void onOtherDoorBellCall(int userName, String nickName) {
        }

        @Override
        public void onSetLightAlarmStateResult(byte[] data) {
        }

        @Override
        public void onUnlockRet(int ret) {
        }
    }

    /**
     * Events decoded by onDeviceCallBack and record-format changes; setFishOsdInfo also reports
     * OSD data through onGetOsdInfo.
     */
    public interface DeviceCallBack {
        void onCustomFunction(int cmd, byte[] data);

        void onDeviceAviChange(boolean isAvi);

        void onDeviceHangUp(int type);

        void onDirectSwitchChannel(boolean isSuccess, int nextChannelNo, int lastChannelNo, boolean isMainStream);

        void onGetAttachmentInfo(QvDeviceAttachmentInfo info);

        void onGetChannelAbility(QvChannelAbility ability);

        void onGetChannelType(int channelType);

        void onGetChannelsInfo(QvDeviceChannelsInfo info);

        void onGetDevicePtzEnableState(int channelNo, List<Integer> states);

        void onGetFps(int fps);

        void onGetKeyboardAbility(int ability);

        void onGetLightAlarmState(int channelNo, int lightState, int alarmState, int value);

        void onGetNotNeedOSd(int value);

        void onGetOsdInfo(QvDeviceOsdInfo info);

        void onGetOsdTimestamp(long millis);

        void onGetRecordInfo(QvDeviceRecordInfo info);

        void onGetVersion(int version);

        void onOtherDoorBellCall(int userName, String nickName);

        void onSetLightAlarmStateResult(byte[] data);

        void onUnlockRet(int ret);
    }
}
