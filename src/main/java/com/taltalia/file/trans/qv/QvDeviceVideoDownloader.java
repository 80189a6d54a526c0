/*
 * Extends the device file downloader so it first finds the file to download. With no search
 * parameters it behaves like its parent. Otherwise it loads the device, checks download permission
 * for shared devices, searches recordings with searchParam, names the first result and starts the
 * parent download on the found list. Each start creates a QvObservable token and stops the
 * previous one, and callbacks that find their token stopped do nothing, so results from an older
 * start or after a stop are dropped.
 */
package com.taltalia.file.trans.qv;

import android.text.TextUtils;

import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;

import java.util.List;

public class QvDeviceVideoDownloader extends QvDeviceFileDownloader {
    private QvObservable qvObservableStart;
    private QvSearchParam searchParam;
    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public QvSearchParam getSearchParam() {
        return searchParam;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSearchParam(QvSearchParam searchParam) {
        this.searchParam = searchParam;
    }

    @Override
    public void start() {
        if (qvObservableStart != null) {
            qvObservableStart.stop();
        }
        if (searchParam == null) {
            super.start();
        } else {
            // thisStart is kept in a local variable because qvObservableStart may be replaced or
            // set to null before the callback runs.
            QvObservable thisStart = qvObservableStart = new QvObservable();
            QvVariates.getDevice(uid, result -> {
                if (thisStart.isStop()) {
                    return;
                }
                if (!result.retSuccess()) {
                    setFail(result.getCode());
                } else {
                    QvDevice device = result.getResult();
                    // 分享设备需校验下载权限
                    if (device.isShareDevice()) {
                        // With sub-devices enabled and a sub code given, the permission of that
                        // sub-device is checked instead of the whole device's. Because the parent
                        // has not started yet, these setFail calls report -10006 or -45 directly.
                        if (SDKConfig.SUB_DEVICE_ALL && !TextUtils.isEmpty(searchParam.getSubCode())) {
                            QvDeviceAttachmentInfo.SubDevice subDevice = device.getSubDevice(searchParam.getSubCode());
                            if (subDevice == null) {
                                setFail(-10006);
                                return;
                            }
                            if (!subDevice.getQvDevicePermission().getPermission("3")) {
                                setFail(-45);
                                return;
                            }
                        } else {
                            if (!device.getQvDevicePermission().getPermission("3")) {
                                setFail(-45);
                                return;
                            }
                        }
                    }
                    start(thisStart);
                }
            });
        }
    }

    @Override
    public void stop() {
        // Reports onStop even when the parent never started, because the parent's stop only calls
        // callStop while started.
        callStop();
        if (qvObservableStart != null) {
            qvObservableStart.stop();
            qvObservableStart = null;
        }
        super.stop();
    }

    /**
     * Searches recordings for uid and searchParam; lastStart is the token of the start call that
     * triggered this search.
     */
    private void start(QvObservable lastStart) {
        QvDeviceSDK.getInstance().getRecord(uid, searchParam, result -> {
            if (lastStart.isStop()) {
                LogUtil.i("stop");
                return;
            }
            if (result.retSuccess()) {
                List<QvMediaFile> list = result.getResult().getFileList();
                // An empty search result fails with -10033, reported directly because the parent
                // is not started yet.
                if (list.isEmpty()) {
                    setFail(-10033);
                    return;
                }
                QvMediaFile media = list.get(0);
                // Only the first file is renamed: it gets the given fileName, or else its start
                // time formatted as yyyyMMddHHmmssSSS plus .mp4 for media type 1 and .jpg for any
                // other type.
                if (!TextUtils.isEmpty(fileName)) {
                    media.setSaveFileName(fileName);
                } else {
                    media.setSaveFileName(QvDateUtil.dateToStr(media.getStartTime().parseTime(), "yyyyMMddHHmmssSSS") + (media.getMediaType() == 1 ? ".mp4" : ".jpg"));
                }
                if (media.getUrl().contains("&ap=1")) {
                    setFile(list);
                    super.start();
                } else {
                    setFile(list);
                    super.start();
                }
            } else {
                // Error codes from the record search are converted through QvNetDeviceCoreHelper
                // before they are reported.
                setFail(QvNetDeviceCoreHelper.convertCgiError(result.getCode()));
            }
        });
    }
}
