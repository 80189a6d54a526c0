package com.taltalia.file.trans.api;

import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.List;

/**
 * Downloads recordings or pictures of a device to the phone.
 */
public interface IQvDeviceFileDownloader extends IQvFileTransfer {
    void setFile(List<QvMediaFile> files);

    void setFile(QvMediaFile... files);

    void setUid(String uid);
}
