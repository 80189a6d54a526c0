/*
 * Runs the camera QR scanner for adding devices, accepting shared devices, reconfiguring Wi-Fi and
 * retrieving device passwords. The mode comes from the "intent_device_add_type" extra and is
 * stored in addType. Camera decodes and gallery pictures both end in onDecode, which either hands
 * the text to DeviceHelper.dealQrCodeInfo or, in mode 5, decrypts it in pwdRetrieve. Bind results
 * go to addDevice and share results go to addShare, either at once or later through
 * onActivityResult with REQUEST_CODE_ADD or REQUEST_CODE_SHARE. Password retrieval runs
 * pwdRetrieve, securityRetrieve and makeSecurityCod, and mail delivery ends in the signed request
 * built by deviceRecoverPasswordSignFunc.
 */
package com.taltalia.eye.device.add.ui.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.RouterService
import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.common.DeviceAddHelper
import com.taltalia.eye.device.add.databinding.DaActivityQrCodeScanBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.publico.utils.Base64
import com.taltalia.eye.publico.util.DeviceTypeUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.QrCodeUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.openapi2.email.QvDeviceOpenManager
import com.taltalia.openapi2.email.entity.request.QvDeviceEmailPasswordRecoveryInfo
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.entity.QvObservable
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import org.json.JSONObject

/**
 * Reached through the router path "/qvcode/scan". Scanning, the light and preview restarts come
 * from BaseScanQrActivity; this class supplies the layout views and handles the decoded text.
 */
@Route(path = "/qvcode/scan")
class QrCodeScanActivity : BaseScanQrActivity<DaActivityQrCodeScanBinding, SimpleIPresenter>() {

    /**
     * Holds the last cloud addability check. It is replaced on each check, stopped when a new bind
     * or share result arrives, and stopped again in onDestroy.
     */
    private var qvObservable : QvObservable? = null

    /**
     * Passed unchanged to dealQrCodeInfo, and 65535 when the starting intent has no
     * "support_qr_type" extra.
     */
    private var mSupportQrType = 0

    /**
     * Mode read from the intent. Mode 2 shows the Wi-Fi configuration title and sends bind results
     * to the net config router, mode 5 switches decoding to password retrieval, and mode 3 is set
     * by the standalone button. createIntent copies the current value into every intent it builds.
     */
    private var addType = 0
    private var deviceAddInfo: DeviceAddInfo? = null
    private var deviceShareInfo: DeviceShareInfo? = null

    /**
     * Set in onPause and cleared in onResume, so gallery results that arrive while the activity is
     * paused are dropped.
     */
    private var isPausing = false

    /**
     * Subscription of the mail request, disposed in onDestroy.
     */
    private var mDisposable: Disposable? = null

    override fun createPresenter(): SimpleIPresenter {
        return SimpleIPresenter
    }

    override fun getViewBinding(): DaActivityQrCodeScanBinding {
        return DaActivityQrCodeScanBinding.inflate(layoutInflater)
    }

    override fun getFrameLayout(): FrameLayout {
        return binding.flBackground
    }

    override fun getTargetView(): View {
        return binding.ivTarget
    }

