/*
 * QR scan screen that decodes a code and passes it to DeviceHelper together with the allowed QR
 * types from the launching intent. It then returns the outcome to the caller. A bind code finishes
 * with RESULT_OK, qr_type 1 and the DeviceAddInfo. A share code finishes with RESULT_OK, qr_type 2
 * and the DeviceShareInfo, and both paths first require network access. Failures show a message or
 * dialog and restart the preview after 1000 ms so scanning continues. An unsupported code instead
 * finishes with result code -2. The light button toggles the base class light and redraws its
 * icon.
 */
package com.taltalia.eye.device.add.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.taltalia.core.ui.activity.BaseScanQrActivity
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.databinding.DaCaptureBinding
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.LogUtil

/** 扫描设备二维码界面，成功后直接返回信息到指定的Activity */

class DeviceQrCodeScanActivity: BaseScanQrActivity<DaCaptureBinding, SimpleIPresenter>() {
    /**
     * Allowed QR types, passed to DeviceHelper unchanged; the value is 65535 when the launcher
     * sets no support_qr_type extra.
     */
    private var mSupportQrType = 0

    override fun getViewBinding(): DaCaptureBinding {
        return DaCaptureBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SimpleIPresenter {
        // Returns the SimpleIPresenter object itself, so this screen keeps no presenter state of
        // its own.
        return SimpleIPresenter
    }

    override fun initView(bundle: Bundle?) {
        mSupportQrType = intent.getIntExtra("support_qr_type", 65535)

        // Transparent title bar with a white title and back icon. Back only calls finish without
        // setResult, so the caller receives RESULT_CANCELED.
        binding.publicoTitlebar.publicoTitlebar.run {
            setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.transparent,
                )
            )
            centerTextView.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.white,
                )
            )

            centerTextView.setText(R.string.key_scan_qr_code)
            leftImageButton.setImageResource(R.drawable.publico_selector_btn_back_white)
            leftImageButton.setOnClickListener { finish() }
        }

        // The light is toggled first and the icon is then redrawn from isLightShow, so the icon
        // matches the new state.
        binding.ivLight.setOnClickListener {
            switchLightShow()
            showLightStatus()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        AppConfig.configDefaultActivityOrientation(this)
        super.onCreate(bundle)
    }

    override fun onDecode(strResult: String) {
        LogUtil.d("DeviceQRCode", "DeviceQRCode = $strResult")
        // An empty decode never reaches DeviceHelper; a failure message is shown and scanning
        // restarts after 1000 ms.
        if (TextUtils.isEmpty(strResult)) {
            showMessage(R.string.device_qr_scan_failure)
            restartPreviewAfterDelay(1000L)
            return
        }

        DeviceHelper.getInstance().dealQrCodeInfo(strResult, mSupportQrType, object: DeviceHelper.QrCodeInfoCallBack {
            override fun onFail(errCode: Int) {
                // Only -1, -2 and -3 are matched; any other error code falls through the when with
                // no action.
                when (errCode) {
                    -2 -> {
                        TipDialog.ShowSimpleInfo(
                            mContext, R.string.device_qr_error_no_support
                        ) {
                            // When the dialog callback runs, the scan ends and the caller receives
                            // -2 as the result code with no data.
                            setResult(-2)
                            finish()
                        }
                    }

                    -3 -> {
                        TipDialog.ShowSimpleInfo(
                            mContext, R.string.device_exist
                        ) {
                            // A code for an existing device keeps the screen open and resumes
                            // scanning once the dialog callback runs; -1 below behaves the same
                            // way.
                            restartPreviewAfterDelay(1000L)
                        }
                    }

                    -1 -> {
                        TipDialog.ShowSimpleInfo(
                            mContext, R.string.device_qr_error_prompt
                        ) {
                            restartPreviewAfterDelay(1000L)
                        }
                    }
                }
            }

            override fun findDeviceBindInfo(deviceBindQrCodeInfo: DeviceAddInfo) {
                // Network is checked only after a valid bind code is parsed; when offline, the
                // code is dropped and scanning resumes after 1000 ms.
                if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                    showMessage(R.string.net_error)
                    restartPreviewAfterDelay(1000L)
                    return
                }

                val intent = Intent()
                // qr_type tells the caller which extra to read: 1 means deviceBindQrCodeInfo here,
                // and 2 means device_share_info below.
                intent.putExtra("qr_type", 1)
                intent.putExtra("deviceBindQrCodeInfo", deviceBindQrCodeInfo)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun findDeviceShareInfo(deviceShareInfo: DeviceShareInfo) {
                if (!NetworkUtils.isNetworkAvailable(this@DeviceQrCodeScanActivity)) {
                    showMessage(R.string.net_error)
                    restartPreviewAfterDelay(1000L)
                    return
                }

                val intent = Intent()
                intent.putExtra("qr_type", 2)
                intent.putExtra("device_share_info", deviceShareInfo)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun getFrameLayout(): FrameLayout {
        return binding.flBackground
    }

    override fun getTargetView(): View {
        return binding.ivTarget
    }

    /**
     * Icon is chosen from the base class light state each time, so it never tracks state
     * separately.
     */
    private fun showLightStatus() {
        if (isLightShow()) {
            binding.ivLight.setImageResource(R.drawable.icon_light_open)
        } else {
            binding.ivLight.setImageResource(R.drawable.icon_light_close)
        }
    }

    override fun onPause() {
        super.onPause()
        // The icon is redrawn after the base onPause so it matches the light state at that point.
        showLightStatus()
    }
}
