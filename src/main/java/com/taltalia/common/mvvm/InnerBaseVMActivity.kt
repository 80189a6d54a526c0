/*
 * Base activity for view-binding screens. It injects routed extras into fields on creation and
 * again on each new intent, and it shows numeric results as a message.
 */
package com.taltalia.common.mvvm

import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.taltalia.common.R
import com.taltalia.common.helper.RouterCenter
import com.taltalia.qvmvvm.core.base.activity.KtxBaseVMActivity

/**
 * Describe : 继承自基类Activity，实现框架层功能
 */
abstract class InnerBaseVMActivity<T : ViewBinding> :KtxBaseVMActivity<T>() {

    override fun getStatusBarColor(): Int = R.color.colorPrimary

    override fun onCreate(savedInstanceState: Bundle?) {
        RouterCenter.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before inject, so that the new intent's extras are read rather than
        // the old ones.
        setIntent(intent)
        RouterCenter.inject(this)
    }

    override fun showResult(result: Int) {
        showMessage("result: $result")
    }

}
