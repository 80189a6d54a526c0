package com.taltalia.eye.sdk.qv.listener.impl;

import com.taltalia.eye.sdk.qv.listener.QvLoadListener;

/**
 * Does nothing by default; callers override only the outcome they handle.
 */
public class QvLoadListenerImpl<T> implements QvLoadListener<T> {
    @Override
    public void onSuccess(T data) {
    }

    @Override
    public void onFail(int code) {
    }
}
