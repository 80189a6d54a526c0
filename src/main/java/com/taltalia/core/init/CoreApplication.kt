/*
 * Runs process-wide setup once at application start through the lifecycle callback framework.
 * onCreate sends the SDK's LogUtil output to the qvlib logger, then sets up app variables, log
 * reporting and the version-upgrade manager. It then opens the DBFlow database through initDBFlow,
 * sets static SDKConfig flags, and starts the device, share and view-model helpers. The other
 * lifecycle callbacks do nothing.
 */
package com.taltalia.core.init

import android.annotation.SuppressLint
import android.content.Context

import com.hm.iou.lifecycle.annotation.AppLifecycle
import com.hm.lifecycle.api.IApplicationLifecycleCallbacks
import com.taltalia.common.base.App
import com.taltalia.common.base.logI
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.database.DatabaseHelper
import com.taltalia.eye.publico.database.SQLCipherHelperImpl
import com.taltalia.eye.publico.ktx.VmHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.AppLogReportManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.publico.common.SDKConfig
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvlib.util.LogUtil as QvLogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvweb.Alarm.QvPushServerManager
import com.taltalia.qvweb.publico.utils.RxJavaUtils
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager

import io.reactivex.schedulers.Schedulers

/**
 * Description: 初始化SDK、本地数据库
 */
@Suppress("BlockingMethodInNonBlockingContext")
@AppLifecycle
class CoreApplication : IApplicationLifecycleCallbacks {

    override fun onCreate(context: Context) {
        logI("init")
        // 将SDK日志转发到qvlib日志工具
        LogUtil.customLogger = object : LogUtil.CustomLogger {
            override fun v(tag: String, message: String) {
                QvLogUtil.v(tag, message)
            }

            // Joining the throwable to the message uses its toString, so only its class and
            // message reach qvlib, not the stack trace; the other overloads with a throwable do
            // the same.
            override fun v(tag: String, message: String, throwable: Throwable) {
                QvLogUtil.v(tag, message + throwable)
            }

            override fun d(tag: String, message: String) {
                QvLogUtil.d(tag, message)
            }

            override fun d(tag: String, message: String, throwable: Throwable) {
                QvLogUtil.d(tag, message + throwable)
            }

            override fun i(tag: String, message: String) {
                QvLogUtil.i(tag, message)
            }

            override fun i(tag: String, message: String, throwable: Throwable) {
                QvLogUtil.i(tag, message + throwable)
            }

            override fun w(tag: String, message: String, throwable: Throwable) {
                QvLogUtil.w(tag, message + throwable)
            }

            override fun w(tag: String, message: String) {
                QvLogUtil.w(tag, message)
            }

            override fun w(tag: String, throwable: Throwable) {
                QvLogUtil.w(tag, "$throwable")
            }

            override fun e(tag: String, message: String) {
                QvLogUtil.e(tag, message)
            }

            override fun e(tag: String, message: String, throwable: Throwable) {
                QvLogUtil.e(tag, message + throwable)
            }

            // Every wtf overload forwards to QvLogUtil.w, so these messages are logged at warning
            // level.
            override fun wtf(tag: String, message: String) {
                QvLogUtil.w(tag, message)
            }

            override fun wtf(tag: String, message: String, throwable: Throwable) {
                QvLogUtil.w(tag, message + throwable)
            }

            override fun wtf(tag: String, throwable: Throwable) {
                QvLogUtil.w(tag, "$throwable")
            }

        }


        AppVariate.init()
        //初始化日志收集工具
        AppLogReportManager.getInstance().init("https://web.logreport.example/")
        //初始化app版本升级工具
        val versionInfo = App.instances.appInfo
        // Debug mode is turned on unconditionally, and the current versionCode is passed as a
        // string for the upgrade check against APP_UPGRADE_ADDRESS.
        AppVersionManager.getInstance().setDebugMode(true)
        AppVersionManager.getInstance().init(App.instances, AppConfig.APP_UPGRADE_ADDRESS, AppConfig.QV_APP_ID, versionInfo.versionCode.toString())
        // The database is set up before the SDKConfig flags are written and before DeviceManager
        // and DeviceShareManager are started.
        initDBFlow(context)
        // These are static fields written on every start; DEV_MODE and the other flags below are
        // set to true unconditionally.
        SDKConfig.AUTH_MANAGER_V2 = true//是否开启SDK新鉴权模式
        SDKConfig.SUPPORT_AUTO_LAN_CONNECT = true//是否开启局域网设备并行连接
        SDKConfig.DEV_MODE = true
        SDKConfig.SUB_DEVICE_ALL = true
        SDKConfig.SUPPORT_IP_DEVICE_DUPLICATE_IP = true
        SDKConfig.PUSH_SERVER_REGISTER = true//推送服务注册
        QvPushServerManager.getInstance().appVersionName = App.instances.appInfo.versionName
        DeviceManager.receiveDeviceInfoChange()
        DeviceManager.checkAccountLogout()
        DeviceShareManager.getInstance().init(App.context)
        VmHelper.addModule(coreModule)
    }

    /**
     * FlowManager is initialized twice: first with only the context, then with a FlowConfig in
     * which AppDatabase opens through SQLCipherHelperImpl. After that, the integrity of the "Main"
     * database is checked.
     */
    private fun initDBFlow(context: Context) {
        FlowManager.init(context)

        val databaseConfigBuilder = DatabaseConfig.Builder(AppDatabase::class.java)
        databaseConfigBuilder.openHelper { database, helperListener ->
            SQLCipherHelperImpl(database, helperListener)
        }
        val configBuilder = FlowConfig.builder(context)
        configBuilder.addDatabaseConfig(databaseConfigBuilder.build())
        FlowManager.init(configBuilder.build())

        // There are two cleanup paths. If the integrity check returns false,
        // clearDatabase(context) runs inside the block. If anything in the block throws, ret is a
        // failure and clearDatabase(context, "Main") runs. For example, if the check is false and
        // the first clear throws, both clears are attempted.
        val ret = runCatching {
            val result = FlowManager.getDatabase("Main").isDatabaseIntegrityOk()
            QvLogUtil.i("getDatabase isDbOk = $result")
            if (!result) DatabaseHelper.clearDatabase(context)
        }
        if (ret.isFailure) {
            DatabaseHelper.clearDatabase(context, "Main")
        }
    }

    /**
     * On a sub thread, loops forever: every 500 ms it pings the stored app service IP with an
     * argument of 2, subscribes on the io scheduler and ignores the result.
     */
    @SuppressLint("CheckResult")
    private fun pingServer() {
        val ret = runCatching {
            RxJavaUtils.RunOnSubThread {
                while (true) {
                    Thread.sleep(500L)
                    QvNetUtil.PingService(
                        SpUtil.getInstance().getAppServiceIp(),
                        2
                    ).subscribeOn(Schedulers.io()).subscribe { }
                }
            }
        }
        ret.onFailure {
            Throwable().printStackTrace()
        }

    }

    /**
     * onTerminate, onLowMemory and onTrimMemory are empty, so this class does no teardown or
     * memory trimming.
     */
    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * Returns a fixed priority of 10, which the lifecycle framework uses to order this callback
     * among other annotated ones.
     */
    override fun getPriority(): Int {
        return 10
    }
}