    override fun initView(savedInstanceState: Bundle?) {
        mSupportQrType = intent.getIntExtra("support_qr_type", 65535)

        addType = intent.getIntExtra("intent_device_add_type", 0)

        // Requests the device configuration list. The callback only logs its code, so nothing here
        // waits on it.
        DeviceTypeUtil.getInstance().getDeviceConfigListInfo {
            LogUtil.i("update ret: ${it.code}")
        }

        // init title bar
        binding.publicoTitlebar.publicoTitlebar.run {
            // The title text set here is replaced by the addType switch at the end of initView.
            setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
            centerTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            centerTextView.setText(R.string.key_scan_qr_code)
            leftImageButton.setImageResource(R.drawable.publico_selector_btn_back_white)
            leftImageButton.setOnClickListener {
                finish()
            }
        }

        // Toggles the light first, then reads isLightShow() back to pick the icon.
        binding.ivLight.setOnClickListener {
            this@QrCodeScanActivity.switchLightShow()
            this.showLightStatus()
        }

        binding.tvLan.singleClick {
            startActivity(SearchOnlineDevActivity::class.java)
        }

        binding.ivPicture.singleClick {
            choosePhoto()
        }

        binding.tvManual.singleClick {
            // With exactly one supported device configuration, the type selection screen is
            // skipped and that config goes straight to DeviceInfoInputActivity. The scanner
            // finishes in both cases.
            if (AppConfig.APP_DEVICE_CONFIG_SUPPORT.size == 1) {
                val intent = createIntent(DeviceInfoInputActivity::class.java)
                intent.putExtra("device_config_info", DeviceTypeUtil.getInstance()
                        .getDeviceConfigInfo(AppConfig.APP_DEVICE_CONFIG_SUPPORT[0]))
                startActivity(intent)
            } else {
                startActivity(createIntent(DeviceAddTypeSelectActivity::class.java))
            }
            finish()
        }

        binding.tvStandalone.visibility =
                if (AppConfig.IS_SUPPORT_STAND_ALONE_ADD_IOT) View.VISIBLE else View.GONE
        // Forces addType to 3 before createIntent runs. The intent passed to the net config router
        // therefore carries 3, along with an IoT DeviceAddInfo that is also kept in deviceAddInfo.
        binding.tvStandalone.singleClick {
            addType = 3
            deviceAddInfo = DeviceAddInfo().apply {
                this.isIotDevice = true
                this.deviceConfigInfo = DeviceTypeUtil.getInstance()
                        .getStandaloneIotDeviceConfigInfo()
            }

            val intent = createIntent()
            intent.putExtra("device_add_info", deviceAddInfo)
            RouterService.DeviceNetConfig {
                it.configure(this@QrCodeScanActivity, intent)
            }
        }

        // Decides the final title and which entry buttons remain. Mode 5 also hides manual entry
        // and shows the tip text.
        when (addType) {
            0 -> binding.publicoTitlebar.publicoTitlebar.centerTextView.setText(R.string.key_add_device)
            2 -> {
                binding.publicoTitlebar.publicoTitlebar.centerTextView.setText(R.string.key_config_device_wifi)
                binding.tvLan.visibility = View.GONE
            }

            5 -> {
                binding.publicoTitlebar.publicoTitlebar.centerTextView.setText(R.string.device_password_retrieve)
                binding.tvLan.visibility = View.GONE
                binding.tvManual.visibility = View.GONE
                binding.tvTipMessage.visibility = View.VISIBLE
            }

            else -> binding.publicoTitlebar.publicoTitlebar.centerTextView.setText(R.string.key_scan_qr_code)
        }
    }

