/*
 * Open base class turning the callback-style checks inherited from QvBaseSDK into suspend
 * functions.
 */
package com.taltalia.openapi.base

import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.Pair
import kotlin.coroutines.suspendCoroutine

open class QvKtBaseSDK : QvBaseSDK() {
    /**
     * The listener and the callback share one continuation, which suspendCoroutine lets be resumed
     * only once, so just one of them may fire per call.
     */
    protected suspend fun checkUser(): QvResult<QvUser> = suspendCoroutine { continuation ->
        checkUser(CheckUserLoadListener(continuation), CheckUserCallback(continuation), 0, 2)
    }

    /**
     * Same bridge as checkUser, with deviceId passed through unchanged.
     */
    protected suspend fun checkUserAndDevice(deviceId: String?): QvResult<Pair<QvUser, QvDevice>> =
        suspendCoroutine { continuation ->
            checkUserAndDevice(deviceId, CheckUserAndDeviceLoadListener(continuation), CheckUserAndDeviceCallback(continuation), 0, 2)
        }
}
