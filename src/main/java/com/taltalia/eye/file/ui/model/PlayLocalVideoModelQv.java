/*
 * Answers pause, play and stop questions about a player core by comparing its reported state with
 * one SDK constant each.
 */
package com.taltalia.eye.file.ui.model;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.file.ui.contract.PlayLocalVideoContractQv;
import com.taltalia.eye.sdk.qv.common.QvSdkStatus;
import com.taltalia.eye.sdk.qv.model.QvPlayerCoreBaseModel;

public class PlayLocalVideoModelQv extends QvPlayerCoreBaseModel implements PlayLocalVideoContractQv.Model {
    @Override
    public boolean isPause(QvPlayerCore qvPlayerCore) {
        // A null player reports false for all three checks, so a missing player is treated as
        // neither paused, playing nor stopped.
        if(qvPlayerCore != null) {
            return qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PAUSE;
        }
        return false;
    }

    @Override
    public boolean isPlaying(QvPlayerCore qvPlayerCore) {
        if(qvPlayerCore != null) {
            return qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_PLAYING;
        }
        return false;
    }

    @Override
    public boolean isStop(QvPlayerCore qvPlayerCore) {
        if(qvPlayerCore != null) {
            return qvPlayerCore.getPlayerState() == QvSdkStatus.PLAYER_STATE_STOP;
        }
        return false;
    }
}
