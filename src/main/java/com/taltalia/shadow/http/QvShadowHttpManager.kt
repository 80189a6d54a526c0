/*
 * Wraps the shadow endpoints so callers pass device ids and a LoadListener instead of handling
 * tokens and threads. Each call zips a token with the open-API service into a (QvShadowApi, token)
 * pair, flatMaps into the request, runs on the io scheduler and reports on the main thread.
 * Subscribing caches that pair in shadowApi so unsubscribing can reuse it.
 */
package com.taltalia.shadow.http

import com.taltalia.openapi.QvOpenComHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConst
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.utils.RetrofitUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.http.entity.QvDeviceFieldInfo
import com.taltalia.shadow.http.entity.QvDeviceShadowStatusResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceShadowSubscribeResponse
import com.taltalia.shadow.http.entity.QvDeviceShadowUnsubscribeRequest
import com.taltalia.shadow.http.entity.QvDeviceUnsubscribeFieldInfo
import com.taltalia.shadow.http.entity.QvDevicesShadowStatusResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object QvShadowHttpManager {

    /**
     * Set only inside subscribeDevicesShadow, and read by unSubscribeDevicesShadow only after an
     * isInitialized check, since a lateinit read before assignment would throw.
     */
    lateinit var shadowApi: Pair<out QvShadowApi, String>

    /**
     * Passed to the result helper only by the subscribe and unsubscribe calls; the two status
     * queries do not use it.
     */
    val disposables by lazy { CompositeDisposable() }

    private fun getShadowApiAndToken(): Observable<Pair<QvShadowApi, String>> {
        // zip pairs the first value from each source, so the request waits until both the token
        // and the service are available; the service value goes to RetrofitUtil.getShadowApi.
        return Observable.zip(QvOAuthManager.getInstance().accessToken, QvLocationManager.getInstance().getCurrentService(SDKConst.SERVER_TYPE_OPEN_API),
            { t1, t2 -> Pair(RetrofitUtil.getShadowApi(t2), t1) })
    }

    fun getDeviceShadowInfo(uid: String, loadListener: LoadListener<QvDeviceShadowStatusResponse>) {
        // Asks only for Device_state, the single field that Fields can hold.
        getShadowApiAndToken()
            .flatMap { it.first.getDeviceShadowInfo(it.second, QvDeviceFieldInfo(uid, listOf("Device_state"))) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }

    fun getDevicesShadowInfo(uids: List<String>, loadListener: LoadListener<QvDevicesShadowStatusResponse>) {
        getShadowApiAndToken()
            .flatMap { it.first.getDevicesShadowInfo(it.second, mutableListOf<QvDeviceFieldInfo>().apply {
                // Adds one field request per uid in input order; an empty list is still sent.
                uids.forEach { uid ->
                    this.add(QvDeviceFieldInfo(uid, listOf("Device_state")))
                }
            }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResult(loadListener))
    }

    fun subscribeDeviceShadow(uid: String, fields: List<String>, loadListener: LoadListener<QvDeviceShadowSubscribeResponse>) {
        // For example, uid "a1" with ["Device_state"] becomes a one-item list, giving subData
        // [QvDeviceFieldInfo("a1", ["Device_state"])].
        subscribeDevicesShadow(listOf(uid to fields), loadListener)
    }

    fun subscribeDevicesShadow(shadows: List<Pair<String, List<String>>>, loadListener: LoadListener<QvDeviceShadowSubscribeResponse>) {
        // For an empty list no request is made and loadListener is never called.
        if (shadows.isEmpty()) return
        // The retry(1) below resubscribes once on error, which re-runs the token and service
        // lookup as well as the request.
        getShadowApiAndToken()
            .flatMap {
                // Cached here, as a side effect of the request, for later unsubscribes.
                shadowApi = it
                it.first.subscribeDeviceShadow(it.second, QvDeviceShadowSubscribeRequest(
                    subData = mutableListOf<QvDeviceFieldInfo>().apply {
                        shadows.forEach { uid ->
                            this.add(QvDeviceFieldInfo(uid.first, uid.second))
                        }
                    }
                )) }
            .subscribeOn(Schedulers.io())
            .retry(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResultWithCompositeDisposable(disposables, loadListener))
    }

    fun unSubscribeDevicesShadow(uids: List<String>, platform: Int, loadListener: LoadListener<QvDeviceShadowSubscribeResponse>) {
        // Reuse the api and token cached by the last subscribe call when available
        (if (this::shadowApi.isInitialized) Observable.just(shadowApi) else getShadowApiAndToken())
            .flatMap { it.first.unSubscribeDeviceShadow(it.second, QvDeviceShadowUnsubscribeRequest(
                subData = mutableListOf<QvDeviceUnsubscribeFieldInfo>().apply {
                    // Gives each uid the same platform and an empty list as its last argument.
                    uids.forEach { uid ->
                        this.add(QvDeviceUnsubscribeFieldInfo(uid, platform, emptyList()))
                    }
                }
            ))
        }.subscribeOn(Schedulers.io())
            .retry(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QvOpenComHelper.dealWithResultWithCompositeDisposable(disposables, loadListener))
    }

    fun unSubscribeDevicesShadow(uid: String, platform: Int, loadListener: LoadListener<QvDeviceShadowSubscribeResponse>) {
        unSubscribeDevicesShadow(listOf(uid), platform, loadListener)
    }

}
