/*
 * Declares the sharing repository contract that DeviceShareRepository implements, returning
 * default settings and a suspend lookup of a device's shared users.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.entity.QvResult

interface IDeviceShareRepository {
    fun getDefaultShareConfigParam(justUseDefaultValue: Boolean): ShareConfigParam
    suspend fun getDeviceShareTo(deviceId: String, shareToUserName: String?): QvResult<List<ShareInfo>>
}
