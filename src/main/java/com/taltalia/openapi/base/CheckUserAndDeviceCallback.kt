/*
 * Success-path adapter for checkUserAndDevice: onCheck resumes the suspended coroutine with a
 * QvResult holding user first and device second, the reverse of onCheck's parameter order.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.Pair
import kotlin.coroutines.Continuation

internal class CheckUserAndDeviceCallback(
    private val continuation: Continuation<QvResult<Pair<QvUser, QvDevice>>>
) : CheckUserDeviceCallBack {
    override fun onCheck(device: QvDevice, user: QvUser) {
        resumeWithEx(continuation, QvResult(user to device))
    }
}
