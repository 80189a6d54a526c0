/*
 * Loads the URL from the intent_target_url extra in a WebView titled from an optional string
 * resource id, and finishes at once when the URL is missing or empty. The WebViewClient shows the
 * loading indicator when a page starts and hides it when one finishes. It also intercepts
 * js-scheme links so pages can trigger app actions through doJsFunction.
 */
package com.taltalia.core.ui.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.core.databinding.PublicActivityWebCommonBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.qvlib.util.LogUtil

class WebCommonActivity : TitlebarBaseActivity<PublicActivityWebCommonBinding, IPresenter>() {
    override fun getViewBinding(): PublicActivityWebCommonBinding {
        return PublicActivityWebCommonBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): IPresenter {
        return SimpleIPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun processLogic() {
        val url = intent.getStringExtra("intent_target_url") ?: ""
        // -1 marks that no title resource was given and yields an empty title instead of a
        // resource lookup.
        val titleID = intent.getIntExtra("intent_title", -1)
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("url is null")
            finish()
            return
        }
        setTitlebar(if (titleID == -1) "" else getString(titleID))

        binding.publicWebview.loadUrl(url)
        val webSettings = binding.publicWebview.settings
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowContentAccess = true
        binding.publicWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (!isViewAttached()) return
                hideLoading()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (!isViewAttached()) return
                showLoading()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Returning true cancels the navigation, so no link is followed once the view is
                // detached.
                if (!isViewAttached()) return true
                val uri = request.url
                // "js://webview?function=..." links call into the app instead of loading a page
                if (uri.scheme != null && uri.scheme == "js") {
                    if ("webview" == uri.authority) {
                        val function = uri.getQueryParameter("function")
                        doJsFunction(function)
                    }
                    // Any js link is consumed even when its authority is not webview, so it never
                    // reaches the WebView as a page load.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun setListener() {
        // LOAD_DEFAULT uses cached content while it is valid and otherwise fetches from the
        // network.
        binding.publicWebview.settings.cacheMode = WebSettings.LOAD_DEFAULT
    }

    private fun doJsFunction(function: String?) {
        function ?: return
        // Only sendLog is recognised, opening AppReportActivity; any other function name, e.g.
        // function=foo, is ignored.
        when (function) {
            "sendLog" -> {
                startActivity(AppReportActivity::class.java)
            }
        }
    }
}
