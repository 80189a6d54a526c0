package com.taltalia.eye.publico.ktx

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

object VmHelper {
    /**
     * Collects modules until init; modules added after init are not loaded.
     */
    private val modules = ArrayList<Module>()

    fun addModule(module: List<Module>) {
        modules.addAll(module)
    }

    fun addModule(vararg module: Module) {
        modules.addAll(module)
    }

    /**
     * Call once, after all addModule calls, since Koin can only be started once.
     */
    fun init(application: Application) {
        // One Koin per process: an application made again in the same process (tests) replaces it.
        stopKoin()
        startKoin {
            androidContext(application)
            modules(modules)
        }
    }
}
