/*
 * Carries one play status message: a code plus, depending on the constructor, the play state,
 * global position, frame rate and bit rate, or an all-stop flag. The CODE_* constants and the
 * pcPrepared, startPlay, showPic and searchEnd values are the codes defined here. Fields not
 * passed to a constructor keep 0 or false and can be set afterwards through the setters.
 */
package com.taltalia.eye.play.entity;

public class PlayStateResponse {
    public static final int CODE_SHOW_PLAY_STATE = 0;
    public static final int CODE_SHOW_ALL_STOP = 1;
    public static final int CODE_BACK_NORMAL_PLAY_MODE = 3;

    public static final int pcPrepared = 564;
    public static final int startPlay = 837;

    public static final int showPic = 1110;
    public static final int searchEnd = 1383;
    private int code;
    private int playState;
    private int globalPos;
    private int frameRate,frameBitRate;
    private boolean isAllStop;

    public int getCode() {
        return code;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isAllStop() {
        return isAllStop;
    }

    public void setAllStop(boolean isAllStop) {
        this.isAllStop = isAllStop;
    }

    public int getGlobalPos() {
        return globalPos;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getFrameBitRate() {
        return frameBitRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFrameBitRate(int frameBitRate) {
        this.frameBitRate = frameBitRate;
    }

    public void setGlobalPos(int globalPos) {
        this.globalPos = globalPos;
    }

    /**
     * Leaves the code at 0, which equals CODE_SHOW_PLAY_STATE, until setCode is called.
     */
    public PlayStateResponse() {
    }

    public PlayStateResponse(int code) {
        this.code = code;
    }

    /**
     * This four-argument form sets frameBitRate but not frameRate, which stays 0. Use the
     * five-argument form when both rates are known.
     */
    public PlayStateResponse(int code, int playState, int globalPos, int frameBitRate) {
        this.code = code;
        this.playState = playState;
        this.globalPos = globalPos;
        this.frameBitRate = frameBitRate;
    }

    /**
     * Sets every field except isAllStop, which stays false.
     */
    public PlayStateResponse(int code, int playState, int globalPos, int frameRate, int frameBitRate) {
        this.code = code;
        this.playState = playState;
        this.globalPos = globalPos;
        this.frameRate = frameRate;
        this.frameBitRate = frameBitRate;
    }

    /**
     * Sets only the code and the all-stop flag; play state, position and both rates stay 0.
     */
    public PlayStateResponse(int code, boolean isAllStop) {
        this.code = code;
        this.isAllStop = isAllStop;
    }
}
