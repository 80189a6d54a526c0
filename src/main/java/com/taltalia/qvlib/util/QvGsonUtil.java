/*
 * Holds one Gson with default settings that the whole app shares.
 */
package com.taltalia.qvlib.util;

import com.google.gson.Gson;

/**
 * The app's shared Gson.
 */
public class QvGsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
