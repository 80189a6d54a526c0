/*
 * Shows the About screen: the title, the version with its build date, a logo chosen and sized by
 * application id, a one-item feature list and a privacy policy link. initView fills the static
 * views, and setListener attaches the list adapter and the click handlers. The logo, app name and
 * version views share the debugFlag counter, which decides when DebugActivity opens. The policy
 * link filters repeated taps using a time stored in the view's tag, then opens either the local
 * policy screen or the web policy, depending on AppConfig.
 */
package com.taltalia.eye.setting.ui.view

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.R as CommonR
import com.taltalia.common.base.App
import com.taltalia.common.base.logD
import com.taltalia.core.ui.activity.DebugActivity
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingActivityAboutBinding
import com.taltalia.eye.setting.ui.adapter.AboutFeatureAdapter
import com.taltalia.qvlib.util.QvTimeUtils
import java.util.Date

class AboutActivity : TitlebarBaseActivity<SettingActivityAboutBinding, IPresenter>() {
    private var tfAdapter: AboutFeatureAdapter? = null
    private val icon = intArrayOf(0)
    /**
     * Lazy so that getString runs only when the adapter is built in setListener, once the activity
     * has resources; each array holds one entry that lines up with icon.
     */
    private val name by lazy { arrayOf(getString(R.string.version_update)) }
    private val version by lazy { arrayOf(getString(R.string.latest_version_now)) }

    private fun correctIvLogoSize(imageResId: Int) = correctIvLogoSize(imageResId, 1.5f)

    /**
     * Reads the drawable's real pixel size and sizes the logo view from it. For example, a 100x80
     * image at scale 1.5 gives a 150x120 px view. If decoding yields null, the layout is left
     * untouched.
     */
    private fun correctIvLogoSize(imageResId: Int, scale: Float) {

        // 获取资源图片
        val opts = BitmapFactory.Options()
        val value = TypedValue()
        // Opening the raw resource only serves to fill value with the density of the bucket the
        // drawable came from; the stream is closed right away.
        resources.openRawResource(imageResId, value).close()
        opts.inTargetDensity = value.density
        // Setting the target density equal to the source and turning off scaling makes outWidth
        // and outHeight the file's own pixels, not values scaled to the screen.
        opts.inScaled = false

        BitmapFactory.decodeResource(resources, imageResId, opts)
            ?: return
        val height = (opts.outHeight * scale).toInt()
        val width = (opts.outWidth * scale).toInt()
        val layoutParams = binding.ivConfigLogo.layoutParams
        // Throws ClassCastException unless the logo's parent is a LinearLayout.
        val linearParams = layoutParams as LinearLayout.LayoutParams
        linearParams.width = width
        linearParams.height = height
        binding.ivConfigLogo.layoutParams = linearParams
    }

    /**
     * Shows the version name followed by the build time from App, formatted as year-month-day in
     * parentheses. Any failure is only printed, and the view keeps its layout text.
     */
    private fun setVersionName() {
        val pm = this.packageManager
        try {
            val packageInfo = pm.getPackageInfo(this.packageName, 0)
            val versionName = packageInfo.versionName
            val date = Date(App.instances.appInfo.buildTime)
            val sdf = QvTimeUtils.getSimpleDateFormat("yyyy-MM-dd")
            val buildTime = sdf.format(date)

            binding.tvConfigAppVersion.text = "$versionName ($buildTime)"
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Deprecated("")
    private fun showNeedVersionUpdate() {
        if (!SpUtil.getInstance().isNeedVersionUpdate) {
            return
        }
        icon[0] = R.drawable.icon_arrowlistright_new
        version[0] = SpUtil.getInstance().getVersionName()
    }

    fun showWebPolicyView() {
        WebHelper.showPrivacyPolicy(mContext)
    }

    private var debugFlag = 0

    override fun createPresenter() = SimpleIPresenter

    override fun getViewBinding() = SettingActivityAboutBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.ABOUT))
        // The bottom logo is visible for one specific application id and hidden for all others.
        binding.configAboutIvBottomLogo.visibility =
            if (App.instances.applicationId == "com.britoncctv.eyepro") View.VISIBLE else View.GONE

        setVersionName()

        binding.configTvPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        binding.configTvPolicy.paint.isAntiAlias = true

        // Two application ids use login_icon, sized to its pixel size at scale 1.0 and 1.5
        // respectively; any other id shows logo at its layout size.
        val iconResId = when (App.instances.applicationId) {
            "com.vguardian.eyepro" -> {
                val imageResId = R.drawable.login_icon
                correctIvLogoSize(imageResId,1.0f)
                imageResId
            }
            "com.vguard.eyepro" -> {
                val imageResId = R.drawable.login_icon
                correctIvLogoSize(imageResId)
                imageResId
            }
            else -> R.drawable.logo
        }
        binding.ivConfigLogo.setImageDrawable(resources.getDrawable(iconResId))
    }

    override fun processLogic() {

    }

    override fun setListener() {
        // The adapter receives the name, icon and version arrays, one entry each; tfAdapter keeps
        // a typed reference to it.
        binding.lvAboutFeature.adapter = AboutFeatureAdapter(this, name, icon, version)
        tfAdapter = binding.lvAboutFeature.adapter as AboutFeatureAdapter
        binding.lvAboutFeature.setOnItemClickListener { parent, view, position, id ->
        }

        // Debug gesture: each logo tap subtracts one, each version tap triples the counter, and an
        // app-name tap opens DebugActivity only at exactly -18, then resets it to 0. Six logo taps
        // followed by one version tap give -6*3 = -18; eighteen logo taps also work.
        binding.ivConfigLogo.setOnClickListener {
            debugFlag--
        }
        binding.accountTvAppName.setOnClickListener {
            if (debugFlag == -6 * 3) {
                startActivity(DebugActivity::class.java)
            }
            debugFlag = 0
        }
        binding.tvConfigAppVersion.setOnClickListener {
            debugFlag *= 3
        }

        binding.configTvPolicy.let {
            val clickInterval = 800L
            it.setOnClickListener { _ ->
                // Ignore repeated clicks within the interval
                val lastTime = it.getTag(CommonR.id.common_record_time) as? Long ?: 0L
                val currentTime = System.currentTimeMillis()
                // The first click finds no tag and uses 0, so it always passes. A tap at 1000 ms
                // stores 1000. A tap at 1500 ms (elapsed 500) is dropped without updating the tag,
                // so a tap at 1900 ms (elapsed 900) passes.
                val elapsed = currentTime - lastTime
                // Checkable views are never filtered, so every tap on them passes.
                if (elapsed <= clickInterval && it !is Checkable) {
                    logD("click filter, time: $clickInterval, current: $currentTime, last: $lastTime, value: $elapsed")
                } else {
                    it.setTag(CommonR.id.common_record_time, currentTime)
                    // A passing tap opens LocalPrivacyActivity when the local protocol flag is
                    // set; otherwise it opens the web privacy policy through WebHelper.
                    if (AppConfig.IS_SHOW_LOCAL_PRIVACY_PROTOCOL) {
                        startActivity(LocalPrivacyActivity::class.java)
                    } else {
                        showWebPolicyView()
                    }
                }
            }
        }
    }

}
