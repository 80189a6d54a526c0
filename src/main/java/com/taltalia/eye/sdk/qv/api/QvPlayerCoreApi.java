/*
 * Groups static helpers for QvPlayerCore: a lazily created shared cached thread pool, a stop
 * routine that winds down recording, listening and talk before stopping playback, state checks
 * that compare the player's numeric state, timestamped media file names, and per-device thumbnail
 * paths.
 */
package com.taltalia.eye.sdk.qv.api;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.R;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.io.File;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import razerdp.util.PopupUtils;

public class QvPlayerCoreApi {

    /**
     * Created by the first getDefaultExecutor call and reused by every later caller.
     */
    private static ExecutorService DEFAULT_EXECUTOR = null;

    public static ExecutorService getDefaultExecutor() {
        if (DEFAULT_EXECUTOR == null) {
            DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
        }
        return DEFAULT_EXECUTOR;
    }

    public static void stopPlayerCore(QvPlayerCore player) {
        stopPlayerCore(player, false);
    }

    /**
     * The clean flag is stored on the player first. A player that is not idle gets fully closed.
     * An already idle player is only wiped when clean is true; otherwise nothing happens.
     */
    public static void stopPlayerCore(QvPlayerCore player, boolean clean) {
        if (player != null) {
            player.setIsCleanLastView(clean);
            if (!isIdle(player)) {
                closePlayerCore(player);
            } else if (clean) {
                player.clearScreen(); //为了擦屏
            }
        }
    }

    /**
     * Tears down in order: recording, listening, talking, then the talk connection, and stopPlay
     * last.
     */
    private static void closePlayerCore(QvPlayerCore player) {
        if (player == null) {
            return;
        }
        if (player.isRecording()) {
            // The stop result chooses the toast: -1000 shows the invalid-record text, 0 shows the
            // end-record text, and any other code shows the failure text with that code appended,
            // such as "(-3)".
            int ret = player.stopRecordVideo(30);
            ToastUtils.showL(ret == -1000 ? PopupUtils.getString(R.string.play_record_fail_valid)
                    : (ret == 0 ? PopupUtils.getString(R.string.end_record)
                    : PopupUtils.getString(R.string.operation_fail) + " (" + ret + ")"));
        }

        if (player.isListening()) {
            player.stopListen();
        }

        if (player.isTalking()) {
            player.stopSendTalkData(false);
        }

        if (player.isTalkConnected()) {
            player.breakTalkConnection();
        }

        player.stopPlay();
    }

    /**
     * 是否允许切换码流
     */
    public static boolean isEnableStreamSwitch(QvPlayerCore player) {
        // Returns false for a null player and for the same state values that isStop (5),
        // isConnecting (2) and isBuffering (19) test.
        if (player != null) {
            int playerState = player.getPlayerState();
            return playerState != 5
                    && playerState != 2
                    && playerState != 19;
        }

        return false;
    }

    public static boolean isRecording(QvPlayerCore player) {
        return player != null && player.isRecording();
    }

    public static boolean isPlaying(QvPlayerCore player){
        return player != null && player.getPlayerState() == 4;
    }

    public static boolean isConnecting(QvPlayerCore player){
        return player != null && player.getPlayerState() == 2;
    }

    public static boolean isPause(QvPlayerCore player){
        return player != null && player.getPlayerState() == 6;
    }

    /**
     * Requires both state 5 and the player's own isStop flag. isIdle relies on this, so
     * stopPlayerCore treats only this combination as idle.
     */
    public static boolean isStop(QvPlayerCore player){
        return player != null && player.getPlayerState() == 5
                && player.isStop();
    }

    public static boolean isBuffering(QvPlayerCore player){
        return player != null && player.getPlayerState() == 19;
    }

    public static boolean isReady(QvPlayerCore player){
        return player != null && player.getPlayerState() == 0;
    }

    public static boolean isIdle(QvPlayerCore player){
        return isStop(player);
    }

    /**
     * The timestamp goes down to milliseconds and is 17 digits long, followed by the extension.
     */
    public static String getImageFileName() {
        return QvTimeUtils.date2String(new Date(), "yyyyMMddHHmmssSSS") + ".jpg";
    }

    public static String getImageFileName(String path) {
        return path + "_" + QvTimeUtils.date2String(new Date(), "yyyyMMddHHmmssSSS") + ".jpg";
    }

    public static String getVideoFileName() {
        return QvTimeUtils.date2String(new Date(), "yyyyMMddHHmmssSSS") + ".mp4";
    }

    public static String getVideoFileName(String path, boolean avi) {
        return path + "_" + QvTimeUtils.date2String(new Date(), "yyyyMMddHHmmssSSS") + (avi? ".avi" : ".mp4");
    }

    /*
     * 获取pic文件夹路径
     */
    public static String getThumbnailPath(Context context, @NonNull String umid) {
        // The umid is AES-encoded before it becomes a folder name. Only API level 29 exactly uses
        // the app's external Pictures directory; every other level uses the internal file root.
        umid = QvEncryptKeyStoreUtil.encodeWithAes(umid);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { // 10支持
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.thumbnail/" + umid + File.separator;
        }else {
            String rootPath = QvSystemUtil.getInternalFilePath(context);
            return rootPath + ".thumbnail/" + umid + File.separator; //封面文件夹
        }
    }

    /*
     * 获取封面文件名称
     */
    public static String getThumbnailFileName(@NonNull String rid) {
        return rid + ".jpg";
    }

}
