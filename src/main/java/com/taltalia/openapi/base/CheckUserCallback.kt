/*
 * Success-path adapter for checkUser that resumes the waiting coroutine with a QvResult wrapping
 * the checked user.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.publico.entity.QvUser
import kotlin.coroutines.Continuation

internal class CheckUserCallback(
    private val continuation: Continuation<QvResult<QvUser>>
) : CheckUserCallBack {
    override fun onCheck(user: QvUser) {
        resumeWithEx(continuation, QvResult(user))
    }
}
