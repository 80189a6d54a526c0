/*
 * Tracks which devices' shadow state is subscribed and connects HTTP subscription calls and MQTT
 * state pushes to two public callbacks. init ties login to MQTT client setup, logout to teardown,
 * device-list results to subscription, and MQTT changes to onDeviceShadowStateChange.
 * subscribeDeviceShadow subscribes new eligible umids over HTTP, then fetches their current state
 * for onDeviceShadowSubscribe. subscribeSet and shareSet are shared state, and shareSet picks the
 * platform number used when unsubscribing. The listeners exist only after init runs.
 */
package com.taltalia.shadow

import com.taltalia.openapi.QvUserHelper
import com.taltalia.publico.QvDeviceListHelper
import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.common.SDKConfig
import com.taltalia.publico.common.SDKConst
import com.taltalia.publico.entity.QvDevice
import com.taltalia.publico.entity.QvResult
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.oauth.QvOAuthManager
import com.taltalia.qvweb.publico.entity.QvUser
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.http.QvShadowHttpManager
import com.taltalia.shadow.mqtt.QvMqttManager

object QvShadowHelper {

    const val SUBSCRIBE_FIELD_DEVICE_STATE = "Device_state"

    /**
     * Holds the umids whose subscription was requested or confirmed. Entries are added before the
     * HTTP request, removed if it fails, and removed again when an unsubscribe callback runs.
     */
    private val subscribeSet: HashSet<String> by lazy {
        HashSet()
    }

    // The subscribed umids of shared devices, which unsubscribe with platform 1; own devices use 2.
    private val shareSet = HashSet<String>()

    var onDeviceShadowStateChange: ((QvMqttDeviceShadowMessage) -> Unit)? = null

    var onDeviceShadowSubscribe: ((List<QvMqttDeviceShadowMessage>) -> Unit)? = null



    /**
     * Reports failure at two levels: the transport code when the call fails, or the body's code
     * when it is nonzero. Each returned item becomes one message, and its state fields are null
     * when Device_state is absent.
     */
    private fun getDevicesShadowInfo(
        umidList: List<String>,
        loadListener: LoadListener<List<QvMqttDeviceShadowMessage>>
    ) {
        QvShadowHttpManager.getDevicesShadowInfo(umidList) {
            if (it.retSuccess()) {
                val info = it.result
                if (info.code == 0) {
                    val result = info.data.map { data ->
                        QvMqttDeviceShadowMessage(
                            data.thingId,
                            data.fields.Device_state?.F1_state,
                            data.fields.Device_state?.Switch_state,
                            data.fields.Device_state?.Private_mode_state,
                            data.fields.Device_state?.Fisheye_chn_state
                        )
                    }
                    loadListener.onResult(QvResult(result))
                } else {
                    loadListener.onResult(QvResult(info.code))
                }

            } else {
                loadListener.onResult(QvResult(it.code))
            }
        }
    }

    /**
     * Single-device form of the lookup above, with the same two failure levels and the same null
     * fields when Device_state is absent.
     */
    fun getDeviceShadowInfo(uid:String,loadListener: LoadListener<QvMqttDeviceShadowMessage>) {
        QvShadowHttpManager.getDeviceShadowInfo(uid) {
            if (it.retSuccess()) {
                val info = it.result
                if (info.code == 0) {
                    val deviceShadowInfo = QvMqttDeviceShadowMessage(
                        info.data.thingId,
                        info.data.fields.Device_state?.F1_state,
                        info.data.fields.Device_state?.Switch_state,
                        info.data.fields.Device_state?.Private_mode_state,
                        info.data.fields.Device_state?.Fisheye_chn_state

                    )
                    loadListener.onResult(QvResult(deviceShadowInfo))
                } else {
                    loadListener.onResult(QvResult(info.code))
                }
            } else {
                loadListener.onResult(QvResult(it.code))
            }

        }
    }


