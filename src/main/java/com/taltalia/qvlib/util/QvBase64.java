/*
 * Converts bytes to and from Base64 text on one line with no breaks; null input gives null output.
 */
package com.taltalia.qvlib.util;

import android.util.Base64;

/**
 * Base64 without line breaks.
 */
public class QvBase64 {
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }
}
