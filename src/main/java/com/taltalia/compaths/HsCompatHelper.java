/*
 * Translates between HS alarm type codes and Qv alarm type codes, and picks the HS push language
 * number from the device locale. AlarmTypeHsToQv and AlarmTypeQvToHs are switch tables that return
 * -1 for any input without a case. getHSPushSupportLocale builds on getLanguage and maps its
 * lowercase language code to an int. Every member is static and no state is shared between calls.
 */
package com.taltalia.compaths;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.taltalia.publico.utils.LogUtil;

import java.util.Locale;

public class HsCompatHelper {
    /**
     * HS-side alarm codes that both switch tables use. The last two are declared out of numeric
     * order: vehicle 0x24 comes before license plate 0x23.
     */
    public static final int ALARM_TYPE_MOTION = 0x02;
    public static final int ALARM_TYPE_BLIND = 0x03;
    public static final int ALARM_TYPE_LOSS = 0x04;
    public static final int ALARM_TYPE_PROBE = 0x05;
    public static final int ALARM_TYPE_RING = 0x07;    //警铃
    public static final int ALARM_TYPE_CROSS = 0x0A;
    public static final int ALARM_TYPE_AREA = 0x0B;
    public static final int ALARM_TYPE_IN = 0x0C;
    public static final int ALARM_TYPE_OUT = 0x0D;
    public static final int ALARM_TYPE_FORGET = 0x0E;
    public static final int ALARM_TYPE_PICKUP = 0x0F;
    public static final int ALARM_TYPE_MOVE = 0x10;
    public static final int ALARM_TYPE_FACE = 0x11;
    public static final int ALARM_TYPE_ALREADY_ACCEPTED = 0x12;
    public static final int ALARM_TYPE_LOITERING = 0x13;
    public static final int ALARM_TYPE_PARKING = 0x14;
    public static final int ALARM_TYPE_GATHERING = 0x15;
    public static final int ALARM_TYPE_DEFOCUS = 0x16;
    public static final int ALARM_TYPE_SUDDENSCENE_CHANGE = 0x17;
    public static final int ALARM_TYPE_AUDIO_INPUT_EXCEPTION = 0x18;
    /**
     * 0x19 has no case in either switch. AlarmTypeHsToQv therefore returns -1 for it, and no Qv
     * code converts back to it.
     */
    public static final int ALARM_TYPE_SOUND_INTENSITY_MUTATION = 0x19;
    public static final int ALARM_TYPE_SOUND_INTENSITY_STEEP_RISE = 0x1A;
    public static final int ALARM_TYPE_SOUND_INTENSITY_STEEP_FALL = 0x1B;
    public static final int ALARM_TYPE_ALARM_IN = 0x21;
    public static final int ALARM_TYPE_HUMANOID = 0x22;
    public static final int ALARM_TYPE_VEHICLE = 0x24;
    public static final int ALARM_TYPE_LICENSE_PLATE = 0x23;

    // 返回值为Qv报警类型，无对应类型时返回-1
    public static int AlarmTypeHsToQv(int hsType) {
        switch (hsType) {
            case ALARM_TYPE_MOTION:         //移动侦测
                return 2;
            case ALARM_TYPE_BLIND:          //视频遮挡
                return 3;
            case ALARM_TYPE_LOSS:           //视频丢失
                return 4;
            // Two HS codes share Qv code 40, so this mapping is not one-to-one. 0x05 becomes 40,
            // and 40 converts back to 0x21, not 0x05.
            case ALARM_TYPE_PROBE:
            case ALARM_TYPE_ALARM_IN:
                return 40;
            case ALARM_TYPE_RING:           //警铃
                return 19;
            case ALARM_TYPE_CROSS:          //跨越报警
                return 10;
            case ALARM_TYPE_AREA:           //区域入侵
                return 11;
            case ALARM_TYPE_IN:
                return 12;
            case ALARM_TYPE_OUT:
                return 13;
            case ALARM_TYPE_FORGET:        //物品遗留
                return 14;
            case ALARM_TYPE_PICKUP:        //物品丢失
                return 15;
            case ALARM_TYPE_MOVE:
                return 24;
            case ALARM_TYPE_FACE:          //人脸侦测
                return 25;
            case ALARM_TYPE_ALREADY_ACCEPTED:
                return 20;
            case ALARM_TYPE_LOITERING:      //徘徊
                return 26;
            case ALARM_TYPE_PARKING:        //停车报警
                return 27;
            case ALARM_TYPE_GATHERING:      //人员聚集
                return 28;
            case ALARM_TYPE_DEFOCUS:        //失焦报警
                return 29;
            case ALARM_TYPE_SUDDENSCENE_CHANGE: //突然 变更报警
                return 30;
            case ALARM_TYPE_AUDIO_INPUT_EXCEPTION: //音频输入异常（声音丢失）
                return 31;
            case ALARM_TYPE_SOUND_INTENSITY_STEEP_RISE:      //声音陡升报警
                return 32;
            case ALARM_TYPE_SOUND_INTENSITY_STEEP_FALL:     //声音陡降报警
                return 33;
            case ALARM_TYPE_HUMANOID:        //人型侦测
                return 23;
            case ALARM_TYPE_VEHICLE:         //车辆侦测
                return 49;
            case ALARM_TYPE_LICENSE_PLATE:   //车牌侦测
                return 50;
            default:
                return -1;
        }
    }

