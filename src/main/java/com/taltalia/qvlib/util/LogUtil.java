/*
 * Routes every log call to Android's log and to the report file. Each level has a form with the
 * default tag and one with a caller's tag. The default-tag forms pass through to the tagged ones,
 * which print to Logcat only while isDebug is set and always hand the line to
 * QvAppReportHelper.writeLog, which keeps it only after initLogUtil.
 */
package com.taltalia.qvlib.util;

import android.util.Log;

import com.taltalia.qvlib.helper.QvAppReportHelper;

/**
 * The app's log: android.util.Log while debugging, and every line also into the report log file
 * that QvAppReportHelper keeps (so a user can send it).
 */
public class LogUtil {
    private static final String TAG = "QvApp";
    /**
     * True until QvAppReportHelper.initLogUtil sets it.
     */
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" for Logcat.
        if (isDebug) Log.v(tag, String.valueOf(msg));
        QvAppReportHelper.getInstance().writeLog("V", tag, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, String.valueOf(msg));
        QvAppReportHelper.getInstance().writeLog("D", tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, String.valueOf(msg));
        QvAppReportHelper.getInstance().writeLog("I", tag, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, String.valueOf(msg));
        QvAppReportHelper.getInstance().writeLog("W", tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // Errors go to Logcat even when debugging is off.
        Log.e(tag, String.valueOf(msg));
        QvAppReportHelper.getInstance().writeLog("E", tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        if (e == null) return;
        // The whole stack trace becomes one error line, both in Logcat and in the report log.
        e(TAG, Log.getStackTraceString(e));
    }
}
