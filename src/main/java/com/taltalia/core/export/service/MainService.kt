/*
 * Provider contract for driving the main screen from other modules: switching the active function
 * by id, and showing preview or playback for channel lists. The preview and playback calls return
 * a Boolean. It also covers navigation bar and drawer control, update checks, and handling back or
 * push navigation from an Intent.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.entity.SearchParam

interface MainService : IProvider {
    fun switchFunction(functionId: String)
    fun switchPreviewFragment(channelList: List<ChannelCard>): Boolean
    fun switchPlaybackFragment(channels: List<ChannelCard>, searchParam: SearchParam?, tag: String): Boolean
    fun checkUpdate(versionName: String)
    fun hideNavigationBar()
    fun showNavigationBar()
    fun setDrawerGestureSwipeEnable(enable: Boolean)
    fun toggleDrawer()
    fun isDrawerOpen():Boolean
    fun backMain(activity: Activity, intent: Intent)
    fun handlePush(activity: Activity, intent: Intent)
    fun showNetworkChangeDialog()
}
