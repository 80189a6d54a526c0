/*
 * Resolves a DeviceVideoViewModel through Koin each time it is invoked. Without a state supplier
 * it calls getViewModel with the owner factory. With one it calls getStateViewModel and passes the
 * Bundle supplier, so owner is not used in that branch. The qualifier and parameters go to both
 * calls.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DeviceVideoConfigurationViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return if (state == null) activity.getViewModel<DeviceVideoViewModel>(qualifier, owner, parameters)
        else activity.getStateViewModel(qualifier, state, DeviceVideoViewModel::class, parameters)
    }
}
