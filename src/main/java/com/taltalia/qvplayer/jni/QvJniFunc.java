package com.taltalia.qvplayer.jni;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.util.List;

/**
 * JNI bridge to the player library (libqv-player): players, recording, talk, file download and
 * device control. A handle (long) names an open player, talk, download or device connection; 0
 * means none. Play states: 2 waiting, 4 playing, 5 stopped or played to the end, 6 paused,
 * 19 buffering, negative a failure (-1 no connection, -29 password refused).
 */
public class QvJniFunc {

    static {
        System.loadLibrary("qv-player");
    }

    // players (QvPlayRender opens them; the callback object gets the device's replies)
    public static native long startPlay(String url, String key, Object callback);

    /** start null plays from the first file's start. */
    public static native long startPlayback(QvSearchMedia media, String key, QvDateTime start, Object callback);

    public static native long startLocalPlay(String url);

    public static native void stopPlay(long addr);

    public static native int snapShot(long addr, String dir, String fileName);

    /** Length (s) and start time (epoch s) of a local recording, given by its play URL. */
    public static native int getLocalFileTotalTime(String url);

    public static native long getLocalFileStartTime(String url);

    public static native int getPlayerState(long addr);

    /** bits per second */
    public static native long getPlayerStreamBitRate(long addr);

    /** Wall-clock play time; for a local file the offset from its start (hour, minute, second). */
    public static native QvDateTime getPlaybackTime(long addr);

    public static native QvDateTime getPlaybackTimeWithMS(long addr);

    /** mode 1 forward, -1 backward; speed 1, 2, 4, 8 or 16. */
    public static native int setPlaybackSpeed(long addr, int mode, int speed);

    public static native int pausePlayRecord(long addr);

    public static native int resumePlayRecord(long addr);

    public static native int seekTimePlay(long addr, QvDateTime time);

    public static native int switchStream(long addr, int stream);

    public static native int setPreviewStrategy(long addr, int strategy);

    /** dir ends with a separator. */
    public static native int startRecordVideo(long addr, String dir, String fileName);

    public static native int stopRecordVideo(long addr);

    /** start 1 starts the move, 0 stops it; buf[0] is the speed or preset. */
    public static native int ptzControl(long addr, int cmd, byte[] buf, int start);

    /** Device orders over the video channel; replies come back through onDeviceCallBack(cmd, data). */
    public static native int transparent(long addr, int channel, byte[] data, int length);

    public static native int transparentEx(long addr, int channel, byte[] data, int length);

    public static native void openFrameLog(boolean preview, boolean playback, boolean download);

    // talk and listen (AudioPlayerManager)
    public static native long talkOpen(String url, String key);

    /** 2 connecting, 4 open, negative failed. */
    public static native int talkState(long talk);

    public static native void talkSend(long talk, boolean on);

    public static native void talkClose(long talk);

    public static native void audioListen(long addr, boolean on);

    // file download: url "filew://local/type=rec|pic&format=..&pathname=<file>"
    public static native long fileDownloadCreate(String key, String url, QvSearchMedia media);

    public static native int fileDownloadStart(long addr);

    /** 0..100, negative on failure. */
    public static native int fileDownloadGetProgress(long addr);

    public static native void fileDownloadStop(long addr);

    // device control over the stream port (url quii://user:password@ip:port/...)
    public static native long deviceCtrlOpen(String url);

    public static native long deviceCtrlOpen2(String url, String key);

    public static native void deviceCtrlClose(long addr);

    public static native int deviceQueryHttpsEnable(long addr);

    public static native int deviceQueryIsUseHttps(long addr, boolean enableHttps);

    public static native int queryAlarmOutConfig(long addr, List<QvAlarmOut> outputs);

    public static native int setAlarmOutConfig(long addr, QvAlarmOut output);

    public static native int querySystemAbilityInfo(long addr, byte[] ability);

    public static native int devicePtzControl(long addr, int channel, int command, int param);

    public static native int addPreset(long addr, int channel, int preset);

    public static native int deletePreset(long addr, int channel, int preset);

    /** The channel count, or a negative error. */
    public static native int queryChannelNum(long addr);

    /** 0 analog, 1 digital, or a negative error. */
    public static native int queryChannelType(long addr, int channelNo);

    public static native int deviceSetSmartLightCfg(long addr, int channelNo, int mode);

    public static native int deviceQuerySmartLightCfg(long addr, int channelNo, boolean[] configs);

    // device control over CGI (url http[s]://user:password@ip:port/tdkcgi...)
    public static native long deviceCgiCtrlCreat(String url);

    public static native void deviceCgiCtrlDelete(long addr);

    public static native int addPresetByCgi(long addr, int channelNo, int preset);

    public static native int deletePresetByCgi(long addr, int channelNo, int preset);

    public static native int deviceCGICtrlReboot(long addr);

    public static native int deviceCGICtrlSetLEDState(long addr, boolean on);

    public static native int queryAlarmOutConfigByCgi(long addr, List<QvAlarmOut> outputs);

    public static native int setAlarmOutConfigByCgi(long addr, QvAlarmOut output);

    public static native int queryAllChannelTypeByCgi(long addr, List<QvDevice.Channel> channels);

    public static native int queryChannelNumByCgi(long addr);

    public static native int getAlarmEventListByCgi(long addr, int alarmInType, boolean isPolling, List<QvAlarmEvent> events);

    /** The days of a month with recordings of the channels in the bit mask, as "1,5,20"; null on failure. */
    public static native String getRecordSearchByCgi(long addr, long channelMask, int stream, int year, int month);

    public static native int getSystemInfoByCGI(long addr, QvSystemInfo info);

    /**
     * The password of a "usernametoken" CGI header: HMAC-SHA1 of nc followed by the user name,
     * keyed with the password, in hex, so each nc gives another token.
     */
    public static String getEncryptPassword(String username, String password, String nc) {
        try {
            return QvEncrypt.HmacSHA1Encrypt(nc + username, password);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
