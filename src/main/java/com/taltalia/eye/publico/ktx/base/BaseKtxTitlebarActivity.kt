/*
 * Adds a helper that builds an Intent for a class and lets the caller fill it in. It then starts
 * the Intent for a result when a request code is given, and plainly otherwise.
 */
package com.taltalia.eye.publico.ktx.base

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.logE
import com.taltalia.eye.publico.base.TitlebarBaseActivity

abstract class BaseKtxTitlebarActivity<T : ViewBinding, P : IPresenter> : TitlebarBaseActivity<T, P>() {

    fun startTargetActivity(
        clazz: Class<*>,
        requestCode: Int? = null,
        block: Intent.() -> Unit = {}
    ) {
        val intent = createIntent(clazz).apply(block)
        try {
            if (requestCode != null) {
                startActivityForResult(intent, requestCode)
            } else {
                startActivity(intent)
            }
        } catch (e: Exception) {
            // A failed launch is only logged here, so the caller gets no sign that it failed.
            logE(e)
        }
    }

}
