/*
 * Resolves the device and channel a device screen works on from its launch intent, hands them to
 * the screen's view model, and shows a network-unavailable overlay driven by that view model's
 * load state. onPreStart reads the intent and sets init. onCreate then skips title-bar and
 * view-model wiring when init is false. initIntent writes the same uid, channel and mode keys into
 * an intent.
 */
package com.taltalia.eye.device.ktx.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taltalia.common.base.logI
import com.taltalia.core.R
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.ktx.mvvm.BaseVMActivity
import com.taltalia.eye.publico.manager.DeviceManager

abstract class BaseDeviceVMActivity<T : ViewBinding> : BaseVMActivity<T>() {

    private var uid = ""
    /**
     * Read from the intent; when true, onPreStart returns at once without resolving any device.
     */
    private var jumpOnPreStart = false
    private var channelNo = 1
    private var connectMode = 1
    /**
     * Becomes false when no device or channel can be resolved, and is returned from onPreStart.
     */
    private var init = true

    abstract fun getBaseViewModel(): BaseDeviceViewModel

    @SuppressLint("ClickableViewAccessibility")
    private fun initVM(vm: BaseDeviceViewModel) {
        val unavailableLayout = binding.root.findViewById<ConstraintLayout?>(R.id.cl_network_unavailable)
        val retryBtn = binding.root.findViewById<Button?>(R.id.bt_retry1)
        // Consumes every touch, so views beneath the overlay cannot be tapped while it is shown.
        unavailableLayout?.setOnTouchListener { _, _ -> true }
        retryBtn?.setOnClickListener { vm.retry() }
        // False shows the overlay and a message; true hides it again.
        vm.loadSuccessState.observe(this) {
            if (it) {
                unavailableLayout?.visibility = View.GONE
            } else {
                unavailableLayout?.visibility = View.VISIBLE
                showMessage(R.string.key_general_network_unavailable)
            }
        }
    }

    override fun initIntent(intent: Intent) {
        super.initIntent(intent)
        // Writes the keys that onPreStart reads, so a screen started with this intent resolves the
        // same device and channel.
        intent.run {
            putExtra("intent_device_uid", uid)
            putExtra("intent_device_channel_num", channelNo)
            putExtra("intent_device_connect_mode", connectMode)
        }
    }
    /**
     * A value of 1 means local mode; onPreStart reads 0 when the extra is missing, so that case is
     * treated as not local.
     */
    protected fun isLocalMode() = connectMode == 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the device or channel lookup in onPreStart failed, the title button and view model
        // are left unwired.
        if (!init) return
        // 添加右边设置按钮
        if (mTitleBar.rightImageButton.drawable == null) setRightBackBtn()

        initVM(getBaseViewModel())
    }

    @Suppress("DEPRECATION")
    override fun onPreStart(): Boolean {
        jumpOnPreStart = intent.getBooleanExtra("intent_jumponprestart_type", false)

        if (jumpOnPreStart) return init

        connectMode = intent.getIntExtra("intent_device_connect_mode", 0)

        // Local mode takes the LAN device and forces channel 1; otherwise uid and channel come
        // from the intent and the device is looked up by uid.
        val mDevice = if(isLocalMode()){
            channelNo = 1
            val lanDevice = AppVariate.lanDevice
            lanDevice?.let { uid = it.cid }
            lanDevice
        } else {
            uid = intent.getStringExtra("intent_device_uid").orEmpty()
            channelNo = intent.getIntExtra("intent_device_channel_num", 1)
            logI("uid: $uid ,channel: $channelNo")
            DeviceManager.getDevice(uid)
        }

        if (mDevice == null) {
            init = false
            logI("device is null!")
            showMessage(R.string.sdk_device_no_exist)
        } else {
            // Fisheye devices use their first fisheye-enabled channel. Multi-channel devices need
            // an exact number match: requesting channel 3 on a device with channels 1 and 2 gives
            // null and an error. Others use their single channel.
            val channel = if (mDevice.isFishDevice) {
                mDevice.channelList.firstOrNull { it.isFishEyeEnable }
            } else if (mDevice.isHaveMultiChannel) {
                mDevice.channelList.firstOrNull { it.channelNo == channelNo }
            } else {
                mDevice.onlyChannel
            }
            if (channel != null) {
                logI("uid: $uid ,channel: $channelNo ,channel name: ${channel.chanName}")
                getBaseViewModel().init(mDevice, channel, connectMode)
            } else {
                init = false
                logI("channel is null!")
                showMessage(R.string.sdk_err_channel)
            }
        }
        // False when the device or channel could not be resolved.
        return init
    }
}
