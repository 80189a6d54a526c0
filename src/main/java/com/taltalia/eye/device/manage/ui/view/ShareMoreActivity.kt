/*
 * Shows a QR code and a shareable link for one device, and hands that link to the system share
 * sheet. processLogic reads the device id and share data from the launching intent and passes them
 * to the presenter. The presenter then calls back showQRCode, showTextUrl and showTimeHint or
 * showTimeoutHint to fill the screen. showTextUrl stores the link in mUrl, which the share button
 * later sends as plain text.
 */
package com.taltalia.eye.device.manage.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.Checkable
import com.taltalia.common.base.logD
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityShareMoreBinding
import com.taltalia.eye.device.manage.ui.contract.ShareMoreContract
import com.taltalia.eye.device.manage.ui.model.ShareMoreModel
import com.taltalia.eye.device.manage.ui.presenter.ShareMorePresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ImageUtil
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.QvTextUtil
import com.taltalia.common.R as CommonR

class ShareMoreActivity : TitlebarBaseActivity<DmActivityShareMoreBinding, ShareMoreContract.Presenter>(),
    ShareMoreContract.View {

    /**
     * Assigned in processLogic only when the extra is non-empty. Otherwise the activity finishes
     * before anything reads it.
     */
    private lateinit var cid: String
    /**
     * Stays null until the presenter calls showTextUrl. A share before that sends a null text
     * extra.
     */
    private var mUrl: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // A missing isInviteRegister extra counts as false, so the default title is
        // key_share_more.
        setTitlebar(if (intent.getBooleanExtra("isInviteRegister", false)) {
            getString(R.string.share_invite_register)
        } else {
            getString(R.string.key_share_more)
        })

        binding.tvShareHint.text = String.format(
            getString(R.string.key_share_scan_qr_code),
            getString(R.string.app_name)
        )
        val clickBlock = QvTextUtil.ClickBlock(
            getString(R.string.app_name),
            false,
            R.color.public_link,
            null
        )
        // Sets the same formatted hint again, this time through QvTextUtil, with a ClickBlock for
        // the app name in the public_link color.
        QvTextUtil.setClickText(
            binding.tvShareHint, String.format(
                getString(R.string.key_share_scan_qr_code),
                getString(R.string.app_name)
            ), clickBlock
        )
    }

    override fun processLogic() {

        val nCid = intent.getStringExtra("dev_uId")

        // TextUtils.isEmpty is true for both null and "", so a missing id closes the screen.
        if (TextUtils.isEmpty(nCid)) {
            finish()
            return
        }

        // nCid cannot be null here because the isEmpty check above returned early for null.
        cid = nCid!!
        val devName = intent.getStringExtra("intent_url")
        val shareInfo = intent.getParcelableExtra<DeviceShareInfo>("device_share_info")

        // Everything shown afterwards arrives through the View callbacks the presenter invokes.
        getP().setShareInfo(cid, devName, shareInfo)
    }

    override fun setListener() {
        val btShareLink = binding.btShareLink
        // clicks within this many milliseconds of the last accepted one are ignored
        val time = 800L
        btShareLink.setOnClickListener {
            // The view tag keeps the time of the last accepted click. With no tag yet it reads 0,
            // so the first click always passes.
            val lastTime = btShareLink.getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastTime
            // Example: with the last accepted click at 1000 ms, a click at 1700 ms gives 700 and
            // is dropped. A click at 1900 ms gives 900 and opens the chooser.
            if (interval <= time && btShareLink !is Checkable) {
                logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $interval")
            } else {
                // Records the time before launching, so repeat taps during the chooser's start are
                // filtered.
                btShareLink.setTag(CommonR.id.common_record_time, currentTimeMillis)
                val button = btShareLink as Button
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, mUrl)
                }
                startActivity(
                    Intent.createChooser(
                        sendIntent, getString(R.string.key_device_share)
                    )
                )
            }
        }
    }

    override fun showQRCode(url: String) {
        // Builds a square bitmap 180 dp wide, converted to pixels for this screen.
        val qrCode = ImageUtil.createQRImage(
            url,
            ConvertUtils.dp2px(applicationContext, 180f),
            ConvertUtils.dp2px(applicationContext, 180f)
        )

        binding.ivQrCode.setImageBitmap(qrCode)
    }

    override fun showTextUrl(url: String) {
        mUrl = url
    }

    /**
     * Shares tvCodeDesc with showTimeoutHint, so whichever is called last decides the text and
     * visibility.
     */
    override fun showTimeHint(show: Boolean, time: String) {
        if (show) {
            binding.tvCodeDesc.text = String.format(getString(R.string.key_available_before), time)
            binding.tvCodeDesc.visibility = View.VISIBLE
        } else {
            binding.tvCodeDesc.visibility = View.GONE
        }
    }

    override fun showTimeoutHint(show: Boolean, timeout: String) {
        if (show) {
            binding.tvCodeDesc.text =
                String.format(getString(R.string.share_link_validity_hint), timeout)
            binding.tvCodeDesc.visibility = View.VISIBLE
        } else {
            binding.tvCodeDesc.visibility = View.GONE
        }
    }

    override fun createPresenter(): ShareMoreContract.Presenter = ShareMorePresenter(ShareMoreModel(), this)

    override fun getViewBinding(): DmActivityShareMoreBinding = DmActivityShareMoreBinding.inflate(layoutInflater)
}
