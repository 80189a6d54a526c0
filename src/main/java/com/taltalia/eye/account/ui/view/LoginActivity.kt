/*
 * Runs the login screen and sends credentials to the presenter through requestLogin with a mode
 * flag: 0 for what the user typed, 2 for a visitor account stored in SpUtil. The
 * LoginContract.View overrides let the presenter fill the fields, mask the password or close the
 * screen after a successful login. The register and reset-password screens return credentials to
 * onActivityResult, which fills the fields and logs in at once. AppConfig flags decide the visitor
 * path: merge mode logs out before a normal login, and upgrade mode registers or reuses a
 * generated visitor account.
 */
package com.taltalia.eye.account.ui.view

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.eye.account.R
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.eye.account.databinding.AccountActivityLoginBinding
import com.taltalia.eye.account.listener.PwdEditChangedListener
import com.taltalia.eye.account.ui.contract.LoginContract
import com.taltalia.eye.account.ui.model.LoginModel
import com.taltalia.eye.account.ui.presenter.LoginPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dbHelper.DBManager
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.openapi.QvOpenSDK
import com.taltalia.publico.utils.QvEncrypt
import com.taltalia.qvweb.publico.utils.SpUtil

import java.lang.ref.WeakReference
import java.util.UUID

@Route(path = "/account/login")
class LoginActivity :
    TitlebarBaseActivity<AccountActivityLoginBinding, LoginContract.Presenter>(),
    LoginContract.View {

    /**
     * Building the listener also attaches it to the password input, so it is attached on first
     * access only; later accesses reuse the same instance and never add a second watcher.
     */
    private val pwdEditChangedListener by lazy {
        PwdEditChangedListener(binding.etPassword.etInput).apply {
            binding.etPassword.etInput.addTextChangedListener(this)
        }
    }

    /**
     * Captured when the activity object is constructed; the update dialog receives whatever get()
     * returns when the version check answers.
     */
    private val weak = WeakReference(activity)

    /**
     * Each presenter gets a fresh LoginModel and this activity as its view.
     */
    override fun createPresenter() = LoginPresenter(LoginModel(), this)

    override fun getViewBinding() = AccountActivityLoginBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTransparentTitleBar(false)

        initWidget()

        // Inputs stay disabled until the view has been laid out
        binding.etAccount.isEnabled = false
        binding.etPassword.isEnabled = false
        // Both fields are re-enabled in the same runnable, so they become editable together.
        binding.etAccount.post {
            binding.etAccount.isEnabled = true
            binding.etPassword.isEnabled = true
        }
        InputCheckHelper.setAccountInputFilter(binding.etAccount)
        InputCheckHelper.setEditTextDefaultInputFilter(binding.etPassword.etInput, false, 16)
    }

    /**
     * The fields are filled first because confirmLogin reads its credentials back from them, so
     * the request uses exactly what is shown.
     */
    private fun login(account: String, password: String) {
        binding.etAccount.setEditText(account)
        binding.etPassword.setEditText(password)
        confirmLogin()
    }

    override fun processLogic() {
        // onNewIntent calls init again, so a reused instance refreshes its state too.
        p.init()
    }

    override fun setListener() = binding.run {
        setTopMoveView(tbMain)

        // In merge mode logOutVisitorMode checks for empty input and logs out before logging in;
        // otherwise the login name is saved and the request goes out with no local empty check.
        btNext.clickDebounce {
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                logOutVisitorMode()
            } else {
                DBManager.getInstance(this@LoginActivity).setLoginName(binding.etAccount.inputText)
                confirmLogin()
            }
        }

        btRegister.clickDebounce {
            startActivityForResult(RegisterActivity::class.java, REQUEST_CODE_REGISTER)
        }

        btLossPassword.clickDebounce {
            jumpToResetPasswordView()
        }

        clBackground.setOnClickListener { hideSoftInput() }

        // This button is shown only when visitor login is on and merge mode is off (see
        // initWidget).
        btVisitor.clickDebounce {
            if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT){
                upgradeAccount()
            } else {
                DBManager.getInstance(this@LoginActivity).setLoginName("visitor")
                p.noLogin()
            }
        }
    }

    // Ignores clicks repeated within [time] ms; checkable views are never filtered
    private fun View.clickDebounce(time: Long = 800L, block: () -> Unit) {
        // The tag holds the time of the last accepted click. Example with the default 800: last
        // 1000, click at 1500 gives 500 ≤ 800 and is dropped with the tag unchanged; click at 1900
        // gives 900 and runs. The window counts from the last accepted click, not the last tap.
        setOnClickListener {
            val last = getTag(com.taltalia.common.R.id.common_record_time) as? Long ?: 0L
            val current = System.currentTimeMillis()
            val interval = current - last
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $current, last: $last, value: $interval")
            } else {
                setTag(com.taltalia.common.R.id.common_record_time, current)
                block()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // backToMain runs after the superclass handles back.
        backToMain()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        p.init()
    }

    override fun showLoginSuc() {
        // RESULT_OK tells the activity that started this screen that login succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun watchPwdEditChanged() {
        pwdEditChangedListener
        logD("init pwd watch")
    }

    override fun showMaskPwd() {
        // Fills the field with fifteen bullet characters instead of an actual password.
        binding.etPassword.setEditText("\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf")
    }

    override fun showPassword(password: String) {
        binding.etPassword.setEditText(password)
    }

    override fun showUserName(userName: String) {
        binding.etAccount.setEditText(userName)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume: with merge mode on and no login yet, a no-login session is set up
        // with an empty callback. The update check also runs each time.
        if (!AppVariate.isLoginSuccess() && AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
            UserHelper.getInstance().noLoginInit(false) {}
        }
        checkUpdate()
    }

    private fun checkUpdate() {
        val appVersionManager = AppVersionManager.getInstance()
        appVersionManager.checkNewVersion { isNeedUpdate, updateInfo, updateTip, newVersion ->
            DialogUtils.showUpdateDialog(weak.get(), isNeedUpdate, updateTip, newVersion, updateInfo)
        }
    }

    /**
     * When no visitor password is stored, one is generated, its SHA-256 hash is registered, and
     * the returned account and plain password are stored before logging in with mode 2. An empty
     * returned account hides the loading view and stops. Otherwise the stored pair is reused.
     */
    private fun upgradeAccount(){
        val noLoginPassword = SpUtil.getInstance().noLoginPassword
        if (noLoginPassword.isEmpty()) {
            showLoading(true)
            // A UUID string starts with eight hex digits before its first hyphen, so this yields
            // eight hex characters such as "3f2a9c1e".
            val password = UUID.randomUUID().toString().subSequence(0, 8).toString()
            QvOpenSDK.getInstance().visitorRegisterAccount(QvEncrypt.sha256(password)) { result ->
                val account =
                    result.result.content.account
                if (account.isEmpty()) {
                    hideLoading()
                    return@visitorRegisterAccount
                }
                SpUtil.getInstance().noLoginUserName = result.result.content.account
                SpUtil.getInstance().noLoginPassword = password
                p.requestLogin(SpUtil.getInstance().noLoginUserName, SpUtil.getInstance().noLoginPassword, 2)
            }
        } else {
            p.requestLogin(SpUtil.getInstance().noLoginUserName, SpUtil.getInstance().noLoginPassword, 2)
        }
    }

    /**
     * Four application ids use login_icon and hide the app-name text. INVISIBLE keeps its layout
     * space, unlike GONE. Two of them keep the default 1.5 scale and two use 1. Every other id
     * uses logo with the name shown.
     */
    private fun initWidget() {
        var isShowTextAppName = true
        val logoRes: Int = when (App.instances.applicationId) {
            "com.optik.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon)
                isShowTextAppName = false
                R.drawable.login_icon
            }

            "com.gweye.eyepro" -> {
                isShowTextAppName = false
                correctIvLogoSize(R.drawable.login_icon, 1f)
                R.drawable.login_icon
            }

            "com.vguard.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon)
                isShowTextAppName = false
                R.drawable.login_icon
            }

            "com.vguardian.eyepro" -> {
                correctIvLogoSize(R.drawable.login_icon, 1f)
                isShowTextAppName = false
                R.drawable.login_icon
            }

            else -> {
                R.drawable.logo
            }
        }
        binding.apply {
            accountIvLogo.setImageResource(logoRes)
            accountTvAppName.visibility = if (isShowTextAppName) View.VISIBLE else View.INVISIBLE
            accountIvBottomLogo.visibility = if (App.instances.applicationId == "com.britoncctv.eyepro") View.VISIBLE else View.GONE
            btVisitor.visibility = if (AppConfig.IS_SUPPORT_VISITOR_LOGIN && !AppConfig.IS_SUPPORT_MERGE_VISITORMODE) View.VISIBLE else View.GONE
        }
    }

    /**
     * inJustDecodeBounds reads only the image size without allocating a bitmap, and inScaled false
     * keeps the file's own pixel size. Example: 200×80 at scale 1.5 gives 300×120 px. Assigning
     * layoutParams again makes the view lay itself out with the new size.
     */
    private fun correctIvLogoSize(logoRes: Int, scale: Float = 1.5f) {
        val opts = BitmapFactory.Options()
        val value = TypedValue()
        resources.openRawResource(logoRes, value).use { stream ->
            opts.inJustDecodeBounds = true
            opts.inTargetDensity = value.density
            opts.inScaled = false
            BitmapFactory.decodeResourceStream(resources, value, stream, null, opts)
        }
        val height = (opts.outHeight * scale).toInt()
        val width = (opts.outWidth * scale).toInt()
        val lp = binding.accountIvLogo.layoutParams as ConstraintLayout.LayoutParams
        lp.width = width
        lp.height = height
        binding.accountIvLogo.layoutParams = lp
    }

    private fun jumpToResetPasswordView() {
        startActivityForResult(ResetPasswordActivity::class.java, REQUEST_CODE_RESET_PWD) { intent ->
            intent.putExtra("email", binding.etAccount.inputText.trim { it <= ' ' })
        }
    }

    private fun confirmLogin() {
        val account: String = binding.etAccount.inputText
        val password: String = binding.etPassword.inputText
        // Mode 0 marks credentials typed or filled into the form, unlike the 2 used by
        // upgradeAccount.
        p.requestLogin(account, password, 0)
    }

    private fun logOutVisitorMode(){
        val account = binding.etAccount.inputText
        val password = binding.etPassword.inputText
        // The account is checked before the password, so only one message shows at a time.
        if (TextUtils.isEmpty(account)) {
            showMessage(R.string.input_email)
            return
        } else if (TextUtils.isEmpty(password)) {
            showMessage(R.string.input_pwd)
            return
        }
        UserHelper.getInstance().logout(null) {
            // Only status 0 continues. The account is read again from the field when the callback
            // runs.
            if (it == 0) {
                DBManager.getInstance(this@LoginActivity).setLoginName(binding.etAccount.inputText)
                confirmLogin()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_REGISTER -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Register returns the account under "email" and reset under "account". A
                    // missing extra becomes an empty string and login still runs.
                    val account = data.getStringExtra("email") ?: ""
                    val password = data.getStringExtra("userPassword") ?: ""
                    login(account, password)
                }
            }
            REQUEST_CODE_RESET_PWD -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val account = data.getStringExtra("account") ?: ""
                    val password = data.getStringExtra("userPassword") ?: ""
                    login(account, password)
                }
            }
        }
    }

    companion object {
        /**
         * These distinct codes route each result in onActivityResult.
         */
        private const val REQUEST_CODE_REGISTER = 1
        private const val REQUEST_CODE_RESET_PWD = 2
    }
}
