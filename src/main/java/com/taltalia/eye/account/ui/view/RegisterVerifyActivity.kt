/*
 * Runs the verification-code step of registration. It reads a UserCard and a boolean register type
 * from the launching intent and shows a hint that names the card's email. It then treats the code
 * as already sent: the resend button is disabled and the countdown starts. The countdown listener
 * relabels the button on each tick and enables it again on completion. Resend and register clicks
 * go to the presenter. A successful registration hands the account and password back to the caller
 * with RESULT_OK, then finishes.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.logD
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterVerifyBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterVerifyContract
import com.taltalia.eye.account.ui.model.RegisterVerifyModel
import com.taltalia.eye.account.ui.presenter.RegisterVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.QvTextUtil

class RegisterVerifyActivity :
    TitlebarBaseActivity<AccountActivityRegisterVerifyBinding, RegisterVerifyPresenter>(),
    RegisterVerifyContract.View {

    /**
     * Created on first use. initView sets its timeout to 60 and onDestroy releases it.
     */
    private val countDownUtil: QvCountDownUtil by lazy { QvCountDownUtil() }
    /**
     * Filled from the "registerType" extra in processLogic and returned by getRegisterType. True
     * selects the mobile-phone hint string.
     */
    private var isMobilePhone = false

    private var mUserCard: UserCard? = null

    override fun getRegisterType() = isMobilePhone

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.regist))
        countDownUtil.setTimeOut(60)
    }

    override fun onDestroy() {
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {
        mUserCard = intent.getParcelableExtra("UserCard")
        isMobilePhone = intent.getBooleanExtra("registerType", false)
        // Without a card there is no account to verify, so the screen closes before any hint or
        // countdown is set up.
        if (mUserCard == null) {
            finish()
            return
        }

        // Either string is formatted with the card's email, and that same email becomes the
        // highlighted span of the hint.
        val hint: String
        if (isMobilePhone) {
            hint = getString(R.string.account_register_verify_code_mobile_phone)
                .format(mUserCard?.email)
        } else {
            hint = getString(R.string.account_register_verify_code_email)
                .format(mUserCard?.email)
        }
        QvTextUtil.setClickText(
            binding.accountTvRegisterVerifyCodeHint,
            hint,
            QvTextUtil.ClickBlock(
                mUserCard?.email,
                false,
                R.color.public_link,
                null
            )
        )
        // Entering the screen counts as a code already sent, so the first resend only becomes
        // possible after the countdown.
        showSendVerifyCodeSucceedView()
    }

    public override fun setListener() {
        val viewBinding: AccountActivityRegisterVerifyBinding = binding
        countDownUtil.setListener(object : QvCountDownUtil.Listener {
            override fun onComplete() {
                // Ticks can still arrive while the activity is closing. Returning early keeps them
                // from touching its views.
                if (isFinishing) {
                    return
                }
                viewBinding.accountBtRetrySendVerifyCode.isEnabled = true
                viewBinding.accountBtRetrySendVerifyCode.setText(R.string.account_resend)
            }

            override fun onCount(time: Int) {
                if (isFinishing) {
                    return
                }
                viewBinding.accountBtRetrySendVerifyCode.text = "${time}s"
            }

        })
        viewBinding.accountBtRetrySendVerifyCode.singleClick {
            // Resending uses the card's account value, not its email.
            p.sendVerifyCode(mUserCard?.account)
        }
        viewBinding.accountBtRegister.singleClick {
            // The typed code is passed as is, with no check here.
            p.requestRegister(mUserCard, viewBinding.accountEtRegisterVerifyCode.text.toString())
        }
    }

    // Ignores a click that follows the previous one within [time] ms, unless the view is checkable.
    private fun View.singleClick(time: Long = 800L, block: () -> Unit) {
        setOnClickListener {
            // The last accepted click time is kept in a tag on the view, so each view is throttled
            // separately, and a view never clicked reads 0. Example: clicks at 1000 and 1500 ms
            // give an interval of 500, which is at most 800, so the second is dropped. The tag
            // stays at 1000, so a third click at 1900 (interval 900) passes.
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

    /**
     * The caller receives the account under "email" and the password under "userPassword".
     */
    override fun showRegisterSucceed(account: String, pwd: String) {
        showMessage(R.string.account_register_succeed)
        val intent = Intent()
        intent.putExtra("email", account)
        intent.putExtra("userPassword", pwd)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showSendVerifyCodeSucceedView() {
        binding.accountBtRetrySendVerifyCode.isEnabled = false
        countDownUtil.start()
    }

    override fun createPresenter() = RegisterVerifyPresenter(RegisterVerifyModel(), this)

    override fun getViewBinding() = AccountActivityRegisterVerifyBinding.inflate(layoutInflater)

}
