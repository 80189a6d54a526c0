/*
 * Base ViewModel that runs work in viewModelScope with an optional loading indicator and error
 * reporting, and reads strings from the app context.
 */
package com.taltalia.common.mvvm

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class InnerBaseViewModel : KtxBaseViewModel() {

    /**
     * Any Exception from block is logged and shown as a "Fail:" message instead of propagating, so
     * the loading indicator is still hidden afterwards.
     */
    fun launch(showLoading: Boolean = true, block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        if (showLoading) showOrHideLoading(true)
        try {
            block()
        }catch (e: Exception) {
            logE(e)
            showMessage("Fail: $e")
        }
        if (showLoading) showOrHideLoading(false)
    }

    protected fun getString(@StringRes resId: Int): String {
        return App.context.getString(resId)
    }
}
