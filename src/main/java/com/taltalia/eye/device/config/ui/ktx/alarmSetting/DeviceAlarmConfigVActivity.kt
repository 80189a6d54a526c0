/*
 * Lists the alarm event types a device supports and opens a detail screen for the chosen one.
 * initData checks the network, reads the uid and channel count, and asks the view model for the
 * list. The observer in startObserve renames the first event and passes the list to
 * showAlarmEventListView. That method may filter the list, then either builds the adapter on the
 * first call or refreshes it. Tapping an item maps its display name to a numeric type that is sent
 * to the detail screen.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.alarm.entity.AlarmEvent
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmConfigVActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>(), DeviceAlarmConfigVContract.View {

    private val viewModel: DeviceAlarmConfigVViewModel by viewModel()

    private var mAdapter: DeviceAlarmEventAdapter? = null

    private var uid: String? = null

    /**
     * Defaults to 1 when the intent has no channel count, and is passed on unchanged to the detail
     * screen.
     */
    private var deviceChannelSize: Int = 1

    override fun getViewBinding(): DeviceActivityAlarmConfigVBinding =
        DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            // Returning here skips reading the extras and the query, so only the unavailable
            // banner is shown.
            return
        }

        uid = intent.getStringExtra("intent_device_uid")
        deviceChannelSize = intent.getIntExtra("device_channel_list", 1)

        viewModel.queryDeviceSupportAlarmEventList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.alarm_settings))
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.run {
        alarmEventListState.observe(this@DeviceAlarmConfigVActivity) {
            // An empty list is shown as it is. The first event is
            // renamed to channel_type3, and the fisheye filter and the click mapping below match
            // on that name.
            it.firstOrNull()?.eventName = getString(R.string.channel_type3)
            showAlarmEventListView(it)
        }
        this
    }

    override fun showAlarmEventListView(list: List<AlarmEvent>?) {
        // The device is looked up each time a list arrives, so the fisheye check uses its state at
        // that moment.
        val device = DeviceManager.getDevice(uid)
        val alarmEventList = list?.toMutableList()
        // removeIf needs API 24, so on older versions the list is shown without the fisheye
        // filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 鱼眼未启用时只保留 channel_type4 对应的事件
            if (device.isFishDevice && !device.subChannelList[0].isFishEyeEnable) {
                alarmEventList?.removeIf { it.eventName != getString(R.string.channel_type4) }
            }
        }
        // The first result creates the adapter and attaches it to the RecyclerView, and later
        // results only replace its data.
        if (mAdapter == null) {
            this.initAlarmEventAdapter(alarmEventList)
        } else {
            mAdapter?.setData(alarmEventList)
        }
    }

    private fun initAlarmEventAdapter(list: List<AlarmEvent>?) {
        mAdapter = DeviceAlarmEventAdapter(list) { item, _ ->
            val intent = Intent(
                this@DeviceAlarmConfigVActivity,
                DeviceAlarmConfigDetailVActivity::class.java
            )
            intent.putExtra("intent_device_uid", uid)
            intent.putExtra("device_channel_list", deviceChannelSize)
            // Items are matched by localized display name, so the renamed first event maps to 0.
            // Any unknown name also falls back to 0.
            val type = when (item.eventName) {
                getString(R.string.channel_type3) -> 0
                getString(R.string.ALARM_TYPE_VIDEO_LOSS) -> 1
                getString(R.string.ALARM_TYPE_VIDEO_BLIND) -> 2
                getString(R.string.channel_type4) -> 3
                else -> 0
            }
            intent.putExtra("intent_position_type", type)
            startActivity(intent)
        }

        binding.rvList.layoutManager = LinearLayoutManager(mContext)
        binding.rvList.adapter = mAdapter
    }

}
