/*
 * Fragment base over KtxBaseVMFragment that turns SDK result codes into messages through
 * QvSdkErrorUtil before showing them.
 */
package com.taltalia.eye.publico.ktx.mvvm

import androidx.viewbinding.ViewBinding

import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvmvvm.core.base.fragment.KtxBaseVMFragment

abstract class BaseVMFragment<T : ViewBinding> : KtxBaseVMFragment<T>() {

    override fun showResult(code: Int) {
        showMessage(QvSdkErrorUtil.getSdkResult(code))
    }

}
