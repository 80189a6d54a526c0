/*
 * Builds the settings screen, showing or hiding account, logout, visitor-upgrade, pad-mode and
 * alarm rows from login state and stored preferences, and sends each row's click to another
 * screen, a dialog or a logout flow. processLogic does the first full refresh. resume() repeats
 * the account, logout and PTZ step refresh when a hidden fragment is shown again, while onResume
 * refreshes only the startup-setting label and the logout row. onActivityResult handles the PTZ
 * step and registration results. A login-change event from EventBus re-runs showLoginStatus on the
 * main thread.
 */
package com.taltalia.eye.setting.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.App
import com.taltalia.common.base.retSuccess
import com.taltalia.common.base.setClickEvent
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.export.service.MainService
import com.taltalia.core.ui.activity.AppReportActivity
import com.taltalia.core.ui.activity.WebCommonActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifySidebarUserName
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingFragmentConfigBinding
import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsMainAlarmActivity
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvlib.util.QvSystemUtil
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.ThreadMode

/***
 * 设置界面 控制类
 */
@Route(path = "/setting/config")
class ConfigFragment: TitlebarBaseFragment<SettingFragmentConfigBinding, IPresenter>() {

    /**
     * Request codes that onActivityResult uses to tell the PTZ step result apart from the
     * registration result.
     */
    companion object {
        private const val REQUEST_CODE_SET_PTZ_STEP = 1
        private const val REQUEST_CODE_REGISTER = 2
    }

    @Autowired
    @JvmField
    var mainService: MainService? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = SettingFragmentConfigBinding.inflate(inflater, container, false)

