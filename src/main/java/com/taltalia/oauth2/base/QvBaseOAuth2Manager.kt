package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.QvOAuth2ErrorCode
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.userauth.QvLocationManager
import io.reactivex.functions.Predicate
import java.io.IOException

/**
 * Base of the managers that call OAuth2-protected services: a cache of the Retrofit service per
 * service type (with the URL it was built for), the retry rule and the mapping of server codes.
 */
open class QvBaseOAuth2Manager {

    /** service type -> (base URL, Retrofit service built for it) */
    val apiMap = HashMap<Int, Pair<String, Any>>()

    /**
     * Retry rule: a server answer "not logged in" (code 5, raised as "order_retry") drops the cached
     * token so the retry fetches a new one; a network failure looks the service address up again.
     */
    fun checkRequestFail(serviceType: Int): Predicate<Throwable> = Predicate { e ->
        LogUtil.e("request fail: " + e.message)
        when {
            ORDER_RETRY == e.message -> {
                QvOAuthManager.getInstance().clearCurrentToken()
                true
            }
            e is IOException -> {
                QvLocationManager.getInstance().researchCurrentService(serviceType)
                true
            }
            else -> false
        }
    }

    /** Server code to SDK code: 0 stays 0, "not logged in" becomes -10005, a missing code -1. */
    fun getCode(code: Int?): Int = codeOf(code)

    fun <T, K : QvCommonOpenApiResp<T>> responseFlatMap(): SendRequestResponseFlatMap<T, K> = SendRequestResponseFlatMap()

    fun <T, K : QvCommonOpenApiResp<T>> resultHandler(listener: LoadListener<T>, manager: QvBaseOAuth2Manager): SendRequestResultHandler<T, K> =
        SendRequestResultHandler(listener, manager)

    fun simpleResponseFlatMap(): SendSimpleResponseFlatMap = SendSimpleResponseFlatMap()

    fun simpleResultHandler(listener: SimpleLoadListener): SendSimpleResultHandler = SendSimpleResultHandler(listener)

    companion object {
        const val ORDER_RETRY = "order_retry"

        @JvmStatic
        fun codeOf(code: Int?): Int = when (code) {
            null -> -1
            QvOAuth2ErrorCode.FAIL_NOT_LOGIN -> -10005
            else -> code
        }

        /** A response whose code is 5 (token refused) becomes an error so the chain can retry. */
        internal fun needRetry(code: Int?): Boolean = code == QvOAuth2ErrorCode.FAIL_NOT_LOGIN

        internal fun simpleCode(resp: QvCommonOpenApiSimpleResp): Int = codeOf(resp.code)
    }
}
