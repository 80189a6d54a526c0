/*
 * A singleton factory that builds configured IQvFileTransfer downloaders for a device. Downloads
 * come in two forms: an explicit list of media files goes to a QvDeviceFileDownloader, while a
 * QvSearchParam goes to a QvDeviceVideoDownloader, which is given the search criteria instead of
 * files. Both get the device uid and local path, and both have video merging switched on. The
 * factory holds no state, so a single shared instance can serve every caller.
 */
package com.taltalia.openapi;

import com.taltalia.file.trans.api.IQvFileTransfer;
import com.taltalia.file.trans.qv.QvDeviceFileDownloader;
import com.taltalia.file.trans.qv.QvDeviceVideoDownloader;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QvFileTransferSDK {
    private QvFileTransferSDK() {

    }

    /**
     * The holder idiom creates the instance lazily on first call, and JVM class initialisation
     * makes that creation happen once even under concurrent calls.
     */
    public static QvFileTransferSDK getInstance() {
        return QvFileTransferSDK.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvFileTransferSDK instance = new QvFileTransferSDK();
    }

    public IQvFileTransfer createDeviceFileDownloader(String uid, String filePath, QvMediaFile... qvFile) {
        // Arrays.asList gives a fixed-size view over the varargs array; copying it into an
        // ArrayList hands the downloader a resizable list of its own.
        return createDeviceFileDownloader(uid, filePath, new ArrayList<>(Arrays.asList(qvFile)));
    }

    /**
     * Download the media file
     *
     * @param uid 设备 id(device id)
     * @param localFilePath download media file path
     * @param qvMediaFiles the media file to be downloaded
     * @return the downloader
     */
    public IQvFileTransfer createDeviceFileDownloader(String uid, String localFilePath, List<QvMediaFile> qvMediaFiles) {
        QvDeviceFileDownloader qvDeviceVideoDownloader = new QvDeviceFileDownloader();
        qvDeviceVideoDownloader.setUid(uid);
        qvDeviceVideoDownloader.setFilePath(localFilePath);
        qvDeviceVideoDownloader.setFile(qvMediaFiles);
        // Merging is always enabled here; callers of the factory cannot turn it off.
        qvDeviceVideoDownloader.setMergeVideo(true);
        return qvDeviceVideoDownloader;
    }

    public IQvFileTransfer createDeviceFileDownloader(String uid, String localFilePath, QvSearchParam searchParam) {
        // An empty string stands in for the device name, so this overload behaves exactly like the
        // four-argument one with "" as deviceName.
        return createDeviceFileDownloader(uid, localFilePath, "", searchParam);
    }

    public IQvFileTransfer createDeviceFileDownloader(String uid, String localFilePath, String deviceName, QvSearchParam searchParam) {
        QvDeviceVideoDownloader qvDeviceVideoDownloader = new QvDeviceVideoDownloader();
        qvDeviceVideoDownloader.setUid(uid);
        qvDeviceVideoDownloader.setFilePath(localFilePath);
        // The deviceName argument is stored as the downloader's file name.
        qvDeviceVideoDownloader.setFileName(deviceName);
        qvDeviceVideoDownloader.setSearchParam(searchParam);
        qvDeviceVideoDownloader.setMergeVideo(true);
        return qvDeviceVideoDownloader;
    }

    /**
     * upload file to device
     *
     * @return null
     */
    public IQvFileTransfer createDeviceFileUploader() {
        return null;
    }
}
