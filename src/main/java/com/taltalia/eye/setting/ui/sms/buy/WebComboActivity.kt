/*
 * Shows a web page in a WebView, using the URL and title from the launching intent's extras. The
 * WebViewClient shows a loading indicator and arms a 10-second timeout when a page starts. It
 * clears both when the page finishes or the main frame fails. Links with the "js" scheme are
 * intercepted, and their "function" query parameter goes to doJsFunction, which closes the
 * activity. All timeout work goes through the one shared timeoutHandler, which each exit path
 * clears.
 */
package com.taltalia.eye.setting.ui.sms.buy

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.annotation.SuppressLint
import com.hjq.toast.ToastUtils
import com.taltalia.core.databinding.PublicActivityWebCommonBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.setting.R
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel

class WebComboActivity : BaseDeviceVMActivity<PublicActivityWebCommonBinding>() {
    private lateinit var url: String
    private lateinit var title: String
    /**
     * Holds the pending timeout runnable; each path that ends a load calls
     * removeCallbacksAndMessages(null) on it.
     */
    private val timeoutHandler = Handler()

    override fun getBaseViewModel() = BaseDeviceViewModel()

    override fun getViewBinding() = PublicActivityWebCommonBinding.inflate(layoutInflater)

    override fun initData() = Unit

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // getStringExtra returns null for an absent extra, and toString() on that null gives the
        // text "null".
        url = intent.getStringExtra("intent_target_url").toString()
        title = intent.getStringExtra("intent_title").toString()
        setTitlebar(title)
        binding.publicWebview.apply {
            run {
                loadUrl(this@WebComboActivity.url)
                settings.javaScriptEnabled = true // 启用javascript

                binding.publicWebview.progress
                // 添加webViewClient，用于处理各种通知的请求事件。例如：
                // onPageStart，onReceivedError
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        showOrHideLoading(false)
                        timeoutHandler.removeCallbacksAndMessages(null)
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        timeOut()
                        showOrHideLoading(true)
                    }

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
                        super.onReceivedError(view, request, e)
                        // Errors from images, scripts and other subresources are ignored; only a
                        // main-frame failure stops the load and cancels the timeout.
                        if (request?.isForMainFrame != true) return
                        binding.publicWebview.stopLoading()
                        showOrHideLoading(false)
                        timeoutHandler.removeCallbacksAndMessages(null)
                    }

                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                        val uri = request!!.url
                        if (uri.scheme != null && uri.scheme!!.equals("js")) {
                            if ("webview" == uri.authority) { //如果Authority = webview 则调用Android方法

                                doJsFunction(uri.getQueryParameter("function"))
                            }
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
        }
    }


    private fun doJsFunction(function: String?) {
        // A null or unknown function name matches no branch and leaves the activity open.
        when (function) {
            "sms_meal_back", "sms_buy_fail" -> {
                finish()
            }
            "sms_buy_success" -> {
                // Only success sets result code 1002 with the launching intent; the back and fail
                // cases finish without setting a result.
                setResult(1002, intent)
                finish()
            }
        }
    }

    override fun startObserve() = KtxBaseViewModel()

    override fun onDestroy() {
        super.onDestroy()
        showOrHideLoading(false)
        mProgressDialog = null
        binding.publicWebview.stopLoading()
        binding.publicWebview.destroy()
        // Clearing the handler keeps a still-pending timeout from touching the WebView after it
        // has been destroyed.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    private fun timeOut() {
        // If 10000 ms pass without a finish or a main-frame error, the load stops and the WebView
        // is hidden. ivImage is shown in its place, with a timeout toast.
        timeoutHandler.postDelayed({
            binding.publicWebview.stopLoading()
            binding.publicWebview.visibility = View.GONE
            binding.ivImage.visibility = View.VISIBLE
            ToastUtils.show(R.string.general_timeout)
        }, 10000)
    }
}
