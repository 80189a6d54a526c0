/*
 * Screen for accepting a shared device. It reads a DeviceShareInfo from the intent extra and hands
 * it to the presenter. The showBindInfo overload that is called picks the layout: a share code
 * with a name field, or an owner account id without one. The accept button sends the entered name
 * to the presenter and drops taps that come too close together. On success a message is shown and
 * the screen closes. The re-accept case shows a dialog that joins the given message with a fixed
 * hint.
 */
package com.taltalia.eye.device.manage.ui.view

import android.os.Bundle
import android.widget.Checkable

import androidx.core.view.isVisible

import com.taltalia.common.base.logD
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityShareAcceptBinding
import com.taltalia.eye.device.manage.ui.contract.ShareAcceptContract
import com.taltalia.eye.device.manage.ui.model.ShareAcceptModel
import com.taltalia.eye.device.manage.ui.presenter.ShareAcceptPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.widget.dialog.TipDialog
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.common.R as CommonR

/**
 * 接受分享
 */
internal class ShareAcceptActivity : TitlebarBaseActivity<DmActivityShareAcceptBinding, ShareAcceptContract.Presenter>(),
    ShareAcceptContract.View {

    override fun getViewBinding(): DmActivityShareAcceptBinding = DmActivityShareAcceptBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        this.setTitlebar(getString(R.string.key_share_receive_sharing))
    }

    override fun processLogic() {
        // Without the extra the screen has nothing to show, so it logs and finishes.
        val info = intent.getParcelableExtra<DeviceShareInfo>("device_share_info")
        if (info == null) {
            LogUtil.e("info is null!")
            finish()
        } else {
            p.setShareInfo(info)
        }
    }

    override fun setListener() {
        binding.apply {
            btAccept.setOnClickListener {
                // Ignore repeated clicks within the interval; the last click time is kept in the view's tag
                val time = 800L
                // With no tag yet the value is 0, so the first tap passes.
                val lastTime = (btAccept.getTag(CommonR.id.common_record_time) as? Long) ?: 0L
                val currentTime = System.currentTimeMillis()
                // For example, a last accepted tap at 1000 ms and a new tap at 1500 gives 500,
                // which is dropped. A tap at 1900 gives 900 and passes.
                val interval = currentTime - lastTime
                if (interval <= time && btAccept !is Checkable) {
                    logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
                } else {
                    // The time is stored only for accepted taps, so under steady fast tapping one
                    // tap still gets through in each interval.
                    btAccept.setTag(CommonR.id.common_record_time, currentTime)
                    p.acceptShare(etName.text.toString())
                }
            }
        }
    }

    override fun showBindInfo(uid: String, shareCode: String, name: String) {
        binding.tvCodeHint.isVisible = true
        binding.tvCode.isVisible = true
        binding.tvAccountIdHint.isVisible = false
        binding.tvAccountId.isVisible = false
        binding.tvDeviceName.isVisible = true
        binding.etName.isVisible = true
        binding.tvUid.text = uid
        binding.tvCode.text = shareCode
    }

    /**
     * In this layout the name field is hidden, but the accept button still sends etName's current
     * text.
     */
    override fun showBindInfo(uid: String, ownerId: String) {
        binding.tvCodeHint.isVisible = false
        binding.tvCode.isVisible = false
        binding.tvAccountIdHint.isVisible = true
        binding.tvAccountId.isVisible = true
        binding.tvDeviceName.isVisible = false
        binding.etName.isVisible = false
        binding.tvUid.text = uid
        binding.tvAccountId.text = ownerId
    }

    override fun showBindSuccess() {
        showMessage(R.string.key_share_accept_success)
        finish()
    }

    /**
     * messageId is a string resource. The confirm button only closes the dialog.
     */
    override fun showReAcceptInfo(messageId: Int) {
        val hint = resources.getString(messageId) + "\n" + getString(R.string.key_share_re_accept_hint)
        TipDialog(this).apply {
            setMessage(hint)
            setPositiveClickListener(R.string.general_confirm) { dismiss() }
            show()
        }
    }

    /**
     * Each presenter gets a new model and this activity as its view.
     */
    override fun createPresenter(): ShareAcceptContract.Presenter = ShareAcceptPresenter(ShareAcceptModel(), this)

}
