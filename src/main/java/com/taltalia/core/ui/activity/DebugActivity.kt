/*
 * Debug screen that shows diagnostic values and lets the user toggle native frame logging, send
 * logs, switch the server address or id, toggle a debug mode and run a server connectivity test.
 * The activity is the view side of the presenter built in createPresenter. processLogic asks it
 * for debug info, and the presenter pushes results back through the show* callbacks. The frame-log
 * switches save their flag to SpUtil and then pass all three flags to QvJniFunc at once. A server
 * test runs while flBackground is visible, and its output builds up in stringBuilderServiceInfo
 * until the close button, back press or onDestroy stops it.
 */
package com.taltalia.core.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Checkable
import android.widget.EditText
import android.widget.LinearLayout
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.core.R
import com.taltalia.core.databinding.CoreActivityDebugBinding
import com.taltalia.core.ui.contract.DebugContract
import com.taltalia.core.ui.ktx.custom.funcation.CustomFunctionActivity
import com.taltalia.core.ui.model.DebugModel
import com.taltalia.core.ui.presenter.DebugPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.InputCheckHelper
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow
import com.taltalia.eye.publico.dialog.item.PopItemAction
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.SystemUtil
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvplayer.jni.QvJniFunc
import com.taltalia.common.R as CommonR

// 点击防抖：间隔时间内的重复点击被过滤（Checkable 控件除外）
private inline fun <T : View> T.singleClick(time: Long = 800L, crossinline block: (T) -> Unit) {
    // The time of the last accepted click is kept as a view tag. The first click finds no tag, so
    // lastTime is 0 and the click passes. With the default 800 ms, a click at 1000 is accepted and
    // recorded, a click at 1500 (interval 500) is dropped, and a click at 1900 (interval 900)
    // passes.
    setOnClickListener {
        val lastTime = (getTag(CommonR.id.common_record_time) as? Long) ?: 0L
        val currentTime = System.currentTimeMillis()
        val interval = currentTime - lastTime
        // The check is <=, so a gap of exactly time is still filtered. Dropped clicks do not
        // update the tag, so the window runs from the last accepted click. Checkable views always
        // pass.
        if (interval <= time && this !is Checkable) {
            logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
        } else {
            setTag(CommonR.id.common_record_time, currentTime)
            block(this)
        }
    }
}

