/*
 * Changes the signed-in user's password. The old password is checked against the locally stored
 * copy before the new one is sent through the open SDK. All checks run in a fixed order on one
 * confirm tap, and the first one that fails shows its message and stops the change. On success,
 * the new password is written to both local stores and the screen closes.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserPwdModifyBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.util.InputCheckUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.common.R as CommonR

/** Ignores repeated clicks within [time] ms, except on checkable views. */
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    // Same debounce as the other screens: taps within 800 ms of the last accepted tap are dropped,
    // except on checkable views.
    setOnClickListener {
        // Without a tag the last time reads as 0, so the first tap always passes.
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

class UserPwdModifyActivity : TitlebarBaseActivity<AccountActivityUserPwdModifyBinding, IPresenter>() {

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.Modify_Password))
    }

    override fun setListener() {
        with(binding) {
            // The old password gets the login filter and the two new fields get the registration
            // filter.
            InputCheckHelper.setLoginPasswordInputFilter(etConfigProtectPwdOld)
            InputCheckHelper.setRegisterPasswordInputFilter(etConfigProtectPwdNew)
            InputCheckHelper.setRegisterPasswordInputFilter(etConfigProtectPwdConfirm)
            configBtConfirm.singleClick { commitUpdatePwd() }
        }
    }

    override fun processLogic() {}

    /**
     * Every step runs inside the activity itself, so there is no presenter with real behaviour.
     */
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun getViewBinding(): AccountActivityUserPwdModifyBinding = AccountActivityUserPwdModifyBinding.inflate(layoutInflater)

    fun commitUpdatePwd() {
        val oldPwd = binding.etConfigProtectPwdOld.text.toString()
        val newPwd = binding.etConfigProtectPwdNew.text.toString()
        val confirmPwd = binding.etConfigProtectPwdConfirm.text.toString()
        // Order matters: the cheap local checks come before the network check and the SDK call.
        when {
            // An old password that is empty or does not match the stored one is rejected.
            TextUtils.isEmpty(oldPwd) || oldPwd != AppInfo.getInstance().password -> {
                ToastUtils.showS(R.string.PASS_ERROR)
            }
            TextUtils.isEmpty(newPwd) -> ToastUtils.showS(R.string.input_pwd)
            TextUtils.isEmpty(confirmPwd) -> ToastUtils.showS(R.string.input_confirm_pass)
            newPwd != confirmPwd -> ToastUtils.showS(R.string.different_password)
            // By this point new equals confirm, so this rejects a new password that is the same as
            // the old one.
            oldPwd == confirmPwd -> ToastUtils.showS(R.string.key_pwd_protect)
            // Lengths 6 through 16 are accepted, so "abcde" fails and a 16-character password
            // passes.
            newPwd.length < 6 || newPwd.length > 16 -> {
                showMessage(R.string.account_register_password_6_16_character)
            }
            !InputCheckUtil.checkPassword(newPwd) -> {
                showMessage(R.string.account_register_password_format_error)
            }
            // If there is no network, the SDK is never called.
            !NetworkUtils.isNetworkAvailable(App.instances) -> showMessage(R.string.net_error)
            else -> {
                showLoading()
                QvOpenSDK.getInstance().accountModifyPassword(oldPwd, newPwd) { res ->
                    LogUtil.d("accountModifyPassword ret = $res")
                    // The loading indicator is hidden before the result is read, so it closes on
                    // failure as well as success.
                    hideLoading()
                    // A result of 0 means success; both the user object and AppInfo get the new
                    // password, so later old-password checks compare against it.
                    if (res == 0) {
                        AppVariate.getUser().pwd = newPwd
                        AppInfo.getInstance().updatePassword(newPwd)
                        ToastUtils.showS(R.string.modify_pass_success)
                        finish()
                    } else {
                        // A failure code is added to the message, so a result of 7 shows the
                        // failure text followed by " (7)".
                        ToastUtils.showS(getString(R.string.modify_fail) + " ($res)")
                    }
                }
            }
        }
    }
}
