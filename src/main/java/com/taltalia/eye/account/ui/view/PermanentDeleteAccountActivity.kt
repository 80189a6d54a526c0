/*
 * Runs the permanent account deletion flow. A debounced "next" tap first checks that no device
 * still blocks deletion, then shows a confirmation dialog. Confirming asks the presenter to send a
 * verification code by phone or email. When the presenter reports the code was sent, a
 * six-character code dialog opens and submits the code through the presenter. The final callback
 * logs out and routes to the main screen. The two lateinit dialogs are shared between these steps,
 * so each must be created before anything dismisses it.
 */
package com.taltalia.eye.account.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Checkable
import androidx.core.content.ContextCompat
import com.taltalia.common.base.logD
import com.taltalia.common.base.retSuccess
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityPermanentDeleteAccountBinding
import com.taltalia.eye.account.databinding.ViewAccountVertifycodeBinding
import com.taltalia.eye.account.tool.VerifyCodeView
import com.taltalia.eye.account.ui.contract.PermanentDeleteAccountContract
import com.taltalia.eye.account.ui.model.PermanentDeleteAccountModel
import com.taltalia.eye.account.ui.presenter.PermanentDeleteAccountPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK

class PermanentDeleteAccountActivity :
    TitlebarBaseActivity<AccountActivityPermanentDeleteAccountBinding, PermanentDeleteAccountContract.Presenter>(),
    PermanentDeleteAccountContract.View {

    /**
     * Recreated on every showDialog call; hideTipsDialog and the cancel button dismiss whichever
     * instance was created last.
     */
    private lateinit var dialog: MyDialog2
    /**
     * Scratch result of judgeDevice: after it runs, this map holds only the devices that prevent
     * deletion.
     */
    private val mDeviceMap: MutableMap<String, Device> = mutableMapOf<String, Device>()

    override fun getViewBinding(): AccountActivityPermanentDeleteAccountBinding {
        return AccountActivityPermanentDeleteAccountBinding.inflate(layoutInflater)
    }

    /**
     * Holds the verification code entry dialog, not a progress indicator; it is assigned only in
     * showVerificationCodeDialog.
     */
    private lateinit var loadingDialog: Dialog


    /**
     * Throws if called before showVerificationCodeDialog has assigned loadingDialog, so it must
     * follow a successful send-code callback.
     */
    override fun hideVertifyCodeDialog() {
        loadingDialog.dismiss()
    }


    override fun initView(bundle: Bundle?) {
        binding.publicoTitlebar.publicoTitlebar.run {
            centerTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            centerTextView.setText(R.string.key_account_info_delete)
            leftImageButton.setImageResource(R.drawable.publico_selector_btn_back_white)
            leftImageButton.setOnClickListener { finish() }
        }

        binding.tvFirst.text = String.format(
            getString(R.string.key_account_info_delete_text_one),
            getString(R.string.app_name)
        )

        binding.tvSecond.text = String.format(
            getString(R.string.key_account_info_delete_text_two),
            getString(R.string.app_name)
        )

        binding.tvThird.text = String.format(
            getString(R.string.key_account_info_delete_text_three),
            getString(R.string.app_name)
        )
        binding.tvFour.text = String.format(
            getString(R.string.key_account_info_delete_text_four),
            getString(R.string.app_name)
        )

        // The fifth text receives the app name three times, filling three placeholders in the
        // string resource.
        binding.tvFive.text = String.format(
            getString(R.string.key_account_info_delete_text_five),
            getString(R.string.app_name), getString(R.string.app_name), getString(R.string.app_name)
        )

        val btnNext = binding.btnNext
        // Debounce window in milliseconds for the next button.
        val time = 800L
        // Ignores repeated clicks within the interval, using the last click time stored in the view's tag
        btnNext.setOnClickListener {
            val lastTime = btnNext.getTag(com.taltalia.common.R.id.common_record_time) as? Long ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastTime
            // With the last accepted click at 1000 ms, a click at 1500 gives an interval of 500,
            // which is within 800, so it is only logged. A click at 1900 gives 900 and is
            // accepted. A Checkable view would skip this filter entirely.
            if (interval <= time && btnNext !is Checkable) {
                logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
            } else {
                // The tag is updated only on accepted clicks, so the window is measured from the
                // last accepted click, not the last tap.
                btnNext.setTag(com.taltalia.common.R.id.common_record_time, currentTimeMillis)
                if (judgeDevice()) {
                    showDialog()
                }
            }
        }

    }

    /**
     * Returns true only when every known device is excluded. A device is excluded if its umid is
     * in the SDK's IP-added list or its deviceBindState is non-null and non-zero. For example,
     * with device A at bind state 0, B at 1 and C in the IP list, only A remains, so a toast is
     * shown and false is returned. With no devices at all, it returns true.
     */
    private fun judgeDevice(): Boolean {
        mDeviceMap.clear()
        mDeviceMap.putAll(DeviceManager.getDeviceMap())
        val ipAddDeviceList = QvOpenSDK.getInstance().ipAddDeviceList
        for (i in ipAddDeviceList.indices) {
            val umid = ipAddDeviceList[i].umid
            if (mDeviceMap.containsKey(umid)) {
                mDeviceMap.remove(umid)
            }
        }
        // Iterating over a copy lets entries be removed from mDeviceMap during the loop without
        // invalidating the iterator.
        val deviceMapcloneCamera: MutableMap<String, Device> = mDeviceMap.toMutableMap()
        val iterator = deviceMapcloneCamera.entries.iterator()
        while (iterator.hasNext()) {
            val qvEntry = iterator.next()
            val deviceId: String = qvEntry.key
            val device: Device? = deviceMapcloneCamera[deviceId]
            if (device != null) {
                // A null bind state keeps the device in the map, so it blocks deletion just like a
                // state of 0.
                if (device.deviceBindState != null && device.deviceBindState!! != 0) {
                    mDeviceMap.remove(deviceId)
                }
            }
        }
        return if (mDeviceMap.isEmpty()) {
            true
        } else {
            ToastUtils.showL(getString(R.string.key_account_info_delete_device_failed))
            false
        }
    }

    fun showDialog() {
        dialog = MyDialog2(mContext)
        dialog.setTitle(R.string.key_account_info_delete_alart_title)
        dialog.setMessage(
            String.format(
                getString(R.string.key_account_info_delete_alart_content),
                AppVariate.getUser().account
            )
        )
        dialog.setCanceledOnTouchOutside(false)
        dialog.setPositiveClickListener(R.string.general_confirm) {
            // Shows the loading indicator before the request and dismisses the confirmation
            // dialog.
            hideTipsDialog()
            if (!AppVariate.getUser().account.contains("@")) { // 不是邮箱就说明是电话号码
                // true selects the phone route, false the email route.
                p.requestSendVerifyCode(true)
            } else {
                p.requestSendVerifyCode(false)
            }
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    private fun hideTipsDialog() {
        showLoading()
        dialog.dismiss()
    }

    /**
     * A new binding and Dialog are built on every call, replacing the previous loadingDialog
     * reference.
     */
    private fun showVerificationCodeDialog() {
        val inflate = LayoutInflater.from(mContext)
        val viewBinding = ViewAccountVertifycodeBinding.inflate(inflate, null, false)
        viewBinding.viewVerifyCode.setInputCompleteListener(object : VerifyCodeView.InputCompleteListener {
            override fun inputComplete() {
            }

            override fun invalidContent() {
            }
        })
        loadingDialog = Dialog(context)
        loadingDialog.setTitle(getString(R.string.key_account_input_code))
        loadingDialog.setContentView(viewBinding.root)
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        val window = loadingDialog.window
        // Assumes the Dialog already has a window; the size is set to wrap content and centred on
        // screen.
        val wl = window!!.attributes
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        window.attributes = wl
        loadingDialog.show()

        viewBinding.tvCancel.setOnClickListener {
            loadingDialog.dismiss()
        }
        viewBinding.tvSure.setOnClickListener {
            // Only a code of exactly six characters is submitted; any other length makes the tap
            // do nothing.
            if (viewBinding.viewVerifyCode.editContent != null &&
                viewBinding.viewVerifyCode.editContent.length == 6) {
                p.unRegisterUser(viewBinding.viewVerifyCode.editContent)
            }
        }



    }

    /**
     * Presenter callback after the code has been sent; it opens the code entry dialog.
     */
    override fun showSendVerifyCodeSucceedView() {
        showVerificationCodeDialog()
    }


    /**
     * Logout runs first and hides the loading indicator. A failure status is only shown to the
     * user; navigation to the main screen and finishing this activity happen either way.
     */
    override fun jumpPreview() {
        UserHelper.getInstance().logout(this@PermanentDeleteAccountActivity) { logoutState: Int ->
            hideLoading()
            if (!logoutState.retSuccess()) { //退出登录，web返回成功与否都不影响页面跳转流程
                showResult(logoutState)
            }
            RouterCenter.navigationActivity(activity, "/main/MainActivity")
            activity.finish()
        }
    }

    /**
     * Each presenter gets a new model and this activity as its view.
     */
    override fun createPresenter(): PermanentDeleteAccountContract.Presenter {
        return PermanentDeleteAccountPresenter(PermanentDeleteAccountModel(), this)
    }

}
