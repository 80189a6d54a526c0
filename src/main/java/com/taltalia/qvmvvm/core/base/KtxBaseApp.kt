/*
 * Keeps the application context in a companion property once the app is created.
 */
package com.taltalia.qvmvvm.core.base

import android.app.Application
import android.content.Context

import kotlin.properties.Delegates

open class KtxBaseApp: Application() {

    companion object {
        /**
         * Reading this before onCreate has set it throws, as Delegates.notNull holds no value yet.
         */
        var context: Context by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

}
