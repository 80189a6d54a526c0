/*
 * Lets the user view and edit one device's third-party push settings, which are held in a single
 * QvAlarmQueryThirdPushInfo that each control edits in place. On every resume it asks the
 * presenter for the current settings when online, and refreshPushData copies them into the
 * switches, the account number and the device name. Each user change mutates that object and sends
 * the whole object back through updatePushMessage. The event-type and alarm-time screens receive
 * the object serialized to JSON, and a network-unavailable overlay replaces the content when
 * offline.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDevicePushConfigBinding
import com.taltalia.eye.device.config.iot.databinding.DciItemModifyDevicenameViewBinding
import com.taltalia.eye.device.config.iot.ui.contract.DevicePushContract
import com.taltalia.eye.device.config.iot.ui.model.DevicePushModel
import com.taltalia.eye.device.config.iot.ui.presenter.DevicePushPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.QvGsonUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo

class DeviceThirdAppPushActivity :
    BaseDeviceActivity<DciActivityDevicePushConfigBinding, DevicePushContract.Presenter>(),
    DevicePushContract.View {
    private var picIsSelect = false
    private lateinit var uId: String
    /**
     * Holds the last settings passed to refreshPushData and stays null until then; every ?. edit
     * below is skipped while it is null, so updatePushMessage would then send null.
     */
    private var qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo? = null
    /**
     * Both event lists are copied from the settings on refresh and passed unchanged as extras to
     * DeviceEventTypeActivity.
     */
    private var supporteventArr: ArrayList<Int>? = null
    private var eventArr: ArrayList<Int>? = null
    /**
     * Wires the rename dialog's three buttons; confirm and restore each change the shared settings
     * and send them, while cancel only closes.
     */
    private fun initDialogView(dialogBinding: DciItemModifyDevicenameViewBinding, dialog: Dialog) {
        dialogBinding.tvDialigConfirm.setOnClickListener {
            // Empty input only closes the dialog. The label shows the trimmed text but
            // pushdevicename keeps the text as typed, so "  Cam " displays "Cam" and is sent with
            // its spaces.
            if (dialogBinding.etTextModifyName.text.isNotEmpty()) {
                binding.tvDeviceName.text = dialogBinding.etTextModifyName.text.trim()
                qvAlarmQueryThirdPushInfo?.pushdevicename = dialogBinding.etTextModifyName.text.toString()
                updatePushMessage()
            }
            dialog.dismiss()
        }

        dialogBinding.tvDialogRestoreDefault.setOnClickListener {
            // Restores the name that DeviceManager holds for this uId; if the map has no entry,
            // both the label and pushdevicename become null.
            binding.tvDeviceName.text = DeviceManager.getDeviceMap()[uId]?.deviceName
            qvAlarmQueryThirdPushInfo?.pushdevicename = DeviceManager.getDeviceMap()[uId]?.deviceName
            updatePushMessage()
            dialog.dismiss()
        }

        dialogBinding.tvDialogCancel.setOnClickListener {
            dialog.dismiss()
        }
        InputCheckHelper.setEditTextInputFilter(dialogBinding.etTextModifyName, "[<>]", 60)
    }

    private fun showDeviceNameDialog() {

        val dialogBinding = DciItemModifyDevicenameViewBinding.inflate(inflater)
        val dialog = Dialog(mContext, R.style.CustomDialogTheme)
        initDialogView(dialogBinding, dialog)
        dialog.setContentView(dialogBinding.root)

        val window = dialog.window
        window?.setGravity(Gravity.CENTER)
        val lp = window?.attributes
        // Sizes the dialog from the screen: a 1080 x 1920 screen gives 810 x 640.
        lp?.width = AppVariate.getScreenWidth() * 3 / 4
        lp?.height = AppVariate.getScreenHeight() / 3
        window?.attributes = lp

        dialog.show()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_third_push_setting))
        // A missing extra becomes the text "null" through toString. onResume and the listeners
        // read uId, and reading this lateinit before it is assigned here throws.
        uId = intent.getStringExtra("intent_device_uid").toString()
    }

    override fun processLogic() { }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so edits made in the event-type or alarm-time
        // screens are reloaded; when offline the overlay is shown and no request is made.
        if(!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            hideView()
        }else{
            p.requestThirdPush(uId)
        }
    }

    public override fun setListener() {
        // Consuming every touch keeps taps on the overlay from reaching the controls beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener{ _, _ -> true }
        binding.tvEventType.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            // The next screen gets a JSON snapshot of the settings as they are now, not a live
            // reference.
            val eventInfo = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
            val intent = Intent(activity,DeviceEventTypeActivity::class.java)
            intent.putExtra("intent_device_uid",uId)
            intent.putExtra("intent_device_support_event_type",supporteventArr)
            intent.putExtra("intent_device_event_type",eventArr)
            intent.putExtra("intent_device_event_push_info",eventInfo)
            startActivity(intent)
        }
        binding.cbPushSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!binding.cbPushSwitch.isPressed) {
                return@setOnCheckedChangeListener
            }
            if(!QvNetUtil.isNetworkConnected(mContext)){
                // When offline, the switch snaps back to the saved state, so it never shows a
                // value that was not sent.
                binding.cbPushSwitch.isChecked = qvAlarmQueryThirdPushInfo?.pushenable==1
                showMessage(R.string.key_network_unavailable)
                return@setOnCheckedChangeListener
            }

            qvAlarmQueryThirdPushInfo?.pushenable = if (isChecked) 1 else 0
            updatePushMessage()
        }
        binding.cbPic.setOnCheckedChangeListener { _, isChecked ->
            if (!binding.cbPic.isPressed) {
                return@setOnCheckedChangeListener
            }
            if(!QvNetUtil.isNetworkConnected(mContext)){
                binding.cbPic.isChecked = qvAlarmQueryThirdPushInfo?.uploadtype==3
                showMessage(R.string.key_network_unavailable)
                return@setOnCheckedChangeListener
            }
            // Checked maps to uploadtype 3 and unchecked to 1, the same two values refreshPushData
            // reads back.
            qvAlarmQueryThirdPushInfo?.uploadtype = if (isChecked) 3 else 1
            updatePushMessage()
        }
        binding.ovNumberDropdown.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            showInputDialog(binding.ovNumberDropdown.text.toString()) { number ->
                if(!QvNetUtil.isNetworkConnected(mContext)){
                    showMessage(R.string.key_network_unavailable)
                    return@showInputDialog
                }
                // Strip a leading country code typed by the user
                val newStr = if (number.startsWith("98")) number.substring(2, number.length) else number
                // The prefix is always drawn in its own colour, so typing "98123" or "123" both
                // display +98123.
                val aesMsg = "<font color='#A2A3A3'>+98</font><font color='#ffffff'>$newStr</font>"
                binding.ovNumberDropdown.text = Html.fromHtml(aesMsg)
                // account is read back from the rendered text, so it includes the prefix, and both
                // inputs above store "+98123".
                qvAlarmQueryThirdPushInfo?.account = binding.ovNumberDropdown.text.toString()

                // Typing only "98" leaves newStr empty; the label and account still change, but no
                // update is sent.
                if (newStr=="") {
                    return@showInputDialog
                }
                updatePushMessage()
            }
        }
        binding.tvAlarmTimeConfig.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            val pushInfo = QvGsonUtil.getInstance().toJson(qvAlarmQueryThirdPushInfo)
            // Hands the alarm-time screen this device and a JSON snapshot of the current settings.
            RouterCenter.navigationActivityForAlarmTimeConfig(activity, "/alarmPush/timeConfig", uId, pushInfo, true)
        }
        binding.tvDeviceName.setOnClickListener {
            showDeviceNameDialog()
        }
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            if(!QvNetUtil.isNetworkConnected(mContext)){
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            // Retrying repeats the same request that onResume makes.
            p.requestThirdPush(uId)
        }
    }

    /**
     * Shows a numeric entry dialog with the old value as a hint, and passes any non-empty text to
     * function.
     */
    private fun showInputDialog(oldName: String, function: (String) -> Unit) {
        val dialog = MyDialog2(mContext).apply {
            setTitle(getString(R.string.key_third_app_account))
            setEditHintText(oldName)
            setEditNum(true) //限制数字
            setPositiveClickListener(R.string.general_confirm) {
                // An empty entry closes the dialog without calling function, so the caller never
                // receives empty text.
                if (editText.isEmpty()) {
                    hide()
                } else {
                    function(editText)
                    hide()
                }
            }
            setNegativeClickListener(R.string.pickerview_cancel) {
                hide()
            }
        }
        dialog.show()
    }
    private fun updatePushMessage(){
        // Every edit sends the whole settings object, not just the field that changed.
        p.updatePushMessage(uId,qvAlarmQueryThirdPushInfo,0)
    }

    /**
     * Copies freshly loaded settings into the controls and keeps the object as the one that later
     * edits mutate.
     */
    override fun refreshPushData(qvAlarmQueryThirdPushInfo: QvAlarmQueryThirdPushInfo?) {
        this.qvAlarmQueryThirdPushInfo = qvAlarmQueryThirdPushInfo
        qvAlarmQueryThirdPushInfo?.account?.let {
            // An account that already starts with the prefix has its three characters stripped and
            // then re-added, so "+98123" and "123" both display as +98123.
            val aesMsg: String = if(it.startsWith("+98")) {
                val newStr = it.substring(3, it.length)
                "<font color='#A2A3A3'>+98</font><font color='#ffffff'>$newStr</font>"
            }else{
                "<font color='#A2A3A3'>+98</font><font color='#ffffff'>$it</font>"
            }
            binding.ovNumberDropdown.text = Html.fromHtml(aesMsg)
        }
        binding.cbPushSwitch.isChecked = qvAlarmQueryThirdPushInfo?.pushenable == 1
        supporteventArr = qvAlarmQueryThirdPushInfo?.supporteventtype;
        eventArr = qvAlarmQueryThirdPushInfo?.eventtype;
        qvAlarmQueryThirdPushInfo?.pushdevicename?.let {
            binding.tvDeviceName.text = it
        }

        // An uploadtype other than 1 or 3 leaves the checkbox and picIsSelect as they were.
        if(qvAlarmQueryThirdPushInfo?.uploadtype==1){
            picIsSelect = false
            binding.cbPic.isChecked = false
        }else if(qvAlarmQueryThirdPushInfo?.uploadtype==3){
            picIsSelect = true
            binding.cbPic.isChecked = true
        }
    }

    /**
     * showView and hideView are exact opposites, so only one of the content and the overlay is
     * visible at a time.
     */
    override fun showView() {
        binding.clView.visibility = View.VISIBLE
        binding.clNetworkUnavailable.root.visibility = View.GONE
    }

    override fun hideView() {
        binding.clView.visibility = View.GONE
        binding.clNetworkUnavailable.root.visibility = View.VISIBLE
    }

    override fun notifyAdapter(uploadType: Int) {
    }

    /**
     * Hands this activity to the presenter as its contract View, together with a new
     * DevicePushModel.
     */
    public override fun createPresenter() = DevicePushPresenter(DevicePushModel(), this)

    override fun getViewBinding(): DciActivityDevicePushConfigBinding = DciActivityDevicePushConfigBinding.inflate(inflater)
}
