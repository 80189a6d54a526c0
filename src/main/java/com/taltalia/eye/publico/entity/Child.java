/*
 * Holds one selectable sub-channel entry that can belong to several Group parents. When its
 * checked state changes with notification, it asks an optional listener to accept or release the
 * channel and then adjusts each parent's selected-child count. A listener can refuse a selection,
 * and in that case the entry falls back to unchecked and no count is raised. Either toggle or
 * setChecked with notify drives this path; plain setChecked changes only the flag.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.OnChannelSelectListener;
import com.taltalia.qvlib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Child {
    private OnChannelSelectListener channelSelectListener;
    private boolean isChecked = false;
    private List<Group> parentList = new ArrayList<>();
    private SubChannel subChannel;
    private String userId;

    public Child() {

    }

    public Child(SubChannel subChannel) {
        this.subChannel = subChannel;
    }

    /**
     * The parameter shadows the field. If the listener refuses a selection by returning false, the
     * field is reset to false and no parent is incremented. Unselecting always reaches the
     * listener and decrements each non-null parent. With no listener, a selection counts as
     * accepted. The result is the field, so it shows whether the selection held.
     */
    private boolean doSelect(boolean isChecked) {
        boolean allWork = false;
        if (channelSelectListener != null) {
            if (isChecked) {
                allWork = channelSelectListener.onChannelSelected(subChannel);
            } else {
                channelSelectListener.onChannelUnselected(subChannel);
            }
            if (!allWork) {
                this.isChecked = false;
            }
        } else {
            allWork = true;
        }

        // Null entries are logged and skipped rather than counted.
        for (Group p : parentList) {
            if (p == null) {
                LogUtil.e("parent == null");
                continue;
            }
            if (isChecked) {
                if (allWork) p.addSelectedChildCount();
            } else {
                p.reduceSelectedChildCount();
            }
        }

        return this.isChecked;
    }

    public void addParent(Group group) {
        // Skipping duplicates stops one group from counting this child twice.
        if (!parentList.contains(group))
            this.parentList.add(group);
    }

    public OnChannelSelectListener getChannelSelectListener() {
        return channelSelectListener;
    }

    /**
     * Only the first parent's device is returned; each empty case logs and yields null.
     */
    public Device getParentDevice() {
        if (getParentList() == null) {
            LogUtil.e("parent list is null!");
            return null;
        }
        if (getParentList().size() == 0) {
            LogUtil.e("parent list size is 0!");
            return null;
        }

        if (getParentList().get(0).getDevice() == null) {
            LogUtil.e("parent device is null!");
            return null;
        }

        return getParentList().get(0).getDevice();
    }

    public List<Group> getParentList() {
        // Recreates an empty list when setParentList was given null.
        if (parentList == null) parentList = new ArrayList<>();
        return this.parentList;
    }

    public SubChannel getSubChannel() {
        return subChannel;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChannelSelectListener(OnChannelSelectListener channelSelectListener) {
        this.channelSelectListener = channelSelectListener;
    }

    public void setChecked(boolean checked) {
        // Changes the flag only, with no listener call and no change to parent counts.
        isChecked = checked;
    }

    /**
     * @param checked 是否选中
     * @param notify 是否通知
     */
    public void setChecked(boolean checked, boolean notify) {
        // Returning early on an unchanged state keeps parent counts from being raised or lowered
        // twice for one change.
        if (isChecked == checked) return;
        isChecked = checked;
        if (notify) {
            doSelect(checked);
        }
    }

    public void setParentList(List<Group> parentList) {
        this.parentList = parentList;
    }

    public void setSubChannel(SubChannel subChannel) {
        this.subChannel = subChannel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean toggle() {
        // Example: starting unchecked, the flag flips to true; if the listener returns false,
        // doSelect resets it to false and toggle returns false.
        this.isChecked = !isChecked;
        return doSelect(isChecked);
    }
}
