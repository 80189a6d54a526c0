/*
 * Declares the contract for showing an existing device share as a QR code and a text URL, with
 * validity and timeout hints. The presenter receives the device ID, share code and DeviceShareInfo
 * together, and copy takes a label. The model adds no methods of its own.
 */
package com.taltalia.eye.device.manage.ui.contract;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.share.entity.DeviceShareInfo;

public interface ShareMoreContract {
    interface View extends IView{
        void showQRCode(String codeStr);
        void showTextUrl(String urlStr);
        /**
         * The boolean show decides visibility, and timeStr is the text shown.
         */
        void showTimeHint(boolean show, String timeStr);
        void showTimeoutHint(boolean show, String validateDateMessage);
    }

    interface Model extends IModel{
    }

    interface Presenter extends IPresenter{
        /**
         * The deviceId and shareCode parameters are final.
         */
        void setShareInfo(final String deviceId, final String shareCode, DeviceShareInfo shareInfo);
        void copy(String label);
    }
}
