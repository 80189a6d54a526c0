/*
 * Builds the callbacks that presenters hand to loads, and each callback turns a result code or
 * QvResult into calls on the view. The success listeners can show loading when they are created
 * and hide it when the result arrives. On failure they show the given error resource with the
 * code, or pass the bare code to showResult when no resource is given. Each view call made here
 * first checks isViewAttached, so a result that arrives after the view detaches changes nothing on
 * screen.
 */
package com.taltalia.eye.publico.ktx.base

import androidx.annotation.StringRes
import com.velvelix.mvpart.ktx.QvkBasePresenter
import com.velvelix.mvpart.mvp.IModel
import com.velvelix.mvpart.mvp.IView
import com.taltalia.common.base.retSuccess
import com.taltalia.core.R
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult

abstract class BaseKtxPresenter<M : IModel, V : IView>(m: M, v: V) :
    QvkBasePresenter<M, V>(m, v) {

    /**
     * Unlike the success listeners, block runs even when the view is detached, so any view work
     * inside it must check for itself.
     */
    protected fun getSimpleLoadListener(block: (resultCode: Int) -> Unit): SimpleLoadListener {
        return SimpleLoadListener { resultCode ->
            if (isViewAttached) {
                v.hideLoading()
            }
            block(resultCode)
        }
    }

    protected fun <T> getSuccessLoadListener(
        showLoading: Boolean = false,
        @StringRes errorResId: Int? = null,
        callback: (V, T) -> Unit
    ): LoadListener<T> {
        // Loading appears when the listener is built rather than when the load starts, so build it
        // just before starting the load.
        if (showLoading && isViewAttached) v.showLoading()
        return LoadListener { result ->
            if (isViewAttached) {
                v.hideLoading()
                if (result.retSuccess()) {
                    callback(v, result.result)
                } else {
                    if (errorResId != null) {
                        v.showError(result.code, errorResId)
                    } else {
                        v.showResult(result.code)
                    }
                }
            }
        }
    }

    protected fun getSuccessSimpleLoadListener(
        showLoading: Boolean = false,
        @StringRes errorResId: Int? = null,
        callback: (V) -> Unit
    ): SimpleLoadListener {
        if (showLoading && isViewAttached) v.showLoading()
        return SimpleLoadListener { resultCode ->
            if (isViewAttached) {
                v.hideLoading()
                // A failed code never reaches callback, so callback only handles success.
                if (resultCode.retSuccess()) {
                    callback(v)
                } else {
                    if (errorResId != null) {
                        v.showError(resultCode, errorResId)
                    } else {
                        v.showResult(resultCode)
                    }
                }
            }
        }
    }

    protected fun showInputEmpty() {
        if (isViewAttached) {
            v.showMessage(R.string.general_input_empty)
        }
    }

}
