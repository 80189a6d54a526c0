/*
 * Advanced settings screen whose only action opens the verification-code modify screen with modify
 * type 0. It builds a plain BaseDeviceViewModel directly instead of injecting one, and returns it
 * both as the base view model and from startObserve. It loads no data.
 */
package com.taltalia.eye.device.config.ui.ktx.advance

import android.content.Intent
import android.os.Bundle

import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceAdvanceConfigBinding
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

class DeviceAdvanceConfigActivity : BaseDeviceVMActivity<DcActivityDeviceAdvanceConfigBinding>() {

    private val viewModel = BaseDeviceViewModel()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun getViewBinding(): DcActivityDeviceAdvanceConfigBinding =
        DcActivityDeviceAdvanceConfigBinding.inflate(layoutInflater)

    override fun initData() = Unit

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_advanced_settings))
        binding.ovModifyPassword.setClickListener {
            val intent = Intent(this, DeviceVerificationCodeModifyActivity::class.java)
            // initIntent runs before the modify type is added, so the device extras and the type
            // travel together in one intent.
            initIntent(intent)
            intent.putExtra("intent_modify_type", 0)
            // A failure to start the screen is logged and shown as a toast, so the settings screen
            // does not crash.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                LogUtil.printStackTrace(e)
                QvToastUtil.showS(e.toString())
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel

}
