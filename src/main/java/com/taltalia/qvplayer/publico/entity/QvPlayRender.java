package com.taltalia.qvplayer.publico.entity;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

/**
 * A play view's renderer (GLFrameRenderer, or the Eapil fish-eye renderer) and the players that
 * draw into it. Opening returns the player handle, 0 when none was opened.
 */
public class QvPlayRender {
    private final Object render;
    private final int renderType;
    private MyGLSurfaceView surfaceView;
    private OnStreamChangedListener onStreamChangedListener;
    private OnStreamChangedListener onFishEyeStreamChangedListener;
    private EapilSingleFishPlayerType fishPlayerType = EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE;
    private int fishFixType = QvPlayParams.PLAYFIXTYPEOFWALLINSTALL;

    public QvPlayRender(Object render, int renderType) {
        this.render = render;
        this.renderType = renderType;
    }

    public int getRenderType() {
        return renderType;
    }

    public void setSurfaceView(MyGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /** A live stream; callback gets the device's replies (onDeviceCallBack(int, byte[])). */
    public long startPlay(String url, String key, Object callback) {
        return QvJniFunc.startPlay(url, key, callback);
    }

    public long startPlaybackVideo(QvSearchMedia media, String key, Object callback) {
        return startPlaybackVideo(media, key, null, callback);
    }

    public long startPlaybackVideo(QvSearchMedia media, String key, QvDateTime start, Object callback) {
        return QvJniFunc.startPlayback(media, key, start, callback);
    }

    public long startPlayLocalVideoRecord(String url) {
        return QvJniFunc.startLocalPlay(url);
    }

    public void stopPlay(long addr) {
        QvJniFunc.stopPlay(addr);
    }

    public int snapShot(long addr, String dir, String fileName) {
        return QvJniFunc.snapShot(addr, dir, fileName);
    }

    public int getLocalFileTotalTime(String url) {
        return QvJniFunc.getLocalFileTotalTime(url);
    }

    public long getLocalFileStartTime(String url) {
        return QvJniFunc.getLocalFileStartTime(url);
    }

    /** Draws the view empty (the common renderer) until the next frame. */
    public void clearScreen() {
        if (render instanceof GLFrameRenderer) ((GLFrameRenderer) render).clear();
        else if (surfaceView != null) surfaceView.requestRender();
    }

    public void setOnStreamChangedListener(OnStreamChangedListener listener) {
        onStreamChangedListener = listener;
    }

    public void setOnFishEyeStreamChangedListener(OnStreamChangedListener listener) {
        onFishEyeStreamChangedListener = listener;
    }

    public void setFishEyesPlayerTye(EapilSingleFishPlayerType type) {
        fishPlayerType = type;
        if (render instanceof EapilRender) ((EapilRender) render).renderSetSingleFishPlayerType(type);
    }

    public EapilSingleFishPlayerType getFishEyesPlayerTye() {
        return fishPlayerType;
    }

    public void setFishEyesFixTye(int type) {
        fishFixType = type;
        if (render instanceof EapilRender) ((EapilRender) render).renderSetSingleFishFixType(type);
    }

    public int getFishFixType() {
        return fishFixType;
    }

    /**
     * Where the fish-eye view draws the device's time title: its place in the view, the scale and
     * the title's rectangle in the picture. The Eapil renderer draws no title here.
     */
    public void setFishEyesTimeTitle(float startX, float startY, float rate, float left, float top, float right, float bottom) {
    }

    /** Called when the played stream changes its picture size. */
    public interface OnStreamChangedListener {
        void onStreamChanged();
    }
}
