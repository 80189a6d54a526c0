/*
 * Changes the saved protection password after checking the old one. The confirm button drops taps
 * within 800 ms of the last accepted tap. updateProtectPwd then runs its checks in order and stops
 * at the first failure with a matching toast. Only when every check passes are the flag and the
 * new password written to SpUtil and the screen closed.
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
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectModifyBinding

class PwdProtectModifyActivity : TitlebarBaseActivity<SettingActivityPwdProtectModifyBinding, IPresenter>() {

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.Modify_Password))

    override fun setListener() {
        binding.run {
            // Only the two new-password fields get the input filter; the old-password field has
            // none.
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigProtectPwdNew)
            InputCheckHelper.setNewPwdProtectInputFilter(etConfigProtectPwdConfirm)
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
                    updateProtectPwd()
                }
            }
        }
    }

    private fun updateProtectPwd() {
        val oldPwd = binding.etConfigProtectPwdOld.text.toString()
        val newPwd = binding.etConfigProtectPwdNew.text.toString()
        val newPwdCon = binding.etConfigProtectPwdConfirm.text.toString()
        // The old password must be non-empty and equal the saved number before any new-password
        // check runs.
        if (TextUtils.isEmpty(oldPwd) || oldPwd != SpUtil.getInstance().passwordProtectNumber) {
            ToastUtils.showS(R.string.PASS_ERROR)
            return
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showS(R.string.input_pwd)
            return
        }
        if (TextUtils.isEmpty(newPwdCon)) {
            ToastUtils.showS(R.string.input_confirm_pass)
            return
        }
        if (newPwd != newPwdCon) {
            ToastUtils.showS(R.string.different_password)
            return
        }
        // A new password equal to the current one is refused, so a successful change always stores
        // a different value.
        if (newPwd == SpUtil.getInstance().passwordProtectNumber) {
            ToastUtils.showS(R.string.key_pwd_protect)
            return
        }
        // The flag is set to true again along with the new number.
        SpUtil.getInstance().passwordProtect = true
        SpUtil.getInstance().passwordProtectNumber = newPwd
        ToastUtils.showS(R.string.modify_pass_success)
        finish()
    }

    override fun getViewBinding() = SettingActivityPwdProtectModifyBinding.inflate(layoutInflater)
}
