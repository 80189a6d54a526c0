/*
 * Presenter base that keeps one current player core and routes playback-state checks, pan-tilt
 * commands and snapshots through it, while stop, pause and resume act on whatever core is passed
 * in. setCurrentPc must come first, because the checks read the core's numeric player state and
 * treat a null core as not being in that state. Snapshots run after the storage permission
 * callback and report to the view only while it is attached.
 */
package com.taltalia.eye.sdk.qv.presenter;

import android.util.Log;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.listener.CallBackListener;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.contract.QvPlayerCoreBaseContract;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

public class QvPlayerCoreBasePresenter<M extends QvPlayerCoreBaseContract.Model, V extends QvPlayerCoreBaseContract.View>
        extends QvBasePresenter<M, V> implements QvPlayerCoreBaseContract.Presenter {

    /**
     * Null until setCurrentPc is called.
     */
    protected QvPlayerCore mCurrentPc;

    public QvPlayerCoreBasePresenter(M m, V v) {
        super(m, v);
    }

    // player state 6: paused
    @Override
    public boolean currentPcIsPause() {
        return mCurrentPc == null ? false : mCurrentPc.getPlayerState() == 6;
    }

    // player state 4: playing
    @Override
    public boolean currentPcIsPlaying() {
        return mCurrentPc == null ? false : mCurrentPc.getPlayerState() == 4;
    }

    // player state 5: stopped
    @Override
    public boolean currentPcIsStop() {
        return mCurrentPc == null ? false : mCurrentPc.getPlayerState() == 5;
    }

    /**
     * Sends the command with a preset position only while the core is playing; otherwise the
     * command is dropped silently.
     */
    public void execPtzPresetCmd(byte type, int presetPos) {
        if(currentPcIsPlaying()) {
            LogUtil.i("发送云台命令：" + type + ",presetPos = " + presetPos);
            getCurrentPc().ptzControl(type, presetPos);
        }
    }

    public void executeCloudCommand(byte type) {
        if(currentPcIsPlaying()) {
            // The step comes from shared preferences, so movement uses the user's saved step size.
            int step = SpUtil.getInstance().getCloudStep();
            LogUtil.i("发送云台命令：" + type + " ,step: " + step);
            getCurrentPc().ptzControl(type, step);
        }

    }


    @Override
    public QvPlayerCore getCurrentPc() {
        return mCurrentPc;
    }

    @Override
    public void pausePlayerCore(QvPlayerCore playerCore) {
        if(playerCore != null) {
            playerCore.pausePlaybackVideo();
        }
    }

    @Override
    public void resumePlayerCore(QvPlayerCore playerCore) {
        if(playerCore != null) {
            playerCore.resumePlaybackVideo();
        }
    }

    @Override
    public void setCurrentPc(QvPlayerCore pc) {
        this.mCurrentPc = pc;
    }

    @Override
    public void snapshotSwitch(final String fileName, CallBackListener<String> listener) {
        // Paused counts too, so a frozen frame can still be saved.
        if (currentPcIsPlaying() || currentPcIsPause()) {
            QvPermissionUtils.externalStorage(getV().getActivity(), () -> {
                final String snapshotSubPath = AppVariate.getAlbumPath();
                String finalFileName = QvPlayerCoreApi.getImageFileName(fileName);
                Log.d("fileName", finalFileName);
                // The file goes under the album path set during SDK init, and the listener
                // receives the album path and file name concatenated directly.
                int result = getCurrentPc().snapShot(snapshotSubPath, finalFileName);
                // The snapshot is taken even if the view has detached in the meantime; on failure
                // the listener is not called, and a code of -1, for example, shows the failure
                // text with (-1) appended.
                if (isViewAttached()) {
                    if (result == 0) {
                        getV().showMessage(R.string.pic_saved);
                        listener.onResult(snapshotSubPath + finalFileName);
                    } else {
                        String msg = getString(R.string.operation_fail);
                        getV().showMessage(msg + " (" + result + ")");
                    }
                }
            });
        }
    }

    @Override
    public void stopPlayerCore(QvPlayerCore playerCore) {
        QvPlayerCoreApi.stopPlayerCore(playerCore);
    }

    public void thumbnailShot(String fileName) {
        // For example, cam1 becomes cam1.jpg in the thumbnail folder.
        String fName = fileName + ".jpg";
        getCurrentPc().snapShot(AppVariate.getThumbnailPath(), fName);
    }

    @Override
    public void stopPlayerCore(QvPlayerCore pc, boolean isScreenRecord) {
        QvPlayerCoreApi.stopPlayerCore(pc, isScreenRecord);
    }
}
