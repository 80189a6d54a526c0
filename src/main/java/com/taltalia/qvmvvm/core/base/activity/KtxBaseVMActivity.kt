/*
 * After the base onCreate, including initView and initData, hands startObserve's view model to
 * initViewModel with this activity as the lifecycle owner.
 */
package com.taltalia.qvmvvm.core.base.activity

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/*** 注意空安全 */
abstract class KtxBaseVMActivity<T : ViewBinding> : KtxBaseActivity<T>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(startObserve(), this)
    }

    abstract fun startObserve(): KtxBaseViewModel
}
