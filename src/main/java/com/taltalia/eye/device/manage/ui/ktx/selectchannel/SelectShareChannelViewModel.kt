/*
 * Holds the channel Group in LiveData for the select-channel screen. initChannelGroup must run
 * first. It builds a Group for the device from its sub-channel list, gives every channel the
 * repository's default powers, periods and weekdays, and selects them all. Before that,
 * getShareChannelGroup returns a new empty Group and setChannelShareConfigParam does nothing.
 * Changes are made on the Group in place, and the same object is then assigned back so that
 * observers are notified.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import androidx.lifecycle.MutableLiveData

import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository

/**
 * 描述：选择分享通道VM
 */
class SelectShareChannelViewModel(
    private val repository: DeviceShareRepository,
) : BaseDeviceViewModel(), SelectShareChannelContract.ViewModel, OnChannelSelectListener {

    var channelGroupState = MutableLiveData<Group>()

    /**
     * Sets the same checked flag on every child. A null group or list leaves everything untouched.
     * Each list entry is cast to Child.
     */
    private fun dealSwitchChildListSelectState(group: Group?, isSelected: Boolean) {
        group?.childList?.onEach { item ->
            (item as Child).setChecked(isSelected, true)
        }
    }

    override fun getShareChannelGroup(): Group {
        return channelGroupState.value?:Group()
    }

    override fun initChannelGroup() {
        // The defaults are chosen by device.isHsCloudDevice.
        val shareConfigParam = repository.getDefaultShareConfigParam(device.isHsCloudDevice)
        val group = Group(device)
        DeviceManager.getSubChannelList(uid).onEach { item ->
            val subChannel = item as SubChannel
            subChannel.powers = shareConfigParam.powers
            subChannel.periods = shareConfigParam.periods
            subChannel.weekdays = shareConfigParam.weekdays
            val child = Child(subChannel)
            // Each child reports selection to this view model. onChannelSelected accepts every
            // selection, and unselection is ignored.
            child.setChannelSelectListener(this)
            child.addParent(group)
            group.addChildItem(child)
        }
        // All channels start selected.
        dealSwitchChildListSelectState(group, true)
        channelGroupState.value = group
    }

    override fun onChannelSelected(channel: SubChannel?): Boolean {
        return true
    }

    override fun onChannelUnselected(channel: SubChannel) {

    }

    override fun setChannelShareConfigParam(position: Int, configParam: ShareConfigParam) {
        channelGroupState.value?.getChildItem(position)?.subChannel?.run {
            powers = configParam.powers
            periods = configParam.periods
            weekdays = configParam.weekdays
            // Assigning the same group again notifies observers of the in-place edit. An
            // out-of-range or null lookup skips this.
            channelGroupState.value = channelGroupState.value
        }
    }

    override fun switchSelectAllButtonState() {
        val group = channelGroupState.value
        // Select state 2: every child is selected, so the button clears them; otherwise it selects all
        dealSwitchChildListSelectState(group, group?.selectState != 2)
        channelGroupState.value = group
    }

}
