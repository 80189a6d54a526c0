/*
 * Runs the registration screen, where the user enters an email and two passwords and the presenter
 * handles the request. The register button stays disabled until every agreement that AppConfig
 * requires has been checked. Those checkboxes can be set directly or by the buttons of the
 * agreement dialogs, which load their text from HTML assets. When the presenter reports that a
 * verification code was sent, the verify screen opens for a result, and an OK result from it is
 * passed back to this screen's caller. A direct completion returns the email and password instead.
 */
package com.taltalia.eye.account.ui.view

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.singleClick
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityRegisterBinding
import com.taltalia.eye.account.entity.card.UserCard
import com.taltalia.eye.account.ui.contract.RegisterContract
import com.taltalia.eye.account.ui.model.RegisterModel
import com.taltalia.eye.account.ui.presenter.RegisterPresenter
import com.taltalia.eye.account.widget.ProtocolCheckDialog
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.LanguageUtil
import com.taltalia.eye.publico.util.ToastUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

@Route(path = "/account/register")
class RegisterActivity :
    TitlebarBaseActivity<AccountActivityRegisterBinding, RegisterPresenter>(),
    RegisterContract.View {

    companion object {
        /**
         * Matches the verify screen's result in onActivityResult to the launch in
         * showSendVerifyCodeSucceedView.
         */
        private const val REQUEST_CODE_VERIFY_CODE = 100
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.regist))
        initWidgetColor()
        if (AppConfig.IS_REGISTER_SHOW_POLICY) {
            // Assigning flags replaces the whole flag set, which also clears anti-aliasing, so the
            // next line turns it back on.
            binding.accountTvPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.accountTvPolicy.paint.isAntiAlias = true
            binding.accountTvPolicy.isVisible = true
        } else {
            binding.accountTvPolicy.isVisible = false
        }
        binding.accountLlServiceAgreement.isVisible = AppConfig.IS_NEED_SERVICE_AGREEMENT
        binding.accountLlPrivacyPolicy.isVisible = AppConfig.IS_NEED_PRIVACY_POLICY

        // The button starts enabled only when neither agreement is required; for example, if only
        // the privacy policy is required, this passes false.
        setRegisterBtnEnable(!(AppConfig.IS_NEED_SERVICE_AGREEMENT || AppConfig.IS_NEED_PRIVACY_POLICY))
    }

    private fun initWidgetColor() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled verify step, or one without data, leaves the user on this screen so they can
        // try again.
        if (requestCode == REQUEST_CODE_VERIFY_CODE && resultCode == RESULT_OK && data != null) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun processLogic() {

    }

    override fun setListener() {
        InputCheckHelper.setAccountInputFilter(binding.etRegisterEmail)
        InputCheckHelper.setRegisterPasswordInputFilter(binding.etRegisterPwd)
        InputCheckHelper.setRegisterPasswordInputFilter(binding.etRegisterConfirmPwd)
        // The two listeners mirror each other: the button is enabled only when this box is checked
        // and the other box is either checked or not required. For example, with both required,
        // checking the service agreement while the privacy box is unchecked keeps the button
        // disabled. Unchecking either box always disables it.
        binding.accountCbServiceAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (AppConfig.IS_NEED_PRIVACY_POLICY) {
                    setRegisterBtnEnable(binding.accountCbPrivacyPolicy.isChecked)
                } else {
                    setRegisterBtnEnable(true)
                }
            } else {
                setRegisterBtnEnable(false)
            }
        }
        binding.accountCbPrivacyPolicy.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (AppConfig.IS_NEED_SERVICE_AGREEMENT) {
                    setRegisterBtnEnable(binding.accountCbServiceAgreement.isChecked)
                } else {
                    setRegisterBtnEnable(true)
                }
            } else {
                setRegisterBtnEnable(false)
            }
        }
        binding.btRegisterRegister.singleClick(800L) {
            confirmRegister()
        }
        binding.accountTvPolicy.singleClick(800L) {
            WebHelper.showPrivacyPolicy(mContext)
        }
        binding.accountTvServiceAgreement.singleClick(800L) {
            showServiceAgreementDialog()
        }
        binding.accountTvPrivacyPolicy.singleClick(800L) {
            showPrivacyPolicyDialog()
        }
    }

    private fun setRegisterBtnEnable(enable: Boolean) {
        binding.btRegisterRegister.isEnabled = enable
    }

    override fun showMessage(msg: String) {
        ToastUtils.showL(msg)
    }

    /**
     * The caller receives the credentials as the "email" and "userPassword" extras with RESULT_OK.
     */
    override fun showRegisterCompleted(email: String, pwd: String) {
        val intent = Intent()
        intent.putExtra("email", email)
        intent.putExtra("userPassword", pwd)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showSendVerifyCodeSucceedView(card: UserCard?, registerType: Boolean) {
        val intent = Intent(this, RegisterVerifyActivity::class.java)
        intent.putExtra("UserCard", card as Parcelable)
        intent.putExtra("registerType", registerType)
        // The result comes back to onActivityResult under REQUEST_CODE_VERIFY_CODE.
        startActivityForResult(intent, REQUEST_CODE_VERIFY_CODE)
    }

    override fun getViewBinding(): AccountActivityRegisterBinding =
        AccountActivityRegisterBinding.inflate(layoutInflater)

    override fun createPresenter(): RegisterPresenter = RegisterPresenter(RegisterModel(), this)

    /**
     * Only the email is trimmed, so spaces typed in either password are kept. Note that the
     * presenter takes the passwords before the email.
     */
    fun confirmRegister() {
        val email = binding.etRegisterEmail.text.toString().trim()
        val pwd = binding.etRegisterPwd.text.toString()
        val confirmPwd = binding.etRegisterConfirmPwd.text.toString()
        p.requestRegister(pwd, confirmPwd, email)
    }

    /**
     * Builds the path text/<language>/<fileName>.html from the supported protocol language. It
     * returns an empty string when there is no activity, and null if the asset cannot be opened or
     * read.
     */
    private fun getAssetsContent(fileName: String): String? {
        var result: String? = null
        if (activity == null) return ""
        val language = LanguageUtil.getAssetsProtocolSupportLanguage()
        try {
            val input: InputStream = activity.assets.open("text/" + language + File.separator + fileName + ".html")
            // Read the available bytes of the asset into a local byte buffer.
            val buffer = input.use {
                val size = it.available()
                val bytes = ByteArray(size)
                it.read(bytes)
                bytes
            }
            // Arabic assets are decoded with the charset named "unicode"; every other language is
            // decoded as UTF-8.
            result = if (language != "ar") {
                String(buffer, StandardCharsets.UTF_8)
            }else{
                String(buffer, Charset.forName("unicode"))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * The dialog's text comes from the custom "PrivacyPolicy" asset or the "PrivacyPolicy_neutral"
     * asset, chosen by AppConfig. Setting the checkbox from either dialog button triggers its
     * change listener, so the register button updates as well.
     */
    fun showPrivacyPolicyDialog() {
        if (activity == null) return
        val policyDialog = ProtocolCheckDialog(activity)
        policyDialog.setTitle(R.string.ST_Privacy_Policy)
        val content = getAssetsContent(
            if (AppConfig.IS_CUSTOM_LOCAL_PRIVACY_POLICY) "PrivacyPolicy"
            else "PrivacyPolicy_neutral"
        )
        policyDialog.setMessage(content)
        policyDialog.setNegativeClickListener {
            binding.accountCbPrivacyPolicy.isChecked = false
            policyDialog.dismiss()
        }
        policyDialog.setPositiveClickListener {
            binding.accountCbPrivacyPolicy.isChecked = true
            policyDialog.dismiss()
        }
        // The dialog opens showing the checkbox's current state. It cannot be dismissed by
        // touching outside or by going back, so only its two buttons close it.
        policyDialog.setConfirmCheck(binding.accountCbPrivacyPolicy.isChecked)
        policyDialog.setCanceledOnTouchOutside(false)
        policyDialog.setCancelable(false)
        policyDialog.show()
    }

    /**
     * Works the same way as the privacy dialog, but always loads the "ServiceAgreement" asset and
     * drives the service agreement checkbox.
     */
    fun showServiceAgreementDialog() {
        if (activity == null) return
        val serviceAgreementDialog = ProtocolCheckDialog(activity)
        serviceAgreementDialog.setTitle(R.string.account_service_agreement)
        val content = getAssetsContent("ServiceAgreement")
        serviceAgreementDialog.setMessage(content)
        serviceAgreementDialog.setNegativeClickListener {
            serviceAgreementDialog.dismiss()
            binding.accountCbServiceAgreement.isChecked = false
        }
        serviceAgreementDialog.setPositiveClickListener {
            serviceAgreementDialog.dismiss()
            binding.accountCbServiceAgreement.isChecked = true
        }
        serviceAgreementDialog.setConfirmCheck(binding.accountCbServiceAgreement.isChecked)
        serviceAgreementDialog.setCanceledOnTouchOutside(false)
        serviceAgreementDialog.setCancelable(false)
        serviceAgreementDialog.show()
    }

}
