/*
 * Wraps ARouter so that screens, fragments and services are reached by path string. init must run
 * before any navigation. It sends ARouter's log output to the app's log helpers, registers the
 * generated route tables by reflection, and then initializes ARouter. Each navigation helper
 * builds a Postcard for the path, adds extras under fixed keys, and navigates. The service and
 * fragment lookups log the failure and return null when the path yields nothing usable.
 * fragmentNavigation skips ARouter's navigation and starts the resolved activity from a fragment.
 */
package com.taltalia.common.helper

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.ILogger
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.base.logD
import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.common.base.logW
import com.taltalia.common.entity.AlarmMsgFilter

object RouterCenter {

    fun init(application: Application) {
        // The logger is installed before registration and init, so ARouter's startup messages
        // already reach the app's log helpers. A null tag falls back to "ARouter" and a null
        // message becomes an empty string.
        ARouter.setLogger(object : ILogger {
            override fun monitor(msg: String?) {
                logI(msg.orEmpty(), "monitor")
            }

            override fun showLog(isShowLog: Boolean) {
                logI("showLog: $isShowLog")
            }

            override fun showStackTrace(showStackTracing: Boolean) {
                logI("showStackTrace: $showStackTracing")
            }

            override fun info(tag: String?, message: String?) {
                logI(message.orEmpty(), tag ?: "ARouter")
            }

            override fun debug(tag: String?, message: String?) {
                logD(message.orEmpty(), tag ?: "ARouter")
            }

            override fun warning(tag: String?, message: String?) {
                logW(message.orEmpty(), tag ?: "ARouter")
            }

            override fun error(tag: String?, message: String?) {
                logE(message.orEmpty(), tag ?: "ARouter")
            }

            override fun error(tag: String?, message: String?, throwable: Throwable?) {
                // The throwable is folded into the message text through its toString, so no
                // separate stack trace is passed on.
                logE("${message.orEmpty()} $throwable", tag ?: "ARouter")
            }

            override fun getDefaultTag(): String = "ARouter"

            override fun isMonitorMode(): Boolean = false
        })
        registerRoutes()
        ARouter.init(application)
    }

    /**
     * Registers the route tables arouter-compiler generates (module "app") and arouter-api's own,
     * as the arouter-register plugin does in LogisticsCenter.loadRouterMap: without an APK to scan
     * (Robolectric) ARouter would find no route. Done before init, so afterInit finds the
     * interceptor service.
     */
    private fun registerRoutes() {
        // LogisticsCenter.register is private, so it is fetched by reflection and made accessible.
        // getDeclaredMethod sits outside runCatching, so if the method is missing, init itself
        // fails.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        // Each table is registered separately: a missing class or a failed call is logged, and the
        // remaining tables still register. The arouterapi tables go before the app ones.
        listOf(
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
            "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app"
        ).forEach { name ->
            runCatching { register.invoke(null, name) }.onFailure { logE("route table $name: $it") }
        }
    }

    /**
     * Delegates to ARouter's inject, which fills the object's autowired fields from its routed
     * extras.
     */
    fun inject(objects: Any) {
        ARouter.getInstance().inject(objects)
    }

    fun navigationActivity(context: Context?, path: String) {
        ARouter.getInstance()
            .build(path)
            .navigation(context)
    }

    fun navigationActivityForAlarmTimeConfig(context: Context?, path: String,
                        uId: String, infoStr: String ,thirdPushModule:Boolean) {
        ARouter.getInstance()
            .build(path)
            .withString("intent_device_uid", uId)
            .withString("intent_device_event_push_info", infoStr)
            .withBoolean("param_third_push_module", thirdPushModule)
            .navigation(context)
    }

