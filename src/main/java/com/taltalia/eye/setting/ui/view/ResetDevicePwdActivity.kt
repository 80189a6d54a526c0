/*
 * Shows a verification code passed in through an ARouter route, under a device password retrieval
 * title.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingDeviceResetPasswordViewBinding
import kotlin.jvm.JvmField

@Route(path = "/qrcode/passwordRetrieval")
class ResetDevicePwdActivity: TitlebarBaseActivity<SettingDeviceResetPasswordViewBinding, IPresenter>() {

    @JvmField
    @Autowired(name = "param_device_pwd_retrieve")
    var paramQvcode: String = ""

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_password_retrieve))
        // The code is shown as received, without any checking.
        binding.tvVertifyCode.text = paramQvcode
    }

    override fun setListener() {

    }

    override fun processLogic() {

    }

    override fun getViewBinding() = SettingDeviceResetPasswordViewBinding.inflate(layoutInflater)
}
