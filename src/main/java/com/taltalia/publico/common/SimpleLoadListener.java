package com.taltalia.publico.common;

/**
 * Answer of an SDK request without a value: 0 is success, other codes are SDKStatus errors.
 */
public interface SimpleLoadListener {
    void onResult(int code);
}
