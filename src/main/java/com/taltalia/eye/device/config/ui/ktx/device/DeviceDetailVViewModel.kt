/*
 * Loads a device's system info and firmware upgrade status through the repository and publishes
 * them in two LiveData fields for the detail activity. System info gets a fallback model taken
 * from the device type. Upgrade status is fetched alongside version info, and any non-empty
 * version info is merged into it. Each load passes failure codes to showResult and its outcome to
 * setLoadRet, and retry simply reruns both loads.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.taltalia.eye.device.config.ui.ktx.device.model.DeviceConfigVRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.publico.common.SDKStatus
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo
import kotlinx.coroutines.async

class DeviceDetailVViewModel(val repository: DeviceConfigVRepository) :
    BaseDeviceViewModel() {
    /**
     * postValue allows updates from coroutine threads, and observers receive the latest posted
     * value on the main thread.
     */
    val systemInfoState = MutableLiveData<QvSystemInfo>()
    val upgradeStatusInfoState = MutableLiveData<QvDeviceUpgradeStatusInfo>()

    override fun retry() {
        getSystemInfo()
        getUpgradeStatusInfo()
    }

    /**
     * Mutates and returns the same object; for example, an empty model with deviceType "X" becomes
     * "X", and a non-empty model is kept.
     */
    private fun correctSystemInfoResult(systemInfo: QvSystemInfo): QvSystemInfo {
        systemInfo.run {
            if (TextUtils.isEmpty(model) && !TextUtils.isEmpty(device.deviceType)) {
                model = device.deviceType
            }
            return this
        }
    }

    /**
     * 拉取设备系统相关信息
     */
    fun getSystemInfo() {
        launch {
            val systemInfoResult = repository.getSystemInfo(uid)
            if (systemInfoResult.retSuccess()) {
                systemInfoState.postValue(correctSystemInfoResult(systemInfoResult.result))
            } else {
                showResult(systemInfoResult.code)
            }
            // Only a device-connection failure marks the load as failed; any other code, including
            // other errors, counts as loaded.
            if (systemInfoResult.code == SDKStatus.FAIL_CONNECT_DEVICE_FAIL) {
                setLoadRet(false)
            } else if (systemInfoResult.code != SDKStatus.FAIL_CONNECT_DEVICE_FAIL) {
                setLoadRet(true)
            }
        }
    }

    /**
     * 拉取设备当前固件升级状态
     */
    fun getUpgradeStatusInfo() {
        launch {
            // Both requests start before either is awaited, so they run concurrently and the wait
            // lasts as long as the slower one.
            val upgradeStatusDeferredJob = async {
                repository.getUpgradeStatusInfo(device)
            }
            val upgradeVersionInfoDeferredJob = async {
                repository.getUpgradeVersionInfo(device)
            }
            val upgradeStatusInfo = upgradeStatusDeferredJob.await()
            val upgradeVersionInfo = upgradeVersionInfoDeferredJob.await()
            // When the status request fails, the version info is discarded; when only the version
            // request fails, the status is still posted with its own version and time.
            if (upgradeStatusInfo.retSuccess()) {
                if (upgradeVersionInfo.retSuccess()) {
                    upgradeVersionInfo.result.apply {
                        if (!TextUtils.isEmpty(version)) {
                            upgradeStatusInfo.result.version = version
                        }
                        if (!TextUtils.isEmpty(releaseTime)) {
                            upgradeStatusInfo.result.time = releaseTime
                        }
                    }
                }
                upgradeStatusInfoState.postValue(upgradeStatusInfo.result)
            } else {
                showResult(upgradeStatusInfo.code)
            }
            // The load flag depends only on the status request, not on the version info request.
            setLoadRet(upgradeStatusInfo.retSuccess())
        }
    }
}
