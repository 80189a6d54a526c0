/*
 * Abstract application base that subclasses complete by supplying appInfo and appReportInfo.
 * onCreate sets up the key store, log reporting, routing and the library helpers in that order.
 * The companion exposes the running application.
 */
package com.taltalia.common.base

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.taltalia.common.R
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.common.helper.RouterCenter
import com.taltalia.qvlib.QvLibCore
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.helper.QvAppReportHelper
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil
import com.taltalia.qvlib.util.QvPermissionUtils
import com.taltalia.qvlib.util.QvWifiUtil

abstract class App : QvBaseApp() {

	private fun initQvLib() {
		QvWifiUtil.getInstance().init(this)
		QvLibCore.getInstance().init(appInfo.applicationId)
		QvPermissionUtils.init(R.string.key_permission_title_permission_failed, R.string.key_permission_message_permission_failed, R.string.key_permission_resume, R.string.key_cancel, R.string.key_setting)
	}

	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		// MultiDex is installed only after super.attachBaseContext has attached the base context.
		MultiDex.install(this)
	}

	abstract val appInfo: ApplicationInfo
	abstract val appReportInfo: String

	val applicationId: String get() = appInfo.applicationId

	companion object {
		val context: Application get() = QvBaseApp.getInstance()
		/**
		 * Throws a NullPointerException if the running application is not an App subclass, because
		 * the safe cast yields null and !! rejects it.
		 */
		val instances: App get() = (QvBaseApp.getInstance() as? App)!!
	}

	override fun onCreate() {
		super.onCreate()
		QvEncryptKeyStoreUtil.initKeyStore()
		val appInfo = appInfo
		// The report text is passed as a lambda, so appReportInfo is read whenever the helper
		// invokes it rather than once here.
		QvAppReportHelper.getInstance().initLogUtil(appInfo.logDebug) { appReportInfo }
		if (appInfo.logDebug) logI(appReportInfo)
		RouterCenter.init(this)
		// Runs last, after routing is set up; it reads appInfo.applicationId and string resources
		// for the permission dialogs.
		initQvLib()
	}

}
