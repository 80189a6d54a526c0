/*
 * Pairs a view with a view model. The view shows the select-all state, whether the next button is
 * enabled and the channel list, and it moves to the friend search or share-config screens. The
 * view model owns the channel Group. It builds the group, toggles selection for all children and
 * writes share config to one channel chosen by list position.
 */
package com.taltalia.eye.device.manage.ui.ktx.selectchannel

import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.share.entity.ShareConfigParam

/**
 * 描述：选择分享通道契约类
 */
internal class SelectShareChannelContract {

    interface View {

        // 展示【全选按钮】选择状态
        fun showSelectAllButtonStateView(selected: Boolean)

        // 展示【下一步按钮】可用或不可用的视图
        fun showNextButtonEnableView(enable: Boolean)

        // 展示通道列表
        fun showChannelListView(group: Group)

        // 跳到好友分享查询界面
        fun jumpToFriendDeviceShareSearchView()

        // 进入设置分享配置View
        fun jumpToSetShareConfigView(subChannel: SubChannel)

    }

    interface ViewModel {

        // 获取分享通道数据
        fun getShareChannelGroup(): Group

        // 初始化通道列表数据
        fun initChannelGroup()

        // 通过【全选按钮】切换数据选择状态
        fun switchSelectAllButtonState()

        // 设置通道分享配置参数
        fun setChannelShareConfigParam(position: Int, configParam: ShareConfigParam)

    }

}
