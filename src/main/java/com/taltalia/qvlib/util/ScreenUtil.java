/*
 * Converts dp to pixels and reads screen size and orientation from display metrics and
 * configuration. It uses the app's resources where a context or the app instance is at hand, and
 * the system's otherwise.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.taltalia.qvlib.base.QvBaseApp;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {
    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28
        // px. System resources give the device density, not a context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isPortrait() {
        Resources res = QvBaseApp.getInstance() != null ? QvBaseApp.getInstance().getResources() : Resources.getSystem();
        // Any orientation other than landscape, including undefined, counts as portrait.
        return res.getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
