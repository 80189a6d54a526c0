/*
 * Lists the channels of a multi-channel device that report fill-light support, so the user can
 * pick one. initData reads the device uid from the intent and stores the channel count in the view
 * model. If the network is up, it queries each channel in turn. The retry button in initView
 * clears the list and runs the same queries again. startObserve turns each success response into a
 * Channel, keeps the list sorted and hands it to the adapter; error responses hide the loading
 * state.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrLightSettingControlBinding
import com.taltalia.eye.device.config.ui.ktx.lightSetting.adapter.NvrSelectChannelAdapter
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.common.SDKStatus
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Comparator

class DeviceLightSettingControlNvrActivity: BaseDeviceVMActivity<ActivityDeviceNvrLightSettingControlBinding>() {
    private val viewModel by viewModel<DeviceLightSettingViewModel>()
    private lateinit var linearManager: LinearLayoutManager
    private var selectChannelAdapter:NvrSelectChannelAdapter? = null
    private val channelList = mutableListOf<Channel>()
    private lateinit var uId: String
    private var deviceName: String = ""

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {

        uId = intent.getStringExtra("intent_device_uid").toString()
        if (TextUtils.isEmpty(uId)) return

        val device = QvVariates.getDevice(uId)
        device?.let {
            // The channel count is only published when the uid resolves to a known device.
            viewModel.deviceFillLightChannel.value = device.channelNum
        }

        if(!QvNetUtil.isNetworkConnected(mContext)){
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        // The overlay swallows every touch, so taps never reach the controls underneath it while
        // it is shown.
        binding.clNetworkUnavailable.root.setOnTouchListener { _, _ -> true }
        device?.let {
            deviceName = it.devName

            // runBlocking returns only after queryDeviceLightingSupport finishes, and that
            // function awaits each channel's query before starting the next.
            runBlocking {
                queryDeviceLightingSupport(it.channelNum)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_light_setting))
        setRightBackBtn()
        linearManager = LinearLayoutManager(this)
        linearManager.orientation = LinearLayoutManager.VERTICAL
        showOrHideLoading(true)
        binding.deviceElvChannelList.apply {
            layoutManager = linearManager
            if(selectChannelAdapter == null) selectChannelAdapter = NvrSelectChannelAdapter()
            adapter = selectChannelAdapter
        }

        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            // 重新尝试支持点灯
            channelList.clear()
            selectChannelAdapter?.setNewData(channelList)
            val device = QvVariates.getDevice(uId)
            device?.let {
                deviceName = it.devName

                runBlocking {
                    queryDeviceLightingSupport(it.channelNum)
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun startObserve(): KtxBaseViewModel {
        viewModel.deviceIsSupportFillLightModeResp.observe(this){
            viewModel.showOrHideLoading(false)

            val channel = Channel()
            channel.cid = uId
            // The channel number comes from the response id. For a device named "Home" and id 3,
            // the name becomes "Home:3".
            channel.channelNo = it.id.toInt()
            channel.chanName = "$deviceName:${it.id}"

            channelList.add(channel)

            // Sorting after every append keeps the list in channel-number order whatever order
            // responses are posted in. For example, responses 3 then 1 give [1, 3].
            channelList.sortWith(Comparator.comparing(Channel::getChannelNo))
            binding.clNetworkUnavailable.root.visibility = View.GONE
            // The adapter is given the same mutable list on each call.
            selectChannelAdapter?.setNewData(channelList)
        }

        viewModel.deviceIsSupportFillLightModeRespError.observe(this){
            if(channelList.isEmpty()) {
            }
            // Only a device-connect failure brings back the network overlay; any other error just
            // stops the loading indicator.
            if(it == SDKStatus.FAIL_CONNECT_DEVICE_FAIL){
                binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            }
            viewModel.showOrHideLoading(false)

        }

        return viewModel
    }

    private suspend fun queryDeviceLightingSupport(channelCount: Int) {
        // Channel numbers are 1-based and inclusive, so a count of 4 queries channels 1 to 4. A
        // count of 0 or less queries nothing.
        for (i in 1..channelCount) {
            GlobalScope.async {
                viewModel.queryDeviceLightingSupport(i)
            }.await() // 等待当前协程完成
        }
    }

    override fun getViewBinding(): ActivityDeviceNvrLightSettingControlBinding =
        ActivityDeviceNvrLightSettingControlBinding.inflate(layoutInflater)
}