    /**
     * 防重复点击，间隔内的点击被过滤（Checkable 视图除外）
     */
    private fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
        setOnClickListener {
            // The last accepted click time lives in a view tag and reads as 0 when absent, so the
            // first click always passes.
            val lastTime = getTag(com.taltalia.common.R.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            // Example with the default 800 ms: clicks at 1000 and 1500 give an interval of 500, so
            // the second is filtered. Filtered clicks do not update the tag, so a click at 1900
            // measures 900 and runs. Checkable views are never filtered.
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                setTag(com.taltalia.common.R.id.common_record_time, currentTime)
                block(this)
            }
        }
    }

    /**
     * 选择相册图片
     */
    internal fun choosePhoto() {
        val innerIntent = Intent(Intent.ACTION_PICK, null)
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        // Request code 2 is handled by the gallery branch of onActivityResult.
        startActivityForResult(innerIntent, 2)
    }

    override fun onResume() {
        super.onResume()
        isPausing = false
    }

    override fun onPause() {
        super.onPause()
        // Refreshes the light icon so it matches isLightShow() when the activity pauses.
        isPausing = true
        this.showLightStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (qvObservable != null) qvObservable!!.stop()

        if (mDisposable != null) mDisposable!!.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.i("onActivityResult: requestCode = $requestCode ,resultCode = $resultCode")
        when (requestCode) {
            REQUEST_CODE_ADD -> {
                // The main screen is switched to the device list on every return from this
                // request, before the result code is checked.
                RouterService.Main { it.switchFunction(AppVariate.fragmentTagDeviceList) }
                // Resumes the bind flow with the deviceAddInfo stored in findDeviceBindInfo. The
                // cloud check must report 0 before addDevice runs; any other code only hides the
                // loading indicator.
                if (resultCode == RESULT_OK && deviceAddInfo != null) {
                    showLoading()
                    qvObservable = DeviceAddHelper.getInstance()
                            .checkDeviceCloudAddAble(this, deviceAddInfo!!.uid) {
                                hideLoading()
                                if (0 == it) {
                                    addDevice()
                                }
                            }
                }
            }

            2 -> {// 相册
                // Without a data intent nothing is scanned.
                if (data != null) {
                    this.scanResult(data.data)
                }
            }

            REQUEST_CODE_SHARE -> {
                // Runs the same cloud check as the add branch, but for the stored deviceShareInfo,
                // and continues with addShare on 0.
                if (resultCode == RESULT_OK && deviceShareInfo != null) {
                    showLoading()
                    qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this,
                            deviceShareInfo!!.uid) {
                        hideLoading()
                        if (0 == it) {
                            addShare()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    override fun onDecode(info: String) {
        LogUtil.i("onDecode: $info")
        // Empty text shows a failure toast and resumes scanning after 1000 ms.
        if (TextUtils.isEmpty(info)) {
            QvToastUtil.showS(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000)
        } else {
            // In mode 5 the text is never passed to dealQrCodeInfo.
            if (addType == 5) {
                pwdRetrieve(info)
            } else {
                DeviceHelper.getInstance()
                .dealQrCodeInfo(info, mSupportQrType, object : DeviceHelper.QrCodeInfoCallBack {
                    override fun findDeviceBindInfo(info: DeviceAddInfo) {
                        // Without a network the preview restarts after only 100 ms, and the
                        // decoded info is not kept.
                        if (!NetworkUtils.isNetworkAvailable(this@QrCodeScanActivity)) {
                            ToastUtils.showS(R.string.net_error)
                            restartPreviewAfterDelay(100)
                            return
                        }

                        // Keeps the info for the REQUEST_CODE_ADD path and stops the previous
                        // cloud check before a new flow starts.
                        deviceAddInfo = info.apply {
                            if (qvObservable != null) qvObservable!!.stop()
                        }
                        val device = DeviceAddHelper.getInstance()
                        // When this returns true, addDevice runs at once. Otherwise the request
                        // code lets onActivityResult resume the flow, and the lambda given here
                        // restarts the preview after 1000 ms when called.
                        if (device.checkAccountLoginStatus(this@QrCodeScanActivity, REQUEST_CODE_ADD) {
                                restartPreviewAfterDelay(1000)
                            }) {
                            addDevice()
                        }
                    }

                    override fun findDeviceShareInfo(info: DeviceShareInfo) {
                        if (!NetworkUtils.isNetworkAvailable(this@QrCodeScanActivity)) {
                            ToastUtils.showS(R.string.net_error)
                            restartPreviewAfterDelay(100)
                            return
                        }
                        deviceShareInfo = info.apply {
                            if (qvObservable != null) qvObservable!!.stop()
                        }
                        val device = DeviceAddHelper.getInstance()
                        // Same as the bind case, but with REQUEST_CODE_SHARE and an extra false
                        // argument, and it ends in addShare.
                        if (device.checkAccountLoginStatus(this@QrCodeScanActivity, false,
                                        REQUEST_CODE_SHARE) {
                                    restartPreviewAfterDelay(1000)
                                }) {
                            addShare()
                        }
                    }

                    override fun onFail(failCode: Int) {
                        // Codes -1 and -3 show a dialog and resume scanning. Code -2 reports an
                        // unsupported code, returns -2 as the activity result and closes. Other
                        // codes do nothing.
                        when (failCode) {
                            -1 -> TipDialog.ShowSimpleInfo(this@QrCodeScanActivity.mContext, R.string.device_qr_error_prompt) {
                                restartPreviewAfterDelay(1000)
                            }
                            -2 -> TipDialog.ShowSimpleInfo(this@QrCodeScanActivity.mContext, R.string.device_qr_error_no_support) {
                                setResult(-2)
                                finish()
                            }
                            -3 -> TipDialog.ShowSimpleInfo(
                                this@QrCodeScanActivity.mContext,
                                R.string.device_exist
                            ) { restartPreviewAfterDelay(1000) }
                            else -> {}
                        }
                    }
                })
            }
        }
    }

    /**
     * 密码找回二维码解析
     */
    private fun pwdRetrieve(info: String) {
        // The first character is dropped before decryption. The rest is decrypted with its length,
        // Base64-decoded and read as UTF-8 JSON.
        val content = info.substring(1)
        val decrypt = QvDeviceSDK.getInstance()
                .decryptForVSURetrieve(content, content.length, "YOUR_VSU_RETRIEVE_KEY")
        val json = String(Base64.decode(decrypt), Charsets.UTF_8)
        if (!Utils.isJSON(json)) {
            tipMessageDialog(R.string.device_qr_code_invalid)
            return
        }
        runCatching {
            val jsonObject = JSONObject(json)
            // Missing c or t read as 0, and missing u, v, o and e read as null. v is only logged.
            val cValue = if (jsonObject.has("c")) jsonObject.getInt("c") else 0
            val tValue = if (jsonObject.has("t")) jsonObject.getInt("t") else 0
            val uValue = if (jsonObject.has("u")) jsonObject.getString("u") else null
            val vValue = if (jsonObject.has("v")) jsonObject.getString("v") else null
            val oValue = if (jsonObject.has("o")) jsonObject.getString("o") else null
            val eValue = if (jsonObject.has("e")) jsonObject.getString("e") else null
            logD("cValue:$cValue---tValue:$tValue---uValue:$uValue---vValue:$vValue---oValue:$oValue")
            // Because runCatching is inline, this return leaves pwdRetrieve itself, without a
            // dialog.
            if (oValue == null) return
            // Pads o to a five-character id: "7" gives "C0007", "42" gives "C0042" and "123" gives
            // "C0123". Any other length gives an empty id.
            val oemId = when (oValue.length) {
                1 -> "C000$oValue"
                2 -> "C00$oValue"
                3 -> "C0$oValue"
                else -> ""
            }
            // Type 1 requires an account login in user mode and a device u that is in the local
            // device map and is not shared. Other types skip these checks and only need u.
            if (tValue == 1) {
                if (!AppVariate.isLoginSuccess() || AppVariate.isNoLoginMode()) {
                    tipMessageDialog(R.string.device_no_account_login_tip)
                    return
                }
                if (AppVariate.isUserLoginMode() && AppVariate.isLoginSuccess()) {
                    val device: Device? = DeviceManager.getDeviceMap()[uValue]
                    if (device?.isShareDevice == true) {
                        tipMessageDialog(R.string.sdk_err_share_no_permission)
                        return
                    }
                    if (DeviceManager.getDeviceMap()[uValue] == null) {
                        tipMessageDialog(R.string.device_no_account_no_device_tip)
                        return
                    }
                    if (uValue != null) {
                        securityRetrieve(uValue, cValue, tValue, eValue, oemId)
                    }
                } else {
                    tipMessageDialog(R.string.device_no_account_login_tip)
                }
            } else if (uValue != null) {
                securityRetrieve(uValue, cValue, tValue, eValue, oemId)
            }
        }.onFailure {
            it.printStackTrace()
            tipMessageDialog(R.string.device_qr_code_invalid)
        }
    }

    /**
     * 扫描本地图片二维码
     */
    private fun scanResult(path: Uri?) {
        if (null == path) return

        showLoading()
        QrCodeUtil.scanLocalPicture(this, path) {
            // A result delivered while paused is dropped before the loading indicator is hidden.
            if (isPausing) return@scanLocalPicture
            hideLoading()
            // A successful picture decode goes through onDecode exactly like a camera result.
            if (it.retSuccess()) {
                onDecode(it.result)
            } else {
                showMessage(R.string.device_qr_scan_failure)
            }
        }
    }

    /**
     * 添加设备
     */
    private fun addDevice() {
        if (deviceAddInfo == null) return

        val intent = createIntent()
        intent.putExtra("device_add_info", deviceAddInfo)
        // Mode 2 sends the info to the net config router, and other modes open
        // DeviceAddStatusQueryActivity. The scanner finishes in both cases.
        if (addType == 2) {
            RouterService.DeviceNetConfig { it.configure(this, intent) }
        } else {
            intent.setClass(this@QrCodeScanActivity, DeviceAddStatusQueryActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    private fun tipMessageDialog(messageRes: Int) {
        // Each dialog from this overload and the String overload restarts the preview after 1000
        // ms in its callback.
        TipDialog.ShowSimpleInfo(this@QrCodeScanActivity.mContext, messageRes) {
            restartPreviewAfterDelay(1000)
        }
    }

    private fun tipMessageDialog(message: String) {
        TipDialog.ShowSimpleInfo(this@QrCodeScanActivity.mContext, message) {
            restartPreviewAfterDelay(1000)
        }
    }

    /**
     * 添加分享设备
     */
    private fun addShare() {
        if (deviceShareInfo == null) return

        val intent = Intent()
        // Returns the share to the caller as qr_type 2 with RESULT_OK instead of starting another
        // screen.
        intent.putExtra("qr_type", 2)
        intent.putExtra("device_share_info", deviceShareInfo)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showLightStatus() {
        // The icon follows isLightShow(), not a local flag.
        binding.ivLight.setImageResource(if (isLightShow()) R.drawable.icon_light_open else R.drawable.icon_light_close)
    }

    private fun securityRetrieve(
        result: String,
        recoveryCode: Int,
        type: Int,
        receiver: String?,
        oemId: String
    ) {
        // QV_OEM_IDS is either a comma-separated list, matched exactly per entry, or a single id
        // compared as a whole string. The com.taltalia.eyepro application id passes regardless of
        // oemId.
        if (AppConfig.QV_OEM_IDS.contains(",")) {
            // On the comma path, an unmatched id still reaches the whole-string comparison below.
            // That comparison then fails unless the application id check passes.
            val ids = AppConfig.QV_OEM_IDS.split(",")
            if (ids.contains(oemId)) {
                makeSecurityCod(recoveryCode, oemId, result, type, receiver)
                return
            }
        }
        if (AppConfig.QV_OEM_IDS == oemId || App.instances.applicationId == "com.taltalia.eyepro") {
            makeSecurityCod(recoveryCode, oemId, result, type, receiver)
        } else {
            tipMessageDialog(R.string.sdk_err_share_no_permission)
        }
    }

    private fun makeSecurityCod(
        recoveryCode: Int,
        oemId: String,
        result: String,
        type: Int,
        receiver: String?
    ) {
        // The security code is made from the recovery code c, the padded OEM id and the device id
        // u.
        val securityCode = QvDeviceSDK.getInstance().makeSecurityCode(
            recoveryCode,
            oemId,
            result
        )
        // Type 1 opens the password retrieval route with the code and closes the scanner. Other
        // types mail the code to e and do nothing when e is missing.
        if (type == 1) {
            RouterCenter.navigationActivity(activity, "/qrcode/passwordRetrieval", securityCode)
            finish()
        } else {
            if (receiver != null) {
                deviceRecoverPasswordSignFunc(receiver, securityCode)
            }
        }
    }

    private fun deviceRecoverPasswordSignFunc(receiver: String, securityCode: String) {
        // The millisecond timestamp is part of both the signed string and the request.
        val timestamp = System.currentTimeMillis().toString()
        val clientId = SDKVariates.ALARM_CLIENT_ID
        val appId = SDKVariates.getP2PManager().appId
        val oemId = SDKVariates.getP2PManager().oem
        // Parameters are listed in alphabetical key order. The string and the request object are
        // built from the same locals, so change them together. The oemId here comes from the P2P
        // manager, not from the QR code.
        val sign = "appId=$appId&clientId=${clientId}&code=${securityCode}&language=eng" +
                "&oemId=$oemId&platform=mail&receiver=$receiver&timestamp=$timestamp" +
                "&type=recover-password"
        // HMAC-SHA1 of the string, keyed with the client id.
        val sha1Encrypt = QvEncrypt.HmacSHA1Encrypt(sign, clientId)
        val info = QvDeviceEmailPasswordRecoveryInfo(
            "mail",
            "recover-password",
            receiver,
            securityCode,
            clientId,
            oemId,
            appId,
            "eng",
            timestamp,
            sha1Encrypt
        )
        requestDeviceRecoveryInfo(info)
    }

    private fun requestDeviceRecoveryInfo(info: QvDeviceEmailPasswordRecoveryInfo) {
        QvDeviceOpenManager.getInstance().sendDeviceVerifiInfo(info).subscribe(object : Observer<Int> {
            override fun onSubscribe(d: Disposable) {
                // Kept so that onDestroy can dispose the request.
                mDisposable = d
            }

            override fun onNext(t: Int) {
                // Any emitted value shows the email-sent message formatted with the receiver; the
                // Int itself is not inspected.
                val string = String.format(getString(R.string.account_register_verify_code_email),
                        info.receiver)
                tipMessageDialog(string)
            }

            // Errors only show a dialog. Both outcomes restart the preview through
            // tipMessageDialog.
            override fun onError(e: Throwable) {
                tipMessageDialog(R.string.device_sent_verification_mailbox_error)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Both overloads attach the current addType, so any change to addType must happen before the
     * intent is built.
     */
    override fun createIntent(): Intent {
        return Intent().apply {
            putExtra("intent_device_add_type", addType)
        }
    }

    override fun createIntent(target: Class<*>): Intent {
        return Intent(this, target).apply {
            putExtra("intent_device_add_type", addType)
        }
    }

    companion object {

        private const val REQUEST_CODE_ADD = 100
        /**
         * Share requests use 101 and the gallery uses the literal 2, so the three request codes
         * stay distinct.
         */
        private const val REQUEST_CODE_SHARE = REQUEST_CODE_ADD + 1
    }
}
