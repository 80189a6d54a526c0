/*
 * Logs a message through OkHttp's platform logger at level 4, with no throwable attached.
 */
package com.taltalia.qvweb.publico.utils;

import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger {
    static {
        // Forces initialisation of the default logger
        HttpLoggingInterceptor.Logger logger = HttpLoggingInterceptor.Logger.DEFAULT;
    }

    public static void log2(String message) {
        Platform.get().log(message, 4, null);
    }
}
