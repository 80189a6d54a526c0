/*
 * Lists one device channel's alarm voices, lets the user pick one, and opens a recording screen
 * from the title bar. Each resume asks the view model for the channel's list. The observer passes
 * each result to initAdapter, which builds the adapter and RecyclerView on the first result and
 * only swaps data afterwards. A tap marks the row at once, then sends the chosen name to the view
 * model, which reloads the list if the change fails.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DeviceActivityAlarmConfigVBinding
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.detail.DeviceAlarmRecordActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceAlarmVoiceControlActivity : BaseDeviceVMActivity<DeviceActivityAlarmConfigVBinding>() {

    private var alarmVoiceAdapter: DeviceAlarmVoiceAdapter? = null

    private val viewModel by viewModel<DeviceAlarmVoiceControlViewModel>()

    private var uId: String? = null
    private var channelNo = 0
    private var channelAlarmVoice = 0

    override fun getViewBinding() = DeviceActivityAlarmConfigVBinding.inflate(layoutInflater)
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        uId = intent.getStringExtra("intent_device_uid").toString()
        // The channel defaults to 1 when the intent carries none. It is the channel used by every
        // query from this screen.
        channelNo = intent.getIntExtra("DevChNo", 1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_alarm_voice_setting))
        setRightBtn(R.drawable.selector_add_dev) {
            // The record screen opens only inside the record-audio permission callback. The uid is
            // forwarded under the same key this screen reads.
            QvPermissionUtils.recordAudio(mContext) {
                val intent = Intent(mContext, DeviceAlarmRecordActivity::class.java)
                intent.putExtra("intent_device_uid", uId)
                startActivity(intent)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Querying on every resume, rather than once in initData, refreshes the list whenever the
        // screen comes back, such as after a new recording.
        viewModel.queryAlarmVoiceList(channelNo)
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        // A result whose file list is null is ignored, so the rows already shown stay as they are.
        alarmVoiceInfo.observe(this@DeviceAlarmVoiceControlActivity) { info ->
            info.fileList?.let { fileList ->
                initAdapter(info.alarmlink, fileList)
            }
        }
    }

    private fun initAdapter(alarmlink: String, fileList: List<QvDeviceAlarmVoiceInfo.File>) {
        // Inside apply, this is the nullable adapter field. Null means this is the first result,
        // so the layout manager, divider and adapter are set up only once. Later results just call
        // setData, so dividers are not stacked again.
        alarmVoiceAdapter.apply {
            if (this == null) {
                // The tap handler first calls setData with the tapped name and the current list,
                // so the mark moves without waiting for the device's reply.
                alarmVoiceAdapter = DeviceAlarmVoiceAdapter(fileList) { name ->
                    alarmVoiceAdapter?.setData(name, alarmVoiceAdapter?.alarmList)
                    val alarmInfo = QvAlarmVoiceInfo().apply {
                        id = 1
                        ctrl = 6
                        this.name = name
                    }
                    viewModel.setAlarmVoiceList(alarmInfo)
                }.apply {
                    // The constructor takes only the list, so the first result's selected name is
                    // assigned here.
                    this.alarmlink = alarmlink
                }
                binding.rvList.layoutManager = LinearLayoutManager(mContext)

                val itemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(mContext, R.drawable.divider_recyclerview)?.let {
                    itemDecoration.setDrawable(it)
                }
                binding.rvList.addItemDecoration(itemDecoration)

                binding.rvList.adapter = alarmVoiceAdapter
            } else {
                setData(alarmlink, fileList)
            }
        }
    }

}
