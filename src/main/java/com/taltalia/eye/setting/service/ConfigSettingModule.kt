/*
 * Declares one Koin module that builds the three settings-screen view models with no constructor
 * arguments, and exposes it through getConfigSettingModule for registration.
 */
package com.taltalia.eye.setting.service

import com.taltalia.eye.setting.ui.sms.alarm.DeviceSmsViewModel
import com.taltalia.eye.setting.ui.sms.record.RecordViewModel
import com.taltalia.eye.setting.ui.sms.timeSetting.ReminderTimeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val configSettingModule = module {
    viewModel { DeviceSmsViewModel() }
    viewModel { ReminderTimeViewModel() }
    viewModel { RecordViewModel() }
}

fun getConfigSettingModule(): Module {
    return configSettingModule
}
