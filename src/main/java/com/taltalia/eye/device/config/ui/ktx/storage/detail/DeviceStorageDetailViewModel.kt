/*
 * Finds the disk with the requested id in the shared storage info and posts it, or posts null if
 * that info, its list or a matching diskId is missing.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.common.DeviceConfigVariate
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo

class DeviceStorageDetailViewModel : BaseDeviceViewModel() {

    val storageState = MutableLiveData<QvDeviceStorageInfo.Hdd>()

    fun getInfo(id: String) {
        storageState.postValue(DeviceConfigVariate.deviceStorageInfo?.hddList?.find {
            it.diskId == id
        })
    }

}
