/*
 * Shows the password-protection switch and, while protection is on, the row that leads to the
 * modify screen. Tapping the checkbox opens the setting screen when it turns checked and the
 * cancel screen when it turns unchecked. onResume reads the saved flag again, so the switch and
 * the row show whatever those screens stored.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.view.View
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityPwdProtectSwitchBinding

class PwdProtectActivity : TitlebarBaseActivity<SettingActivityPwdProtectSwitchBinding, IPresenter>() {

    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) = setTitlebar(getString(R.string.PASSWORD_PROTECT))

    override fun setListener() {
        super.setListener()
        binding.run {
            cbConfigPwdProtect.setOnClickListener {
                if (cbConfigPwdProtect.isChecked) {
                    startActivity(PwdProtectSettingActivity::class.java)
                } else {
                    startActivity(PwdProtectCancelActivity::class.java)
                }
            }
            tvConfigModifyPwdProtect.setOnClickListener {
                // The modify screen opens only while protection is saved as on.
                if (SpUtil.getInstance().passwordProtect) {
                    startActivity(PwdProtectModifyActivity::class.java)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            llConfigPwdProtectModify.visibility = if(SpUtil.getInstance().passwordProtect) View.VISIBLE else View.GONE
            // Setting the checkbox from the saved flag undoes the toggle if the user left the
            // other screen without saving.
            cbConfigPwdProtect.isChecked = SpUtil.getInstance().passwordProtect
        }
    }

    override fun getViewBinding() = SettingActivityPwdProtectSwitchBinding.inflate(layoutInflater)
}
