/*
 * Drives the screen for editing how one device is shared with one user: per-channel permissions,
 * schedule periods, weekdays and the user's alias. The view first calls setInfo, which sets
 * sharedUser. The modify, remove, sub-channel and alias calls then send requests for getDevice()
 * and that user. Each shows loading first and reports a result code to the view, where 0 means
 * success. Channel selections live in a Group of checkable Child items, from which the checked
 * sub-channels are collected either as an id string or as a list.
 */
package com.taltalia.eye.device.manage.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.common.BaseDevicePresenter;
import com.taltalia.eye.device.manage.ui.contract.DeviceShareConfigContract;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceShareConfigPresenter extends BaseDevicePresenter<DeviceShareConfigContract.Model, DeviceShareConfigContract.View> implements DeviceShareConfigContract.Presenter
{

    /**
     * Set by setInfo and by a successful modifyDeviceShare. The remove, sub-channel and alias
     * calls use it as it stands, so they depend on setInfo having run.
     */
    private User sharedUser;
    public DeviceShareConfigPresenter(DeviceShareConfigContract.Model model, DeviceShareConfigContract.View view) {
        super(model, view);
    }

    @Override
    public void addShare(User user) {
        getV().showLoading();
        // Code 0 shows the add-success view; any other code is passed to the view to report.
        getM().addShare(getDevice().getCid(), user, getSimpleLoadListener(code -> {
            if (code == 0) {
                getV().showAddShareSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public boolean checkShareConfigParamValid(ShareConfigParam param) {
        // Weekdays must be non-empty: a null or empty string shows a tip and fails validation.
        if (TextUtils.isEmpty(param.getWeekdays())) {
            getV().showMessage(R.string.device_weekday_input_tip);
            return false;
        }

        if (param.getPeriods() != null) {
            try {
                // Each comma-separated period is read at fixed offsets: characters 0 to 4 are the
                // start and 9 to 13 the end. A period with 08:00 in both places is rejected.
                String[] periods = param.getPeriods().split(",");
                for (String time : periods) {
                    String startTime = time.substring(0, 5);
                    String endTime = time.substring(9, 14);
                    if (startTime.equals(endTime)) {
                        getV().showMessage(R.string.key_video_schedule_time_tip);
                        return false;
                    }
                }
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        return true;
    }

    @Override
    public String getCheckedChannelNosStr(Group group) {
        // Joins the ids of checked children with commas, in child order. For example, checked ids
        // 1 and 3 give "1,3"; with nothing checked the result is empty.
        StringBuilder sb = new StringBuilder();
        for (Child child : group.getChildList()) {
            appendInfo(sb, Integer.toString(child.getSubChannel().getId()), child.isChecked());
        }

        return sb.toString();
    }

    /**
     * Unchecked items are skipped, and a comma goes before every item except the first.
     */
    private void appendInfo(StringBuilder sb, String info, boolean checked) {
        if (!checked) {
            return;
        }

        if (sb.length() == 0) {
            sb.append(info);
        } else {
            sb.append(",");
            sb.append(info);
        }
    }

    @Override
    public List<SubChannel> getCheckedSubChannelList(Group group) {
        List<SubChannel> list = new ArrayList<>();
        for (Child child : group.getChildList()) {
            if (child.isChecked()) {
                list.add(child.getSubChannel());
            }
        }
        return list;
    }

    @Override
    public ShareConfigParam getFirstCheckedConfigParam(Group group) {
        // The loop stops at the first match, so the first checked child wins. With no checked
        // child, a default ShareConfigParam is returned.
        ShareConfigParam param = null;
        for (Child child : group.getChildList()) {
            if (child.isChecked()) {
                param = new ShareConfigParam(child.getSubChannel());
                break;
            }
        }
        return param == null ? new ShareConfigParam() : param;
    }

    @Override
    public ShareConfigParam getLocalDefaultShareConfigParam() {
        return getM().getLocalDefaultShareConfigParam();
    }

    @Override
    public User getSharedUser() {
        return sharedUser;
    }

    @Override
    public Group initSingleChannelGroup(ShareConfigParam param) {
        // The param's powers, periods and weekdays are written onto each sub-channel of the
        // device. Each sub-channel is then wrapped in a checked child and linked both ways with
        // the group.
        Group group = new Group(getDevice());
        for (SubChannel subChannel : DeviceManager.getSubChannelList(getDevice().getCid())) {
            subChannel.setPowers(param.getPowers());
            subChannel.setPeriods(param.getPeriods());
            subChannel.setWeekdays(param.getWeekdays());
            Child child = new Child(subChannel);
            child.setChecked(true, true);
            child.addParent(group);
            group.addChildItem(child);
        }
        return group;
    }

    @Override
    public void modifyDeviceShare(User user) {
        LogUtil.i("modifyDeviceShare start");
        getV().showLoading();
        getM().modifyDeviceShare(user, getDevice(), getSimpleLoadListener(code -> {
            if (code == 0) {
                // sharedUser is replaced only on success, so after a failure later calls keep the
                // previous user.
                sharedUser = user;
                getV().showModifyShareSuccess();
            } else {
                getV().showResult(code);
            }
        }));
    }

    @Override
    public void modifySubDevicesShare(int editMode, int position, Group group, ShareConfigParam param) {
        getV().showLoading();

        List<SubChannel> subChannelList = new ArrayList<>();

        // Mode 1 applies param to checked children only. Mode 2 applies it to the child at
        // position and sends the other checked children with their current settings. Any other
        // mode applies it to every child. The list built here is the full set sent to the server.
        switch (editMode) {
            case 1:
                Iterator<Child> iterator = group.getChildList().iterator();
                while (iterator.hasNext()) {
                    Child child = iterator.next();
                    if (child.isChecked()) {
                        SubChannel subChannel = child.getSubChannel();
                        subChannel.setShareConfigParam(param);
                        subChannelList.add(subChannel);
                    }
                }
                break;

            default:
                for (Child child : group.getChildList()) {
                    SubChannel subChannel = child.getSubChannel();
                    subChannel.setShareConfigParam(param);
                    subChannelList.add(subChannel);
                }
                break;

            case 2:
                for (int i = 0; i < group.getChildList().size(); i++) {
                    Child child = group.getChildItem(i);

                    if (i == position) {
                        SubChannel subChannel = child.getSubChannel();
                        subChannel.setShareConfigParam(param);
                        subChannelList.add(subChannel);
                    } else if (child.isChecked()) {
                        subChannelList.add(child.getSubChannel());
                    }
                }

                break;
        }

        // Unlike the other calls, this callback checks isViewAttached and hides loading itself
        // instead of using getSimpleLoadListener.
        getM().setSubDevicesShare(getDevice().getCid(), sharedUser, subChannelList, code -> {
            if (!isViewAttached()) {
                return;
            }

            getV().hideLoading();
            if (code == 0) {
                getV().showModifyShareSuccess();
            } else {
                getV().showResult(code);
            }
        });
    }

    @Override
    public void removeDeviceShare() {
        getV().showLoading();
        getM()
            .removeDeviceShare(sharedUser, getDevice().getCid(), getSimpleLoadListener(code -> {
                if (code == 0) {
                    getV().showCancelShareSuccess();
                } else {
                    getV().showResult(code);
                }
            }));
    }

    @Override
    public void removeSubDeviceShare(int editMode, int position, Group group) {
        getV().showLoading();

        List<SubChannel> subChannelList;

        // Modes other than 2 send an empty list, which clears the user's share on every
        // sub-channel. Mode 2 unchecks the child at position first, so the request holds only the
        // remaining checked channels.
        if (editMode != 2) {
            subChannelList = new ArrayList<>();
        } else {
            group.getChildItem(position).setChecked(false, true);
            subChannelList = getCheckedSubChannelList(group);
        }

        getM().setSubDevicesShare(getDevice().getCid(), sharedUser, subChannelList, code -> {
            if (!isViewAttached()) {
                return;
            }

            getV().hideLoading();
            if (code == 0) {
                // On success in modes 0 and 1, every child is unchecked to match the empty list
                // that was sent.
                if (editMode == 0 || editMode == 1) {
                    for (Child child : group.getChildList()) {
                        child.setChecked(false, true);
                    }
                }
                getV().showCancelShareSuccess();
            } else {
                // On failure in mode 2, the child unchecked before the request is checked again.
                if (editMode == 2) {
                    group.getChildItem(position).setChecked(true, true);
                }
                getV().showResult(code);
            }
        });
    }

    @Override
    public void setAlias(String memoName) {
        getV().showLoading();
        getM()
            .modifyRemark(sharedUser, memoName, getSimpleLoadListener(code -> {
                if (code == 0) {
                    // The alias is written to sharedUser only after the server accepts it, and the
                    // updated user is then shown.
                    sharedUser.setMemoName(memoName);
                    getV().showShareUserInfo(sharedUser);
                    getV().showModifyAliasSuccess();
                } else {
                    getV().showResult(code);
                }
            }));
    }

    @Override
    public void setInfo(User user, ShareConfigParam param) {
        sharedUser = user;
        getV().showShareInfo(user, param);
    }

    @Override
    public void setLocalDefaultShareConfigParam(ShareConfigParam param) {
        // Saves the default through the model and tells the view right away; no result is checked.
        getM().setLocalDefaultShareConfigParam(param);
        getV().showSetLocalDefaultShareConfigParamCompleteView();
    }

}
