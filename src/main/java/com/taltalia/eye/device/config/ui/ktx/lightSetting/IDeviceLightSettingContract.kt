/*
 * Operations the light-setting view model offers: reading or changing a channel's fill-light mode,
 * and checking whether that channel supports it.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting

import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest

interface IDeviceLightSettingContract {
    interface ViewModel {
        fun getDeviceFillLightModeState(channelNo: Int)
        fun setDeviceFillLightModeState(request: DeviceFillLightModeRequest)
        fun queryDeviceLightingSupport(channelNo: Int)
    }
}