    /**
     * When logged in, logout is hidden only if merged visitor mode is on and the stored auth mode
     * is 1. The visitor-upgrade button shows only if that feature flag is on and a no-login user
     * name is stored. The else branch leaves btUpdateVisitor untouched.
     */
    private fun configLogoutState() {
        val isLoginSuccess = AppVariate.isLoginSuccess()
        if (isLoginSuccess) {
            binding?.btConfigLogout?.visibility = if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE &&
                SpUtil.getInstance().appAuthMode == 1
            ) View.GONE else View.VISIBLE

            binding?.btUpdateVisitor?.visibility =
                if (AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT && com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName.isNotEmpty()) View.VISIBLE else View.GONE

            binding?.tvConfigSmsAlarm?.visibility =
                if (AppVariate.isNoLoginMode()) View.GONE else View.VISIBLE
        } else {
            binding?.btConfigLogout?.visibility = View.GONE
            binding?.tvConfigSmsAlarm?.visibility = View.GONE
        }
        binding?.tvConfigSmsAlarm?.visibility = View.GONE
    }

    /**
     * Hides the keyboard before restarting so the soft input is not left on screen during the
     * restart.
     */
    private fun restartApp() {
        hideSoftInput()
        SystemUtil.restartApp(activity)
    }

    /**
     * Refreshes the parts that can change while the fragment is hidden: logout visibility, the
     * account label and the stored PTZ step.
     */
    private fun resume() {
        configLogoutState()
        showAccount()
        updatePtzStep()
    }

    /**
     * For a local login the row shows the free-login text, hides its arrow and is disabled, so
     * tapping it never opens the account screen.
     */
    private fun showAccount() {
        val isLocalLogin = SpUtil.getInstance().isLocalLogin
        val account = if (isLocalLogin) getString(R.string.free_login) else AppVariate.getUser().account
        binding?.run {
            configTvAccount.text = account
            ivConfigUserNameRightArrow.visibility = if (isLocalLogin) View.GONE else View.VISIBLE
            llAccount.isEnabled = !isLocalLogin
        }
    }

    /**
     * The account row, its divider, the alarm-setting row and its divider all follow the single
     * login flag together.
     */
    private fun showLoginStatus() {
        val isLoginSuccess = AppVariate.isLoginSuccess()
        binding?.run {
            llConfigAccount.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
            vCutLineAccount.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
            vAlarmSettingCutLine.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
            tvConfigAlarmSetting.visibility = if (isLoginSuccess) View.VISIBLE else View.GONE
        }
    }

    /**
     * compoundDrawablesRelative holds start, top, end and bottom; this keeps slots 0, 1 and 3 and
     * swaps only the end slot (2) for the on or off switch image. It returns early when the
     * binding is gone.
     */
    private fun showPadModeSwitchView(isPadMode: Boolean) {
        val intArray = binding?.tvPadMode?.compoundDrawablesRelative ?: return
        val drawable =
            if (isPadMode) App.instances.getDrawable(R.drawable.alarmmangement_btn_on) else
                App.instances.getDrawable(R.drawable.alarmmangement_btn_off)
        binding?.tvPadMode?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            intArray[0],
            intArray[1],
            drawable, intArray[3]
        )
    }

    /**
     * The pad-mode row and its divider appear only when QvSystemUtil reports a tablet; the switch
     * image reflects the persisted pad-mode value.
     */
    private fun showPadModeView() {
        val visibility = if (QvSystemUtil.isPad(App.instances)) View.VISIBLE else View.GONE
        binding?.vPadModeCutLine?.visibility = visibility
        binding?.tvPadMode?.visibility = visibility
        showPadModeSwitchView(SpUtil.getInstance().isPadMode)
    }

     /**
      * The dialog reads the in-memory AppVariate.isPadMode and offers its opposite. For example,
      * when it is true the close tip is shown, and confirming calls switchPadMode(false);
      * cancelling only dismisses.
      */
     internal fun showSwitchPadModeDialog() {
        val isPadMode = AppVariate.isPadMode
        val tipResId = if (isPadMode) R.string.config_pad_mode_close_tip else R.string.config_pad_mode_open_tip
        MyDialog2(mContext).also { dialog ->
            dialog.setMessage(getString(tipResId))
            dialog.setPositiveClickListener(getString(R.string.general_confirm)) {
                dialog.dismiss()
                switchPadMode(!isPadMode)
            }
            dialog.setNegativeClickListener(getString(R.string.cancel)) {
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * On TV devices this hides alarm settings and forces the pad-mode row visible, overriding what
     * showLoginStatus and showPadModeView set earlier, which is why processLogic calls it after
     * them.
     */
    private fun showTVModeView() {
        if (Constants.isTvDevice) {
            binding?.tvConfigAlarmSetting?.visibility = View.GONE
            binding?.vPadModeCutLine?.visibility = View.VISIBLE
            binding?.tvPadMode?.visibility = View.VISIBLE
        }
        showPadModeSwitchView(SpUtil.getInstance().isPadMode)
    }

    /**
     * Updates the in-memory flag and the stored preference before restarting, so the relaunched
     * app starts in the new mode.
     */
    private fun switchPadMode(isPadMode: Boolean) {
        AppVariate.isPadMode = isPadMode
        SpUtil.getInstance().setPadMode(isPadMode)
        restartApp()
    }

    /**
     * The stored cloudStep is shown as its string form.
     */
    private fun updatePtzStep() {
        val step: String = SpUtil.getInstance().cloudStep.toString()
        binding?.tvConfigPtzStep?.text = step
    }

    /******************************** 生命周期 ************************************************/
    override fun createPresenter() = SimpleIPresenter

    /**
     * Returning true registers this fragment with EventBus so onMessageAccountChangeEvent receives
     * login-change events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Order matters: showTVModeView must run after showLoginStatus and showPadModeView so its TV
     * overrides win.
     */
    override fun processLogic() {
        showLoginStatus()
        showPadModeView()
        showTVModeView()
        resume()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The title menu icon opens or closes the drawer through the injected mainService.
        setTitlebar(getString(R.string.localesetting_menu), R.drawable.selector_title_menu){
            mainService?.toggleDrawer()
        }
    }

    override fun setListener() {
        binding?.run {
            // A single click handler serves all listed views and dispatches on which view was
            // clicked.
            setClickEvent(
                llConfigAccount,
                tvConfigPwdProtect,
                llConfigPtzStep,
                tvConfigAlarmSetting,
                tvDevicePwdRetrieve,
                tvConfigHelp,
                tvConfigAbout,
                btConfigLogout,
                tvPadMode,
                tvConfigFeedback,
                llStartupSettings,
                btUpdateVisitor,
                tvConfigSmsAlarm
            ) {
                when (it) {
                    llConfigAccount -> RouterCenter.navigationSettingActivity(activity, "/account/userSetting", false)
                    tvConfigPwdProtect -> startActivity(PwdProtectActivity::class.java)
                    // Started for a result so onActivityResult can re-read the step after the step
                    // screen closes.
                    llConfigPtzStep -> startActivityForResult(PtzStepActivity::class.java,REQUEST_CODE_SET_PTZ_STEP)
                    tvConfigAlarmSetting -> startActivity(AlarmNotificationSettingActivity::class.java)
                    tvConfigFeedback -> startActivity(AppReportActivity::class.java)
                    // The help page opens in the shared web activity with the configured help URL
                    // and the help title string.
                    tvConfigHelp -> startActivity(WebCommonActivity::class.java, bundle = {
                        putExtra("intent_target_url", AppConfig.ST_HELP_URL)
                        putExtra("intent_title", R.string.key_help)
                    })
                    tvConfigAbout -> startActivity(AboutActivity::class.java)
                    // The callback receives the logout result. It stops if the view binding is
                    // already gone, shows the result on failure, and on success in merged visitor
                    // mode starts the no-login setup again.
                    btConfigLogout -> UserHelper.getInstance().showConfirmLogoutDialog(this@ConfigFragment){
                        binding ?: return@showConfirmLogoutDialog
                        hideLoading()
                        if (!it.retSuccess())
                            showResult(it)
                        else if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                            UserHelper.getInstance().noLoginInit(false){}
                        }
                    }
                    tvPadMode -> showSwitchPadModeDialog()
                    llStartupSettings -> startActivity(StartUpSettingActivity::class.java)
                    tvDevicePwdRetrieve -> {
                        // The scan route opens only through launchCamera's callback. The cast
                        // requires mContext to be an Activity.
                        QvPermissionUtils.launchCamera(mContext) {
                            RouterCenter.navigationActivityForResult(mContext as Activity,
                                "/qvcode/scan", 206,
                                5)
                        }
                    }
                    // Navigating through the fragment makes the result come back to this
                    // fragment's onActivityResult with REQUEST_CODE_REGISTER.
                    btUpdateVisitor -> {
                        val postCard = ARouter.getInstance().build("/account/register")
                        RouterCenter.fragmentNavigation(this@ConfigFragment, postCard, REQUEST_CODE_REGISTER)
                    }
                    tvConfigSmsAlarm -> {
                        startActivity(
                            DeviceSmsMainAlarmActivity::class.java,
                            bundle = {
                                putExtra("intent_jumponprestart_type", true)
                            })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A null or empty stored type falls back to the last-preview-channels label. A stored
        // value that matches none of the four labels shows as disabled. For example, an empty
        // string displays last-preview-channels, while an unknown string displays disabled.
        val startUpSettingTypeStr =
            SpUtil.getInstance().startupSettingType.takeIf { !it.isNullOrEmpty() }
                ?: getString(R.string.key_config_play_last_preview_channels)

        binding?.tvStartUpSetting?.text = when(startUpSettingTypeStr) {
            getString(R.string.key_config_disabled) -> getString(R.string.key_config_disabled)
            getString(R.string.key_config_play_favorite_group) -> getString(R.string.key_config_play_favorite_group)
            getString(R.string.key_config_play_device) -> getString(R.string.key_config_play_device)
            getString(R.string.key_config_play_last_preview_channels) -> getString(R.string.key_config_play_last_preview_channels)
            else -> getString(R.string.key_config_disabled)
        }

        // The logout row is refreshed here too, since login state may have changed while another
        // activity was on top.
        configLogoutState()

    }

    /**
     * Show or hide transactions do not call onResume, so a fragment becoming visible again
     * refreshes through resume() here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        resume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The PTZ step is re-read whatever the result code, because the stored value is the source
        // of truth.
        if (requestCode == REQUEST_CODE_SET_PTZ_STEP) updatePtzStep()
        else if (requestCode == REQUEST_CODE_REGISTER && resultCode == Activity.RESULT_OK) {
            // After a successful registration the returned email becomes the account. The stored
            // no-login name and password are cleared, so the visitor-upgrade button fails its
            // check on the next configLogoutState. The sidebar is told to refresh its user name.
            binding?.configTvAccount?.text = data?.getStringExtra("email")
            AppInfo.getInstance().setAccount(data?.getStringExtra("email"))
            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().noLoginUserName = ""
            com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginPassword("")
            EventBus.getDefault().post(NotifySidebarUserName())
            AppInfo.getInstance().updateAppInfo(AppInfo.getInstance().accountId, data?.getStringExtra("email"), data?.getStringExtra("userPassword"))
        }
    }

    /**
     * Runs on the main thread because it changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageAccountChangeEvent(event: MessageLoginChangeEvent) {
        showLoginStatus()
    }

}
