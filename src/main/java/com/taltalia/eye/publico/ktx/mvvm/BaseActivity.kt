/*
 * Gives activities without their own view model a plain KtxBaseViewModel from startObserve.
 */
package com.taltalia.eye.publico.ktx.mvvm

import androidx.viewbinding.ViewBinding

import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

abstract class BaseActivity <T: ViewBinding> : BaseVMActivity<T>() {

    override fun startObserve() = KtxBaseViewModel()

}
