/*
 * Shows a dialog with the phone's current Wi-Fi name and three buttons: open the system Wi-Fi
 * settings, go on, or close. Listeners for the buttons can be supplied through the chained
 * setters; onCreate falls back to the defaults for any that are missing. onCreate also registers a
 * network-state callback that keeps the name current, and onStop unbinds it.
 */
package com.taltalia.eye.device.net.config.ui.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View

import com.taltalia.eye.device.net.config.R
import com.taltalia.eye.device.net.config.databinding.DncDialogStandaloneModeBinding
import com.taltalia.qvlib.util.QvNetUtil

class StandaloneModeDialog : Dialog {

    constructor(context: Context) : super(context, R.style.MyDialog)

    /**
     * Only this overload stores the activity. A caller whose argument is typed as plain Context
     * gets the first constructor instead, which leaves mActivity null, and then network callbacks
     * never refresh the label.
     */
    constructor(context: Activity) : super(context, R.style.MyDialog) {
        this.mActivity = context
    }

    constructor(context: Context, themeResId: Int): super(context, themeResId)

    private constructor(context: Context?, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?): super(context, cancelable, cancelListener)

    private lateinit var binding: DncDialogStandaloneModeBinding
    private var customToSetOnClickListener: View.OnClickListener? = null
    private var customNextOnClickListener: View.OnClickListener? = null
    private var customCancelOnClickListener: View.OnClickListener? = null
    /**
     * Opens the system Wi-Fi settings screen without dismissing the dialog.
     */
    private val defaultToSetOnClickListener = View.OnClickListener {
        // 跳转到手机网络设置界面
        val wifiSettingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        // 传递Intent对象
        context.startActivity(wifiSettingsIntent)
    }
    private val defaultNextOnClickListener = View.OnClickListener { dismiss() }
    private val defaultCancelOnClickListener = View.OnClickListener { dismiss() }

    private var mActivity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DncDialogStandaloneModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The custom listeners are read only here, so the setters must be called before the dialog
        // is first created for them to take effect.
        binding.btSetWifi.setOnClickListener(customToSetOnClickListener ?: defaultToSetOnClickListener)
        binding.btNext.setOnClickListener(customNextOnClickListener ?: defaultNextOnClickListener)
        binding.ivCancel.setOnClickListener(customCancelOnClickListener ?: defaultCancelOnClickListener)

        showCurrentWifiName(QvNetUtil.getCurrentWifiName(mActivity))

        // 绑定网络状态
        QvNetUtil.bindNetState(mActivity) { connected: Boolean ->
            val currentWifiName = if (connected) {
                QvNetUtil.getCurrentWifiName()
            } else {
                ""
            }
            // A lost connection yields an empty name. The label is refreshed only when the dialog
            // was built with an Activity.
            if (mActivity != null) {
                showCurrentWifiName(currentWifiName)
            }
        }
    }

    override fun onStop() {
        // 解绑网络状态
        QvNetUtil.unbindNetState(mActivity)

        super.onStop()
    }

    /**
     * Returns this so the three setters can be chained before show().
     */
    fun setCustomToSetOnClickListener(listener: View.OnClickListener): StandaloneModeDialog {
        this.customToSetOnClickListener = listener
        return this
    }

    fun setCustomNextOnClickListener(listener: View.OnClickListener): StandaloneModeDialog {
        this.customNextOnClickListener = listener
        return this
    }

    fun setCustomCancelOnClickListener(listener: View.OnClickListener): StandaloneModeDialog {
        this.customCancelOnClickListener = listener
        return this
    }

    /**
     * Needs binding from onCreate; calling this earlier throws, because the lateinit property is
     * not yet initialized.
     */
    fun showCurrentWifiName(name: String?) {
        val currentWifi = "${context.getString(R.string.device_current_wifi)} $name"
        binding.tvCurrentWifi.text = currentWifi
    }
}
