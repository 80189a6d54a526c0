/*
 * Searches for a user to share a device with and starts that share, either for the whole device or
 * for selected sub-devices. Each async call shows loading, and its callback returns early if the
 * view is detached, then hides loading and maps the result to a view method. Sub-device flows
 * first collect the checked children of a Group and stop with showResult(-4) when none are
 * checked. addNewDeviceShare and the three-argument addDeviceShare only fill in the User's share
 * settings and open the configuration screen, while addHsDeviceShare sends the share to the model.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.ui.contract.FriendsDeviceShareSearchContract;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.List;

public class FriendsDeviceShareSearchPresenter extends QvBasePresenter<FriendsDeviceShareSearchContract.Model,FriendsDeviceShareSearchContract.View> implements FriendsDeviceShareSearchContract.Presenter {


    public FriendsDeviceShareSearchPresenter(FriendsDeviceShareSearchContract.Model model, FriendsDeviceShareSearchContract.View view) {
        super(model, view);
    }

    @Override
    public void queryUser(String userID) {
        getV().showLoading();
        getM().queryUser(userID, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // There are three outcomes: code 0 shows the found user, the SDK's account-not-exist
            // code shows a not-found state with the searched id, and any other code becomes an
            // error message.
            switch (result.getCode()){
                case 0:
                    getV().showUserFind(result.getResult());
                    break;
                // user does not exist
                case SDKStatus.FAIL_ACCOUNT_NOT_EXIST:
                    getV().showUserNotFind(userID);
                    break;
                default:
                    getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
                    break;
            }
        });
    }

    @Override
    public void deviceShowMore(String deviceId, boolean isSerialSupported) {
        getV().showLoading();
        getM().deviceShareMore(deviceId, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess()) {
                // isSerialSupported is passed to the view unchanged, together with the returned
                // modes.
                getV().showShareMode(result.getResult(), isSerialSupported);
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
        });
    }

    @Override
    public void subDeviceShowMore(String deviceId, Group group, String userId, boolean isSerialSupported) {
        //子设备列表为空时，就不跳转到下一页面
        List<SubDevice> subDeviceList = getCheckedChannelList(group);
        // The check runs before showLoading, so when nothing is checked the view gets a result
        // code and no request is sent.
        if (subDeviceList.size() <= 0) {
            getV().showResult(-4);
            return;
        }
        getV().showLoading();
        getM().subDeviceShareMore(deviceId, subDeviceList, userId, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (result.retSuccess()) {
                getV().showShareMode(result.getResult(), isSerialSupported);
            } else {
                getV().showMessage(QvSdkErrorUtil.getSdkResult(result.getCode()));
            }
        });
    }

    @Override
    public void addNewDeviceShare(String deviceId, User user) {
        // This uses a fixed default ShareConfigParam, and addDeviceShare only copies its three
        // values onto the user and opens the configuration screen, so nothing is sent yet.
        addDeviceShare(deviceId, user, new ShareConfigParam("0,1,2,3,4,5,9999", "00:00:00-23:59:59", "0,1,2,3,4,5,6"));
    }

    @Override
    public void addHsDeviceShare(String deviceId, User user) {
        // It takes the same defaults as addNewDeviceShare, but the three-argument overload submits
        // the share to the model straight away.
        addHsDeviceShare(deviceId, user, new ShareConfigParam("0,1,2,3,4,5,9999", "00:00:00-23:59:59", "0,1,2,3,4,5,6"));
    }

    @Override
    public void addDeviceShare(String deviceId, User user, ShareConfigParam shareParam) {
        // These setters change the passed User, so the caller's instance carries the powers,
        // periods and weekdays into the next screen.
        user.setPowers(shareParam.getPowers());
        user.setPeriods(shareParam.getPeriods());
        user.setWeekdays(shareParam.getWeekdays());
        getV().jumpHSShareConfig(deviceId, user, shareParam);
    }

    /**
     * Returns a new list of the sub-channels of checked children, in child order. A null group
     * gives an empty list, and a non-null group must have a non-null child list because it is
     * iterated directly.
     */
    private List<SubDevice> getCheckedChannelList(Group group) {
        List<SubDevice> channelList = new ArrayList<>();
        if (group != null) {
            List<Child> childList = group.getChildList();
            for (Child child : childList) {
                if (child.isChecked()) {
                    channelList.add(child.getSubChannel());
                }
            }
        }
        return channelList;
    }

    @Override
    public void addSubDeviceShare(String device, User user, Group group) {
        List<SubDevice> channelList = getCheckedChannelList(group);
        if (channelList.size() <= 0) {
            getV().showResult(-4);
            return;
        }
        getV().showLoading();
        getM().addSubDeviceShare(device, user, channelList, result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // Here the model callback gives a plain int code instead of a QvResult, and 0 means
            // success.
            if (result == 0) {
                getV().showAddShareSuccess();
            } else {
                getV().showResult(result);
            }
        });
    }

    @Override
    public void addHsDeviceShare(String deviceId, User user,  ShareConfigParam shareParam) {
        user.setPowers(shareParam.getPowers());
        user.setPeriods(shareParam.getPeriods());
        user.setWeekdays(shareParam.getWeekdays());
        getV().showLoading();
        getM().addDeviceShare(deviceId, user, getSimpleLoadListener(result -> {
            if (result == 0) {
                getV().showAddShareSuccess();
            } else {
                // The failure message joins the localized share-failed text and the SDK error text
                // with a colon.
                getV().showMessage(getContext().getString(R.string.share_fail) + ":" + QvSdkErrorUtil.getSdkResult(result));
            }
        }));
    }
}
