package com.taltalia.eye.publico.util;

import android.content.Context;

/** Unit and bit-string conversions. */
public class ConvertUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The low len bits of value, bit i at index i: 5 with len 4 gives "1010". */
    public static String int2Binary(int value, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append((value >> i) & 1);
        }
        return sb.toString();
    }

    /** len zeros: every flag off. */
    public static String default2Binary(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append('0');
        }
        return sb.toString();
    }

    /** binary laid over the default: positions binary lacks keep the default's flag. */
    public static String compare2Binary(String binary, String defaultBinary) {
        StringBuilder sb = new StringBuilder(defaultBinary);
        for (int i = 0; i < Math.min(binary.length(), sb.length()); i++) {
            sb.setCharAt(i, binary.charAt(i));
        }
        return sb.toString();
    }

    /** Up to four bytes, little-endian. */
    public static int bytes2int(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < Math.min(4, bytes.length); i++) {
            value |= (bytes[i] & 0xff) << (8 * i);
        }
        return value;
    }
}
