/*
 * Activity base that adds a startActivity overload: it builds an intent for a class, lets the
 * caller fill it in, then launches it.
 */
package com.velvelix.mvpart.ktx

import android.content.Intent

import com.velvelix.mvpart.base.QvActivity
import com.velvelix.mvpart.mvp.IPresenter

abstract class QvkActivity<P : IPresenter>: QvActivity<P>() {
    fun startActivity(clazz: Class<*>, integer: Int? = null, block: (Intent) -> Unit = {}) {
        val intent = createIntent(clazz)
        block(intent)
        try {
            // A non-null request code routes through startActivityForResult; exceptions from
            // either launch are printed, not rethrown.
            if (integer != null) {
                startActivityForResult(intent, integer)
            } else {
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