    /**
     * This always sets intent_jumponprestart_type to true. The filter variant below instead sends
     * intent_sms_alarm_model and waits for a result.
     */
    fun navigationMessageReminderActivity(activity: Activity?, path: String, mMsgFilter:AlarmMsgFilter, smsSearchData:Boolean) {
        ARouter.getInstance()
            .build(path)
            .withSerializable("alarmMsgFilter", mMsgFilter)
            .withBoolean("intent_sms_search_data", smsSearchData)
            .withBoolean("intent_jumponprestart_type", true)
            .navigation(activity)
    }

    /**
     * Starting for a result needs an Activity, and requestCode is handed to ARouter's navigation.
     */
    fun navigationActivityForResult(activity: Activity?, path: String, requestCode: Int) {
        ARouter.getInstance().build(path)
            .navigation(activity, requestCode)
    }

    /**
     * This overload also sends the device add type as an int under intent_device_add_type.
     */
    fun navigationActivityForResult(activity: Activity?, path: String, requestCode: Int, deviceAddType: Int) {
        ARouter.getInstance().build(path)
            .withInt("intent_device_add_type", deviceAddType)
            .navigation(activity, requestCode)
    }
    /**
     * The parameter order (deviceName first) differs from the order the extras are added, which
     * has no effect on the Bundle.
     */
    fun navigationInstanceActivity(context: Context?, path: String, deviceName: String,
                                   uId: String, code: String, bindState: String) {
        ARouter.getInstance()
            .build(path)
            .withString("param_uid", uId)
            .withString("param_device_name", deviceName)
            .withString("param_code", code)
            .withString("param_bind_state", bindState)
            .navigation(context)
    }
    /**
     * The caller builds the postcard, so any extras it already carries are copied onto the intent.
     */
    fun fragmentNavigation(fragment: Fragment, postcard: Postcard, requestCode: Int) {
        // completion resolves the postcard's path to its destination class. Without it,
        // destination would not be set for the Intent.
        LogisticsCenter.completion(postcard)
        val intent = Intent(fragment.activity, postcard.destination)
        intent.putExtras(postcard.extras)
        // The activity is started through the fragment rather than its activity, so the result
        // comes back to the fragment.
        fragment.startActivityForResult(intent, requestCode)
    }
    fun navigationSettingActivity(context: Context?, path: String, isShowLogoutBtn: Boolean) {
        ARouter.getInstance()
            .build(path)
            .withBoolean("param_logout_btn", isShowLogoutBtn)
            .navigation(context)
    }

    /**
     * This overload of navigationActivity differs only in the code string, which is sent as
     * param_device_pwd_retrieve.
     */
    fun navigationActivity(context: Context?, path: String, code: String) {
        ARouter.getInstance()
            .build(path)
            .withString("param_device_pwd_retrieve", code)
            .navigation(context)
    }

    /**
     * Looks up a provider by path and returns null, with a log line, when navigation yields
     * nothing. The cast to T is unchecked because T is erased, so a wrong T only fails where the
     * caller uses the value.
     */
    fun <T> navigationService(path: String): T? {
        var service: Any? = ARouter.getInstance()
            .build(path)
            .navigation()
        if (service == null) {
            service = null
        }
        if (service != null) {
            return service as T
        } else {
            logI("navigation service $path fail")
            return null
        }
    }

    fun navigationFilterActivityForResult(activity: Activity?, path: String, requestCode: Int,
                                    mMsgFilter:AlarmMsgFilter, smsAlarmModel:Boolean) {
        ARouter.getInstance().build(path)
            .withSerializable("alarmMsgFilter", mMsgFilter)
            .withBoolean("intent_sms_alarm_model", smsAlarmModel)
            .navigation(activity, requestCode)
    }

    fun navigationFragment(path: String): Fragment? {
        val fragment: Any? = ARouter.getInstance()
            .build(path)
            .navigation()
        // Anything that is not a Fragment, including null, becomes null and is logged below.
        val result = if (fragment is Fragment) fragment else null
        if (result != null) {
            return result
        } else {
            logI("navigation fragment $path fail")
            return null
        }
    }

}
