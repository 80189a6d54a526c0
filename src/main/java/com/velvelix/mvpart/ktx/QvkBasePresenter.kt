/*
 * Presenter base whose helpers run a block with the model only when m is non-null, and with the
 * view only while isViewAttached is true.
 */
package com.velvelix.mvpart.ktx

import com.velvelix.mvpart.mvp.BasePresenter
import com.velvelix.mvpart.mvp.IModel
import com.velvelix.mvpart.mvp.IView

abstract class QvkBasePresenter<M: IModel, V: IView>(iModel: M, iView: V): BasePresenter<M, V>(iModel, iView) {

    fun getModel(block: (M) -> Unit) { m?.let { block(it) } }
    fun getView(block: (V) -> Unit) { if (isViewAttached) block(v) }
}
