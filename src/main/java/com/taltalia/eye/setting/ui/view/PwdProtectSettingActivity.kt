/*
 * Turns password protection on with a password typed twice. The confirm button drops taps within
 * 800 ms of the last accepted tap. savePwdProtect then checks that both fields are filled and
 * equal before it writes the flag and the password to SpUtil and closes the screen.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.logD
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.common.R as CommonR
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectSettingBinding

class PwdProtectSettingActivity : TitlebarBaseActivity<SettingActivityPwdProtectSettingBinding, IPresenter>() {

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.PASSWORD_PROTECT))

    override fun setListener() {
        binding.run {
            // Both fields get the same input filter, so a value that can be typed in one can be
            // typed in the other.
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigPwd)
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigPwdConfirm)
            val time = 800L
            configBtConfirm.setOnClickListener {
                // ignore repeated clicks within the interval, the last click time is kept in the view's tag
                val lastTime = configBtConfirm.getTag(CommonR.id.common_record_time) as? Long ?: 0L
                val currentTime = System.currentTimeMillis()
                val interval = currentTime - lastTime
                if (interval <= time && configBtConfirm !is Checkable) {
                    logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
                } else {
                    configBtConfirm.setTag(CommonR.id.common_record_time, currentTime)
                    savePwdProtect()
                }
            }
        }
    }

    private fun savePwdProtect() {
        val pwd = binding.etConfigPwd.text.toString()
        val pwdCon = binding.etConfigPwdConfirm.text.toString()
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showS(R.string.input_pwd)
            return
        }
        if (TextUtils.isEmpty(pwdCon)) {
            ToastUtils.showS(R.string.input_confirm_pass)
            return
        }
        // The two fields must be an exact string match.
        if (pwd != pwdCon) {
            ToastUtils.showS(R.string.different_password)
            return
        }
        // No old password is asked for here, and any saved number is overwritten.
        SpUtil.getInstance().passwordProtect = true
        SpUtil.getInstance().passwordProtectNumber = pwd
        finish()
    }

    override fun getViewBinding() = SettingActivityPwdProtectSettingBinding.inflate(layoutInflater)
}
