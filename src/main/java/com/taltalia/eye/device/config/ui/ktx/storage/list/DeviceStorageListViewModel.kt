/*
 * Loads the device's storage info through the repository for the current uid, stores it in the
 * shared DeviceConfigVariate holder, then posts it to storageInfoState; retry runs the same load
 * again.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.common.DeviceConfigVariate
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

class DeviceStorageListViewModel(private val repository: DeviceConfigRepository) :
    BaseDeviceViewModel() {
    val storageInfoState = MutableLiveData<QvDeviceStorageInfo>()

    fun getInfo() {
        getDeviceInfo({ repository.getStorageInfo(uid) }) {
            DeviceConfigVariate.deviceStorageInfo = it
            storageInfoState.postValue(it)
        }
    }

    override fun retry() = getInfo()
}
