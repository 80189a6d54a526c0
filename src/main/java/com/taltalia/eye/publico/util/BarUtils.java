package com.taltalia.eye.publico.util;

import android.content.res.Resources;

/** Sizes of the system status and navigation bars, from the system's own dimensions. */
public class BarUtils {
    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    /** Whether the device shows a software navigation bar. */
    public static boolean isSupportNavBar() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 ? res.getBoolean(id) : getNavBarHeight() > 0;
    }
}