    fun init() {
        LogUtil.i("init shadow")
        QvOAuthManager.getInstance().init()
        QvLocationManager.getInstance().addQueryServiceType(SDKConst.SERVER_TYPE_OPEN_API,false)
        QvUserHelper.getInstance().addUserLoginInterface(object : QvUserHelper.QvUserLoginListener{
            override fun onLogin(user: QvUser) {
                QvMqttManager.initMqttClient()
            }

            override fun onLogout() {
                stopDeviceShadow()
            }
        })

        QvDeviceListHelper.getInstance().setShadowListener {
            if (it.retSuccess() && it.result != null) {
                // Only successful, non-null results are used, and subscribeDeviceShadow skips
                // umids already in subscribeSet, so repeated list loads do not subscribe twice.
                subscribeDeviceShadow(it.result!!.filter { device ->
                    LogUtil.i("is share device:${device.isShareDevice}  shareState:${device.shareState}")
                    // own devices always; shared devices only in share state -1 or 1
                    !device.isShareDevice || device.shareState == -1 || device.shareState == 1
                })
            }
        }

        // Reads the public property at each push, so a callback assigned after init still receives
        // changes.
        QvMqttManager.setOnDeviceShadowStateChange {
            LogUtil.i("onDeviceShadowStateChange :${it}")
            onDeviceShadowStateChange?.invoke(it)
        }
    }

    fun stopDeviceShadow() {
        LogUtil.i("stopDeviceShadow")
        // Unsubscribe requests go out before MQTT teardown, and their umids leave subscribeSet
        // only as each callback arrives.
        unSubscribeAllDeviceShadow()
        QvMqttManager.unInitMqtt()
    }


    fun subscribeDeviceShadow(qvDevice:List<QvDevice>) {
        // Example: of three devices, one lacks shadow support and one is already in subscribeSet,
        // so only the third umid is requested.
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW || qvDevice.isEmpty()) {
            return
        }

        val umids = arrayListOf<String>()
        // The map step has side effects: it collects umids and moves each umid into or out of
        // shareSet according to its current share flag.
        val deviceFields = qvDevice.filter {
            it.qvDeviceAbility.isSupportDeviceShadow && !subscribeSet.contains(it.umid)
        }.map {
            umids.add(it.umid)
            if (it.isShareDevice) shareSet.add(it.umid) else shareSet.remove(it.umid)
            Pair(
                it.umid,
                listOf(SUBSCRIBE_FIELD_DEVICE_STATE)
            )
        }

        // Recorded before the request so an overlapping device-list result skips them; a failed
        // request removes them again, leaving them eligible for the next device-list load.
        subscribeSet.addAll(umids)
        QvShadowHttpManager.subscribeDevicesShadow(deviceFields) {
            if (it.retSuccess()) {
                // Current state is fetched only for the umids added in this call. If that fetch
                // fails, nothing is reported, but the subscription stays recorded.
                getDevicesShadowInfo(umids) { info->
                    if (info.retSuccess()) {
                        onDeviceShadowSubscribe?.invoke(info.result!!)
                    }
                }
            } else {
                subscribeSet.removeAll(umids)
            }
        }
    }

    fun unSubscribeAllDeviceShadow() {
        // Returns early when the feature is off or nothing is subscribed.
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW || subscribeSet.isEmpty()) {
            return
        }
        // Grouped into copies by platform because the set is emptied only when each HTTP callback
        // runs.
        subscribeSet.groupBy { if (shareSet.contains(it)) 1 else 2 }.forEach { (platform, umids) ->
            QvShadowHttpManager.unSubscribeDevicesShadow(umids, platform) {
                subscribeSet.removeAll(umids)
            }
        }
    }

    fun unSubscribeDeviceShadow(qvDevice: QvDevice) {
        if (!SDKConfig.SUPPORT_DEVICE_SHADOW) {
            return
        }
        // Devices never subscribed here are ignored, so no request is sent for them.
        if (!subscribeSet.contains(qvDevice.umid)) {
            return
        }
        // Here the platform comes from the device's own share flag, not from shareSet.
        QvShadowHttpManager.unSubscribeDevicesShadow(qvDevice.umid,if (qvDevice.isShareDevice) 1 else 2) {
            subscribeSet.remove(qvDevice.umid)
        }
    }

    /**
     * Single-device convenience form, with the same feature check and duplicate filtering.
     */
    fun subscribeDeviceShadow(qvDevice:QvDevice) {
        subscribeDeviceShadow(listOf(qvDevice))
    }
}
