/*
 * Gives subclasses protected helpers that run Open API calls through one RxJava chain in five
 * variants: suspending or listener-based, with full or simple responses. Each variant zips the
 * current Open API server URL with the access token through a selector that yields the Retrofit
 * service S. It then flatMaps through a mapper that calls the caller's lambda, and then through a
 * send flatMap. The chain retries at most once when checkRequestFail allows it, does its work on
 * the io scheduler and delivers on the Android main thread. Every selector writes into the apiMap
 * inherited from QvBaseOAuth2Manager.
 */
package com.taltalia.openapi.base

import com.taltalia.oauth2.base.QvBaseOAuth2Manager
import com.taltalia.oauth2.base.SendRequestResponseFlatMap
import com.taltalia.oauth2.base.SendRequestResultHandler
import com.taltalia.oauth2.base.SendRequestSuspendFlatMap
import com.taltalia.oauth2.base.SendRequestSuspendListener
import com.taltalia.oauth2.base.SendSimpleResponseFlatMap
import com.taltalia.oauth2.base.SendSimpleResultHandler
import com.taltalia.oauth2.base.SendSimpleSuspendFlatMap
import com.taltalia.oauth2.base.SendSimpleSuspendListener
import com.taltalia.oauth2.common.response.QvCommonOpenApiResp
import com.taltalia.oauth2.common.response.QvCommonOpenApiSimpleResp
import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConst
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.userauth.QvLocationManager

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.suspendCoroutine

open class QvBaseOpenApiTdkManager : QvBaseOAuth2Manager() {

    /**
     * Returns the Int with which the listener resumes the continuation. Reified S supplies
     * S::class.java, and function is noinline because SuspendSimpleMapper stores it.
     */
    protected suspend inline fun <reified S : Any> sendSimpleRequest(noinline function: (S) -> ObservableSource<QvCommonOpenApiSimpleResp>): Int {
        // The subscription is made inside this block, so the request starts only once the
        // coroutine is suspended, and the coroutine resumes when the listener resumes it.
        return suspendCoroutine { continuation ->
            Observable.zip(
                QvLocationManager.getInstance()
                    .getCurrentService(SDKConst.SERVER_TYPE_OPEN_API),
                QvOAuthManager.getInstance().getAccessToken(),
                SuspendSimpleServiceSelector(this, SDKConst.SERVER_TYPE_OPEN_API, S::class.java)
            )
                .flatMap(SuspendSimpleMapper(function))
                .flatMap(SendSimpleSuspendFlatMap())
                .retry(1, checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(SendSimpleSuspendListener(continuation, this)))
        }
    }

    /**
     * This is the suspending full-response variant. function1 can stay inline because it is only
     * invoked directly after resumption and never stored.
     */
    protected suspend inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any, U> sendRequest(
        noinline function: (S) -> ObservableSource<K>,
        function1: (dataT: T) -> QvResult<U>
    ): QvResult<U> {
        // The outer QvResult and the inner response code are checked separately below.
        val resResult = suspendCoroutine<QvResult<K>> { continuation ->
            Observable.zip(
                QvLocationManager.getInstance()
                    .getCurrentService(SDKConst.SERVER_TYPE_OPEN_API),
                QvOAuthManager.getInstance().getAccessToken(),
                SuspendRequestServiceSelector(this, SDKConst.SERVER_TYPE_OPEN_API, S::class.java)
            )
                .flatMap(SuspendRequestMapper(function))
                .flatMap(SendRequestSuspendFlatMap())
                .retry(1, checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QvOpenComHelper.dealWithResult(SendRequestSuspendListener(continuation)))
        }

        // The outcome is decided in this order. If the outer result failed, the answer is getCode
        // of the outer code. If the body code is non-zero, it is getCode of that code. A code of 0
        // with null data gives QvResult(-1) without calling function1, and otherwise function1
        // maps the data.
        return if (resResult.retSuccess()) {
            if (resResult.result.code == 0) {
                val result = resResult.result.data
                if (result != null) {
                    function1.invoke(result)
                } else {
                    QvResult(-1)
                }
            } else {
                QvResult(getCode(resResult.result.code))
            }
        } else {
            QvResult(getCode(resResult.code))
        }
    }


    /**
     * This variant returns at once, and loadListener later receives, on the main thread, either Y
     * converted from T by successCallBack or only an error code.
     */
    protected inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any, Y> sendRequest(
        noinline block: (S) -> ObservableSource<K>,
        loadListener: LoadListener<Y>,
        noinline successCallBack: (dataT: T) -> Y
    ) {
        // The wrapper lets SendRequestResultHandler, which deals in T, feed a listener that
        // expects Y.
        val callbackResultListener =
            CallbackResultListener(loadListener, successCallBack)
        Observable.zip(
            QvLocationManager.getInstance()
                .getCurrentService(SDKConst.SERVER_TYPE_OPEN_API),
            QvOAuthManager.getInstance().getAccessToken(),
            CallbackRequestServiceSelector(this, SDKConst.SERVER_TYPE_OPEN_API, S::class.java)
        )
            .flatMap(CallbackRequestMapper(block))
            .flatMap(SendRequestResponseFlatMap())
            .retry(1, checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendRequestResultHandler(callbackResultListener, this)))
    }

    /**
     * The data of type T goes unchanged to loadListener through SendRequestResultHandler. The call
     * returns before the request completes.
     */
    protected inline fun <T, K : QvCommonOpenApiResp<T>, reified S : Any> sendRequest(
        noinline block: (S) -> ObservableSource<K>,
        loadListener: LoadListener<T>
    ) {
        Observable.zip(
            QvLocationManager.getInstance()
                .getCurrentService(SDKConst.SERVER_TYPE_OPEN_API),
            QvOAuthManager.getInstance().getAccessToken(),
            BlockRequestServiceSelector(this, SDKConst.SERVER_TYPE_OPEN_API, S::class.java)
        )
            .flatMap(BlockRequestMapper(block))
            .flatMap(SendRequestResponseFlatMap())
            .retry(1, checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendRequestResultHandler(loadListener, this)))
    }

    /**
     * This is the simple-response listener variant. SendSimpleResultHandler receives only
     * simpleLoadListener, whereas the full variants also pass this manager.
     */
    protected inline fun <reified S : Any> sendSimpleRequest(
        noinline block: (S) -> ObservableSource<QvCommonOpenApiSimpleResp>,
        simpleLoadListener: SimpleLoadListener
    ) {
        Observable.zip(
            QvLocationManager.getInstance()
                .getCurrentService(SDKConst.SERVER_TYPE_OPEN_API),
            QvOAuthManager.getInstance().getAccessToken(),
            SimpleServiceSelector(this, SDKConst.SERVER_TYPE_OPEN_API, S::class.java)
        )
            .flatMap(SimpleMapper(block))
            .flatMap(SendSimpleResponseFlatMap())
            .retry(1, checkRequestFail(SDKConst.SERVER_TYPE_OPEN_API))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(SendSimpleResultHandler(simpleLoadListener)))
    }


}
