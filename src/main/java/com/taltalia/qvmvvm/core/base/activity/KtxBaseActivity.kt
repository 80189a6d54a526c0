/*
 * Builds the screen in onCreate: once onPreStart passes, the subclass's binding becomes the
 * content view, then initView runs before initData.
 */
package com.taltalia.qvmvvm.core.base.activity

import android.os.Bundle

import androidx.viewbinding.ViewBinding

/*** 注意空安全 */
abstract class KtxBaseActivity<T : ViewBinding> : KtxBaseCommonActivity() {
    lateinit var binding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On false the activity finishes and returns early, leaving binding unassigned.
        if (!onPreStart()) {
            finish()
            return
        }
        binding = getViewBinding()
        setContentView(binding.root)
        initView(savedInstanceState)
        initData()
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun getViewBinding(): T
}
