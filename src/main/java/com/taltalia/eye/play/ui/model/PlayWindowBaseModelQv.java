/*
 * Model for a play window on the Qv player core. It maps device hang-up type codes to play-state
 * error codes and attaches a device callback to a player.
 */
package com.taltalia.eye.play.ui.model;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.contract.PlayWindowBaseContractQv;
import com.taltalia.eye.sdk.qv.model.QvPlayerCoreBaseModel;

public class PlayWindowBaseModelQv extends QvPlayerCoreBaseModel implements PlayWindowBaseContractQv.Model {

    @Override
    public int convertHangUpTypeToPlayStateError(int hangUpType) {
        // Types 1 and 3 share one error code, and any type not listed, such as 0 or 2, falls
        // through to the default 3.
        switch (hangUpType) {
            case 1:
            case 3:
                return -27;
            case 4:
                return -40;
            case 5:
                return -43;
            case 6:
                return -2;
            case 7:
                return -45;
            case 8:
                return -46;
            case 9:
                return -44;
            default:
                return 3;
        }
    }

    @Override
    public void setDeviceCallback(QvPlayerCore qvPlayerCore, QvPlayerCore.DeviceCallBackImp mDeviceCallBackImp) {
        // A null player is skipped, so the callback is simply not attached.
        if (qvPlayerCore != null) qvPlayerCore.setDeviceCallBack(mDeviceCallBackImp);
    }

}
