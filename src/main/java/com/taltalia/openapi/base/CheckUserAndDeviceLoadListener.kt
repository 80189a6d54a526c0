/*
 * Failure-path counterpart of CheckUserAndDeviceCallback: onResult resumes the same kind of
 * continuation with a QvResult built from the error code alone, carrying no user or device.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.Pair
import kotlin.coroutines.Continuation

internal class CheckUserAndDeviceLoadListener(
    private val continuation: Continuation<QvResult<Pair<QvUser, QvDevice>>>
) : SimpleLoadListener {
    override fun onResult(errCode: Int) {
        resumeWithEx(continuation, QvResult(errCode))
    }
}
