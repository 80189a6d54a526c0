package com.taltalia.qvmvvm.core.base

import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model whose states the screen observes through KtxBaseView.initViewModel. Setters may be
 * called from any thread; off the main thread the value is posted.
 */
open class KtxBaseViewModel : ViewModel() {
    val showLoadingState = MutableLiveData<Boolean>()
    val showRefreshState = MutableLiveData<Boolean>()
    val messageState = MutableLiveData<String>()
    val messageIdState = MutableLiveData<Int>()
    val resultState = MutableLiveData<Int>()

    private fun <T> MutableLiveData<T>.set(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    fun showOrHideLoading(show: Boolean) = showLoadingState.set(show)

    fun showMessage(message: String) = messageState.set(message)

    fun showMessage(messageId: Int) = messageIdState.set(messageId)

    fun showResult(result: Int) = resultState.set(result)
}
