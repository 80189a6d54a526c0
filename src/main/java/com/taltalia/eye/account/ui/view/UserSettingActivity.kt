/*
 * Shows the account settings screen at route "/account/userSetting". processLogic fills the labels
 * from AppVariate, or in no-login mode shows a visitor label and hides the password and delete
 * rows. setListener wires four rows, each behind an 800 ms click filter that keeps the last
 * accepted click time in the view's tag. Nickname edits go through a dialog and a QvOpenSDK
 * request, and success updates the cached user, the label and EventBus listeners. Logout is
 * confirmed through UserHelper and then finishes the screen, after visitor mode is re-initialised
 * when AppConfig supports merging it.
 */
package com.taltalia.eye.account.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import androidx.core.view.isVisible

import org.greenrobot.eventbus.EventBus

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityUserSettingBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.common.SimpleLoadListener
import kotlin.jvm.JvmField

@Route(path = "/account/userSetting")
class UserSettingActivity : TitlebarBaseActivity<AccountActivityUserSettingBinding, IPresenter>() {

    /**
     * Defaults to false, so the logout button stays hidden unless the caller passes true under
     * this key; the Autowired injector writes this public field.
     */
    @Autowired(name = "param_logout_btn")
    @JvmField
    var paramLogoutBtn = false

    /**
     * The screen has no presenter logic of its own, so it returns the shared SimpleIPresenter
     * object.
     */
    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.config_account_security))
    }

    override fun processLogic() {
        if (AppVariate.isNoLoginMode()) {
            binding.configTvAccount.setText(R.string.key_visitor)
            binding.tvAccountModifyUserPwd.isVisible = false
            binding.tvAccountDelete.isVisible = false
            binding.vCutLine.isVisible = false
        } else {
            // This label is later read back as the old name when the nickname dialog opens.
            binding.configTvAccount.text = AppVariate.getUser().account
            binding.configTvNickName.text = AppVariate.getUser().nickName
        }
        // For example, a logged-in user opened without the extra gets false, so the button stays
        // hidden.
        val isShowLogoutBtn = AppVariate.isLoginSuccess() && paramLogoutBtn
        binding.btConfigLogout.isVisible = isShowLogoutBtn
    }

    override fun setListener() {
        // Clicks within this interval (ms) of the last accepted click are ignored
        val clickInterval = 800L

        val accountLlNickName = binding.accountLlNickName
        accountLlNickName.setOnClickListener {
            // A missing or non-Long tag counts as 0L, so the first click always passes. Example: a
            // click accepted at 1000 ms followed by one at 1500 ms gives an interval of 500, which
            // is filtered; a click at 1900 ms gives 900 and is accepted.
            val lastTime = accountLlNickName.getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            // Filtered clicks do not update the tag, so the window is always measured from the
            // last accepted click; Checkable views bypass the filter.
            if (interval <= clickInterval && accountLlNickName !is Checkable) {
                logD("click filter, time: $clickInterval, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                accountLlNickName.setTag(CommonR.id.common_record_time, currentTime)
                showModifyNickNameDialog()
            }
        }

        val tvAccountModifyUserPwd = binding.tvAccountModifyUserPwd
        tvAccountModifyUserPwd.setOnClickListener {
            val lastTime = tvAccountModifyUserPwd.getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            if (interval <= clickInterval && tvAccountModifyUserPwd !is Checkable) {
                logD("click filter, time: $clickInterval, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                tvAccountModifyUserPwd.setTag(CommonR.id.common_record_time, currentTime)
                startActivity(UserPwdModifyActivity::class.java)
            }
        }

        val tvAccountDelete = binding.tvAccountDelete
        tvAccountDelete.setOnClickListener {
            val lastTime = tvAccountDelete.getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            if (interval <= clickInterval && tvAccountDelete !is Checkable) {
                logD("click filter, time: $clickInterval, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                tvAccountDelete.setTag(CommonR.id.common_record_time, currentTime)
                startActivity(PermanentDeleteAccountActivity::class.java)
            }
        }

        val btConfigLogout = binding.btConfigLogout
        btConfigLogout.setOnClickListener {
            val lastTime = btConfigLogout.getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            if (interval <= clickInterval && btConfigLogout !is Checkable) {
                logD("click filter, time: $clickInterval, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                btConfigLogout.setTag(CommonR.id.common_record_time, currentTime)
                UserHelper.getInstance().showConfirmLogoutDialog(this@UserSettingActivity, object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        // The callback can arrive after the view is detached, and the UI is not
                        // touched then.
                        if (!isViewAttached) {
                            return
                        }
                        hideLoading()
                        // A nonzero result is passed to showResult; zero means logout succeeded.
                        if (result != 0) {
                            showResult(result)
                        } else {
                            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                                // The screen closes only if visitor re-initialisation returns 0;
                                // otherwise it stays open with no message.
                                UserHelper.getInstance().noLoginInit(false, object : SimpleLoadListener {
                                    override fun onResult(result: Int) {
                                        if (result == 0)
                                            finish()
                                    }
                                })
                            } else finish()
                        }
                    }
                })
            }
        }
    }

    /**
     * 显示修改昵称的对话框
     */
    fun showModifyNickNameDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setMessage(R.string.account_modify_nick_name)
        dialog.setEditHintText(R.string.account_nick_name)
        // The trim drops leading and trailing characters up to and including space, which covers
        // control characters. The result prefills the edit field and is kept for comparison.
        val oldName = binding.configTvNickName.text.toString().trim { it <= ' ' }.apply { dialog.setEtMessage(this) }
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.general_confirm) {
            // The same trim is applied to the new name, so whitespace-only edits compare equal to
            // the old name.
            val newName = dialog.editText.trim { it <= ' ' }.toString()
            // Returning here skips dismiss, so the dialog stays open for another try.
            if (TextUtils.isEmpty(newName)) {
                showMessage(R.string.account_input_nick_name)
                return@setPositiveClickListener
            }
            when {
                // An unchanged name reports success without sending a request.
                oldName == newName -> showMessage(R.string.account_modify_nick_name_success)
                else -> {
                    showLoading()
                    // The result code arrives later; 0 updates the cached user and the label, then
                    // posts MessageLoginChangeEvent to EventBus subscribers.
                    QvOpenSDK.getInstance().accountModifyNickName(newName) { result ->
                        hideLoading()
                        if (result == 0) {
                            AppVariate.getUser().nickName = newName
                            binding.configTvNickName.text = newName
                            EventBus.getDefault().post(MessageLoginChangeEvent())
                            showMessage(R.string.account_modify_nick_name_success)
                        } else {
                            showMessage(R.string.account_modify_nick_name_fail)
                        }
                    }
                }
            }
            // This runs as soon as the request starts, before the result callback, so the dialog
            // closes while loading is shown.
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.cancel) { dialog.dismiss() }
        dialog.show()
    }

    override fun getViewBinding(): AccountActivityUserSettingBinding {
        return AccountActivityUserSettingBinding.inflate(layoutInflater)
    }
}
