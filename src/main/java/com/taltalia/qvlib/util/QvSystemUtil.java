/*
 * Static helpers that read device facts from the Android framework: platform level, app-private
 * and shared storage directories, a colour's brightness and the screen size class. The path
 * helpers end with a separator, so a file name can be appended directly.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Device and storage facts.
 */
public class QvSystemUtil {
    public static boolean IsAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static String getInternalFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * True for light colours (dark text or icons go on them).
     */
    public static boolean isLightColor(int color) {
        // Weighted luma over 0–255 channels, inverted, with alpha ignored: white gives 0, grey 128
        // gives about 0.498 (light) and grey 127 about 0.502 (dark).
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    public static boolean isPad(Context context) {
        // Large and extra-large size classes both pass, because the masked size is compared with
        // >=.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
