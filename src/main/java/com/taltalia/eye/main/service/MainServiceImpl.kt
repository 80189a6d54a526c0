/*
 * Implements the routed MainService by forwarding each request to the main activity stored in
 * MainVariate.mainActivity. Most methods act only when that reference is non-null: runMain logs
 * when it is missing, and the other methods silently do nothing. The playback and preview switches
 * get a fragment from RouterCenter, put the channel list and optional extras into its arguments
 * Bundle, and then pass it to the activity. backMain and handlePush instead start MainActivity
 * with the caller's intent, so they do not need the stored reference.
 */
package com.taltalia.eye.main.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.ui.view.MainActivity
import com.taltalia.eye.publico.entity.SearchParam

@Route(path = "/main/Function")
class MainServiceImpl : MainService {

    override fun init(context: Context) {

    }

    override fun switchFunction(tag: String) {
        runMain {
            it.switchFragment(tag)
        }
    }

    override fun switchPlaybackFragment(
        channelList: List<ChannelCard>,
        param: SearchParam?,
        alarmTime: String
    ): Boolean {
        // Returns false only when the router yields no fragment. Once a fragment is built it
        // returns true, even if no main activity is stored to show it.
        return RouterCenter.navigationFragment("/play/remotePlayBack")
            ?.let {
                val bundle = Bundle()
                // putParcelableArrayList needs an ArrayList, so the list is passed as is when it
                // already is one and copied into a new ArrayList otherwise.
                bundle.putParcelableArrayList(
                    "devicelist",
                    channelList as? ArrayList<ChannelCard> ?: ArrayList(channelList)
                )
                bundle.putSerializable("searchParam", param)
                // A blank alarm time leaves out both keys. Otherwise endMillis is fixed at 60 *
                // 1000 = 60000 milliseconds, which is one minute.
                if (alarmTime.isNotBlank()) {
                    bundle.putString("alarmTime", alarmTime)
                    bundle.putLong("endMillis", 60 * 1000L)
                }
                it.arguments = bundle

                runMain { mainActivity ->
                    mainActivity.switchPlaybackFragment(it)
                }
                true
            } ?: false
    }

    override fun switchPreviewFragment(channelList: List<ChannelCard>): Boolean {
        return RouterCenter.navigationFragment("/play/preview")
            ?.let {
                val bundle = Bundle()
                // The preview fragment gets only the channel list, under the same key the playback
                // switch uses.
                bundle.putParcelableArrayList(
                    "devicelist",
                    channelList as? ArrayList<ChannelCard> ?: ArrayList(channelList)
                )
                it.arguments = bundle

                runMain { mainActivity ->
                    mainActivity.switchPreviewFragment(it)
                }
                true
            } ?: false
    }

    override fun setDrawerGestureSwipeEnable(enable: Boolean) {
        MainVariate.mainActivity?.setDrawerGestureSwipeEnable(enable)
    }

    override fun hideNavigationBar() {
        MainVariate.mainActivity?.hideNavigationBar()
    }

    override fun showNavigationBar() {
        MainVariate.mainActivity?.showNavigationBar()
    }

    override fun isDrawerOpen(): Boolean {
        return MainVariate.mainActivity?.isDrawerOpen() ?: false
    }

    override fun toggleDrawer() {
        runMain {
            it.toggleDrawer()
        }
    }

    /**
     * The intent keeps its extras and flags; only its target class is replaced with MainActivity.
     */
    override fun backMain(activity: Activity, intent: Intent) {
        intent.setClass(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun handlePush(activity: Activity, intent: Intent) {
        intent.setClass(activity, MainActivity::class.java)
        activity.startActivity(intent)
    }

    override fun checkUpdate(tag: String) {
        MainVariate.mainActivity?.checkUpdateForce(tag)
    }

    /**
     * Runs f with the stored activity, or writes an info log when none is stored.
     */
    private fun runMain(f: (MainActivity) -> Unit) {
        MainVariate.mainActivity?.let(f)
            ?: logI("not found main activity instance")
    }

    override fun showNetworkChangeDialog() {
        MainVariate.mainActivity?.let {
            // The dialog is shown through a method called on the MainActivity class, with the
            // stored instance passed as its argument.
            MainActivity.showNetworkChangeDialog(it)
        }
    }
}