    // 参数为Qv报警类型，无对应类型时返回-1
    public static int AlarmTypeQvToHs(int qvType) {
        // Every Qv code that AlarmTypeHsToQv can produce has a case here. A Qv-to-HS-to-Qv round
        // trip returns the starting code; for example, 40 gives 0x21, which gives 40 again. The
        // cases are listed out of numeric order, but a switch matches by value, so the order has
        // no effect.
        switch (qvType) {
            case 2:             //移动侦测
                return ALARM_TYPE_MOTION;
            case 3:
                return ALARM_TYPE_BLIND;
            case 4:             //视频丢失
                return ALARM_TYPE_LOSS;
            case 19:
                return ALARM_TYPE_RING;
            case 20:
                return ALARM_TYPE_ALREADY_ACCEPTED;
            case 40:
                return ALARM_TYPE_ALARM_IN;
            case 49:            //车辆侦测
                return ALARM_TYPE_VEHICLE;
            case 50:            //车牌侦测
                return ALARM_TYPE_LICENSE_PLATE;
            case 10:            //跨越
                return ALARM_TYPE_CROSS;
            case 11:
                return ALARM_TYPE_AREA;
            case 12:
                return ALARM_TYPE_IN;
            case 13:
                return ALARM_TYPE_OUT;
            case 14:
                return ALARM_TYPE_FORGET;
            case 15:            //物品丢失
                return ALARM_TYPE_PICKUP;
            case 23:            //人型侦测
                return ALARM_TYPE_HUMANOID;
            case 24:
                return ALARM_TYPE_MOVE;
            case 25:            //人脸侦测
                return ALARM_TYPE_FACE;
            case 26:            //徘徊
                return ALARM_TYPE_LOITERING;
            case 27:            //停车侦测
                return ALARM_TYPE_PARKING;
            case 28:            //人员聚集
                return ALARM_TYPE_GATHERING;
            case 29:            //失焦报警
                return ALARM_TYPE_DEFOCUS;
            case 30:            //突然 变更报警
                return ALARM_TYPE_SUDDENSCENE_CHANGE;
            case 31:            //音频输入异常（声音丢失）
                return ALARM_TYPE_AUDIO_INPUT_EXCEPTION;
            case 32:
                return ALARM_TYPE_SOUND_INTENSITY_STEEP_RISE;
            case 33:
                return ALARM_TYPE_SOUND_INTENSITY_STEEP_FALL;
            default:
                return -1;
        }
    }

    /**
     * Reads the deprecated Configuration.locale field. The language-country string exists only for
     * the log line, and only the lowercased language part is returned. For example, a pt-BR locale
     * logs "pt-BR" and returns "pt".
     */
    public static String getLanguage(Context context) {
        String lang;
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        Locale locale = conf.locale;
        lang = locale.getLanguage() + "-" + locale.getCountry();
        LogUtil.i("lang------->" + lang);
        return locale.getLanguage().toLowerCase();
    }

    /**
     * Only the language decides the result, so zh-CN and zh-TW both give 2. "en" and every
     * language without a case fall through to 1. For example, Spanish ("es") yields 1, while "ko"
     * yields 24.
     */
    public static int getHSPushSupportLocale(Context context) {
        int type;
        String lang = getLanguage(context);
        switch (lang) {
            case "zh":
                type = 2;
                break;
            case "pt":   //葡萄牙
                type = 6;
                break;
            case "ru":  //俄罗斯
                type = 7;
                break;
            case "it":  //意大利语
                type = 8;
                break;
            case "tr":   //土耳其
                type = 9;
                break;
            case "pl":
                type = 10;
                break;
            case "ar":
                type = 11;
                break;
            case "cs":
                type = 13;
                break;
            case "th":
                type = 25;
                break;
            case "ko":
                type = 24;
                break;
            case "fa":
                type = 12;
                break;
            case "en":
            default:
                type = 1;
                break;
        }
        return type;
    }
}
