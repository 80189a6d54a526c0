/*
 * Holds one playback speed setting as a control direction, a speed value and a display text, with
 * two sets of constant codes for them. The QV codes pair a direction of -1 or 1 with a signed
 * speed value, and the HS codes use their own direction values with speed indexes from 0 to 5.
 */
package com.taltalia.eye.play.entity;

public class SpeedCtrl {
    public static final int QV_CTRL_TYPE_REWIND = -1;
    public static final int QV_CTRL_TYPE_FORWARD = 1;

    /**
     * Negative values name the slow rates and positive values the fast ones, while the direction
     * is kept apart in ctrlType.
     */
    public static final int QV_SPEED_TIMES_SLOW_16 = -16;
    public static final int QV_SPEED_TIMES_SLOW_8 = -8;
    public static final int QV_SPEED_TIMES_SLOW_4 = -4;
    public static final int QV_SPEED_TIMES_SLOW_2 = -2;
    public static final int QV_SPEED_TIMES_FAST_16 = 16;
    public static final int QV_SPEED_TIMES_FAST_8 = 8;
    public static final int QV_SPEED_TIMES_FAST_4 = 4;
    public static final int QV_SPEED_TIMES_FAST_2 = 2;
    public static final int QV_SPEED_TIMES_NORMAL = 1;

    public static final int HS_CTRL_TYPE_REWIND_FAST = -2;
    public static final int HS_CTRL_TYPE_FORWARD_SLOW = -1;
    public static final int HS_CTRL_TYPE_NORMAL = 0;
    public static final int HS_CTRL_TYPE_FORWARD_FAST = 1;

    /**
     * HS speed codes are indexes from 0 up to 5 rather than the multiplier values the QV codes
     * carry.
     */
    public static final int HS_SPEED_TIMES_1 = 0;
    public static final int HS_SPEED_TIMES_2 = 1;
    public static final int HS_SPEED_TIMES_4 = 2;
    public static final int HS_SPEED_TIMES_8 = 3;
    public static final int HS_SPEED_TIMES_16 = 4;
    public static final int HS_SPEED_TIMES_32 = 5;

    /**
     * Shared instance built by the no-argument constructor: QV forward at speed 1 with a text
     * label.
     */
    public static final SpeedCtrl DEFAULT_VALUE = new SpeedCtrl(); //Default playback mode

    private int ctrlType;

    private int speedTimes;

    private String speedTimesDes;


    public SpeedCtrl() {
        this(QV_CTRL_TYPE_FORWARD, QV_SPEED_TIMES_NORMAL, "normal playback");
    }

    public SpeedCtrl(int ctrlType, int speedTimes, String speedTimesDes) {
        super();
        this.ctrlType = ctrlType;
        this.speedTimes = speedTimes;
        this.speedTimesDes = speedTimesDes;
    }

    /**
     * Two settings match when direction and speed agree; the description text is ignored and a
     * null argument gives false.
     */
    public boolean equals(SpeedCtrl value) {
        return value != null && this.ctrlType == value.ctrlType && this.speedTimes == value.speedTimes;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public int getSpeedTimes() {
        return speedTimes;
    }

    public String getSpeedTimesDes() {
        return speedTimesDes;
    }

    /**
     * Only the QV pair of forward (1) and normal (1) counts, so an HS setting such as
     * HS_CTRL_TYPE_NORMAL (0) returns false here.
     */
    public boolean isNormalForward() {
        return ctrlType == QV_CTRL_TYPE_FORWARD && speedTimes == QV_SPEED_TIMES_NORMAL;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public void setSpeedTimes(int speedTimes) {
        this.speedTimes = speedTimes;
    }

    public void setSpeedTimesDes(String speedTimesDes) {
        this.speedTimesDes = speedTimesDes;
    }
}
