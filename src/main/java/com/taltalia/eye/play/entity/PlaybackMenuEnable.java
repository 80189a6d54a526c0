/*
 * Carries two playback-menu flags, whether the forward-speed and rewind-speed controls are
 * enabled. The constructor sets both, and the setters can change them later.
 */
package com.taltalia.eye.play.entity;

public class PlaybackMenuEnable {

    private boolean forwardSpeedEnable;
    private boolean rewindSpeedEnable;

    public PlaybackMenuEnable(boolean forwardSpeedEnable, boolean rewindSpeedEnable) {
        this.forwardSpeedEnable = forwardSpeedEnable;
        this.rewindSpeedEnable = rewindSpeedEnable;
    }

    public boolean isRewindSpeedEnable() {
        return rewindSpeedEnable;
    }

    public boolean isForwardSpeedEnable() {
        return forwardSpeedEnable;
    }

    public void setForwardSpeedEnable(boolean forwardSpeedEnable) {
        this.forwardSpeedEnable = forwardSpeedEnable;
    }

    public void setRewindSpeedEnable(boolean rewindSpeedEnable) {
        this.rewindSpeedEnable = rewindSpeedEnable;
    }
}
