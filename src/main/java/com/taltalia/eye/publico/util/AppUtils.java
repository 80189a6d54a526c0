/*
 * Reads the installed package's PackageInfo for the app's own package name and returns its version
 * name or code. When the lookup fails, the fallbacks are "" and 0 instead of an exception.
 */
package com.taltalia.eye.publico.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Version of the installed app package. */
public class AppUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A null result makes both getters below fall back to their defaults.
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName can be null even when the package is found, so both cases give "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // versionCode holds only the low 32 bits of the package's long version code.
        return info == null ? 0 : info.versionCode;
    }
}
