/*
 * Builds a Koin ViewModelOwner that uses the same activity as both the ViewModelStore owner and
 * the saved-state registry owner.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

internal class DeviceVideoConfigurationViewModelOwnerProvider(
    private val activity: ComponentActivity
) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(activity, activity)
    }
}
