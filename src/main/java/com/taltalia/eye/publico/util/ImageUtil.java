package com.taltalia.eye.publico.util;

import android.graphics.Bitmap;

/** Image helpers of the app screens. */
public class ImageUtil {
    /** A QR code of content, width x height pixels; null when content is empty or not encodable. */
    public static Bitmap createQRImage(String content, int width, int height) {
        return QrCodeUtil.INSTANCE.createQRImage(content, width, height);
    }
}
