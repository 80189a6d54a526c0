package com.taltalia.qvweb.device.api;

/** Told when a continuous PTZ movement request went through or failed (with its error code). */
public interface OnPTZRunningListener {
    void onSuccess();

    void onFail(int code);
}
