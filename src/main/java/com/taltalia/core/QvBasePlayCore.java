/*
 * Abstract base for a player core. It declares the live, playback, local-file, recording,
 * snapshot, fish-eye and listen operations that subclasses implement. It also holds the listener
 * references and state fields those subclasses share. Listeners arrive through setters and sit in
 * protected fields for subclasses to invoke. The class itself never calls them. Two convenience
 * methods chain the abstract ones: `startPlay()` forwards a null time to `startPlay(QvDateTime)`,
 * and `stopPlay` runs `stop` and then `release`. A few methods carry do-nothing or null-returning
 * defaults that subclasses may override.
 */
package com.taltalia.core;

import com.eapil.lib.EapilSingleFishPlayerType;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import io.reactivex.disposables.CompositeDisposable;

public abstract class QvBasePlayCore {
    /**
     * Values intended for `playMode`. `setPlayMode` stores any int without checking it against
     * these two constants.
     */
    public static final int MODE_WINDOW_FULL = 0;
    public static final int MODE_WINDOW_RATION = 1;

    protected QvPlayerCore.PlayStatusListener playStatusListener;
    protected int playMode = MODE_WINDOW_FULL;
    /**
     * Volatile, so a write made through `setIsCleanLastView` on one thread is seen by
     * `isCleanLastView` on another without locking.
     */
    protected volatile boolean isCleanLastView = false;
    /**
     * Changed only together with the status listener in `setPlayStatusListener`. No code in this
     * class reads it.
     */
    protected boolean isFilterDuplicateValues = false;
    /**
     * Both states start at -1 and are never changed in this class. Any other value comes from a
     * subclass.
     */
    protected int previewState = -1;
    protected int talkState = -1;

    protected boolean mIsWatchPlayState = true;
    protected QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener;
    protected QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener;
    protected QvPlayerCore.DevicePortResetListener devicePortResetListener;
    protected TalkStatusListener talkStatusListener;
    /**
     * Created with each instance. Adding subscriptions to it and disposing it is left to
     * subclasses.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Starts as a fresh default callback, so the field is non-null until `setDeviceCallBack`
     * replaces it. That setter accepts null.
     */
    protected QvPlayerCore.DeviceCallBackImp deviceCallBack = new QvPlayerCore.DeviceCallBackImp();

    public abstract void destroy();

    public abstract void startListen();

    public abstract void stopListen();

    public abstract boolean isListening();

    public abstract QvDateTime getCurrentPlayTime();

    /**
     * The default returns null. A caller must handle null unless the concrete subclass overrides
     * this.
     */
    public QvDateTime getCurrentPlayTimeWithMS(){
        return null;
    }

    public abstract void clearScreen();

    public abstract void setFishEyesPlayerType(EapilSingleFishPlayerType type);

    public abstract EapilSingleFishPlayerType getFishEyesPlayerType();

    public abstract void setFishEyesFixType(int type);

    public abstract int getFishEyesFixType();

    public abstract void setFishEyesTimeTitle(float x, float y, float width, float height, float fontSize, float fontSpacing, float alpha);

    public abstract int getPlayerState();

    public abstract boolean isPausing();

    public abstract boolean isStop();

    public abstract boolean isRecording();

    public boolean isCleanLastView() {
        return isCleanLastView;
    }

    public abstract long getPlayerStreamBitRate();

    public abstract int pausePlaybackVideo();

    public abstract int resumePlaybackVideo();

    public abstract long getLocalVideoStartTime();

    public abstract void setLocalPlayPath(String localPlayPath);

    public abstract void setPlaybackList(QvSearchMedia list);

    public abstract void startPlayLocalVideo(String url);

    public abstract int getLocalVideoTotalTime();

    public abstract void seekPlayTime(QvDateTime time);

    /**
     * No-op by default. The frame rate is ignored unless a subclass overrides this.
     */
    public void setFps(int fps) {}

    public abstract void stop();

    public abstract void release();

    public abstract int startRecordVideo(String file);

    public abstract int startRecordVideo(String localFileDir, String fileName);

    public abstract int stopRecordVideo();

    public abstract int stopRecordVideo(int type);

    public abstract int snapShot(String file);

    public abstract int snapShot(String dir, String fileName);

    public abstract void setWindowShownMode(int mode);

    public abstract int snapThumbnail(String file);

    /**
     * Passes a null time. What null means, such as starting live or from the beginning, is decided
     * by the subclass's `startPlay(QvDateTime)`.
     */
    public int startPlay() {
        return startPlay(null);
    }

    public abstract int startPlay(QvDateTime time);
    
    /**
     * Calls `stop` first and then `release`. A subclass that depends on this order must keep both
     * calls in this sequence.
     */
    public void stopPlay() {
        stop();
        release();
    }


    /**
     * Empty default. Calls on a subclass that does not override it have no effect.
     */
    public void unlock(int index, int lockState, String pwd) {

    }

    public void setDeviceCallBack(QvPlayerCore.DeviceCallBackImp callback) {
        deviceCallBack = callback;
    }

    public void setDeviceConnectTypeListener(QvPlayerCore.DeviceConnectTypeListener deviceConnectTypeListener) {
        this.deviceConnectTypeListener = deviceConnectTypeListener;
    }

    public void setDeviceInfoChangeListener(QvPlayerCore.DeviceInfoChangeListener deviceInfoChangeListener) {
        this.deviceInfoChangeListener = deviceInfoChangeListener;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void setIsCleanLastView(boolean isCleanLastView) {
        this.isCleanLastView = isCleanLastView;
    }

    public void setDevicePortResetListener(QvPlayerCore.DevicePortResetListener devicePortResetListener) {
        this.devicePortResetListener = devicePortResetListener;
    }

    /**
     * Sets the listener and the duplicate-filter flag together. Installing a new listener
     * therefore also overwrites the previous flag.
     */
    public void setPlayStatusListener(QvPlayerCore.PlayStatusListener playStatusListener, boolean isFilter) {
        this.playStatusListener = playStatusListener;
        this.isFilterDuplicateValues = isFilter;
    }

    public void setTalkStatusListener(TalkStatusListener talkStatusListener) {
        this.talkStatusListener = talkStatusListener;
    }

    /**
     * Single-method callback that reports a talk state as an int. Its meaning is defined by
     * whichever subclass calls `onQuery`.
     */
    public interface TalkStatusListener {
        void onQuery(int state);
    }
}
