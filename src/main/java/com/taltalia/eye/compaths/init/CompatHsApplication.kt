/*
 * Lifecycle callback marked @AppLifecycle with priority 5. On startup it registers a
 * QvCompatHsManager with QvOpenSDK, but only when AppConfig provides an Hs server address. A
 * stored address in SpUtil takes precedence over that default. Terminate and memory callbacks do
 * nothing.
 */
package com.taltalia.eye.compaths.init

import android.content.Context
import android.text.TextUtils
import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.common.base.App
import com.taltalia.common.base.logE
import com.taltalia.compaths.QvCompatHsManager
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.openapi.QvOpenSDK

@AppLifecycle
class CompatHsApplication: IApplicationLifecycleCallbacks {
    override fun getPriority(): Int {
        return 5
    }

    override fun onCreate(context: Context) {
        // An empty config address disables the Hs manager completely, even if SpUtil holds an
        // address; only an error is logged.
        if (!TextUtils.isEmpty(AppConfig.HS_SERVER_ADDRESS)) {
            val hsSvrAddr = SpUtil.getInstance().hsServerAddress
            val hsServerAddress =
                if (TextUtils.isEmpty(hsSvrAddr)) AppConfig.HS_SERVER_ADDRESS
                else hsSvrAddr

            // Built with App.instances, not the passed context.
            val hsManager = QvCompatHsManager(App.instances).apply {
                setAddress(hsServerAddress)
                setPushFlag(AppConfig.HS_CUSTOM_FLAG)
            }
            QvOpenSDK.getInstance().setCompatManager(hsManager)
        } else {
            logE("hs server address is empty")
        }
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
