/*
 * Supplies the default share settings and fetches the users a device is shared to. The fetch turns
 * the callback-based share SDK call into a suspend function, and DeviceShareResultListener
 * converts the SDK's reply into ShareInfo items.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.share.entity.ShareConfigParam
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.openapi.QvShareSDK
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.suspendCoroutine

class DeviceShareRepository : IDeviceShareRepository {

    /**
     * True returns the fixed default strings; false reads the user's saved defaults from SpUtil
     * preferences.
     */
    override fun getDefaultShareConfigParam(justUseDefaultValue: Boolean): ShareConfigParam {
        return if (justUseDefaultValue) {
            ShareConfigParam("0,1,2,3,4,5,9999", "00:00:00-23:59:59", "0,1,2,3,4,5,6")
        } else {
            ShareConfigParam(
                SpUtil.getInstance().deviceDefaultSharePermission,
                SpUtil.getInstance().deviceDefaultSharePeriods,
                SpUtil.getInstance().deviceDefaultShareWeekdays
            )
        }
    }

    override suspend fun getDeviceShareTo(
        deviceId: String,
        shareToUserName: String?
    ): QvResult<List<ShareInfo>> {
        // The coroutine stays suspended until the listener's onResult resumes it, so an SDK that
        // never calls back leaves the caller waiting.
        return suspendCoroutine { continuation ->
            QvShareSDK.getInstance().getAllDeviceShareTo(
                deviceId,
                shareToUserName,
                DeviceShareResultListener<Any>(continuation)
            )
        }
    }

}
