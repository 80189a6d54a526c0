package com.taltalia.eye.publico.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.taltalia.eye.publico.common.AppConfig

/** Runtime permissions the app's own screens ask for. */
object PermissionUtil {
    private var requestCount = 0

    /**
     * Runs [granted] once location may be used: at once when already allowed, else after the
     * user allows it. Fine location unless AppConfig forbids asking for it.
     */
    fun location(context: Context, granted: Runnable) {
        val permissions = if (AppConfig.IS_FORBID_ACCESS_FINE_LOCATION) arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        request(context, permissions, granted)
    }

    private fun request(context: Context, permissions: Array<String>, granted: Runnable) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            granted.run()
            return
        }
        val activity = context as? ComponentActivity ?: return
        // registered straight on the registry, so it may be asked at any time; dropped after the answer
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_util_${requestCount++}", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (result.isNotEmpty() && result.values.all { it }) granted.run()
        }
        launcher.launch(missing.toTypedArray())
    }
}
