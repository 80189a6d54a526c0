/*
 * Static logging front in which each level has a one-argument form using the QvSDK tag and a
 * two-argument form that does the work. Every line is dropped while the switch is off; otherwise
 * it goes to customLogger when one is set, else to android.util.Log.
 */
package com.taltalia.publico.utils;

import android.util.Log;

/**
 * The SDK's log. Lines go to the app's CustomLogger when one is set (the app forwards them to
 * its own log), else to android.util.Log; LogSwitch turns them off.
 */
public class LogUtil {
    private static final String TAG = "QvSDK";
    /**
     * Public, and read on each call, so setting or clearing it takes effect on the next line
     * logged. Only the two-argument d, i, w and e methods and e with a throwable are called from
     * this class.
     */
    public static CustomLogger customLogger;
    /**
     * Starts on, so logs flow until LogSwitch(false) is called.
     */
    private static boolean isShow = true;

    public interface CustomLogger {
        void v(String tag, String message);

        void v(String tag, String message, Throwable throwable);

        void d(String tag, String message);

        void d(String tag, String message, Throwable throwable);

        void i(String tag, String message);

        void i(String tag, String message, Throwable throwable);

        void w(String tag, String message);

        void w(String tag, String message, Throwable throwable);

        void w(String tag, Throwable throwable);

        void e(String tag, String message);

        void e(String tag, String message, Throwable throwable);

        void wtf(String tag, String message);

        void wtf(String tag, String message, Throwable throwable);

        void wtf(String tag, Throwable throwable);
    }

    public static void LogSwitch(boolean show) {
        isShow = show;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (!isShow) return;
        // String.valueOf turns a null message into the text "null", so neither sink receives a
        // null message.
        if (customLogger != null) customLogger.d(tag, String.valueOf(msg));
        else Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (!isShow) return;
        if (customLogger != null) customLogger.i(tag, String.valueOf(msg));
        else Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (!isShow) return;
        if (customLogger != null) customLogger.w(tag, String.valueOf(msg));
        else Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (!isShow) return;
        if (customLogger != null) customLogger.e(tag, String.valueOf(msg));
        else Log.e(tag, String.valueOf(msg));
    }

    /**
     * Native log lines go out at info level under their own tag, so they obey the same switch and
     * sink.
     */
    public static void jniLog(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * Logs at error level under QvSDK with the throwable's message as text; a null throwable or a
     * switched-off log writes nothing.
     */
    public static void printStackTrace(Throwable e) {
        if (e == null || !isShow) return;
        if (customLogger != null) customLogger.e(TAG, String.valueOf(e.getMessage()), e);
        else Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
