/*
 * Hooks view-model setup into initData, so startObserve's model is bound with this fragment as
 * lifecycle owner during onViewCreated.
 */
package com.taltalia.qvmvvm.core.base.fragment

import androidx.viewbinding.ViewBinding

import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/*** 注意空安全 */
abstract class KtxBaseVMFragment<T : ViewBinding> : KtxBaseFragment<T>() {

    override fun initData() {
        initViewModel(startObserve(), this)
    }

    abstract fun startObserve(): KtxBaseViewModel
}
