/*
 * Converts light-setting mode keys into localised labels from the core string resources. Only the
 * keys "led", "ir" and "smart" are recognised.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DeviceLightSettingDataUtil {

    /**
     * Keeps the input order and drops keys it does not recognise. For example, ["ir", "x", "led"]
     * gives two labels: IR, then LED. Null entries are skipped, because the constant is the
     * receiver of equals, but a null list throws NullPointerException in the loop.
     */
    public static List<String> toList(Context context, List<String> modes){
        List<String> list = new ArrayList<>();
        for (String mode: modes){
            if ("led".equals(mode)){
                list.add(context.getString(com.taltalia.core.R.string.key_light_setting_led_mode));
            } else if ("ir".equals(mode)){
                list.add(context.getString(com.taltalia.core.R.string.key_light_setting_ir_mode));
            } else if ("smart".equals(mode)){
                list.add(context.getString(com.taltalia.core.R.string.key_light_setting_smart_mode));
            }
        }
        return list;
    }

    /**
     * Lists the value labels offered for one mode. "led" and "ir" both get close, auto and manual,
     * in that order. "smart" gets only auto. Any other key, including null, gets an empty list, so
     * callers that index into the result by position rely on this fixed order.
     */
    public static List<String> modeGetTypeList(Context context, String mode){
        List<String> types = new ArrayList<>();
        if ("led".equals(mode)) {
            types.add(context.getString(com.taltalia.core.R.string.key_light_setting_mode_value_close));
            types.add(context.getString(com.taltalia.core.R.string.key_light_setting_mode_value_auto));
            types.add(context.getString(com.taltalia.core.R.string.key_light_setting_mode_value_manual));
        } else if ("ir".equals(mode)) {
            types.add(context.getString(com.taltalia.core.R.string.key_light_setting_mode_value_close));
            types.add(context.getString(com.taltalia.core.R.string.key_light_setting_mode_value_auto));
            types.add(context.getString(com.taltalia.core.R.string.key_light_setting_mode_value_manual));
        } else if ("smart".equals(mode)) {
            types.add(context.getString(com.taltalia.core.R.string.key_light_setting_mode_value_auto));
        }
        return types;
    }
}
