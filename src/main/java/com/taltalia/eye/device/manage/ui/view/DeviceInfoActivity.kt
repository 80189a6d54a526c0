/*
 * Shows and edits the settings of one device, found by passing the "dev_uId" intent extra to
 * DeviceManager. initView sets the title bar and its delete button, then loads the device into the
 * lateinit field and fills the views through showDeviceInfoView. setListener ties each row to an
 * edit dialog. Stream choices are written straight to the device and to DeviceManager. Name,
 * credentials, address, ports, auth code and deletion go to the presenter p, and the
 * showXxxSucceed methods refresh the matching labels. Any dialog or callback that reads device
 * needs the load step to have found one.
 */
package com.taltalia.eye.device.manage.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.taltalia.common.base.logD
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityDeviceInfoBinding
import com.taltalia.eye.device.manage.ui.adapter.AddDevDialogAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceInfoContract
import com.taltalia.eye.device.manage.ui.model.DeviceInfoModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceInfoPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.common.R as CommonR

class DeviceInfoActivity: TitlebarBaseActivity<DmActivityDeviceInfoBinding, DeviceInfoPresenter>(), DeviceInfoContract.View {

    /**
     * Set only in getIntentDevice and then shared by every dialog and callback; reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var device: Device

    /**
     * Label arrays are indexed by a stored stream value minus one, because the device keeps
     * 1-based values. For example, previewStream 2 shows streamStrArr[1].
     */
    private val streamStrArr by lazy { resources.getStringArray(R.array.maliu) }

    private val playbackStreamStrArr by lazy { resources.getStringArray(R.array.maliu_playback) }

    /**
     * Records which stream label the open list dialog targets. A click handler sets it before
     * showDialog, and the item listener in setDialogList reads it to choose which stream field to
     * save.
     */
    private var mCurrentStreamTv: TextView? = null

