package com.taltalia.qvlib.util;

import com.taltalia.qvweb.publico.utils.RxJavaUtils;

/**
 * Runs a callback on the main thread after a delay; the waiting is RxJavaUtils'.
 */
public class QvRxJavaUtils {
    public static void Wait(int seconds, RxJavaUtils.WaitCallBack callBack) {
        RxJavaUtils.Wait(seconds, callBack);
    }

    public static void Wait(long millis, RxJavaUtils.WaitCallBack callBack) {
        RxJavaUtils.Wait(millis, callBack);
    }
}
