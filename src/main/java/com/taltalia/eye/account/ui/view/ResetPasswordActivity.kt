/*
 * Starts a password reset for an account that is typed in or prefilled from the "email" intent
 * extra. The send button passes the field text to the presenter. When
 * AppConfig.IS_SUPPORT_MERGE_VISITORMODE is set, it first logs out through UserHelper and sends
 * only after a result of 0. The presenter answers through one of two callbacks.
 * showSendEmailSucceed locks the button behind a message for 3000 ms.
 * showSendVerifyCodeSucceedView opens ResetPwdVerifyActivity for a result. A RESULT_OK with data
 * from that screen is passed straight back to this activity's caller, which then closes.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Checkable
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPasswordBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPasswordContract
import com.taltalia.eye.account.ui.model.ResetPasswordModel
import com.taltalia.eye.account.ui.presenter.ResetPasswordPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.publico.common.SimpleLoadListener

class ResetPasswordActivity :
    TitlebarBaseActivity<AccountActivityResetPasswordBinding, ResetPasswordPresenter>(),
    ResetPasswordContract.View {

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.loss_password))
        initWidgetColor()
        val intent: Intent? = getIntent()
        if (intent != null) {
            val account = intent.getStringExtra("email")
            // The extra is null when absent and is handed to the presenter unchanged.
            p.initEmail(account)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful verification that carries data is forwarded. A cancel, or an OK
        // without data, leaves this screen open so the user can try again.
        if (requestCode == REQUEST_CODE_VERIFY_CODE && resultCode == RESULT_OK && data != null) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun processLogic() {
    }

    public override fun setListener() {
        val viewBinding: AccountActivityResetPasswordBinding = binding
        // The shared account input filter is attached before any text is read from the field.
        InputCheckHelper.setAccountInputFilter(viewBinding.accountEtEmail)
        viewBinding.btResetPwdSendEmail.singleClick {
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                UserHelper.getInstance().logout(null, object : SimpleLoadListener {
                    override fun onResult(result: Int) {
                        // Any other logout result drops the click with no message, so the reset
                        // request goes out only after a result of 0.
                        if (result == 0) {
                            p.requestResetPassword(viewBinding.accountEtEmail.text.toString())
                        }
                    }
                })
            } else {
                p.requestResetPassword(viewBinding.accountEtEmail.text.toString())
            }
        }
    }

    // Ignores a click that follows the previous one within [time] ms, unless the view is checkable.
    private fun View.singleClick(time: Long = 800L, block: () -> Unit) {
        setOnClickListener {
            // Each view keeps its own last accepted click time in a tag, and a missing tag reads
            // 0. Example: accepted clicks at 1000 ms, then 1700 ms (interval 700, dropped), then
            // 1801 ms (interval 801, passes).
            val lastTime = getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                setTag(CommonR.id.common_record_time, currentTime)
                block()
            }
        }
    }

    override fun showEmail(email: String) {
        binding.accountEtEmail.setText(email)
    }

    override fun showSendEmailSucceed(msg: String) {
        // The send button shows the message for 3000 ms and cannot be clicked, then the default
        // text returns.
        binding.btResetPwdSendEmail.setText(msg)
        binding.btResetPwdSendEmail.isClickable = false
        // The restore is skipped once the activity is finishing, so no view is touched after
        // finish().
        Handler().postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            binding.btResetPwdSendEmail.setText(R.string.send_password_to_email)
            binding.btResetPwdSendEmail.isClickable = true
        }, 3000)
    }

    override fun showSendVerifyCodeSucceedView(account: String) {
        // Only the account goes into the UserCard, which the verify screen receives under the
        // "UserCard" key.
        val intent = Intent(this, ResetPwdVerifyActivity::class.java).apply {
            putExtra("UserCard", UserCard(account))
        }
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

    override fun createPresenter() = ResetPasswordPresenter(ResetPasswordModel(), this)

    override fun getViewBinding() = AccountActivityResetPasswordBinding.inflate(layoutInflater)

    private fun initWidgetColor() {
        // With phone reset supported, the field can hold any account. The left icon and hint
        // therefore switch to a generic account, while the top, right and bottom drawables are
        // kept from the current set.
        if (AppConfig.IS_SUPPORT_RESET_PWD_BY_PHONE) {
            val drawables = binding.accountEtEmail.compoundDrawables
            val username = getDrawable(R.drawable.login_icon_username)
            // setCompoundDrawables draws only within a drawable's bounds, so they are first set to
            // its minimum size.
            username?.setBounds(
                0,
                0,
                username.minimumWidth,
                username.minimumHeight
            )
            binding.accountEtEmail.setCompoundDrawables(
                username,
                drawables[1],
                drawables[2],
                drawables[3]
            )
            binding.accountEtEmail.setHint(R.string.key_account_hint)
        }
    }

    companion object {
        /**
         * Checked in onActivityResult to recognise the result returned by the verify screen.
         */
        private const val REQUEST_CODE_VERIFY_CODE = 1
    }
}