class DebugActivity : TitlebarBaseActivity<CoreActivityDebugBinding, DebugContract.Presenter>(),
    DebugContract.View {

    /**
     * Holds one server test result per line, across calls to showServiceTestInfo.
     */
    private val stringBuilderServiceInfo = StringBuilder()

    override fun createPresenter(): DebugContract.Presenter {
        return DebugPresenter(DebugModel(), this)
    }

    /**
     * Returns false and shows a hint only when the user is logged in and merge visitor mode is not
     * supported. Callers then skip opening their switch dialog.
     */
    private fun checkLoginState(): Boolean {
        return when {
            AppVariate.isLoginSuccess() && !AppConfig.IS_SUPPORT_MERGE_VISITORMODE -> {
                showMessage(R.string.key_switch_service_hint)
                false
            }
            else -> true
        }
    }

    private fun showIdSwitch() {
        // The dialog is prefilled with the stored service id, and the edited text is handed to the
        // presenter after the dialog is dismissed.
        val myDialog2 = MyDialog2(mContext)
        myDialog2.setEditHintText(getString(R.string.debug_id))
        myDialog2.setEtMessage(SpUtil.getInstance().serviceId)
        myDialog2.setPositiveClickListener(R.string.general_confirm) {
            myDialog2.dismiss()
            p.switchServerId(myDialog2.editText)
        }
        myDialog2.show()
    }

    /**
     * Hides the test overlay and tells the presenter to stop the test. The close button and back
     * press both use this.
     */
    private fun stopTest() {
        binding.flBackground.visibility = View.GONE
        p.serverTest(false)
    }

    override fun getViewBinding(): CoreActivityDebugBinding {
        return CoreActivityDebugBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.debug))
    }

    override fun onBackPressed() {
        // While the test overlay is showing, back stops the test and keeps the screen open.
        // Otherwise back behaves normally.
        if (binding.flBackground.visibility == View.VISIBLE) {
            stopTest()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        p.serverTest(false)  //退出页面时停止服务器连通测试
        super.onDestroy()
    }

    override fun processLogic() {
        p.getDebugInfo()
        // The custom function row is shown only for that exact applicationId and hidden for every
        // other build.
        binding.ovCustomFunction.visibility =
            if (App.instances.applicationId == "com.taltalia.eyepro") {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun restartApp() {
        hideSoftInput()
        SystemUtil.restartApp(this)
    }

    override fun sendLog(intent: Intent) {
        startActivity(Intent.createChooser(intent, "Send log"))
    }

    override fun setListener() {
        // Each switch starts from its stored flag. A click flips the stored flag, updates the
        // view, then sends the current state of all three flags to native code, not just the one
        // that changed.
        binding.movOpenPreviewLog.setSwitchStatus(SpUtil.getInstance().appSwitchPreviewFrameLog)
        binding.movOpenPreviewLog.setOnClickListener {
            val switchStatus = SpUtil.getInstance().appSwitchPreviewFrameLog
            SpUtil.getInstance().appSwitchPreviewFrameLog = !switchStatus
            binding.movOpenPreviewLog.setSwitchStatus(!switchStatus)
            QvJniFunc.openFrameLog(
                SpUtil.getInstance().appSwitchPreviewFrameLog,
                SpUtil.getInstance().appSwitchPlaybackFrameLog,
                SpUtil.getInstance().appSwitchDownloadFrameLog
            )
        }
        binding.movOpenPlaybackLog.setSwitchStatus(SpUtil.getInstance().appSwitchPlaybackFrameLog)
        binding.movOpenPlaybackLog.setOnClickListener {
            val switchStatus = SpUtil.getInstance().appSwitchPlaybackFrameLog
            SpUtil.getInstance().appSwitchPlaybackFrameLog = !switchStatus
            binding.movOpenPlaybackLog.setSwitchStatus(!switchStatus)
            QvJniFunc.openFrameLog(
                SpUtil.getInstance().appSwitchPreviewFrameLog,
                SpUtil.getInstance().appSwitchPlaybackFrameLog,
                SpUtil.getInstance().appSwitchDownloadFrameLog
            )
        }
        binding.movOpenDownloadLog.setSwitchStatus(SpUtil.getInstance().appSwitchDownloadFrameLog)
        binding.movOpenDownloadLog.setOnClickListener {
            val switchStatus = SpUtil.getInstance().appSwitchDownloadFrameLog
            SpUtil.getInstance().appSwitchDownloadFrameLog = !switchStatus
            binding.movOpenDownloadLog.setSwitchStatus(!switchStatus)
            QvJniFunc.openFrameLog(
                SpUtil.getInstance().appSwitchPreviewFrameLog,
                SpUtil.getInstance().appSwitchPlaybackFrameLog,
                SpUtil.getInstance().appSwitchDownloadFrameLog
            )
        }
        // These rows use singleClick, so repeat taps within 800 ms are dropped. The frame-log
        // switches above use plain listeners and are not throttled.
        binding.movService.singleClick { showServerOperateOptionDialog() }
        binding.movSendAppLog.singleClick { p.sendAppLog() }
        binding.movSendSystemLog.singleClick { p.sendSystemLog() }
        // The id dialog opens only when checkLoginState allows a switch.
        binding.movId.singleClick {
            if (checkLoginState()) {
                showIdSwitch()
            }
        }
        binding.movDebugMode.singleClick {
            p.debugModeSwitch()
        }
        binding.ivClose.singleClick {
            stopTest()
        }
        binding.ovCustomFunction.singleClick {
            startActivity(CustomFunctionActivity::class.java)
        }
    }

    override fun showDebugModeSwitchView(switchOn: Boolean) {
        binding.movDebugMode.setSwitchStatus(switchOn)
    }

    override fun showId(id: String?, isCanSwitchId: Boolean) {
        // When switching is not allowed, the row is made non-clickable and its arrow is hidden.
        with(binding.movId) {
            setNameEnd(id)
            isClickable = isCanSwitchId
            setShowArrow(isCanSwitchId)
        }
    }

    override fun showPushMode(pushMode: Int) {
        // Push mode 0 shows GT, 1 shows FCM, and any other value shows unknown.
        val mode = when (pushMode) {
            0 -> "GT"
            1 -> "FCM"
            else -> "unknown"
        }
        binding.movPushMode.setNameEnd(mode)
    }

    override fun showPushState(state: String?) {
        // Only the presence of the state is shown. An empty or null state reads "null", and any
        // other value reads "available".
        val status = if (TextUtils.isEmpty(state)) "null" else "available"
        binding.movPushState.setNameEnd(status)
    }

    override fun showServerAddressView(serverAddress: String) {
        binding.movService.setNameEnd(serverAddress)
    }

    override fun showServerOperateOptionDialog() {
        // Offers two actions. Switching is guarded by the login check. Testing shows the overlay
        // first, then asks the presenter to start the test.
        BottomItemPopupWindow(mContext)
            .addItemAction(PopItemAction(R.string.debug_switch) {
                if (checkLoginState()) {
                    showSwitchServerDialog()
                }
            })
            .addItemAction(PopItemAction(R.string.debug_test) {
                binding.flBackground.visibility = View.VISIBLE
                p.serverTest(true)
            }).show()
    }

    override fun showServiceTestInfo(serviceTestResult: String, initContent: Boolean) {
        // A true initContent clears the buffer, so the first result of a new run replaces the
        // previous output. Each result is then appended with a newline.
        if (initContent) {
            stringBuilderServiceInfo.delete(0, stringBuilderServiceInfo.length)
        }
        stringBuilderServiceInfo.append(serviceTestResult).append("\n")
        with(binding) {
            debugTvInfo.text = stringBuilderServiceInfo.toString()
            // The scroll is posted so it runs after the TextView has laid out the new text. At
            // that point height reflects the added lines and the view scrolls to the bottom.
            debugTvInfo.post {
                debugSvInfo.smoothScrollTo(0, debugTvInfo.height)
            }
        }
    }

    override fun showSwitchServerDialog() {
        val layout =
            inflater.inflate(R.layout.alertdialog2, null) as LinearLayout
        val etIP = layout.findViewById<EditText>(R.id.et_address_alert2)!!
        val etServerAddr = layout.findViewById<EditText>(R.id.et_hs_address)!!
        // Both address fields get the same debug input filter and are prefilled from the stored
        // service ip and hs server address.
        InputCheckHelper.setDebugPageInputFilter(etIP)
        InputCheckHelper.setDebugPageInputFilter(etServerAddr)
        val btnConfirm = layout.findViewById<Button>(R.id.bt_ok_alert2)!!
        val btnCancel = layout.findViewById<Button>(R.id.bt_cancel_alert2)!!
        etIP.setText(SpUtil.getInstance().appServiceIp)
        etServerAddr.setText(SpUtil.getInstance().hsServerAddress)
        val popup = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View {
                return layout
            }
        }
        btnCancel.setOnClickListener { popup.dismiss() }
        btnConfirm.setOnClickListener {
            // The trim predicate removes leading and trailing spaces and control characters
            // (anything <= ' '), as Java's String.trim does.
            val targetAddress = etIP.text.toString().trim { it <= ' ' }
            val serverAddr = etServerAddr.text.toString().trim { it <= ' ' }
            // The presenter is called with both trimmed values before the popup is dismissed.
            p.switchServerAndRestart(targetAddress, serverAddr)
            popup.dismiss()
        }
        popup.show()
    }
}
