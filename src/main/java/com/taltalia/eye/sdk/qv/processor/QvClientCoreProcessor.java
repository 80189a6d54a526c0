/*
 * Builds the SDK start-up parameters from saved preferences with compiled-in fallbacks, and
 * prepares the media storage directories as a side effect. It reads the server, HS server and OEM
 * id settings, takes the storage paths from QvSdkProcessor and creates the album, video and
 * thumbnail folders. It then publishes all four paths to AppVariate so later code, such as the
 * snapshot presenter, can find them. A lazily loaded holder class supplies the single instance.
 */
package com.taltalia.eye.sdk.qv.processor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.base.processor.IClientCoreProcessor;
import com.taltalia.qvlib.util.QvFileUtils;

public class QvClientCoreProcessor implements IClientCoreProcessor {

    private QvClientCoreProcessor() {

    }

    public static QvClientCoreProcessor getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private static class SingletonInstance {
        private static final QvClientCoreProcessor INSTANCE = new QvClientCoreProcessor();
    }

    @NonNull
    @Override
    public SdkInitParam getSdkInitParam() {
        SdkInitParam param = new SdkInitParam();
        SpUtil spUtil = SpUtil.getInstance();

        String serverAddress = spUtil.getAppServiceIp();
        // An empty or missing saved address falls back to the AppConfig default, and the HS
        // address and OEM id below follow the same rule; the port always comes from AppConfig.
        serverAddress = TextUtils.isEmpty(serverAddress) ? AppConfig.QV_SERVER_ADDRESS : serverAddress;
        String hsAddress = spUtil.getHsServerAddress();
        hsAddress = TextUtils.isEmpty(hsAddress) ? AppConfig.HS_SERVER_ADDRESS : hsAddress;

        param.setServerAddress(serverAddress);
        param.setiServerPort(AppConfig.QV_SERVER_PORT);
        param.setHsServerAddress(hsAddress);

        String oemId = spUtil.getServiceId();
        oemId = TextUtils.isEmpty(oemId) ? AppConfig.QV_OEM_IDS : oemId;
        param.setOemIds(oemId);

        String albumPath = QvSdkProcessor.getInstance().getAlbumPath();
        String videoPath = QvSdkProcessor.getInstance().getVideoPath();
        String thumbnailPath = QvSdkProcessor.getInstance().getThumbnailPath();
        String presetPath = QvSdkProcessor.getInstance().getPresetPath();

        // The preset path is published below but not created here.
        QvFileUtils.createOrExistsDir(albumPath);
        QvFileUtils.createOrExistsDir(videoPath);
        QvFileUtils.createOrExistsDir(thumbnailPath);

        AppVariate.setAlbumPath(albumPath);
        AppVariate.setVideoPath(videoPath);
        AppVariate.setPresetPath(presetPath);
        AppVariate.setThumbnailPath(thumbnailPath);

        param.setAlbumPath(albumPath);
        param.setVideoPath(videoPath);
        param.setQv_thumbnailPath(thumbnailPath);

        return param;
    }

}
