/*
 * Lets a screen mirror a KtxBaseViewModel: initViewModel subscribes to its loading, refresh,
 * message, message-id and result LiveData for one lifecycle owner and forwards each non-null value
 * to the matching callback. Loading, refresh and result handling must be supplied by the
 * implementer, while both message overloads default to a short toast.
 */
package com.taltalia.qvmvvm.core.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.taltalia.qvlib.util.QvToastUtil

interface KtxBaseView {

    /**
     * 显示loading加载框回调
     * @param show true显示 false隐藏
     */
    fun showOrHideLoading(show: Boolean)

    /**
     * 显示刷新加载状态回调
     * @param show true显示 false隐藏
     */
    fun onShowRefresh(show: Boolean)

    /**
     * 显示Toast提示
     * @param info 提示的内容
     */
    fun showMessage(info: String) { QvToastUtil.showS(info) }

    fun showMessage(resId: Int) { QvToastUtil.showS(resId) }

    fun showResult(result: Int)

    /**
     * 初始化LiveData
     */
    fun initViewModel(viewModel: KtxBaseViewModel, owner: LifecycleOwner){
        viewModel.apply {
            // Observers are bound to owner, so they stop when it is destroyed; calling this again
            // adds a second set of observers.
            showLoadingState.observe(owner, Observer {
                it?.let {
                    this@KtxBaseView.showOrHideLoading(it)
                }
            })
            showRefreshState.observe(owner, Observer {
                it?.let {
                    onShowRefresh(it)
                }
            })
            messageState.observe(owner, Observer {
                it?.let {
                    this@KtxBaseView.showMessage(it)
                }
            })

            // Each value goes to whichever showMessage overload matches its type.
            messageIdState.observe(owner, Observer {
                it?.let {
                    this@KtxBaseView.showMessage(it)
                }
            })

            resultState.observe(owner, Observer {
                it?.let {
                    this@KtxBaseView.showResult(it)
                }
            })
        }
    }

}
