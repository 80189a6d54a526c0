/*
 * Failure-path adapter for checkUser: onResult resumes the waiting coroutine with a QvResult built
 * only from the error code, carrying no user.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.coroutines.Continuation

internal class CheckUserLoadListener(
    private val continuation: Continuation<QvResult<QvUser>>
) : SimpleLoadListener {
    override fun onResult(errCode: Int) {
        resumeWithEx(continuation, QvResult(errCode))
    }
}
