package com.taltalia.qvlib.util;

import com.taltalia.qvweb.publico.utils.DataUtil;

/**
 * Bit fields kept in ints and longs. The single-bit forms are DataUtil's; the field forms read or
 * write len bits starting at bit index.
 */
public class QvDataUtil {
    public static boolean getIntState(int value, int index) {
        return DataUtil.getIntState(value, index);
    }

    public static int setIntState(int value, int index, boolean state) {
        return DataUtil.setIntState(value, index, state);
    }

    public static boolean getLongState(long value, int index) {
        return DataUtil.getLongState(value, index);
    }

    public static long setLongState(long value, int index, boolean state) {
        return DataUtil.setLongState(value, index, state);
    }

    public static int getLongState(Long value, int index, int len) {
        long v = value == null ? 0 : value;
        return (int) ((v >>> index) & ((1L << len) - 1));
    }

    public static Long setLongState(Long value, int index, int len, int field) {
        long v = value == null ? 0 : value;
        long mask = ((1L << len) - 1) << index;
        return (v & ~mask) | (((long) field << index) & mask);
    }
}
