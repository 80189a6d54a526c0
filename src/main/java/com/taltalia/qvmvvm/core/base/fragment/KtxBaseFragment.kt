/*
 * Inflates a subclass-provided view binding in onCreateView, runs initView and then initData in
 * onViewCreated before the superclass hook, and drops the binding in onDestroyView.
 */
package com.taltalia.qvmvvm.core.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

/*** 注意空安全 */
abstract class KtxBaseFragment<T : ViewBinding> : KtxBaseCommonFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so code running outside that window
     * sees null.
     */
    var binding: T? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = getViewBinding(inflater, container)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views while it has no view hierarchy.
        binding = null
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): T
}
