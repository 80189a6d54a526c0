/*
 * Declares a Koin module that provides the alarm detail and schedule config view models. Koin
 * resolves each one's single constructor dependency through get().
 */
package com.taltalia.eye.device.config.iot.service

import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailViewModel
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val deviceConfigIotModule = module {
    viewModel { DeviceAlarmDetailViewModel(get()) }
    viewModel { DeviceAlarmScheduleConfigViewModel(get()) }
}
