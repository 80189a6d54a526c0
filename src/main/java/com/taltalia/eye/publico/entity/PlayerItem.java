/*
 * Carries two playback options for one player: a thumbnail countdown and whether audio is needed.
 */
package com.taltalia.eye.publico.entity;

public class PlayerItem {

    private int thumbnailCountDown;
    private boolean isNeedAudio;

    /**
     * Chains to the boolean constructor, so audio is off and the countdown still starts at 6.
     */
    public PlayerItem() {
        this(false);
    }

    public int getThumbnailCountDown() {
        return thumbnailCountDown;
    }

    public boolean isNeedAudio() {
        return isNeedAudio;
    }

    public void setNeedAudio(boolean needAudio) {
        isNeedAudio = needAudio;
    }

    public void setThumbnailCountDown(int thumbnailCountDown) {
        this.thumbnailCountDown = thumbnailCountDown;
    }

    public PlayerItem(boolean needAudio) {
        // Both constructors pass through here, so every new item starts with a countdown of 6.
        this.thumbnailCountDown = 6;
        isNeedAudio = needAudio;
    }
}
