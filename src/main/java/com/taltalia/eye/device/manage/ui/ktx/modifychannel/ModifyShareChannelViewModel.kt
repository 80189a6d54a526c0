/*
 * Builds the channel list for changing an existing device share with one user and publishes it
 * through channelGroupState. setMSharedUser must be called first, because queryShareChannelGroup
 * sends that user's id with the device cid to the repository. The first share record returned
 * decides which of the account's sub-channels start checked and which permissions, periods and
 * weekdays each one carries. The view later reads the result back with getShareChannelGroup and
 * checkHasSharedChannel.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository
import com.taltalia.qvlib.util.LogUtil

class ModifyShareChannelViewModel(private val repository: DeviceShareRepository) : BaseDeviceViewModel(),
    ModifyShareChannelContract.ViewModel, OnChannelSelectListener {

    /**
     *  分享的所有通道
     */
    var channelGroupState = MutableLiveData<Group>()

    /**
     *  修改通道的分享用户
     */
    private var mSharedUser: User? = null

    /**
     * Until setMSharedUser has been called, the user id sent here is null.
     */
    override fun queryShareChannelGroup() {
        launch {
            LogUtil.i("queryShareChannelGroup")
            val ret = repository.getDeviceShareTo(device.cid, mSharedUser?.id)
            if (ret.retSuccess()) {
                val group = Group(device)
                // Only the first share record is used. An empty result still posts a Group of the
                // device with no children.
                if (ret.result.isNotEmpty()) {
                    val shareInfo = ret.result[0]
                    DeviceManager.getSubChannelList(uid).forEach { channel ->
                        val hasShare = if (shareInfo.user.shareMode != "whole") {
                            // In partial modes a channel counts as shared when a sub-device entry
                            // matches it: by id in "channel" mode, by code in "subdev" mode. Any
                            // other mode matches nothing, so every channel ends up unchecked.
                            shareInfo.user.subDeviceList.any { sub ->
                                if ("channel" == shareInfo.user.shareMode && channel.id == sub.id) {
                                    channel.powers = sub.powers
                                    channel.periods = sub.periods
                                    channel.weekdays = sub.weekdays
                                    return@any true
                                } else if ("subdev" == shareInfo.user.shareMode && channel.code == sub.code) {
                                    channel.powers = sub.powers
                                    channel.periods = sub.periods
                                    channel.weekdays = sub.weekdays
                                    return@any true
                                }
                                false
                            }
                        } else {
                            // In "whole" mode every channel is checked and takes the device-level
                            // password, permission, periods and weekdays.
                            channel.setPassword(shareInfo.device.devPassword)
                            channel.powers = shareInfo.device.permission
                            channel.periods = shareInfo.device.periods
                            channel.weekdays = shareInfo.device.weekdays
                            true
                        }

                        // In partial modes, unshared channels fall back to the stored default
                        // permissions, periods and weekdays.
                        if (!hasShare && "whole" != shareInfo.user.shareMode) {
                            channel.powers = SpUtil.getInstance().deviceDefaultSharePermission
                            channel.periods = SpUtil.getInstance().deviceDefaultSharePeriods
                            channel.weekdays = SpUtil.getInstance().deviceDefaultShareWeekdays
                        }

                        Child(channel).apply {
                            channelSelectListener = this@ModifyShareChannelViewModel
                            // The checked state mirrors the current share. Each child is linked
                            // both ways with the group and reports selection changes to this
                            // ViewModel.
                            setChecked(hasShare, true)
                            addParent(group)
                            group.addChildItem(this)
                        }
                    }
                }

                channelGroupState.postValue(group)
            } else {
                showResult(ret.code)
            }
            // This runs on success and on failure alike, after any error code has been shown.
            setLoadRet(ret.retSuccess())
        }
    }

    /**
     * 检查是否还有通道被勾选
     */
    override fun checkHasSharedChannel(group: Group): Boolean {
        // Returns true when at least one child is checked; the mapping to subChannel does not
        // change the result.
        return group.childList.filter { it.isChecked }
            .map {
                it.subChannel
            }.toList().isNotEmpty()
    }

    override fun getShareChannelGroup(): Group {
        // Falls back to an empty Group before the first post.
        return channelGroupState.value ?: Group()
    }

    override fun onChannelSelected(channel: SubChannel?): Boolean {
        // Accepts every selection without any check.
        return true
    }

    override fun onChannelUnselected(channel: SubChannel) {
        // 无需特殊处理
    }

    fun getMSharedUser(): User? = mSharedUser

    fun setMSharedUser(mSharedUser: User?) {
        this.mSharedUser = mSharedUser
    }

}
