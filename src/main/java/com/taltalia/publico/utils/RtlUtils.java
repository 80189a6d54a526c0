/*
 * Checks whether the default locale lays out right to left and, if it does, aligns an edit box to
 * its end and forces right-to-left text.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import java.util.Locale;

/**
 * Right-to-left layout helpers.
 */
public class RtlUtils {
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Input starts on the reading side.
     */
    public static void dealWithEdit(EditText editText) {
        // Null boxes and left-to-right locales are left with their gravity and text direction
        // unchanged.
        if (editText != null && isRTL()) {
            editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            editText.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
    }
}
