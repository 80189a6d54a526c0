/*
 * A single shared listener whose every callback does nothing. QvBaseTransmission uses it whenever
 * no real listener has been set, so transfer events can always be sent without null checks.
 */
package com.taltalia.file.trans.base;

import com.taltalia.file.trans.api.QvFileTransListener;

class QvDefaultFileTransListener implements QvFileTransListener {
    private QvDefaultFileTransListener() {
    }

    public static QvDefaultFileTransListener getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Created on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final QvDefaultFileTransListener instance = new QvDefaultFileTransListener();
    }

    @Override
    public void onProgress(int progress, int totalProgress) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFail(int code) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onTransBitrate(int bitrate) {

    }
}
