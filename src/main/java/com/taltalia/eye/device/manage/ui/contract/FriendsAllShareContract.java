/*
 * Declares the contract for a screen listing all shares between the user and friends, in two
 * directions. The model loads shares received ("from") or given ("to") as ShareInfo lists through
 * LoadListener callbacks. It also accepts shares, removes whole-device or all sub-device shares,
 * and changes remarks, with results on SimpleLoadListener callbacks. Deleting a DeviceCard returns
 * an RxJava Observable instead. The presenter's setMode picks the direction before getShareList
 * loads it.
 */
package com.taltalia.eye.device.manage.ui.contract;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.Observable;

import java.util.List;

public interface FriendsAllShareContract {
    interface View extends IView {
        void showShareList(List<ShareInfo> shareInfoList);
        void showRemarkModifySuccess();
        void showRefresh(Boolean refresh);
        void showOperateSharedDeviceDialog(ShareInfo shareInfo);
    }

    interface Model extends IModel {
        /**
         * Loads shares in the "from" direction, and getShareToList below loads the "to" direction,
         * each with the same listener type.
         */
        void getShareFormList(LoadListener<List<ShareInfo>> listener);

        void getShareToList(LoadListener<List<ShareInfo>> listener);

        void modifyRemark(User user, String remark, SimpleLoadListener listener);

        void acceptShare(ShareInfo info, SimpleLoadListener listener);

        void removeDeviceShare(ShareInfo shareInfo, SimpleLoadListener listener);

        void removeAllSubDeviceShare(ShareInfo shareInfo, SimpleLoadListener listener);

        /**
         * Returns an Observable, unlike the listener-based calls in this model, and takes a
         * DeviceCard rather than ShareInfo.
         */
        Observable<AppComResult> deleteDevice(@NonNull DeviceCard deviceCard);
    }

    interface Presenter extends IPresenter {
        /**
         * The boolean share flag selects which of the two model list loaders getShareList uses.
         */
        void setMode(boolean share);
        void getShareList();
        void modifyRemark(User u, String remark);
        void removeShare(ShareInfo shareFormInfo);
    }
}
