/*
 * Builds the two share lists of a sharing screen as ShareInfo pairs of Device and User, and passes
 * remark edits and share removals to the share SDK. getShareFormList refreshes the device list and
 * gathers the shared devices held by DeviceManager plus those waiting to be accepted. It then
 * joins each device with the friend whose id matches the device's account id. getShareToList reads
 * the SDK map of cid to users and pairs each user with the Device held for that cid. Both results
 * and failures reach the caller through LoadListener as QvResult.
 */
package com.taltalia.eye.device.manage.ui.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.device.manage.ui.contract.FriendsAllShareContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvFriendsInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.publico.entity.QvUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendsAllShareModel extends BaseModel implements FriendsAllShareContract.Model {
    @Override
    public void acceptShare(ShareInfo formInfo, SimpleLoadListener listener) {
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull DeviceCard deviceCard) {
        // The deletion result is delivered on the Android main thread.
        return SdkDeviceCoreHelper.getInstance().deleteDevice(deviceCard)
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The subscription's Disposable is not kept, which is why CheckResult is suppressed, so this
     * refresh cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getShareFormList(LoadListener<List<ShareInfo>> listener) {
        // The device list is refreshed first so that DeviceManager holds current data. The query
        // result itself is not read. If the query fails, the list already held is used.
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
            .map(result -> true)
            .onErrorReturn(e -> {
                LogUtil.e("queryDeviceList failed: " + e);
                return false;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // Success is mapped to true and errors to false, so both outcomes reach this
                // consumer on the main thread. Shared devices from the main list come first, then
                // the waiting ones. An empty list returns an empty result without requesting the
                // friends list.
                List<Device> list = new ArrayList<>();
                for (Device device : DeviceManager.getDeviceList()) {
                    if (device.isShareDevice()) list.add(device);
                }
                list.addAll(DeviceManager.getWaitAcceptShareDevList());
                if (list.size() == 0) {
                    listener.onResult(new QvResult<>(Collections.emptyList()));
                    return;
                }
                QvShareSDK.getInstance().getFriendsList(shareResult -> {
                    if (!shareResult.retSuccess()) {
                        listener.onResult(new QvResult<>(shareResult.getCode()));
                        return;
                    }
                    List<ShareInfo> infoList = new ArrayList<>(list.size());
                    for (Device device : list) {
                        // A device whose account id is empty, or matches no friend, gets a
                        // placeholder User holding that id, an empty account and the device's memo
                        // name. For example, three devices of which only one owner is a friend
                        // give three ShareInfo entries, two of them with placeholders.
                        User user = findUser(shareResult.getResult(), device.getAccountId());
                        if (user == null) {
                            user = new User();
                            user.setId(device.getAccountId());
                            user.setAccount("");
                            user.setMemoName(device.getMemoName());
                        }
                        infoList.add(new ShareInfo(device, user));
                    }
                    listener.onResult(new QvResult<>(infoList));
                });
            });
    }

    @Override
    public void getShareToList(LoadListener<List<ShareInfo>> listener) {
        QvShareSDK.getInstance().getAllDeviceShareTo(result -> {
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            List<ShareInfo> list = new ArrayList<>();
            for (String cid : result.getResult().keySet()) {
                List<QvUser> users = result.getResult().get(cid);
                // A null user list for a cid is skipped and the next cid is read.
                if (users == null) continue;
                for (QvUser user : users) {
                    // The Device is looked up again for each user. When DeviceManager has none for
                    // the cid, the error is logged and break leaves the user loop, so the
                    // remaining users of that cid are skipped and the next cid is processed.
                    Device device = DeviceManager.getDevice(cid);
                    if (device == null) {
                        LogUtil.e("device is null: " + cid);
                        break;
                    }
                    list.add(new ShareInfo(device, new User(user, device)));
                }
            }
            listener.onResult(new QvResult<>(list));
        });
    }

    @Override
    public void modifyRemark(User friend, String memoName, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsMemoNameEdit(friend.toQvUser(), memoName, listener);
    }

    /**
     * Removal of all sub-device shares is requested by calling subDevicesAddShare with an empty
     * list.
     */
    @Override
    public void removeAllSubDeviceShare(ShareInfo formInfo, SimpleLoadListener listener){
        QvShareSDK.getInstance().subDevicesAddShare(formInfo.getDevice().getCid(), formInfo.getUser().toQvUser(),
                new ArrayList<>(), listener);
    }

    @Override
    public void removeDeviceShare(ShareInfo formInfo, SimpleLoadListener listener) {
        QvShareSDK.getInstance().friendsCancelSharedDevices(formInfo.getUser().toQvUser(),
                Collections.singletonList(formInfo.getDevice().getCid()), listener);
    }

    /**
     * Returns null for an empty or null id. Otherwise it returns a new User built from the first
     * friend whose id equals userId, or null when no friend matches.
     */
    private User findUser(QvFriendsInfo info, String userId) {
        if (TextUtils.isEmpty(userId)) return null;
        for (QvUser user : info.getUserList()) {
            if (userId.equals(user.getId())) return new User(user);
        }
        return null;
    }
}
