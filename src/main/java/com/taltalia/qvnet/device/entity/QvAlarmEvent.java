/*
 * Pairs one alarm event type code with an enabled flag, and names the type codes as int constants.
 * Nothing here checks that eventType matches one of these constants, so any int can be stored and
 * read back unchanged.
 */
package com.taltalia.qvnet.device.entity;

public class QvAlarmEvent {

    /**
     * The type codes run in sequence from 0x00 to 0x25, but TYPE_ALARM_INPUT stands apart at 0x32,
     * so code that loops over the types cannot treat them as one contiguous range.
     */
    public static final int TYPE_MOTION_DETECTION = 0x00;

    public static final int TYPE_VIDEO_LOST = 0x01;

    public static final int TYPE_VIDEO_SHELTER = 0x02;

    public static final int TYPE_LINE_CROSSING = 0x03;

    public static final int TYPE_AREA_INTRUSION = 0x04;

    public static final int TYPE_REGION_ENTRANCE = 0x05;

    public static final int TYPE_REGION_EXITING = 0x06;

    public static final int TYPE_FAST_MOVING = 0x07;

    public static final int TYPE_UNATTENDED_OBJECT = 0x08;

    public static final int TYPE_OBJECT_MISSING = 0x09;

    public static final int TYPE_FACE_DETECTION = 0x0A;

    public static final int TYPE_PEOPLE_GATHERING_DETECTION = 0x0B;

    public static final int TYPE_PARKING_DETECTION = 0x0C;

    public static final int TYPE_LOITERING_DETECTION = 0x0D;

    public static final int TYPE_BLURRED_DETECTION = 0x0E;

    public static final int TYPE_SCENE_CHANGE_DETECTION = 0x0F;

    public static final int TYPE_AUDIO_EXCEPTION_DETECTION = 0x10;

    public static final int TYPE_AUDIO_UP = 0x11;

    public static final int TYPE_AUDIO_DOWN = 0x12;

    public static final int TYPE_PEDS_DETECTION = 0x13;

    public static final int TYPE_VEHC_DETECTION = 0x14;

    public static final int TYPE_LPR_DETECTION = 0x15;

    public static final int TYPE_SMD_PEDS = 0x16;

    public static final int TYPE_SMD_VEHC = 0x17;

    public static final int TYPE_PPCROSSLINE_PEDS = 0x18;

    public static final int TYPE_PPCROSSLINE_VEHC = 0x19;

    public static final int TYPE_PPAREAINTRUSION_PEDS = 0x1A;

    public static final int TYPE_PPAREAINTRUSION_VEHC = 0x1B;

    public static final int TYPE_PPAREAIN_PEDS = 0x1C;

    public static final int TYPE_PPAREAIN_VEHC = 0x1D;

    public static final int TYPE_PPAREAOUT_PEDS = 0x1E;

    public static final int TYPE_PPAREAOUT_VEHC = 0x1F;

    public static final int TYPE_ALARM_NO_SPACE = 0x20;

    public static final int TYPE_ALARM_NO_RECORDABLE = 0x21;

    public static final int TYPE_ALARM_HARD_DISK_ERROR = 0x22;

    public static final int TYPE_ALARM_NET_ABORT = 0x23;

    public static final int TYPE_ALARM_IP_CONFLICT = 0x24;

    public static final int TYPE_ALARM_SMART = 0x25;

    public static final int TYPE_ALARM_INPUT = 0x32;

    /**
     * Starts false unless the two-argument constructor or setEnable sets it.
     */
    private boolean isEnable;

    /**
     * Holds the raw type code, normally one of the TYPE_ constants above; setEventType lets the
     * same object be reused for another type after construction.
     */
    private int eventType;

    /**
     * Creates an event with its flag off; for example, new QvAlarmEvent(TYPE_VIDEO_LOST) yields
     * eventType 1 and isEnable false.
     */
    public QvAlarmEvent(int eventType) {
        this(eventType, false);
    }

    public QvAlarmEvent(int eventType, boolean isEnable) {
        this.eventType = eventType;
        this.isEnable = isEnable;
    }

    public int getEventType() {
        return eventType;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Prints the type as a number, not as its constant name; for example, an enabled face
     * detection event prints as QvAlarmEvent{eventType=10, isEnable=true}.
     */
    @Override
    public String toString() {
        return "QvAlarmEvent{" +
                "eventType=" + eventType +
                ", isEnable=" + isEnable +
                '}';
    }
}
