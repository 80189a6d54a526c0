/*
 * Carries five enable flags for preview menu items: smart light, alarm output, microphone, PTZ and
 * playback. The constructor takes them in that order, which differs from the order of the getters.
 */
package com.taltalia.eye.play.entity;

public class PreviewMenuEnable {

    private boolean smartLightEnable;
    private boolean alarmOutEnable;
    private boolean micEnable;
    private boolean ptzEnable;
    private boolean playBackEnable;

    /**
     * All five parameters are booleans, so swapping two arguments still compiles. Keep the order
     * smart light, alarm out, mic, PTZ, playback.
     */
    public PreviewMenuEnable(boolean smartLightEnable, boolean alarmOutEnable, boolean micEnable, boolean ptzEnable, boolean playBackEnable) {
        this.smartLightEnable = smartLightEnable;
        this.alarmOutEnable = alarmOutEnable;
        this.micEnable = micEnable;
        this.ptzEnable = ptzEnable;
        this.playBackEnable =playBackEnable;
    }

    public boolean isAlarmOutEnable() {
        return alarmOutEnable;
    }

    public boolean isSmartLightEnable() {
        return smartLightEnable;
    }

    public boolean isMicEnable() {
        return micEnable;
    }

    public boolean isPlayBackEnable() {
        return playBackEnable;
    }

    public boolean isPtzEnable() {
        return ptzEnable;
    }

    public void setSmartLightEnable(boolean smartLightEnable) {
        this.smartLightEnable = smartLightEnable;
    }

    public void setAlarmOutEnable(boolean alarmOutEnable) {
        this.alarmOutEnable = alarmOutEnable;
    }

    public void setMicEnable(boolean micEnable) {
        this.micEnable = micEnable;
    }

    public void setPlayBackEnable(boolean playBackEnable) {
        this.playBackEnable = playBackEnable;
    }



    public void setPtzEnable(boolean ptzEnable) {
        this.ptzEnable = ptzEnable;
    }
}
