package com.taltalia.eye.publico.util;

import android.content.Context;

import java.io.File;

public class SDCardUtils {
    /** The app's cache directory, ending with a separator. */
    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }
}
