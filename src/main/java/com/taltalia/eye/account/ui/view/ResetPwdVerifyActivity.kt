/*
 * Lets the user finish a password reset by entering a verification code and a new password twice,
 * for the account passed in as the "UserCard" intent extra. A 60-step countdown starts as soon as
 * the screen opens and locks the resend button until it ends. Both clicks go through a debounce,
 * and both send the work to the presenter. When the presenter reports success, the activity
 * returns the account and new password to its caller and closes.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable

import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityResetPwdVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.ResetPwdVerifyContract
import com.taltalia.eye.account.ui.model.ResetPwdVerifyModel
import com.taltalia.eye.account.ui.presenter.ResetPwdVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvTextUtil
import com.taltalia.common.R as CommonR

/** Ignores repeated clicks within [time] ms, except on checkable views. */
private inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    // The time of the last accepted click is kept as a view tag, so each view has its own debounce
    // window.
    setOnClickListener {
        // A view that has never been clicked has no tag and reads as 0, so its first click always
        // passes.
        val lastTime = (getTag(CommonR.id.common_record_time) as? Long) ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        val value = currentTimeMillis - lastTime
        // With the default 800 ms, clicks at 1000 and 1500 ms are 500 ms apart, so the second one
        // is only logged and dropped; checkable views always pass.
        if (value <= time && this !is Checkable) {
            logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $value")
        } else {
            // Only accepted clicks move the timestamp, so dropped clicks do not extend the window.
            setTag(CommonR.id.common_record_time, currentTimeMillis)
            block(this)
        }
    }
}

class ResetPwdVerifyActivity : TitlebarBaseActivity<AccountActivityResetPwdVerifyBinding, ResetPwdVerifyPresenter>(), ResetPwdVerifyContract.View {

    /**
     * Stays null until processLogic reads it from the intent.
     */
    @JvmField
    var mUserCard: UserCard? = null
    private val countDownUtil: QvCountDownUtil by lazy { QvCountDownUtil() }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.account_reset_password))
        // The button shows each count with an "s" suffix, and the count starts from this value.
        countDownUtil.setTimeOut(60)
    }

    override fun onDestroy() {
        // The countdown is released before super.onDestroy, so it stops calling back into a
        // destroyed activity.
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        // If the extra is missing, the activity finishes and returns here, so the `!!` uses below
        // never see a null.
        mUserCard = intent?.getParcelableExtra("UserCard") ?: run {
            finish()
            return
        }
        // An account containing "@" gets the email hint; any other account gets the phone hint.
        val verifyHint =
            if (mUserCard!!.account.contains("@")) R.string.account_reset_pwd_verify_code_email else R.string.account_reset_pwd_verify_code_phone
        // Inside the formatted hint, the account text is drawn in the link colour.
        QvTextUtil.setClickText(
            binding.accountTvResetPwdVerifyCodeHint,
            String.format(getString(verifyHint), mUserCard?.account),
            QvTextUtil.ClickBlock(
                mUserCard!!.account,
                false,
                R.color.public_link,
                null
            )
        )
        // The countdown starts on open, as though a code was sent before this screen appeared.
        showSendVerifyCodeSucceedView()
    }

    override fun setListener() {
        InputCheckHelper.setDefaultInputFilter(binding.accountEtResetPwdVerifyCode)
        InputCheckHelper.setRegisterPasswordInputFilter(binding.accountEtResetPwd)
        InputCheckHelper.setRegisterPasswordInputFilter(binding.accountEtResetPwdConfirm)
        countDownUtil.setListener(object : QvCountDownUtil.Listener {
            override fun onCount(count: Int) {
                // Once finishing, ticks no longer touch the views.
                if (isFinishing) return
                binding.accountBtRetrySendVerifyCode.text = "${count}s"
            }

            override fun onComplete() {
                if (isFinishing) return
                // Only the end of the countdown re-enables resend.
                binding.accountBtRetrySendVerifyCode.isEnabled = true
                binding.accountBtRetrySendVerifyCode.setText(R.string.account_resend)
            }
        })
        // A tap on resend calls the presenter, which calls showSendVerifyCodeSucceedView on
        // success to restart the lockout.
        binding.accountBtRetrySendVerifyCode.singleClick { p.sendVerifyCode(mUserCard?.account) }
        binding.accountBtResetPwd.singleClick {
            // The raw text of the three fields goes to the presenter unchecked here.
            p.resetPassword(
                mUserCard,
                binding.accountEtResetPwdVerifyCode.text.toString(),
                binding.accountEtResetPwd.text.toString(),
                binding.accountEtResetPwdConfirm.text.toString()
            )
        }
    }

    override fun createPresenter(): ResetPwdVerifyPresenter = ResetPwdVerifyPresenter(ResetPwdVerifyModel(), this)

    override fun getViewBinding(): AccountActivityResetPwdVerifyBinding = AccountActivityResetPwdVerifyBinding.inflate(layoutInflater)

    /**
     * The caller gets the account and new password back under the "account" and "userPassword"
     * keys.
     */
    override fun showResetPasswordSucceedView(account: String, pwd: String) {
        showMessage(R.string.account_reset_pwd_succeed)
        val intent = Intent()
        intent.putExtra("account", account)
        intent.putExtra("userPassword", pwd)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showSendVerifyCodeSucceedView() {
        // Stays disabled until the countdown's onComplete.
        binding.accountBtRetrySendVerifyCode.isEnabled = false
        countDownUtil.start()
    }
}
