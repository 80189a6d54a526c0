/*
 * Helpers for suspend code built on QvResult. They chain a call only when the previous result
 * succeeded and otherwise pass on its error code. They also resume a continuation while logging
 * any exception.
 */
package com.taltalia.oauth2.common

import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import kotlin.coroutines.Continuation

/**
 * For example, a failed result with code 5 becomes a QvResult<K> with code 5 and the function is
 * never called.
 */
suspend fun <T, K> QvResult<T>.result(function: suspend (result: T) -> QvResult<K>): QvResult<K> {
    return if (this.retSuccess()) {
        function.invoke(this.result)
    } else {
        QvResult<K>(this.code)
    }
}

/**
 * 异常的简易处理的从suspendCoroutine挂起时获取结果的封装
 */
fun <T> Continuation<T>.resumeWithEx(value: T) {
    // Resuming a continuation a second time throws IllegalStateException; this logs it rather than
    // crashing the callback thread.
    try {
        this.resumeWith(Result.success(value))
    } catch (e: Exception) {
        LogUtil.printStackTrace(e)
    }
}

/** The plain-call form used by the openapi.base check listeners. */
@JvmName("resumeWithExPlain")
fun <T> resumeWithEx(continuation: Continuation<T>, value: T) = continuation.resumeWithEx(value)

/**
 * 通常的操作，如果成功将函数应用于结果，否则返回错误码
 */
suspend fun <T> simpleResult(qvResult: QvResult<T>, function: suspend (result: T) -> Int): Int {
    // Success returns whatever Int the function computes; failure returns the result's own error
    // code.
    return if (qvResult.retSuccess()) {
        function.invoke(qvResult.result)
    } else {
        qvResult.code
    }
}

/** The extension form used by QvSMSAlarmSDK: `checkUser().simpleResult { … }`. */
@JvmName("simpleResultOf")
suspend fun <T> QvResult<T>.simpleResult(function: suspend (result: T) -> Int): Int = simpleResult(this, function)
