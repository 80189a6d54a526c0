/*
 * Static helpers for testing and editing bits of a long, reading the phone's ANDROID_ID and
 * reading a whole stream into a UTF-8 string.
 */
package com.taltalia.publico.utils;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Bits of a long, the phone's id and stream reading.
 */
public class DataUtils {
    /**
     * Shifts the bit down and masks it; for example, value 5 (binary 101) gives true for index 0
     * and 2 and false for index 1.
     */
    public static boolean bitGet(long value, int index) {
        return ((value >> index) & 1L) == 1L;
    }

    public static long bitSet(long value, int index, boolean set) {
        // ORs the bit in or ANDs it out; for example, bitSet(5, 1, true) is 7 and bitSet(5, 0,
        // false) is 4.
        return set ? value | (1L << index) : value & ~(1L << index);
    }

    /**
     * A stable id of this phone and app (ANDROID_ID).
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing id becomes an empty string, so callers never get null.
        return id == null ? "" : id;
    }

    public static String getInputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        // Decodes only after all bytes are collected, so a multi-byte UTF-8 character split across
        // two reads is not broken.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
