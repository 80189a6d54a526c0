/*
 * Loads a picture at a reduced size in two passes: the first reads only its dimensions, the second
 * decodes with a power-of-two sample size.
 */
package com.taltalia.qvlib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Decodes a picture file scaled down to about the size it is shown at.
 */
public class QvImageUtils {
    public static Bitmap getBitmap(File file, int width, int height) {
        if (file == null || !file.exists()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles while the halved image still covers both targets: 4000x3000 for 1000x700
            // stops at 4, giving 1000x750. A zero or negative target decodes at full size.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
