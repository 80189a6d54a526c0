/*
 * Base fragment that reports a numeric result by showing it as a "result: N" message.
 */
package com.taltalia.common.mvvm

import androidx.viewbinding.ViewBinding
import com.taltalia.qvmvvm.core.base.fragment.KtxBaseVMFragment

abstract class InnerBaseVMFragment<T : ViewBinding> : KtxBaseVMFragment<T>(){
    override fun showResult(result: Int) {
        showMessage("result: $result")
    }
}
