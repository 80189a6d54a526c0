/*
 * Shows the privacy policy bundled in the app's assets as HTML in a text view. processLogic picks
 * the custom or the neutral policy file by an AppConfig flag, reads it for the current supported
 * language and renders it with Html.fromHtml.
 */
package com.taltalia.eye.setting.ui.view

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.LanguageUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityLocalPrivacyBinding
import java.io.File
import java.io.IOException
import java.nio.charset.Charset

class LocalPrivacyActivity : TitlebarBaseActivity<SettingActivityLocalPrivacyBinding, IPresenter>() {
    /**
     * Reads the asset text/<language>/<type>.html and returns its text. It returns an empty string
     * when activity is null, and null if opening or reading throws IOException.
     */
    private fun getAssetsContent(type: String): String? {
        if (activity == null) {
            return ""
        }
        val language = LanguageUtil.getAssetsProtocolSupportLanguage()
        try {
            val file = activity.assets.open("text/$language${File.separator}$type.html")
            val bytes = file.use { ByteArray(it.available()).also { b -> it.read(b) } }
            // Arabic files are decoded with the "unicode" charset, a UTF-16 alias that reads a
            // byte-order mark; other languages use the platform default charset.
            return if ("ar" != language) {
                String(bytes)
            } else {
                String(bytes, Charset.forName("unicode"))
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    override fun createPresenter() = SimpleIPresenter

    override fun getViewBinding() = SettingActivityLocalPrivacyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.ST_Privacy_Policy))

    }

    override fun processLogic() {
        val type = if (AppConfig.IS_CUSTOM_LOCAL_PRIVACY_POLICY) "PrivacyPolicy"
        else "PrivacyPolicy_neutral"
        val privacyContent = getAssetsContent(type)
        val content: Spanned = Html.fromHtml(privacyContent)
        binding.configTvPrivacyContent.text = content
    }

    override fun setListener() {

    }
}
