/*
 * Lets other modules open the login screen through the exported account service. The route path
 * registers this class with ARouter, so callers can get it from the router without depending on
 * this module.
 */
package com.taltalia.eye.account.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.AccountService
import com.taltalia.eye.account.ui.view.LoginActivity

@Route(path = "/account/serviceImpl")
class AccountServiceImpl : AccountService {
    override fun requestLogin(activity: Activity, requestCode: Int) {
        // A negative request code opens the login screen without waiting for a result
        if (requestCode >= 0)
            activity.startActivityForResult(Intent(activity, LoginActivity::class.java), requestCode)
        else
            activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    /**
     * Nothing needs setting up here, so init ignores the context, which may be null.
     */
    override fun init(context: Context?) {
    }
}
