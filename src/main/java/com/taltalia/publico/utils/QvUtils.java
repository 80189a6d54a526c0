/*
 * Static helpers the SDK calls: one passes a result to a listener that may be null, and the other
 * formats a time through QvDateUtil.
 */
package com.taltalia.publico.utils;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvResult;

/**
 * Small SDK helpers.
 */
public class QvUtils {
    /**
     * A null listener drops the result without any call.
     */
    public static <T> void dealWithCallback(LoadListener<T> listener, QvResult<T> result) {
        if (listener != null) listener.onResult(result);
    }

    public static String getUtcDateToString(long time) {
        return QvDateUtil.getUtcDateToString(time);
    }
}
