/*
 * Receives the share SDK's reply, a map from device id to shared users, and resumes the waiting
 * coroutine with a QvResult of ShareInfo. On success each user is paired with the locally known
 * device and wrapped as a User. On failure only the error code is passed on.
 */
package com.taltalia.eye.share.ktx.model.repository

import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.coroutines.Continuation

class DeviceShareResultListener<T>(private val continuation: Continuation<QvResult<List<ShareInfo>>>) : LoadListener<Map<String, List<QvUser>>> {
    override fun onResult(qvResult: QvResult<Map<String, List<QvUser>>>) {
        val data = if (qvResult.retSuccess()) {
            val userList = arrayListOf<ShareInfo>()
            // The cast lets a device map to a null list, which the loop below skips.
            val deviceShareInfoList = qvResult.result as MutableMap<String, List<QvUser>?>
            val iterator = deviceShareInfoList.keys.iterator()

            while (iterator.hasNext()) {
                val deviceId = iterator.next()
                val sharedUserList = deviceShareInfoList[deviceId] ?: continue
                val size = sharedUserList.size
                for (index in 0 until size) {
                    val shareUser = sharedUserList[index]
                    // The lookup repeats for each user, but its result does not change within one
                    // device.
                    val device = DeviceManager.getDevice(deviceId)
                    if (device == null) {
                        LogUtil.e("device is null: $deviceId")
                        // Stops only this device's users; the outer loop goes on to the next
                        // device id, so an unknown device contributes no entries.
                        break
                    }
                    userList.add(ShareInfo(device, User(shareUser, device)))
                }
            }

            QvResult<List<ShareInfo>>(userList)
        } else {
            // The result list is dropped and only the SDK's error code is kept.
            QvResult<List<ShareInfo>>(qvResult.code)
        }

        continuation.resumeWith(Result.success(data))
    }
}
