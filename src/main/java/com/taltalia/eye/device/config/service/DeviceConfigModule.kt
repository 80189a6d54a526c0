/*
 * Declares a Koin module that gives Android screens their view models and the repositories those
 * view models use. View models are built per owner through the viewModel factory, and the four
 * repositories are singletons shared among them. Each get() is resolved by the constructor
 * parameter's type when the view model is first requested, so the order of definitions in this
 * block does not matter.
 */
package com.taltalia.eye.device.config.service

import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.config.ui.ktx.ala.DeviceAlarmGuardPlanVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.model.DeviceAlarmGuardConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingViewModel
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailViewModel
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListViewModel
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoViewModel
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.model.DeviceVideoRepository
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deviceConfigModule = module {
    // Built with no arguments, the only view model here that takes nothing from the container.
    viewModel { DeviceStorageDetailViewModel() }
    // get() is resolved at creation time; if no loaded module defines the needed type, Koin fails
    // when this view model is requested, not when the module loads.
    viewModel { DeviceStorageListViewModel(get()) }
    viewModel { DeviceAlarmConfigDetailVViewModel(get()) }
    viewModel { DeviceAlarmConfigVViewModel(get()) }
    viewModel { DeviceAlarmGuardPlanVViewModel(get()) }
    viewModel { DeviceControlVViewModel(get()) }
    viewModel { DeviceDetailVViewModel(get()) }
    viewModel { DeviceTimeConfigVViewModel(get()) }
    viewModel { DeviceVideoPlanVViewModel(get()) }
    viewModel { DeviceVideoViewModel(get()) }
    viewModel { DeviceSoundLightControlViewModel(get()) }
    viewModel { DeviceAlarmVoiceControlViewModel(get()) }
    viewModel { DeviceLightSettingViewModel(get()) }

    // single keeps one lazily created instance per Koin application, so every view model given one
    // of these repositories shares its state.
    single { DeviceConfigVRepository() }
    single { DeviceConfigRepository() }
    single { DeviceVideoRepository() }
    single { DeviceAlarmGuardConfigVRepository() }
}
