/*
 * Shows the user's SMS alarm package and, for a chosen device, that device's SMS reminder
 * settings. It also switches to an expired-package panel or an introduction card when the view
 * model reports those states. Data arrives through LiveData observers registered in
 * getBaseViewModel. Each onResume starts a pull-to-refresh that requests the package notification.
 * That result rebuilds the device list and queries the selected device's config, whose result
 * shows or hides the reminder rows. Buttons either check the reminder contact, ask for a purchase
 * URL, or open sub-screens through one shared result launcher. Per-type "already acknowledged"
 * flags for package warnings persist in SpUtil as a "type:bool;..." string.
 */
package com.taltalia.eye.setting.ui.sms.alarm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.sdk.qv.util.QvDateTimeUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivitySmsAlarmBinding
import com.taltalia.eye.setting.ui.sms.adapter.DeviceSmsConfigAdapter
import com.taltalia.eye.setting.ui.sms.buy.WebComboActivity
import com.taltalia.eye.setting.ui.sms.multiChannel.MultiChannelSettingActivity
import com.taltalia.eye.setting.ui.sms.record.MessageReminderRecordActivity
import com.taltalia.eye.setting.ui.sms.remind.ReminderContactActivity
import com.taltalia.eye.setting.ui.sms.remind.SmsTurnOnReminderActivity
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeSettingActivity
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.publico.common.SDKVariates
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.smsalarm.sms.entity.QvSMSPackageInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSmsMainAlarmActivity : BaseDeviceVMActivity<SettingActivitySmsAlarmBinding>() {
    /**
     * Copied from the refresh view after each config result and handed back to it when the refresh
     * listener is installed.
     */
    private var alarmInfoLastRefreshTime: Long = 0
    /**
     * Each entry pairs a "cid_deviceName" key with whether that device is the selected one; the
     * list is rebuilt on every live package result.
     */
    private lateinit var smsConfigList: MutableList<Pair<String, Boolean>>
    private var deviceSmsConfigAdapter: DeviceSmsConfigAdapter? = null
    /**
     * Package id from the latest notification; the extend and renew buttons pass it to
     * buySmsService, while the open buttons pass null.
     */
    private var userPackageId: String? = null
    /**
     * Set when the success dialog appears so the next onResume skips its automatic refresh once;
     * the dialog's OK button requests the refresh instead.
     */
    private var jumpResume = false
    private val viewModel: DeviceSmsViewModel by viewModel()
    /**
     * Set by "open now" so the contact check passes true to initializeSmsConfig, then reset right
     * after that single use.
     */
    private var isclickOpen = false

    /**
     * cid of the device whose config is shown; set by the default first-device choice or by a tap
     * in the device list.
     */
    private var smsUId = ""
    /**
     * Sent to the time and channel setting screens; overwritten with the config id each time a
     * device config arrives.
     */
    private var mId = "1569643182188711938"
    /**
     * Set whenever any launched screen returns and then passed to initializeSmsConfig; nothing in
     * this class clears it.
     */
    private var isStepBack = false
    /**
     * Original colour lists, captured lazily on first use so they can be restored after a low
     * value has turned the text red.
     */
    private val remainDateTextColors by lazy { binding.tvRemainDateText.textColors }
    private val inputRemainTextColors by lazy { binding.tvInputRemainName.textColors }

    /**
     * One launcher serves every sub-screen; it is registered as a property initializer so
     * registration happens before the activity starts, as the Activity Result API requires.
     */
    private val smsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            isStepBack = true
            // RESULT_OK re-queries the reminder contact, which feeds the personInfo observer;
            // result code 1002 shows the success dialog; any other code is ignored.
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    viewModel.querySMSAlarmPerson()
                }

                1002 -> {
                    jumpResume = true
                    val dialog = MyDialog2(this)
                    dialog.setMessage(
                        String.format(
                            getString(R.string.key_alarm_sms_open_success_tip),
                            getString(R.string.app_name)
                        )
                    )
                    dialog.setPositiveClickListener(com.taltalia.core.R.string.ok) {
                        viewModel.requestSmsNotification(false)
                        dialog.dismiss()
                    }
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.show()
                }

                else -> {
                    //nothing todo
                }
            }
        }

    /**
     * True only when the device stored under smsUId has more than one channel, so 4 channels shows
     * the channel setup row and 1 hides it; an unknown smsUId gives false.
     */
    private fun channelSetupVisible(): Boolean {
        if (DeviceManager.getDeviceMap().get(smsUId) != null) {
            val chanelCount = DeviceManager.getDeviceMap().get(smsUId)?.channelList?.size!!
            if (chanelCount > 1) {
                return true
            } else {
                return false
            }
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel.apply {
        qvSMSNotification.observe(this@DeviceSmsMainAlarmActivity) { data ->
            data ?: return@observe
            // When the formatted end time contains "GMT", the text after it up to the first space
            // is used as the zone, so "...GMT+08:00 ..." yields "+08:00"; without "GMT" the date
            // text is not updated.
            val strE = QvDateTimeUtil.stringToDate(data.endTime)
            if (strE.contains("GMT")) {
                val items = strE.split("GMT")
                if (items.isNotEmpty()) {
                    val timeZone = items[1].split(" ")[0]
                    binding.tvDate.text = QvDateTimeUtil.convertTimeZone(data.endTime, timeZone)
                }
            }

            // A null id keeps the previously stored package id.
            data.id?.let { userPackageId = it }
            binding.tvRemainDateText.text = data.remainDays.toString()
            //强提醒弹框
            data.pkgRemindType?.let {
                showTipDialog(it, data.remainDays ?: 0, data.availableNum ?: 0)
            }

            // Status 9 takes the expired-panel path; any other status shows the live package.
            if (data.useStatus == 9) {
                initExpireView(data)
            } else {
                binding.tvInputRemainName.text = data.availableNum.toString()
                // Colours are restored first, so a value that has risen back to 6 or more loses
                // the red left by an earlier result.
                binding.tvRemainDateText.setTextColor(remainDateTextColors)
                binding.tvInputRemainName.setTextColor(inputRemainTextColors)
                //用量不足和日期不足变红
                val remainDays = data.remainDays
                // Below 6 turns red: 5 days is red and 6 is not; a null count keeps the normal
                // colour.
                if (remainDays != null && remainDays < 6) {
                    binding.tvRemainDateText.setTextColor(Color.RED)
                }
                val availableNum = data.availableNum
                if (availableNum != null && availableNum < 6) {
                    binding.tvInputRemainName.setTextColor(Color.RED)
                }
                binding.xrefreshview.visibility = View.VISIBLE
                binding.cvViewLayout.cvView.visibility = View.GONE
                binding.expireView.root.visibility = View.GONE
                // Only the live-package branch rebuilds the device list and queries a device
                // config, so reminder rows are not refreshed while the package is expired.
                initSmsAdapter()
            }
        }

        // Replaces the refresh list with the introduction card; the Persian ("fa") locale gets its
        // own phone image.
        showIntroduce.observe(this@DeviceSmsMainAlarmActivity) {
            binding.xrefreshview.visibility = View.GONE
            binding.cvViewLayout.root.visibility = View.VISIBLE
            if (resources.configuration.locale.language == "fa") {
                binding.cvViewLayout.ivView.setImageResource(R.drawable.icon_phone_fa)
            } else {
                binding.cvViewLayout.ivView.setImageResource(R.drawable.icon_phone_type)
            }
        }

        querySmsStatus.observe(this@DeviceSmsMainAlarmActivity) {
            // A null config hides the reminder rows and clears the interval; otherwise the
            // interval number is followed by the localized unit, e.g. 5 gives "5" plus the unit
            // string.
            if (it == null) {
                showRemindUI(false)
                binding.tvMinutes.text = ""
            } else {
                mId = it.id.toString()
                binding.tvMinutes.text =
                    String.format(
                        "${it.alarmInterval}%s",
                        getString(R.string.key_alarm_sms_reminder_interval_min)
                    )
                showRemindUI(it.alarmEnable == 1)
            }
            // Both branches end the refresh that onRefresh or onResume started and record its
            // time.
            binding.xrefreshview.stopRefresh()
            alarmInfoLastRefreshTime = binding.xrefreshview.getLastRefreshTime()
        }

        buySMSUrl.observe(this@DeviceSmsMainAlarmActivity) { url ->
            if (buyService) {
                val intent = Intent(mContext, WebComboActivity::class.java)
                intent.putExtra("intent_jumponprestart_type", true)
                intent.putExtra("intent_target_url", url)
                intent.putExtra(
                    "intent_title",
                    getString(R.string.key_alarm_sms_notification)
                )
                smsActivityLauncher.launch(intent)
            }
        }

        personInfo.observe(this@DeviceSmsMainAlarmActivity) {
            val phone = it?.phone
            // A phone longer than 6 characters counts as a configured contact and lets the open
            // flow continue; otherwise a dialog offers to open the contact screen with the
            // open-tip flag.
            if (phone != null && phone.length > 6) {
                viewModel.initializeSmsConfig(smsUId, isStepBack, isclickOpen)
                isclickOpen = false
            } else {
                val dialog = MyDialog2(mContext)
                dialog.setMessage(com.taltalia.core.R.string.taltalia_key_add_reminder)
                dialog.setPositiveClickListener(com.taltalia.core.R.string.ok) {
                    val intent = Intent(mContext, ReminderContactActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    intent.putExtra("intent_sms_open_tip", true)
                    smsActivityLauncher.launch(intent)
                    dialog.dismiss()
                }
                dialog.setNegativeClickListener(getString(R.string.cancel)) {
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Shows the expired panel from endTime, serviceDays, pushNum and expiredDays. Loading is
     * hidden here because no config query follows on this path, so the config observer never stops
     * the refresh.
     */
    private fun initExpireView(data: QvSMSPackageInfo) {
        binding.expireView.root.visibility = View.VISIBLE
        binding.xrefreshview.visibility = View.GONE
        binding.cvViewLayout.cvView.visibility = View.GONE

        binding.expireView.tvSmsTipHint.text = String.format(
            getString(R.string.key_alarm_sms_overdue_time),
            data.endTime
        )
        binding.expireView.tvServiceNum.text = data.serviceDays.toString()
        binding.expireView.tvAlarmCount.text = data.pushNum.toString()
        binding.expireView.tvServiceExpiredDay.text = String.format(
            getString(R.string.key_alarm_sms_overdue_day),
            data.expiredDays
        )

        showOrHideLoading(false)
    }

    /**
     * The saved time is restored before the listener is set; pulling down shows loading and
     * requests the package notification again.
     */
    private fun initRefreshView() {
        binding.xrefreshview.restoreLastRefreshTime(alarmInfoLastRefreshTime)
        binding.xrefreshview.setXRefreshViewListener(object :
            XRefreshView.SimpleXRefreshListener() {
            override fun onRefresh() {
                showOrHideLoading(true)
                viewModel.requestSmsNotification(false)
            }

            override fun onLoadMore() {
                //nothing to do
            }
        })
    }

    /**
     * Devices with isIpAdd are skipped. A key is marked selected when it equals
     * viewModel.selectedDev. With an empty selection, the first device is marked and its cid
     * becomes smsUId. For example, keys "A1_Front" and "B2_Back" with no selection give smsUId
     * "A1". With a selection already set, smsUId keeps its earlier value.
     */
    private fun initSmsAdapter() {
        smsConfigList = mutableListOf()
        DeviceManager.getDeviceList().forEach { device ->
            if (!device.isIpAdd) {
                if (device.cid + "_" + device.deviceName == viewModel.selectedDev) {
                    smsConfigList.add(Pair(device.cid + "_" + device.deviceName, true))
                } else {
                    smsConfigList.add(Pair(device.cid + "_" + device.deviceName, false))
                }
            }
        }
        if (smsConfigList.size > 0 && viewModel.selectedDev == "") {
            smsUId = smsConfigList[0].first.split("_")[0]
            smsConfigList[0] = Pair(smsConfigList[0].first, true)
        }
        setDataAdapter()
        // The initial query passes false, while a tap passes true; it runs even when the list is
        // empty, using the current smsUId.
        viewModel.querySmsConfig(false, smsUId)
        // setDataAdapter has just ensured the adapter exists, so the listener is attached on every
        // rebuild.
        deviceSmsConfigAdapter?.setOnItemClickListener(object : DeviceSmsConfigAdapter.OnItemClickListener {
            override fun onItemClick(name: String) {
                // The cid is the text before the first underscore; the full key is stored as the
                // selection so the next rebuild marks that device.
                smsUId = name.split("_")[0]
                viewModel.selectedDev = name
                viewModel.querySmsConfig(true, smsUId)
            }
        })
    }

    /**
     * Creates the horizontal list and adapter once; later rebuilds hand the new list to the
     * existing adapter.
     */
    private fun setDataAdapter() {
        when (deviceSmsConfigAdapter) {
            null -> {
                binding.rvView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                deviceSmsConfigAdapter = DeviceSmsConfigAdapter(smsConfigList)
                binding.rvView.adapter = deviceSmsConfigAdapter
            }

            else -> {
                deviceSmsConfigAdapter?.notifyDataChange(smsConfigList)
            }
        }
    }

    private fun setListener() {
        // One handler serves every listed view and dispatches by comparing the clicked view with
        // each binding reference.
        setClickEvent(
            binding.btnOpenNow, binding.btnExtended, binding.tvIncreaseNumber,
            binding.tvRemindersTurnedOn, binding.tvReminderRecord,
            binding.cvViewLayout.btOpen, binding.clRemand, binding.expireView.btnExpireOpen,
            binding.expireView.btnExpireRenew, binding.tvTimeSetting,
            binding.tvChannelSetup,
        ) {
            when (it) {
                binding.btnOpenNow -> {
                    // The flag is read when the contact query result reaches the personInfo
                    // observer.
                    isclickOpen = true
                    viewModel.querySMSAlarmPerson()
                }
                binding.tvIncreaseNumber,
                binding.btnExtended,
                binding.expireView.btnExpireRenew,-> {
                    // Extend and renew pass the stored package id; the language falls back to
                    // "zh-CN" when null.
                    viewModel.buySmsService(2, 1, 1, userPackageId, resources.configuration.locale.language ?: "zh-CN", null, SDKVariates.APP_ID.toString(), null)
                }
                binding.tvReminderRecord -> {
                    val intent = Intent(mContext, MessageReminderRecordActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    smsActivityLauncher.launch(intent)
                }
                binding.tvRemindersTurnedOn -> {
                    // Copies the current device config into a bundle; with no config, Kotlin's
                    // toString on null gives the text "null" for each string and the id falls back
                    // to 1.
                    val bundle = Bundle()
                    val intent = Intent(mContext, SmsTurnOnReminderActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    val value = viewModel.querySmsStatus.value
                    bundle.putBoolean("intent_alarm_enable", value?.alarmEnable == 1)
                    bundle.putString("intent_daily_limit", value?.dailyLimit.toString())
                    bundle.putString(
                        "intent_today_remain_limit",
                        value?.remainDailyLimit.toString()
                    )
                    bundle.putString("intent_interval", value?.alarmInterval.toString())
                    bundle.putString("intent_device_uid", smsUId)
                    bundle.putLong("intent_id", value?.id ?: 1)
                    intent.putExtra("intent_bundle", bundle)
                    smsActivityLauncher.launch(intent)
                }
                binding.cvViewLayout.btOpen,
                binding.expireView.btnExpireOpen -> {
                    // The open buttons request a purchase without a package id.
                    viewModel.buySmsService(2, 1, 1, null, resources.configuration.locale.language ?: "zh-CN", null, SDKVariates.APP_ID.toString(), null)
                }
                binding.clRemand -> {
                    val intent = Intent(mContext, ReminderContactActivity::class.java)
                    intent.putExtra("intent_jumponprestart_type", true)
                    smsActivityLauncher.launch(intent)
                }
                binding.tvTimeSetting ->{
                    val intent = Intent(mContext, ReminderTimeSettingActivity::class.java)
                    intent.putExtra("intent_device_uid", smsUId)
                    intent.putExtra("intent_sms_push_device_id", mId)
                    // Channel number comes from the device's first channel, defaulting to 1 when
                    // the device or its channel number is missing; channelMsg carries the device
                    // name.
                    val length = DeviceManager.getDeviceMap().get(smsUId)?.channelList?.get(0)?.channelNo?:1
                    intent.putExtra("intent_device_channel_num", length)
                    intent.putExtra("intent_sms_reminder_time_setting", true)
                    intent.putExtra(
                        "channelMsg",
                        DeviceManager.getDeviceMap().get(smsUId)?.deviceName
                    )
                    smsActivityLauncher.launch(intent)
                }
                binding.tvChannelSetup ->{
                    val intent = Intent(mContext, MultiChannelSettingActivity::class.java)
                    intent.putExtra("intent_device_uid", smsUId)
                    intent.putExtra("intent_sms_push_device_id", mId)
                    // The same channel-number lookup and default as the time setting screen.
                    val length = DeviceManager.getDeviceMap().get(smsUId)?.channelList?.get(0)?.channelNo?:1
                    intent.putExtra("intent_device_channel_num", length)
                    smsActivityLauncher.launch(intent)
                }

            }
        }
    }

    /**
     * Enabled reminders show the interval and setting rows, plus channel setup only for
     * multi-channel devices; disabled reminders show the open button and the turned-off notice
     * instead.
     */
    private fun showRemindUI(isShow: Boolean) {
        if (isShow) {
            binding.tvRemindersTurnedOn.visibility = View.VISIBLE
            binding.tvReminderInterval.visibility = View.VISIBLE
            binding.tvMinutes.visibility = View.VISIBLE
            binding.tvTimeSetting.visibility = View.VISIBLE

            if (channelSetupVisible()) {
                binding.tvChannelSetup.visibility = View.VISIBLE
            } else{
                binding.tvChannelSetup.visibility = View.GONE
            }
            binding.btnOpenNow.visibility = View.GONE
            binding.tvRemindTurnOff.visibility = View.GONE
            binding.tvRemind.visibility = View.GONE
            channelSetupVisible()

        } else {
            binding.tvRemindersTurnedOn.visibility = View.GONE
            binding.tvReminderInterval.visibility = View.GONE
            binding.tvMinutes.visibility = View.GONE
            binding.tvTimeSetting.visibility = View.GONE
            binding.tvChannelSetup.visibility = View.GONE
            binding.btnOpenNow.visibility = View.VISIBLE
            binding.tvRemindTurnOff.visibility = View.VISIBLE
            binding.tvRemind.visibility = View.VISIBLE

        }
    }

    /**
     * Finds the type in the stored "type:bool;..." string and returns true only when its value is
     * "true"; e.g. "1:false;2:true;3:false;4:false" with type "2" gives true, and an absent type
     * gives false.
     */
    private fun checkShowDialog(type: String): Boolean {
        val items = SpUtil.getInstance().smsAlarmRemind.split(";")
        for (item in items) {
            val itemStrings = item.split(":")
            if (type == itemStrings[0]) {
                return itemStrings[1] == "true"
            }
        }
        return false
    }

    /**
     * Maps the server's reminder type to a message and a flag key "1" to "4"; an unknown type uses
     * key "1" without setting a message. The dialog is shown only while that key is not yet
     * acknowledged.
     */
    private fun showTipDialog(type: String, remainDays: Int, resNumber: Int) {
        val myDialog2 = MyDialog2(this)
        val actionType: String
        when (type) {
            "sms_pkg_advent" -> {
                myDialog2.setMessage(
                    String.format(
                        getString(R.string.key_alarm_sms_pkg_advent),
                        getString(R.string.app_name),
                        remainDays
                    )
                )
                actionType = "1"
            }

            "sms_pkg_insufficient" -> {
                myDialog2.setMessage(
                    String.format(
                        getString(R.string.key_alarm_sms_pkg_insufficient),
                        getString(R.string.app_name),
                        resNumber
                    )
                )
                actionType = "2"
            }

            "sms_pkg_useup" -> {
                myDialog2.setMessage(
                    String.format(
                        getString(R.string.key_alarm_sms_pkg_useup),
                        getString(R.string.app_name),
                        remainDays
                    )
                )
                actionType = "3"
            }

            "sms_pkg_stop" -> {
                myDialog2.setMessage(
                    String.format(
                        getString(R.string.key_alarm_sms_pkg_stop),
                        getString(R.string.app_name)
                    )
                )
                actionType = "4"
            }

            else -> actionType = "1"
        }
        if (!checkShowDialog(actionType)) {
            myDialog2.setPositiveClickListener(com.taltalia.core.R.string.ok) {
                // OK rewrites the stored string with this key set to true and every other pair
                // kept, e.g. "1:false;2:false;3:false;4:false" with key "3" becomes
                // "1:false;2:false;3:true;4:false".
                val stringBuilder = StringBuilder()
                val items =
                    SpUtil.getInstance().smsAlarmRemind.split(";")
                for (item in items) {
                    val itemStrings = item.split(":")
                    if (actionType == itemStrings[0]) {
                        stringBuilder.append(actionType).append(":").append("true").append(";")
                    } else {
                        stringBuilder.append(itemStrings[0]).append(":").append(itemStrings[1])
                            .append(";")
                    }
                }
                // Drops the trailing ";" so the stored text keeps the same shape as the seed
                // written in initView.
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.deleteCharAt(stringBuilder.length - 1)
                }

                SpUtil.getInstance().smsAlarmRemind = stringBuilder.toString()
                myDialog2.dismiss()
            }
            myDialog2.show()
        }
    }

    override fun initData() {
        // Sets the title and hides the right title-bar button, which this screen does not use.
        setTitlebar(getString(R.string.key_alarm_sms))
        mTitleBar.rightImageButton.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        setListener()
        binding.tvReminderRecord.text =
            getString(R.string.key_alarm_sms_reminder_record) + ">"
        // Seeds all four flags as false on first use, so both the lookup and the rewrite in
        // showTipDialog find every key.
        val smsAlarmRemind = SpUtil.getInstance().smsAlarmRemind
        if (smsAlarmRemind.isNullOrEmpty()) {
            SpUtil.getInstance().smsAlarmRemind = "1:false;2:false;3:false;4:false"
        }
        // The refresh listener is installed here, before onResume's startRefresh can fire it.
        initRefreshView()
    }

    override fun onResume() {
        super.onResume()
        // Skips exactly one refresh after the success dialog; every other resume reloads the
        // package.
        if (jumpResume) {
            jumpResume = false
            return
        }
        binding.xrefreshview.startRefresh(true)
    }

    /**
     * Registers this activity with EventBus so onSharePushEvent receives posts.
     */
    override fun useEventBus(): Boolean =
        true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePushEvent(sharePushEvent: SharePushEvent?) {
        sharePushEvent?.msg?.let {
            if (!TextUtils.isEmpty(it.devInfo))
                viewModel.queryDevice(mContext, DeviceShareCard(it))
        }
    }

    /**
     * The base class observes the same view model that getBaseViewModel returns.
     */
    override fun startObserve(): KtxBaseViewModel = viewModel

    override fun getViewBinding(): SettingActivitySmsAlarmBinding {
        return SettingActivitySmsAlarmBinding.inflate(layoutInflater)
    }
}
