/*
 * These RxJava flatMap functions follow an OAuth2 request. Each passes a response on unchanged,
 * unless needRetry sees the not-logged-in code; it then emits an error whose message is
 * ORDER_RETRY. checkRequestFail compares against that message, so a retry built on it clears the
 * token and asks again.
 */
package com.taltalia.oauth2.base

import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/** Passes a response on, or turns code 5 into the "order_retry" error that the retry rule takes. */
class SendRequestResponseFlatMap<T, K : QvCommonOpenApiResp<T>> : Function<K, ObservableSource<K>> {
    /**
     * The error is a plain Throwable; only its message text marks it as a retry request.
     */
    override fun apply(t: K): ObservableSource<K> =
        if (QvBaseOAuth2Manager.needRetry(t.code)) Observable.error(Throwable(QvBaseOAuth2Manager.ORDER_RETRY)) else Observable.just(t)
}

/** The suspend form's twin of SendRequestResponseFlatMap. */
class SendRequestSuspendFlatMap<T, K : QvCommonOpenApiResp<T>> : Function<K, ObservableSource<K>> {
    override fun apply(t: K): ObservableSource<K> =
        if (QvBaseOAuth2Manager.needRetry(t.code)) Observable.error(Throwable(QvBaseOAuth2Manager.ORDER_RETRY)) else Observable.just(t)
}

/**
 * The same check for responses that carry only a code and no data.
 */
class SendSimpleResponseFlatMap : Function<QvCommonOpenApiSimpleResp, ObservableSource<QvCommonOpenApiSimpleResp>> {
    override fun apply(t: QvCommonOpenApiSimpleResp): ObservableSource<QvCommonOpenApiSimpleResp> =
        if (QvBaseOAuth2Manager.needRetry(t.code)) Observable.error(Throwable(QvBaseOAuth2Manager.ORDER_RETRY)) else Observable.just(t)
}

class SendSimpleSuspendFlatMap : Function<QvCommonOpenApiSimpleResp, ObservableSource<QvCommonOpenApiSimpleResp>> {
    override fun apply(t: QvCommonOpenApiSimpleResp): ObservableSource<QvCommonOpenApiSimpleResp> =
        if (QvBaseOAuth2Manager.needRetry(t.code)) Observable.error(Throwable(QvBaseOAuth2Manager.ORDER_RETRY)) else Observable.just(t)
}
