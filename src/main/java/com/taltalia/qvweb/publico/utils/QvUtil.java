package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

public class QvUtil {
    /** True only when every given string is non-empty. */
    public static boolean checkStringListNotEmpty(String... values) {
        if (values == null) return false;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) return false;
        }
        return true;
    }
}
