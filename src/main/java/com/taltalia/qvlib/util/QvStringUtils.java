package com.taltalia.qvlib.util;

/**
 * String helpers.
 */
public class QvStringUtils {
    /**
     * True when both strings end in the same 4 characters (case ignored), e.g. a device's AP
     * name and its UID.
     */
    public static boolean compareStrLast4Char(String a, String b) {
        if (a == null || b == null || a.length() < 4 || b.length() < 4) return false;
        return a.substring(a.length() - 4).equalsIgnoreCase(b.substring(b.length() - 4));
    }
}
