/*
 * Mutable pair of a fisheye mode string and an int view id, filled through the two-argument
 * constructor or through the setters.
 */
package com.taltalia.eye.play.entity;

public class FishEyeBean {
    private int imageViewId;
    private String fisheyeMode;

    /**
     * Leaves fisheyeMode null and imageViewId 0 until the setters run.
     */
    public FishEyeBean(){}

    public String getFisheyeMode() {
        return fisheyeMode;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public void setFisheyeMode(String fisheyeMode) {
        this.fisheyeMode = fisheyeMode;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }

    public FishEyeBean(String fisheyeMode, int imageViewId) {
        this.fisheyeMode = fisheyeMode;
        this.imageViewId = imageViewId;
    }


}
