/*
 * Builds user-facing text for alarm events: a localized name for each numeric alarm type, a
 * comma-joined list of such names, and a device label for an alarm notification. The strings come
 * from the app's string resources, read through the passed Context or, for the label, through the
 * application instance. The class is a lazily created singleton with no fields, so its methods
 * need no setup.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.qvlib.base.QvBaseApp;

import java.util.List;

public class AlarmHelper {
    /**
     * The constructor is private, so getInstance is the only way to reach the instance.
     */
    private AlarmHelper(){

    }

    public static AlarmHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so only one
     * instance is ever built.
     */
    private static class SingletonHolder {
        private static final AlarmHelper instance = new AlarmHelper();
    }

    /**
     * Maps an alarm type code to its localized name through a switch over fixed codes. Codes 5 and
     * 40 share one name, and any code not listed, including zero and negatives, falls to the
     * default branch. For example, type 9 returns the disk-full string, and type 99 returns the
     * unknown-alarm string, a space, then 99.
     */
    public String getAlarmEventName(Context context, int type) {
        String result;
        // Each case reads the string through the given Context, so the text follows that context's
        // resources and locale.
        switch (type) {
            case 1:
                result = context.getString(R.string.alarm_type_fault_alarm);
                break;
            case 2:
                result = context.getString(R.string.channel_type3);
                break;
            case 3:
                result = context.getString(R.string.ALARM_TYPE_VIDEO_BLIND);
                break;
            case 4:
                result = context.getString(R.string.ALARM_TYPE_VIDEO_LOSS);
                break;
            case 5:
            // Shares the name with case 5; isAlarmInOrProbeEvent groups the same pair of codes.
            case 40:
                result = context.getString(R.string.channel_type4);
                break;
            case 6:
                result = context.getString(R.string.key_pir_alarm);
                break;
            case 7:
                result = context.getString(R.string.alarm_type_door_bell);
                break;
            case 8:
                result = context.getString(R.string.alarm_type_disk_error);
                break;
            case 9:
                result = context.getString(R.string.key_disk_full);
                break;
            case 10:
                result = context.getString(R.string.ALARM_TYPE_VIDEO_CROSS);
                break;
            case 11:
                result = context.getString(R.string.ALARM_TYPE_VIDEO_AREA);
                break;
            case 12:
                result = context.getString(R.string.alarm_type_in);
                break;
            case 13:
                result = context.getString(R.string.alarm_type_out);
                break;
            case 14:
                result = context.getString(R.string.alarm_type_foget);
                break;
            case 15:
                result = context.getString(R.string.alarm_type_pickup);
                break;
            case 16:
                result = context.getString(R.string.alarm_type_door_magnetic_larm);
                break;
            case 17:
                result = context.getString(R.string.alarm_type_infrared_alarm);
                break;
            case 18:
                result = context.getString(R.string.alarm_typee_tamper_alarm);
                break;
            case 19:
                result = context.getString(R.string.alarm_type_call);
                break;
            case 20:
                result = context.getString(R.string.key_call_answered);
                break;
            case 21:
                result = context.getString(R.string.key_cry_detection);
                break;
            case 22:
                result = context.getString(R.string.key_mobile_tracking);
                break;
            case 23:
                result = context.getString(R.string.alarm_type_humanoid);
                break;
            case 24:
                result = context.getString(R.string.alarm_type_move);
                break;
            case 25:
                result = context.getString(R.string.alarm_type_face);
                break;
            case 26:
                result = context.getString(R.string.alarm_type_loitering);
                break;
            case 27:
                result = context.getString(R.string.alarm_type_forbidden_parking);
                break;
            case 28:
                result = context.getString(R.string.alarm_type_gathering);
                break;
            case 29:
                result = context.getString(R.string.alarm_type_virtual_focus);
                break;
            case 30:
                result = context.getString(R.string.alarm_type_scene_change);
                break;
            case 31:
                result = context.getString(R.string.alarm_type_audio_input_abnormal);
                break;
            case 32:
                result = context.getString(R.string.alarm_type_sound_intensity_rise);
                break;
            case 33:
                result = context.getString(R.string.alarm_type_sound_intensity_reduce);
                break;
            case 34:
                result = context.getString(R.string.alarm_type_gas_alarm);
                break;
            case 35:
                result = context.getString(R.string.alarm_type_smoke_alarm);
                break;
            case 36:
                result = context.getString(R.string.alarm_type_water_alarm);
                break;
            case 37:
                result = context.getString(R.string.alarm_type_custom_alarm);
                break;
            case 38:
                result = context.getString(R.string.alarm_type_call_from_indoor_unit);
                break;
            case 39:
                result = context.getString(R.string.alarm_type_indoor_call_has_been_answered);
                break;
            case 41:
                result = context.getString(R.string.alarm_type_no_hard_disk);
                break;
            case 42:
                result = context.getString(R.string.alarm_type_sound_mutation);
                break;
            case 43:
                result = context.getString(R.string.alarm_type_face_compare);
                break;
            case 44:
                result = context.getString(R.string.alarm_type_stranger);
                break;
            case 45:
                result = context.getString(R.string.alarm_type_guard_call);
                break;
            case 46:
                result = context.getString(R.string.alarm_type_guard_call_answered);
                break;
            case 47:
                result = context.getString(R.string.alarm_type_calling_from);
                break;
            case 48:
                result = context.getString(R.string.alarm_type_battery_low);
                break;
            case 49:
                result = context.getString(R.string.alarm_type_vehicle);
                break;
            case 50:
                result = context.getString(R.string.alarm_type_license_plate);
                break;
            case 51:
                result = context.getString(R.string.key_smd_peds);
                break;
            case 52:
                result = context.getString(R.string.key_smd_vehc);
                break;
            case 53:
                result = context.getString(R.string.key_alarm_type_device_reset);
                break;
            case 54:
                result = context.getString(R.string.key_alarm_type_crossline_human);
                break;
            case 55:
                result = context.getString(R.string.key_alarm_type_crossline_vehc);
                break;
            case 56:
                result = context.getString(R.string.key_alarm_type_invade_human);
                break;
            case 57:
                result = context.getString(R.string.key_alarm_type_invade_vehc);
                break;
            case 58:
                result = context.getString(R.string.key_alarm_type_areain_human);
                break;
            case 59:
                result = context.getString(R.string.key_alarm_type_areain_vehc);
                break;
            case 60:
                result = context.getString(R.string.key_alarm_type_areaout_human);
                break;
            case 61:
                result = context.getString(R.string.key_alarm_type_areaout_vehc);
                break;
            case 62:
                result = context.getString(R.string.alarm_type_f1);
                break;
            case 63:
                result = context.getString(R.string.alarm_type_unlock);
                break;
            default:
                // Appending the raw code keeps unrecognized types apart, for example the unknown
                // text followed by " 70".
                result = context.getString(R.string.key_unknown_alarm) + " " + type;
                break;
        }
        return result;
    }

    /**
     * Joins the names in list order with a bare comma, and duplicates are kept. For example, [6,
     * 9] gives the PIR alarm name, a comma, then the disk-full name. A null element throws when it
     * is unboxed to int.
     */
    public String getAlarmListInfo(Context context, List<Integer> typeList) {
        if (typeList == null || typeList.isEmpty()) {
            // An absent or empty list is shown as the "all" string rather than as empty text.
            return context.getString(R.string.str_all);
        }
        StringBuilder builder = new StringBuilder();
        // The first name is appended before the loop and the loop starts at index 1, so commas
        // fall only between items.
        builder.append(getAlarmEventName(context, typeList.get(0)));
        for (int i = 1; i < typeList.size(); i++) {
            builder.append(",").append(getAlarmEventName(context, typeList.get(i)));
        }
        return builder.toString();
    }

    /**
     * Starts from pushName and only appends to it, so the result always begins with that name. A
     * null pushName becomes the text "null" once something is appended to it.
     */
    public String getAlarmDeviceName(int alarmType, int alarmNo, String pushName, String deviceName, String otherUid, int fsVersion) {
        String name = pushName;
        switch (alarmType) {
            // indoor unit calls and calling-from alarms keep the plain name
            case 38:
            case 39:
            case 47:
                break;
            // F1 alarm: 1 means the door was opened
            case 62:
                if (fsVersion == 1) {
                    // This is appended directly with no separator, unlike the default branch.
                    name += QvBaseApp.getInstance().getString(R.string.key_f1_alarm_open);
                } else {
                    // Any fsVersion other than 1, including 0 and negatives, takes the close text.
                    name += QvBaseApp.getInstance().getString(R.string.key_f1_alarm_close);
                }
                break;
            default:
                // A non-empty device name wins over the number. An alarmNo of 0 or below adds
                // nothing, so the name comes back unchanged.
                if (!TextUtils.isEmpty(deviceName)) {
                    name = name + ": " + deviceName;
                } else if (alarmNo > 0) {
                    // For example, pushName "Door" with alarmNo 3 gives "Door: 3".
                    name = name + ": " + alarmNo;
                }
                break;
        }
        return name;
    }

    /**
     * True only for codes 5 and 40, the two codes that getAlarmEventName maps to the same name.
     */
    public boolean isAlarmInOrProbeEvent(int eventType) {
        if (eventType == 40 || eventType == 5) {
            return true;
        }
        return false;
    }
}
