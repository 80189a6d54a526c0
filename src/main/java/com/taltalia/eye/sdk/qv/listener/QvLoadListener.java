package com.taltalia.eye.sdk.qv.listener;

/**
 * Outcome of an SDK call: onSuccess with the data, or onFail with the SDK result code.
 */
public interface QvLoadListener<T> {
    void onSuccess(T data);

    void onFail(int code);
}
