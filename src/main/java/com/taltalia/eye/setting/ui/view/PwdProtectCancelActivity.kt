/*
 * Turns password protection off once the user types the saved protection password and confirms.
 * The confirm button's listener drops taps that come within 800 ms of the last accepted one.
 * commitCancelProtectPwd then compares the input with SpUtil's saved number and clears both the
 * flag and the number on a match.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.widget.Checkable
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.logD
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.setting.R
import com.taltalia.common.R as CommonR
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectCancelBinding

class PwdProtectCancelActivity : TitlebarBaseActivity<SettingActivityPwdProtectCancelBinding, IPresenter>() {
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.PASSWORD_PROTECT))

    override fun setListener() {
        val configBtConfirm = binding.configBtConfirm
        val time = 800L
        configBtConfirm.setOnClickListener {
            // ignore repeated clicks within the interval, the last click time is kept in the view's tag
            val lastTime = configBtConfirm.getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            if (interval <= time && configBtConfirm !is Checkable) {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                // Only accepted taps refresh the tag. With an accepted tap at 1000 ms, a tap at
                // 1500 is dropped and one at 1900 goes through.
                configBtConfirm.setTag(CommonR.id.common_record_time, currentTime)
                commitCancelProtectPwd()
            }
        }
    }

    private fun commitCancelProtectPwd() {
        binding.etConfigProtectPwd.text.toString().let {
            // Empty input is refused before the comparison, so it never matches.
            if (!TextUtils.isEmpty(it) && it == SpUtil.getInstance().passwordProtectNumber) {
                SpUtil.getInstance().passwordProtect = false
                SpUtil.getInstance().passwordProtectNumber = null
                finish()
                return
            }
            // This line runs only on a mismatch, because the match path returns early.
            ToastUtils.showS(R.string.PASS_ERROR)
        }
    }

    override fun getViewBinding() = SettingActivityPwdProtectCancelBinding.inflate(layoutInflater)
}
