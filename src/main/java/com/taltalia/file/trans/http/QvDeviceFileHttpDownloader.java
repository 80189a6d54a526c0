/*
 * A downloader whose only action is that start reports onStart to the listener directly, instead
 * of posting it through callStart. File lists, the uid, pause, resume and stop are accepted and
 * ignored.
 */
package com.taltalia.file.trans.http;

import com.taltalia.file.trans.api.IQvDeviceFileDownloader;
import com.taltalia.file.trans.base.QvBaseTransmission;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;

import java.util.List;

public class QvDeviceFileHttpDownloader extends QvBaseTransmission implements IQvDeviceFileDownloader {
    @Override
    public void setFile(List<QvMediaFile> downloadList) {

    }

    @Override
    public void setFile(QvMediaFile... medias) {

    }

    @Override
    public void setUid(String uid) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void start() {
        qvFileTransListener.onStart();
    }

    @Override
    public void stop() {

    }
}