    override fun createPresenter() = DeviceInfoPresenter(DeviceInfoModel(), this)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_info))
        // The right title-bar button opens the delete confirmation rather than deleting at once.
        setTitlebarRightBtn(R.drawable.selector_file_del) { showDeleteDeviceDialog() }
        initParam()
        initDeviceInfoView()
    }

    override fun getViewBinding(): DmActivityDeviceInfoBinding {
        return DmActivityDeviceInfoBinding.inflate(layoutInflater)
    }

    override fun processLogic() {
    }

    /**
     * Every row uses singleClick, so a second tap on the same view within 800 ms is dropped.
     */
    override fun setListener() {
        binding.deviceLlDevName.singleClick { showModifyDeviceNameDialog() }
        binding.deviceTvPreviewStream.singleClick {
            mCurrentStreamTv = binding.deviceTvPreviewStream
            // The stored 1-based value becomes a 0-based list index for the highlight. For
            // example, previewStream 1 highlights the first entry.
            showDialog(getString(R.string.real_preview_menu), streamStrArr, device.previewStream -1)
        }
        binding.deviceTvPlaybackStream.singleClick {
            mCurrentStreamTv = binding.deviceTvPlaybackStream
            showDialog(getString(R.string.playback_menu), playbackStreamStrArr, device.playbackStream-1)
        }
        binding.deviceBtJumpToPreview.singleClick { jumpToPreview() }
        binding.deviceLlUsername.singleClick { showModifyDevUsernameDialog() }
        binding.deviceLlPassword.singleClick { showModifyDevPasswordDialog() }
        binding.llDeviceIp.singleClick { showModifyDeviceIpDialog() }
        binding.llDevicePort.singleClick { showModifyDevicePortDialog() }
        // Both port rows share one dialog, and the flag selects the HTTPS or HTTP field.
        binding.llDeviceHttpPort.singleClick { showModifyDeviceCgiPortDialog(false) }
        binding.llDeviceHttpsPort.singleClick { showModifyDeviceCgiPortDialog(true) }
        binding.deviceLlAuthCode.singleClick { showModifyDevAuthDialog() }
    }

    private fun initParam(){
    }

    /**
     * When no device is found, the method shows a message and finishes, and showDeviceInfoView is
     * skipped, so the views keep their layout defaults.
     */
    private fun initDeviceInfoView(){
        if (getIntentDevice() == null){
            showMessage(R.string.sdk_device_no_exist)
            finish()
        }else{
            showDeviceInfoView()
        }
    }

    /**
     * Looks up the device by the "dev_uId" extra and, as a side effect, assigns it to device when
     * found. It returns null when the intent is null or DeviceManager has no match.
     */
    private fun getIntentDevice(): Device? {
        val intentDevice = intent?.run { DeviceManager.getDevice(getStringExtra("dev_uId")) }
        intentDevice?.let {
            device = it
        }
        return intentDevice
    }

    /**
     * The adapter starts with selectedPosition highlighted. A tap moves the highlight, closes the
     * dialog and writes the chosen label into mCurrentStreamTv. It then stores position + 1, back
     * in 1-based form, on the device and through DeviceManager under its cid. For example, tapping
     * the third entry stores 3.
     */
    private fun setDialogList(lv: ListView, streamStrings: Array<String>, selectedPosition: Int, dialog: Dialog) {
        val command = AddDevDialogAdapter(this, streamStrings, selectedPosition)
        lv.adapter = command
        lv.setOnItemClickListener { _, _, position, _ ->
            command.selectedPosition = position
            command.notifyDataSetChanged()
            dialog.dismiss()
            val curSelectString = command.getItem(position)
            mCurrentStreamTv?.text = curSelectString
            // The branch compares against the two binding views. If mCurrentStreamTv matches
            // neither, the label changes but nothing is saved.
            when (mCurrentStreamTv) {
                binding.deviceTvPreviewStream -> {
                    device.previewStream = position + 1
                    DeviceManager.modifyDevPreviewStream(device.cid, device.previewStream)
                }
                binding.deviceTvPlaybackStream -> {
                    device.playbackStream = position + 1
                    DeviceManager.modifyDevPlaybackStream(device.cid, device.playbackStream)
                }
            }
        }
    }

    /**
     * Builds a full-width dialog anchored at the bottom from dm_adddev_dialog, with name as its
     * title. The tv_adddev view only dismisses it. The !! calls throw if the layout lacks any of
     * the three ids.
     */
    private fun showDialog(name: String, streamStrings: Array<String>, selectedPosition: Int) {
        val dialog = Dialog(this, R.style.CustomDialogTheme)
        val layout = inflater.inflate(R.layout.dm_adddev_dialog, null) as LinearLayout
        val addDevTv = layout.findViewById<TextView>(R.id.tv_adddev)!!
        val headTv = layout.findViewById<TextView>(R.id.tv_dialog_title)!!
        headTv.text = name
        addDevTv.setOnClickListener { dialog.dismiss() }
        val commandList = layout.findViewById<ListView>(R.id.lv_adddev)!!
        setDialogList(commandList, streamStrings, selectedPosition, dialog)
        dialog.setContentView(layout)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            // The attributes are copied, edited and assigned back so that the new width and height
            // reach the window.
            val params = attributes
            params.width = LayoutParams.MATCH_PARENT
            params.height = LayoutParams.WRAP_CONTENT
            attributes = params
        }
        dialog.show()
    }

    /**
     * Returns this device's cid under "dev_uId" with result code 100 and closes the screen; the
     * caller acts on it.
     */
    private fun jumpToPreview() {
        val intent = Intent()
        intent.putExtra("dev_uId", device.cid)
        setResult(100, intent)
        finish()
    }

    /**
     * The field is prefilled with the trimmed current username and limited to 60 bytes, with the
     * "[<>]" filter pattern passed to MyDialog2. Confirming closes the dialog with no empty check
     * and passes the raw text with the cid. The label changes only in
     * showModifyDevUsernameSucceed.
     */
    override fun showModifyDevUsernameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_username)
        dialog.setEditHintText(R.string.username)
        dialog.setEtMessage(binding.deviceTvUsername.text.toString().trim())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            p.modifyDevUsername(device.cid, dialog.editText)
        }
        dialog.setNegativeClickListener(R.string.cancel){
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Uses a password-style field with a show/hide toggle. The whole device, not just its cid,
     * goes to the presenter.
     */
    private fun showModifyDevAuthDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_check_code)
        dialog.setEditHintText(R.string.account_verify_code)
        dialog.setEtMessage(binding.deviceTvAuthCode.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            p.modifyDevAuthCode(device, dialog.editText)
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The input is trimmed and numeric. An empty value shows a message and returns from the lambda
     * early, so the dialog stays open. Any other value closes it and goes to the presenter as a
     * string with isHttps. No port range is checked here.
     */
    private fun showModifyDeviceCgiPortDialog(isHttps: Boolean) {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_http_s_port)
        dialog.setEditHintText(
            if (isHttps) R.string.key_https_port else R.string.key_http_port
        )
        dialog.setEtMessage(
            if (isHttps) binding.tvDeviceHttpsPort.text.toString()
            else binding.tvDeviceHttpPort.text.toString()
        )
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val editText = dialog.editText
            if (TextUtils.isEmpty(editText)) {
                showMessage(R.string.key_http_s_port_empty)
                return@setPositiveClickListener
            }
            dialog.dismiss()
            p.modifyDeviceCgiPort(device, isHttps, editText)
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    private fun showModifyDeviceIpDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_device_ip)
        dialog.setEditHintText(R.string.key_ip_address)
        dialog.setEtMessage(binding.tvDeviceIp.text.toString())
        dialog.setEditTrim(true)
        // On a failed check, checkInputIpValid has already shown its message, and the early return
        // keeps the dialog open for correction.
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val editText = dialog.editText
            if (!checkInputIpValid(editText)) {
                return@setPositiveClickListener
            }
            dialog.dismiss()
            p.modifyDeviceIP(device, editText)
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The checks run in order, and only the first failure shows its message. An empty string stops
     * at the first branch, so the format check never runs for it. The third branch rejects input
     * equal to the cid of any listed device, this one included if it is in the list.
     */
    private fun checkInputIpValid(s: String): Boolean {
        return when {
            TextUtils.isEmpty(s) -> {
                showMessage(R.string.key_ip_cannot_empty)
                false
            }
            !InputCheckHelper.checkIpOrDomainFormat(s) -> {
                showMessage(R.string.key_ip_format_error)
                false
            }
            DeviceManager.getDeviceList().any { s == it.cid } -> {
                showMessage(R.string.device_exist)
                false
            }
            else -> true
        }
    }

    private fun showModifyDevicePortDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.key_modify_device_port)
        dialog.setEditHintText(R.string.key_media_port)
        dialog.setEtMessage(binding.tvDevicePort.text.toString())
        dialog.setEditTrim(true)
        dialog.setEditNum(true)
        // Same rule as the HTTP/HTTPS dialog: an empty entry keeps the dialog open, and anything
        // else is sent unchecked as a string.
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val editText = dialog.editText
            if (TextUtils.isEmpty(editText)) {
                showMessage(R.string.key_media_port_empty)
                return@setPositiveClickListener
            }
            dialog.dismiss()
            p.modifyDevicePort(device, editText)
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        /**
         * Matched in onActivityResult against the returned request code.
         */
        private const val REQUEST_MODIFY_DEVICE_NAME = 1
    }

    /**
     * Acts only when data is present, the result is RESULT_OK and the request code matches. It
     * then puts "deviceNameModify" into the label and device.deviceName locally, without calling
     * DeviceManager or the presenter. A missing extra sets both to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.apply {
            when {
                resultCode == Activity.RESULT_OK && requestCode == REQUEST_MODIFY_DEVICE_NAME -> {
                    val name = getStringExtra("deviceNameModify")
                    binding.deviceTvDevName.text = name
                    device.deviceName = name
                }
            }
        }
    }

    override fun showModifyDeviceNameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_name)
        dialog.setEditHintText(R.string.devices_alias)
        dialog.setEtMessage(binding.deviceTvDevName.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        // The name is trimmed first. Empty input shows a prompt and keeps the dialog open. A name
        // equal to the current one shows the success message with no presenter call. Any other
        // name goes to the presenter, and both of these paths then close the dialog.
        dialog.setPositiveClickListener(R.string.general_confirm) {
            val name = dialog.editText.trim()
            when {
                TextUtils.isEmpty(name) -> {
                    showMessage(R.string.input_device_name)
                    return@setPositiveClickListener
                }
                name == device.deviceName -> showMessage(R.string.device_modify_dev_name_success)
                else -> p.modifyDeviceName(name, device)
            }
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Like the auth code dialog, the input is masked with a toggle. Only the cid and the raw text
     * are passed on.
     */
    override fun showModifyDevPasswordDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.device_modify_dev_password)
        dialog.setEditHintText(R.string.pwd_register)
        dialog.setEtMessage(binding.deviceTvPassword.text.toString())
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setEditPwd(true)
        dialog.setShowOrHideEdit(true)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            p.modifyDevPassword(device.cid, dialog.editText)
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Stream labels index the arrays with the stored value minus one, so 0 or a value above the
     * array size throws. In the first condition && binds tighter than ||, so IP-added devices show
     * the user/password block whatever their other flags.
     */
    override fun showDeviceInfoView() {
        binding.deviceTvUid.text = device.cid
        binding.deviceTvDevName.text = device.deviceName
        binding.deviceTvChannelName.text = "${device.channelNum}"
        binding.deviceTvPreviewStream.text = streamStrArr[device.previewStream - 1]
        binding.deviceTvPlaybackStream.text = playbackStreamStrArr[device.playbackStream - 1]
        if (device.isHsCloudDevice && !device.isShareDevice || device.isIpAdd) {
            binding.deviceLlUserAndPwd.visibility = View.VISIBLE
            binding.deviceTvUsername.text = device.devUserName
            binding.deviceTvPassword.text = device.devPassword
        } else {
            binding.deviceLlUserAndPwd.visibility = View.GONE
        }
        if (device.isIpAdd) {
            binding.llIpDevice.visibility = View.VISIBLE
            binding.tvDeviceIp.text = device.showCid
            binding.tvDevicePort.text = "".plus(device.streamPort)
            binding.tvDeviceHttpPort.text = "".plus(device.httpPort)
            binding.tvDeviceHttpsPort.text = "".plus(device.httpsPort)
            binding.deviceLlUid.visibility = View.GONE
            // For an IP-added device with cloudType 1, the HTTPS port, media port and password
            // rows are hidden. The auth code row shows, and the user/password block set above is
            // hidden again.
            val cloud = device.cloudType == 1
            val cloudRemarks = if (cloud) View.GONE else View.VISIBLE
            // The HTTP port row needs the other rows visible and IP_ADD_VSU_MODE not equal to 1.
            // For example, cloudType 0 with mode 1 shows the HTTPS, port and password rows but
            // hides the HTTP row.
            val localRemarks = if (cloudRemarks == View.VISIBLE && AppConfig.IP_ADD_VSU_MODE != 1) View.VISIBLE else View.GONE
            binding.llDeviceHttpPort.visibility = localRemarks
            binding.llDeviceHttpsPort.visibility = cloudRemarks
            binding.llDevicePort.visibility = cloudRemarks
            binding.deviceLlPassword.visibility = cloudRemarks
            if (cloud) {
                binding.deviceLlAuthCode.visibility = View.VISIBLE
                binding.deviceTvAuthCode.text = device.authCode
                binding.deviceLlUserAndPwd.visibility = View.GONE
            } else {
                binding.deviceLlAuthCode.visibility = View.GONE
            }
        } else {
            binding.llIpDevice.visibility = View.GONE
            binding.deviceLlUid.visibility = View.VISIBLE
        }
    }

    /**
     * Returns result code 101 with an empty intent and closes the screen.
     */
    override fun showDeleteDeviceSuccessView() {
        val intent = Intent()
        setResult(101, intent)
        finish()
    }

    /**
     * The password label comes from the argument, and the channel label is reread from device.
     */
    override fun showModifyHsDevPasswordSucceed(password: String) {
        binding.deviceTvPassword.text = password
        binding.deviceTvChannelName.text = "${device.channelNum}"
    }

    override fun showModifyDeviceNameSucceed() {
        // Reads device.deviceName, so the label changes only if that field was updated before this
        // call.
        binding.deviceTvDevName.text = device.deviceName
    }

    override fun showModifyDevicePortSucceed() {
        binding.tvDevicePort.text = "".plus(device.streamPort)
        binding.deviceTvChannelName.text = "".plus(device.channelNum)
    }

    override fun showModifyDeviceCgiPortSucceed() {
        binding.tvDeviceHttpPort.text = "".plus(device.httpPort)
        binding.tvDeviceHttpsPort.text = "".plus(device.httpsPort)
        binding.deviceTvChannelName.text = "".plus(device.channelNum)
    }

    /**
     * The channel label here takes the name argument rather than device.channelNum.
     */
    override fun showModifyDeviceIpSucceed(uId: String, name: String) {
        binding.tvDeviceIp.text = uId
        binding.deviceTvChannelName.text = name
    }

    override fun showModifyAuthCodeSucceed(authCode: String?) {
        binding.deviceTvAuthCode.text = authCode
    }

    override fun showModifyDevUsernameSucceed(username: String) {
        binding.deviceTvUsername.text = username
        binding.deviceTvChannelName.text = "".plus(device.channelNum)
    }

    /**
     * Confirming closes the dialog and hands the device to the presenter. Closing the screen
     * happens only in showDeleteDeviceSuccessView.
     */
    override fun showDeleteDeviceDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.resure_delete)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            dialog.dismiss()
            p.deleteDevice(device)
        }
        dialog.setNegativeClickListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }
}

// Ignores clicks repeated within [time] ms, unless the view is checkable.
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    // The time of the last accepted click is kept as a view tag under common_record_time. With no
    // tag the last time is 0, so the first click always passes. Only accepted clicks update the
    // tag. For example, after a click accepted at 1000, a tap at 1500 (gap 500) is dropped and a
    // tap at 1900 (gap 900) passes.
    setOnClickListener {
        val lastTime = (getTag(CommonR.id.common_record_time) as? Long) ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        val value = currentTimeMillis - lastTime
        if (value <= time && this !is Checkable) {
            logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $value")
        } else {
            setTag(CommonR.id.common_record_time, currentTimeMillis)
            block(this)
        }
    }
}
