/*
 * Static helpers that convert the app's boxed values to the device CGI's flag encodings
 * ("true"/"false" strings or 1/0 integers) and unwrap nullable numbers with defaults; subclasses
 * such as the alarm-config converter call them while mapping beans.
 */
package com.taltalia.qvweb.device;

class HttpBaseManager {

    /**
     * Null and any text other than exactly "true" read as false, unlike getBooleanValue(String),
     * which keeps null.
     */
    protected static boolean isCgiTrue(String value) {
        return "true".equals(value);
    }

    /**
     * A null input stays null, so the field can be left unset rather than sent as false.
     */
    protected static String toCgiBoolean(Boolean value) {
        return value == null ? null : value ? "true" : "false";
    }

    /**
     * Same null pass-through as toCgiBoolean, but true becomes 1 and false becomes 0.
     */
    protected static Integer toCgiIntBoolean(Boolean value) {
        return value == null ? null : value ? 1 : 0;
    }

    //int类型（1或0）转为Boolean类型：1为true，0为false，其他值为null
    protected static Boolean getBooleanValue(Integer value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case 1:
                return true;
            case 0:
                return false;
            default:
                return null;
        }
    }

    //String类型转为Boolean类型：等于"true"为true，否则false，null时为null
    protected static Boolean getBooleanValue(String value) {
        if (value == null) {
            return null;
        }
        return "true".equals(value);
    }

    /**
     * Null counts as false, so callers get a primitive without unboxing a null.
     */
    protected static boolean getBooleanValue(Boolean value) {
        return value != null && value;
    }

    protected static double getDoubleValue(Double value) {
        return getDoubleValue(value, 0);
    }

    protected static double getDoubleValue(Double value, double defaultValue) {
        return value != null ? value : defaultValue;
    }

    protected static int getIntegerValue(Integer value) {
        return getIntegerValue(value, 0);
    }

    /**
     * Unboxing happens only after the null check, so getIntegerValue(null) gives 0 instead of
     * throwing.
     */
    protected static int getIntegerValue(Integer value, int defaultValue) {
        return value != null ? value : defaultValue;
    }

    protected static long getLongValue(Long value) {
        return getLongValue(value, 0L);
    }

    protected static long getLongValue(Long value, long defaultValue) {
        return value != null ? value : defaultValue;
    }
}
