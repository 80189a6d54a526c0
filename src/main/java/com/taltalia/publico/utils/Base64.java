/*
 * Wraps android.util.Base64 with NO_WRAP, so encoded text has no line breaks, and a null input
 * gives null instead of an exception.
 */
package com.taltalia.publico.utils;

/**
 * Base64 for the SDK (no line breaks).
 */
public class Base64 {
    public static String encode(byte[] data) {
        return data == null ? null : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return text == null ? null : android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
    }
}
