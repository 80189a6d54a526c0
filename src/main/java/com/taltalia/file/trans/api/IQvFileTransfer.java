package com.taltalia.file.trans.api;

/**
 * A file transfer between the phone and a device.
 */
public interface IQvFileTransfer {
    void setFileTransListener(QvFileTransListener listener);

    void setFilePath(String path);

    void start();

    void stop();

    void pause();

    void resume();
}
