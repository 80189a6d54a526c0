/*
 * Lets the user turn SMS alarm pushes on or off for each channel of one device and choose each
 * channel's reminder-time mode. The channel list is built locally from the device's sub-channels
 * in DeviceManager. The view model's query result then overlays server ids, enable flags and
 * time-config types onto it, matched by channel number. Toggles and select-all store pending
 * requests in a map keyed by list position, and the save button sends them as one batch, while a
 * time-mode change returned from ReminderTimeSettingActivity is sent at once.
 */
package com.taltalia.eye.setting.ui.sms.multiChannel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.Subscribe
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent
import com.taltalia.eye.publico.helper.ServiceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityMultiChannelBinding
import com.taltalia.eye.setting.ui.sms.adapter.MultiChannelAdapter
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeSettingActivity
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeViewModel
import com.taltalia.smsalarm.sms.entity.request.QvUpdateMultiChannelReq
import com.taltalia.smsalarm.sms.entity.response.QvSMSAlarmMultiChannelResp
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class MultiChannelSettingActivity : BaseDeviceVMActivity<SettingActivityMultiChannelBinding>() {

    private val viewModel by viewModel<ReminderTimeViewModel>()

    private var multiChannelAdapter: MultiChannelAdapter? = null
    /**
     * Holds one entry per device sub-channel; an entry's index is the adapter position, which is
     * also the key in multiSelectMap and the value kept in mPosition.
     */
    private lateinit var channelList: MutableList<QvSMSAlarmMultiChannelResp>
    private lateinit var uid: String
    private lateinit var alarmPushDeviceId: String

    /**
     * Counters used only inside the select-all click and reset to zero after each use.
     */
    private var selectIndex = 0
    private var unSelectIndex = 0
    private var alarmInfoLastRefreshTime: Long = 0
    /**
     * Keyed by position, so toggling the same channel again replaces its pending request instead
     * of adding a second one.
     */
    private val multiSelectMap = mutableMapOf<Int, QvUpdateMultiChannelReq>()
    private val multiList = mutableListOf<QvUpdateMultiChannelReq>()
    /**
     * Last clicked position; both the mId observer and the time-setting result write to the
     * channel at this index.
     */
    private var mPosition = 0

    private var selectAll = false

    override fun getViewBinding() = SettingActivityMultiChannelBinding.inflate(layoutInflater)

    override fun startObserve() = viewModel

    override fun getBaseViewModel(): BaseDeviceViewModel {

        // Merges by channelNo with a nested loop. Server entries with no local channel are
        // ignored, and local channels the server lacks keep id null and channelEnable 1.
        viewModel.multiChannelList.observe(this) {

            it.forEach { resp ->
                channelList.forEach { oldResp ->
                    if (resp.channelNo == oldResp.channelNo) {
                        oldResp.id = resp.id
                        oldResp.channelEnable = resp.channelEnable
                        oldResp.timeConfigType = resp.timeConfigType
                    }
                }
            }
            // Either creates the adapter or hands it the updated list, then ends the
            // pull-to-refresh animation.
            initAdapter()
            binding.xrefreshview.stopRefresh()
        }

        // Assigns the id from the view model to the channel at mPosition, the one most recently
        // clicked or edited.
        viewModel.mId.observe(this) {
            channelList[mPosition].id =  it
        }
        return viewModel
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData() {
        // A missing extra becomes an empty string, so the lateinit fields are always set here.
        uid = intent.getStringExtra("intent_device_uid").orEmpty()
        alarmPushDeviceId = intent.getStringExtra("intent_sms_push_device_id").orEmpty()
        initChannelInfo()
        initRefreshView()
    }

    override fun initView(bundle: Bundle?) {

        // Copies the pending requests into multiList and sends them. The map is cleared only after
        // a send, so with nothing pending an error message is shown and nothing is lost.
        setRightBtn(R.drawable.publico_selector_save) {
            multiList.clear()

            multiSelectMap.forEach { entry ->
                multiList.add(entry.value)
            }

            if (multiList.isNotEmpty()) {
                viewModel.upadteMultiChannelRecord(multiList, true)
                multiSelectMap.clear()
            } else {
                showMessage(ServiceHelper.getInstance().showErrorRet(0))
            }
        }

        mTitleBar.centerTextView.run {
            // Middle ellipsis keeps both the start and end of a long device name visible.
            ellipsize = TextUtils.TruncateAt.MIDDLE
        }
        binding.ivSelectAll.setOnClickListener {
            // Counts enabled and disabled channels. With three channels all enabled, selectIndex
            // reaches 3 and everything is switched off; with all disabled, everything is switched
            // on. With a mix such as 2 of 3, neither branch runs and selectAll keeps its previous
            // value.
            channelList.indices.forEach {
                if (channelList[it].channelEnable == 1) {
                    selectIndex++
                } else {
                    unSelectIndex++
                }
            }
            if (selectIndex == channelList.size) {
                selectAll = false
            } else if (unSelectIndex == channelList.size) {
                selectAll = true
            }
            selectIndex = 0
            unSelectIndex = 0

            notifySelectAll()
        }
    }

    private fun notifySelectAll() {
        // Sets every channel to the chosen state and queues a request for each one, overwriting
        // any earlier single toggle at the same position.
        channelList.indices.forEach {
            val record = channelList[it]
            record.channelEnable = if (selectAll) 1 else 0
            multiSelectMap[it] = QvUpdateMultiChannelReq(
                id = record.id,
                deviceId = record.deviceId,
                channelNo = record.channelNo,
                alarmPushDeviceId = alarmPushDeviceId,
                channelEnable = record.channelEnable,
                timeConfigType = record.timeConfigType
            )
        }
        initAdapter()
    }

    private fun initAdapter() {
        // The adapter is created once; later calls only pass the current list to it.
        multiChannelAdapter?.run {
            setData(channelList)

        } ?: run {
            binding.rvView.layoutManager = LinearLayoutManager(this)
            binding.rvView.adapter = MultiChannelAdapter(channelList,
                notifyClickPosition@{ position ->
                    mPosition = position
                    channelList[mPosition].run {
                        // Snapshots the clicked entry's fields into a pending request for that
                        // position; nothing is sent until the save button is pressed.
                        multiSelectMap[mPosition] = QvUpdateMultiChannelReq(
                            id = id,
                            deviceId = deviceId,
                            channelNo = channelNo,
                            alarmPushDeviceId = alarmPushDeviceId,
                            channelEnable = channelEnable,
                            timeConfigType = timeConfigType
                        )
                    }
                },
                notifyClickImage@ { msg, name ->
                    mPosition = msg
                    val intent = Intent(this, ReminderTimeSettingActivity::class.java)
                    intent.putExtra("intent_device_uid", uid)
                    intent.putExtra("intent_sms_push_device_id", alarmPushDeviceId)
                    intent.putExtra("intent_device_channel_num", channelList[msg].channelNo)
                    intent.putExtra("channelMsg", name)
                    // The follow-device flag is passed as a boolean, true only when timeConfigType
                    // is 1.
                    intent.putExtra(
                        "intent_sms_follow_device",
                        channelList[msg].timeConfigType == 1
                    )
                    multiActivityLauncher.launch(intent)
                }).also { multiChannelAdapter = it }
        }
    }

    private fun initChannelInfo() {
        // Builds a new list of fresh entries with null ids and enabled set to 1, so server values
        // are missing until the next query result merges them back in.
        channelList = mutableListOf()
        // An unknown uid leaves the list empty and the title unchanged.
        DeviceManager.getDeviceMap()[uid]?.run {
            setTitlebar(
                deviceName ?: getString(R.string.key_alarm_sms_channel_setup)
            )
            subChannelList.forEach {
                this@MultiChannelSettingActivity.channelList.add(
                    QvSMSAlarmMultiChannelResp(
                        id = null,
                        deviceId = it.cid,
                        channelNo = it.bean.id,
                        channelEnable = 1,
                    )
                )
            }
        }
    }

    private fun initRefreshView() {
        binding.xrefreshview.restoreLastRefreshTime(alarmInfoLastRefreshTime)
        binding.xrefreshview.setXRefreshViewListener(object :
            XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                viewModel.queryMultiChannelRecord(alarmPushDeviceId, uid)
            }

            override fun onLoadMore() {}
        })

        // Auto-refresh fires onRefresh, which performs the first query for this device's channel
        // records.
        binding.xrefreshview.setAutoRefresh(true)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val multiActivityLauncher =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val data = it.data
        data?.run {
            // Reads the returned time mode as an Int, defaulting to 1 when the extra is absent.
            val sms = getIntExtra("intent_sms_follow_device", 1)

            if (it.resultCode == Activity.RESULT_OK && sms != null) {
                // Acts only when the mode changed. It updates the entry, redraws the list and
                // sends a single-item update right away instead of waiting for save.
                if (channelList[mPosition].timeConfigType != sms) {
                    channelList[mPosition].run {
                        timeConfigType = sms
                        initAdapter()
                        val resp = mutableListOf(
                            QvUpdateMultiChannelReq(
                                id = id,
                                deviceId = deviceId,
                                channelNo = channelNo,
                                alarmPushDeviceId = alarmPushDeviceId,
                                channelEnable = channelEnable,
                                timeConfigType = timeConfigType
                            )
                        )
                        viewModel.upadteMultiChannelRecord(resp, false)
                    }
                }

            }
        }
    }

    /**
     * 设备信息发生变化，重新获取通道信息和推送记录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceInfoUpdateEvent(messageDeviceChangeEvent: MessageDeviceChangeEvent) {
        // Rebuilds the local channel list from the changed device data, then queries again so the
        // observer can merge server state into it.
        showOrHideLoading(true)
        initChannelInfo()
        viewModel.queryMultiChannelRecord(alarmPushDeviceId, uid)
    }
}
