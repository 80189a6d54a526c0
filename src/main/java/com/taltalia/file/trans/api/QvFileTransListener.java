/*
 * Receives a transfer's start, stop, failure code, success, progress against total, and bitrate.
 */
package com.taltalia.file.trans.api;

/**
 * Progress of a file transfer.
 */
public interface QvFileTransListener {
    void onStart();

    void onStop();

    void onFail(int code);

    void onSuccess();

    void onProgress(int progress, int totalProgress);

    void onTransBitrate(int bitrate);
}
