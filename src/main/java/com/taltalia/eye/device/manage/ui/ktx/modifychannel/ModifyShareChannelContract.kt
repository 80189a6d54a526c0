/*
 * Declares the view and view-model roles for this screen: the view lists the group, leaves, or
 * opens the config screen, and the view model loads and checks the group.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import com.taltalia.eye.publico.entity.Group

class ModifyShareChannelContract{
    interface View {
        fun showShareChannelListView(data: Group)
        fun backToDeviceShareManageView()
        fun jumpToModifyShareConfigView(selectType: Int, position: Int)
    }
    interface ViewModel {
        fun checkHasSharedChannel(group: Group): Boolean
        fun getShareChannelGroup(): Group
        fun queryShareChannelGroup()
    }
}
