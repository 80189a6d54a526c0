package com.taltalia.eye.publico.util;

import android.content.Context;

public class Utils {
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** Whether str is a whole number, optionally negative. */
    public static boolean isNumer(String str) {
        return str != null && str.matches("-?\\d+");
    }
}
