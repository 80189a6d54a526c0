/*
 * Provider contract for starting login from an activity; requestCode defaults to -1.
 */
package com.taltalia.core.export.service

import android.app.Activity

import com.alibaba.android.arouter.facade.template.IProvider

interface AccountService : IProvider {
    fun requestLogin(activity: Activity, requestCode: Int = -1)
}
