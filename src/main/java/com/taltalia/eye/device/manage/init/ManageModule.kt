/*
 * Koin module in which both share-channel view models get the same single DeviceShareRepository,
 * while each viewModel entry builds its own view model instance.
 */
package com.taltalia.eye.device.manage.init

import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelViewModel
import com.taltalia.eye.device.manage.ui.ktx.selectchannel.SelectShareChannelViewModel
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val manageModule = module {
    viewModel{ ModifyShareChannelViewModel(get<DeviceShareRepository>()) }
    viewModel{ SelectShareChannelViewModel(get<DeviceShareRepository>()) }
    single{ DeviceShareRepository() }
}
