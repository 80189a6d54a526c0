/*
 * Declares a Koin module that supplies two view models, built anew for each request, and one
 * singleton definition; Koin resolves the file-download view model's constructor argument through
 * get().
 */
package com.taltalia.core.init

import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.core.ktx.download.ui.list.FileDownloadViewModel
import com.taltalia.core.ui.ktx.custom.funcation.CustomFunctionViewModel
import com.taltalia.eye.share.ktx.model.repository.DeviceShareRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val coreModule = module {
    viewModel { CustomFunctionViewModel() }
    viewModel { FileDownloadViewModel(get()) }
    single {
        DeviceShareRepository()
        FileDownloadRepository()
    }
}
