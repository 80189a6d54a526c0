/*
 * Application class that wires startup and memory callbacks into ApplicationLifecycleManager and
 * supplies app metadata plus a diagnostic report string. onCreate initialises the lifecycle
 * manager before dispatching onCreate to it, then initialises VmHelper. The report reads the
 * stored Qv and Hs server addresses from SpUtil on every access and falls back to AppConfig
 * defaults.
 */
package com.taltalia.eye.app

import android.app.Activity
import android.text.TextUtils
import com.hm.lifecycle.api.ApplicationLifecycleManager
import com.taltalia.common.base.App
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.util.SpUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportApp : App() {
    /**
     * Built once on first access, so the debug flag is read from SpUtil at that moment and later
     * changes to debug mode are not reflected.
     */
    private val info by lazy {
        ApplicationInfo(
            false,
            "com.dlinklive.eyepro",
            1698217060765L,
            SpUtil.getInstance().isDebugMode(),
            2,
            "1.7.7.85.2"
        )
    }

    override val appInfo get() = info
    /**
     * Recomputed on every read; a stored address that is null or empty is replaced by the matching
     * AppConfig constant, and the build timestamp is formatted with a fixed pattern and locale.
     */
    override val appReportInfo: String get() {
        val qvsvrPriIp = SpUtil.getInstance().appServiceIp
        val hssvrAddr = SpUtil.getInstance().hsServerAddress
        return """
            编译时间 ${SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA).format(Date(1698217060765L))}
            App application id: com.dlinklive.eyepro
            App Version Code: 2
            当前连接的Qv服务器 ${if (TextUtils.isEmpty(qvsvrPriIp)) AppConfig.QV_SERVER_ADDRESS else qvsvrPriIp}
            当前连接的Hs服务器 ${if (TextUtils.isEmpty(hssvrAddr)) AppConfig.HS_SERVER_ADDRESS else hssvrAddr}
            """.trimIndent()
    }

    /**
     * Keep this order: init(), then onCreate(this), then VmHelper.init.
     */
    override fun onCreate() {
        super.onCreate()
        ApplicationLifecycleManager.init()
        ApplicationLifecycleManager.onCreate(this)
        VmHelper.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        ApplicationLifecycleManager.onTerminate()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        ApplicationLifecycleManager.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        ApplicationLifecycleManager.onTrimMemory(level)
    }

    /**
     * Activity start and stop events are deliberately ignored here.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
