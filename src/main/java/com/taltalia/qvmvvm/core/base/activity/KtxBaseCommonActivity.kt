/*
 * Provides shared lifecycle plumbing for activities. onCreate registers the activity with
 * QvBaseApp, and also with the default EventBus when useEventBus is true; onDestroy undoes both
 * after dismissing the loading dialog. onResume sets up an ImmersionBar once, using transparent
 * bars in landscape or a black navigation bar otherwise. onConfigurationChanged restyles the bars
 * on rotation only for full-screen subclasses. It also offers intent launching with error toasts,
 * keyboard and navigation-bar hiding, and a lazily created spinner dialog driven by
 * showOrHideLoading.
 */
package com.taltalia.qvmvvm.core.base.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import org.greenrobot.eventbus.EventBus

import com.gyf.immersionbar.ImmersionBar
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseView
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

/*** 注意空安全 */
abstract class KtxBaseCommonActivity : AppCompatActivity(), KtxBaseView {

    /**
     * Created on the first showOrHideLoading(true) and reused after that; cleared only in
     * onDestroy.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Stays null until onResume builds it, and is never reset afterwards.
     */
    private var immersionBar: ImmersionBar? = null
    lateinit var mContext: AppCompatActivity
        protected set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned here, so subclasses must not read mContext before calling super.onCreate.
        mContext = this@KtxBaseCommonActivity
        QvBaseApp.addActivity(this)
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only on API 23 and above, and only on the first qualifying resume, because
        // immersionBar is kept once set.
        if (needImmersionBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && immersionBar == null) {
            immersionBar =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ImmersionBar.with(this).transparentBar()  //全面屏透明导航栏
                } else {
                    ImmersionBar.with(this).navigationBarColor(android.R.color.black)
                }

            immersionBar?.apply {
                statusBarDarkFont(isDarkFont(), 0.2f)
                keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                init()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Nothing is restyled when immersionBar is still null, for example when needImmersionBar
        // returned false or the API level is below M.
        if (isFullScreenMode()) { //处理黑边
            immersionBar?.let {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    it.transparentBar().init()  //全面屏透明导航栏
                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    it.statusBarColor(getStatusBarColor()).navigationBarColor(android.R.color.black)
                        .init()
                }
            }
        }
    }

    protected open fun isFullScreenMode() = false

    protected open fun isDarkFont() = true

    /**
     * Read only when restyling the portrait status bar in full-screen mode.
     */
    protected abstract fun getStatusBarColor(): Int

    /**
     * 启动目标Activity，requestCode 不为空时使用 startActivityForResult
     * @param clazz Class<*>  startActivity(Intent(this, clazz))
     */
    fun startTargetActivity(clazz: Class<*>, requestCode: Int? = null, block: Intent.() -> Unit = {}) {
        val intent = Intent(this, clazz)
        // initIntent runs before block, so the caller's block can overwrite extras that a subclass
        // put in.
        initIntent(intent)
        intent.block()
        // Launch failures, such as a target that cannot be resolved, are logged and shown as a
        // short toast instead of propagating.
        try {
            // A null requestCode uses a plain start; any non-null value, 0 included, goes through
            // startActivityForResult.
            if (requestCode == null) {
                startActivity(intent)
            } else {
                startActivityForResult(intent, requestCode)
            }
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    open fun initIntent(intent: Intent) {}

    /**
     * Uses the decor view's window token, so the keyboard hides whichever view has focus.
     */
    protected open fun hideSoftInput() {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }

    protected fun hideNavigationBar(callBack: (() -> Unit)? = null) {
        LogUtil.i("hideNavigationBar")
        val decorView = window.decorView
        setFullScreenViewState(decorView, true)
        callBack?.let {
            // The callback is posted on the decor view to run 300 ms after the flags are applied.
            decorView.postDelayed({ it.invoke() }, 300)
        }
    }

    /**
     * Sets or clears only HIDE_NAVIGATION and IMMERSIVE_STICKY, and keeps the other visibility
     * bits through or and and-with-inverse.
     */
    private fun setFullScreenViewState(view: View, isFullScreenMode: Boolean) {
        var uiOptions = view.systemUiVisibility
        if (isFullScreenMode) {
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            uiOptions = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            uiOptions = uiOptions and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv()
            uiOptions = uiOptions and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        }
        view.systemUiVisibility = uiOptions
    }

    override fun showOrHideLoading(showLoading: Boolean) {
        if (showLoading) {
            // Built once, with outside-touch cancel turned off and a spinner style.
            if (progressDialog == null) {
                progressDialog = ProgressDialog(this)
                progressDialog?.setCanceledOnTouchOutside(false)
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            }
            progressDialog?.show()
        } else {
            // hide keeps the dialog for reuse; dismissal happens only in onDestroy.
            progressDialog?.let {
                if (it.isShowing) {
                    it.hide()
                }
            }
        }
    }

    override fun showMessage(messageId: Int) {
        super.showMessage(messageId)
    }

    override fun showMessage(info: String) {
        super.showMessage(info)
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
        // This must match the registration check in onCreate, so useEventBus has to return the
        // same value for the activity's whole life.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        QvBaseApp.removeActivity(this)
    }

    override fun onShowRefresh(refresh: Boolean) {
    }

    /**
     * A subclass that returns true needs at least one subscriber method, or EventBus registration
     * throws.
     */
    protected open fun useEventBus(): Boolean = false

    override fun initViewModel(viewModel: KtxBaseViewModel, lifecycleOwner: LifecycleOwner) {
        super.initViewModel(viewModel, lifecycleOwner)
    }

    /**
     * Checked on every onResume until the bar has been created.
     */
    open fun needImmersionBar() = true

    /**
     * Returning false makes KtxBaseActivity finish before any binding or init work is done.
     */
    open fun onPreStart(): Boolean = true
}
