/*
 * Runs viewModelScope coroutines with optional loading display and error reporting. On top of
 * that, getInfo and setInfo run a suspend call without the loading dialog, then either pass the
 * outcome on or report its code through showResult.
 */
package com.taltalia.eye.publico.ktx.mvvm

import androidx.lifecycle.viewModelScope

import com.taltalia.common.base.logE
import com.taltalia.common.base.retSuccess
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : KtxBaseViewModel() {

    protected open fun <T> getInfo(
        function: suspend () -> QvResult<T>,
        onSuccess: (T) -> Unit
    ) {
        launch(showLoading = false) {
            // On success, only the payload is handed to onSuccess; otherwise only the code is
            // reported.
            function().let {
                if (it.retSuccess()) {
                    onSuccess(it.result)
                } else {
                    showResult(it.code)
                }
            }
        }
    }

    fun launch(showLoading: Boolean = true, block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            if (showLoading) {
                showOrHideLoading(true)
            }
            try {
                block()
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine still stops when the scope is cleared,
                // while every other exception is logged and shown.
                if (e is CancellationException) throw e
                logE(e)
                showMessage("Fail: $e")
            }
            // Loading is hidden after normal completion and after a caught error, but a
            // cancellation skips this step.
            if (showLoading) {
                showOrHideLoading(false)
            }
        }
    }

    protected open fun setInfo(function: suspend () -> Int, onSuccess: () -> Unit) {
        launch(showLoading = false) {
            function().let {
                if (it.retSuccess()) onSuccess() else showResult(it)
            }
        }
    }

}
