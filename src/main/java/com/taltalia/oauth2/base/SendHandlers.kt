package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.resumeWithEx
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import kotlin.coroutines.Continuation

/**
 * Hands the data of a response to the listener: server code 0 with data gives the data, code 0
 * without data -1, another server code or a failed request its mapped code.
 */
class SendRequestResultHandler<T, K : QvCommonOpenApiResp<T>>(
    private val listener: LoadListener<T>,
    private val manager: QvBaseOAuth2Manager
) : LoadListener<K> {
    override fun onResult(qvResult: QvResult<K>) {
        if (!qvResult.retSuccess()) {
            listener.onResult(QvResult(manager.getCode(qvResult.code)))
            return
        }
        val resp = qvResult.result
        if (resp.code != 0) {
            listener.onResult(QvResult(manager.getCode(resp.code)))
            return
        }
        val data = resp.data
        listener.onResult(if (data != null) QvResult(data) else QvResult(-1))
    }
}

/** Resumes the suspended request with the raw response; QvBaseOpenApiTdkManager maps it. */
class SendRequestSuspendListener<K>(private val continuation: Continuation<QvResult<K>>) : LoadListener<K> {
    override fun onResult(qvResult: QvResult<K>) {
        continuation.resumeWithEx(qvResult)
    }
}

/** Resumes the suspended simple request with the mapped server code (or failure code). */
class SendSimpleSuspendListener(
    private val continuation: Continuation<Int>,
    private val manager: QvBaseOAuth2Manager
) : LoadListener<QvCommonOpenApiSimpleResp> {
    override fun onResult(qvResult: QvResult<QvCommonOpenApiSimpleResp>) {
        continuation.resumeWithEx(manager.getCode(if (qvResult.retSuccess()) qvResult.result.code else qvResult.code))
    }
}

/** Gives the listener the mapped server code of a simple response, or the failure code. */
class SendSimpleResultHandler(private val listener: SimpleLoadListener) : LoadListener<QvCommonOpenApiSimpleResp> {
    override fun onResult(qvResult: QvResult<QvCommonOpenApiSimpleResp>) {
        listener.onResult(if (qvResult.retSuccess()) QvBaseOAuth2Manager.simpleCode(qvResult.result) else QvBaseOAuth2Manager.codeOf(qvResult.code))
    }
}
