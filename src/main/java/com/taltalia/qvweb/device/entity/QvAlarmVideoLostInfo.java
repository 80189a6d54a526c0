/*
 * Holds one channel's video-loss and video-shelter alarm settings under an id that starts at 1. No
 * constructor is declared, so the default one leaves both nested settings null until they are set.
 */
package com.taltalia.qvweb.device.entity;

public class QvAlarmVideoLostInfo {

    private int id = 1;
    private Videolost videolost;
    private Videoshelter videoshelter;

    /**
     * Neither nested class has a no-argument constructor, so each must be built with all its
     * values supplied.
     */
    public static class Videolost {

        private boolean enabled;

        public Videolost(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static class Videoshelter {

        private boolean enabled;
        /**
         * A plain int with no range check here; it defaults to 0 only if assigned nothing, which
         * the constructor never allows.
         */
        private int sensitivity;

        public Videoshelter(boolean enabled, int sensitivity) {
            this.enabled = enabled;
            this.sensitivity = sensitivity;
        }

        public int getSensitivity() {
            return this.sensitivity;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }

    public int getId() {
        return this.id;
    }

    public Videolost getVideolost() {
        return this.videolost;
    }

    public Videoshelter getVideoshelter() {
        return this.videoshelter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideolost(Videolost videolost) {
        this.videolost = videolost;
    }

    public void setVideoshelter(Videoshelter videoshelter) {
        this.videoshelter = videoshelter;
    }
}
