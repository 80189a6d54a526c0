/*
 * Runs one shared MQTT session. initMqttClient looks up the service address off the main thread;
 * connect then builds a QvMqttClient, wires its listeners and topics, stores it in client and
 * starts a beat timer. Incoming messages pass through parseMessage and reach the listener on the
 * main thread. unInitMqtt drops the lookup, the timer and the client, and initMqttClient calls it
 * first, so only the latest session is kept.
 */
package com.taltalia.shadow.mqtt

import com.google.gson.Gson
import com.taltalia.openapi.QvVariates
import com.taltalia.publico.common.SDKVariates
import com.taltalia.publico.utils.LogUtil
import com.taltalia.qvweb.userauth.QvLocationManager
import com.taltalia.shadow.QvMqttDeviceShadowMessage
import com.taltalia.shadow.QvShadowConfig
import com.taltalia.shadow.mqtt.entity.QvMqttBeat
import com.taltalia.shadow.mqtt.entity.QvMqttCommonMessage
import com.taltalia.shadow.mqtt.entity.QvShadowDeviceStateInfo
import com.taltalia.shadow.mqtt.entity.QvShadowInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Keeps the device-shadow MQTT connection of the logged-in user: connects to the shadow service
 * (service type 17, found by QvLocationManager) with the P2P client's MQTT password, subscribes the
 * client's system and user topics, sends the app beat, and turns "device_status_update" messages
 * into QvMqttDeviceShadowMessage for the listener.
 */
object QvMqttManager {
    private const val SERVICE_TYPE_DEVICE_SHADOW = 17
    /**
     * Observable.interval waits this long before the first tick and between ticks, so beats go out
     * every 30 seconds after connecting, in addition to the one sent when the connection
     * completes.
     */
    private const val BEAT_SECONDS = 30L

    private val gson = Gson()
    /**
     * Holds the service lookup and the beat timer; clear() in unInitMqtt disposes them but leaves
     * the container usable for the next init.
     */
    private val disposables = CompositeDisposable()
    private var client: QvMqttClient? = null
    private var onDeviceShadowStateChange: ((QvMqttDeviceShadowMessage) -> Unit)? = null

    fun setOnDeviceShadowStateChange(listener: (QvMqttDeviceShadowMessage) -> Unit) {
        onDeviceShadowStateChange = listener
    }

    fun initMqttClient() {
        unInitMqtt()
        disposables.add(QvLocationManager.getInstance().getCurrentService(SERVICE_TYPE_DEVICE_SHADOW)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ connect(it) }, { LogUtil.e("mqtt service not found: " + it.message) }))
    }

    fun unInitMqtt() {
        disposables.clear()
        client?.release()
        client = null
    }

    /** "https://host:port/" becomes "ssl://host:port", "http://…" "tcp://…". */
    internal fun toMqttUrl(address: String): String {
        val plain = address.trim().trimEnd('/')
        return when {
            plain.startsWith("http://") -> "tcp://" + plain.removePrefix("http://")
            plain.startsWith("https://") -> "ssl://" + plain.removePrefix("https://")
            plain.contains("://") -> plain
            else -> "ssl://$plain"
        }
    }

    private fun connect(address: String) {
        val clientId = SDKVariates.ALARM_CLIENT_ID ?: ""
        val userId = QvVariates.getUser()?.id ?: ""
        val mqttClient = QvMqttClient()
        mqttClient.setServiceUrl(toMqttUrl(address))
        mqttClient.setClientId(clientId)
        mqttClient.setUserName(userId)
        mqttClient.setPassword(SDKVariates.getP2PManager()?.mqttPassword ?: "")
        mqttClient.init()
        mqttClient.setMessageListener(object : QvMqttClient.MessageListener {
            override fun onMessageArrived(topic: String, msg: String) = dealMessage(msg)
            override fun onMessageSend(messageId: Int) {}
        })
        mqttClient.setConnectStatusListener(object : QvMqttClient.ConnectStatusListener {
            override fun onConnectComplete() = sendBeat()
            override fun onConnectFail(code: Int) = LogUtil.e("mqtt connect fail: $code")
            override fun onConnectLost() = LogUtil.i("mqtt connect lost")
        })
        mqttClient.subscribe(QvShadowConfig.MQTT_SUBSCRIBE_PATH_SYSTEM + clientId)
        mqttClient.subscribe(QvShadowConfig.MQTT_SUBSCRIBE_PATH_CUSTOM + userId)
        // Stored before connect() so that sendBeat, called from onConnectComplete, finds this
        // client instead of an older or null one.
        client = mqttClient
        mqttClient.connect()
        // The interval ticks on RxJava's computation scheduler, and sendBeat skips any tick while
        // the client is not connected.
        disposables.add(Observable.interval(BEAT_SECONDS, TimeUnit.SECONDS).subscribe { sendBeat() })
    }

    private fun sendBeat() {
        val mqttClient = client ?: return
        if (!mqttClient.isConnect) return
        mqttClient.publish(
            QvShadowConfig.MQTT_PUBLISH_PATH_BEAT + mqttClient.clientId,
            gson.toJson(QvMqttBeat(requestId = UUID.randomUUID().toString()))
        )
    }

    internal fun parseMessage(msg: String): QvMqttDeviceShadowMessage? = try {
        val message = gson.fromJson(msg, QvMqttCommonMessage::class.java)
        // A message with another method gives null, as does a body that Gson reads as null.
        if (message?.method != QvShadowConfig.COMMAND_MQTT_DEVICE_STATUS_UPDATE) {
            null
        } else {
            // The payload is parsed a second time into QvShadowInfo, and its Device_state field a
            // third time into QvShadowDeviceStateInfo. A null Device_state leaves state null, so
            // every state value in the message is null.
            val info = gson.fromJson(message.payload, QvShadowInfo::class.java)
            val state = gson.fromJson(info.filed.Device_state, QvShadowDeviceStateInfo::class.java)
            QvMqttDeviceShadowMessage(
                info.thingId, state?.F1_state, state?.Switch_state, state?.Private_mode_state, state?.Fisheye_chn_state
            )
        }
    } catch (e: Exception) {
        // Any parse failure, such as malformed JSON or a null payload reaching info.filed, is
        // logged and turned into null.
        LogUtil.printStackTrace(e)
        null
    }

    private fun dealMessage(msg: String) {
        val shadow = parseMessage(msg) ?: return
        // The listener is read when the task runs on the main thread, so it sees the latest one
        // set; if none is set, the message is dropped.
        AndroidSchedulers.mainThread().scheduleDirect { onDeviceShadowStateChange?.invoke(shadow) }
    }
}
