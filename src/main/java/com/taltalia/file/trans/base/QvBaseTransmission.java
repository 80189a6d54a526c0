/*
 * Base class for file transfers that holds the target path, a timeout (30 by default, read as
 * seconds by QvDeviceFileDownloader) and a start flag, and owns the listener that receives
 * transfer events. callStart, callStop and callFail post their events onto the main thread through
 * RxJavaUtils, while subclasses may also call the listener directly.
 */
package com.taltalia.file.trans.base;

import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.api.QvFileTransListener;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;

public abstract class QvBaseTransmission implements IQvFileTransfer {
    protected String filePath;
    protected int timeout = 30;
    protected boolean isStart;
    /**
     * Never null: it starts as the no-op default listener, and setFileTransListener falls back to
     * that listener when given null.
     */
    protected QvFileTransListener qvFileTransListener = QvDefaultFileTransListener.getInstance();

    public int getTimeout() {
        return timeout;
    }

    public QvFileTransListener getFileTransListener() {
        return qvFileTransListener;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void setFileTransListener(QvFileTransListener qvFileTransListener) {
        if (qvFileTransListener != null) {
            this.qvFileTransListener = qvFileTransListener;
        } else {
            this.qvFileTransListener = QvDefaultFileTransListener.getInstance();
        }
    }

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    protected void callStart() {
        RxJavaUtils.RunOnMainThread(() -> qvFileTransListener.onStart());
    }

    protected void callStop() {
        RxJavaUtils.RunOnMainThread(() -> qvFileTransListener.onStop());
    }

    protected void callFail(final int code) {
        RxJavaUtils.RunOnMainThread(() -> qvFileTransListener.onFail(code));
    }
}
