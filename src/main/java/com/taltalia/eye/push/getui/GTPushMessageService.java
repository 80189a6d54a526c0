/*
 * Turns each pass-through payload from the push SDK into one AlarmMessageInfo. The payload is read
 * as UTF-8 JSON. A payload with SrcAccountId becomes a device-share notice. Any other payload is
 * an alarm: Gson maps it onto the HS or the Qv message class, and it is converted to QvPushInfo.
 * Alarms get their channel name corrected and are dropped when their uid is not in the local
 * device list; share notices skip that filter. Any exception while parsing or converting drops the
 * message after logging it.
 */
package com.taltalia.eye.push.getui;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.push.AlarmPushProcessor;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvpushgt.AlarmMessage;
import com.taltalia.qvpushgt.HsAlarmMessage;
import com.taltalia.qvweb.Alarm.QvPushHelper;

import java.nio.charset.StandardCharsets;

/**
 * Getui counterpart of FcmPushMessageService: registers the client id with the push server and
 * turns each pass-through payload (JSON with the same keys as the FCM data) into an
 * AlarmMessageInfo for AlarmPushProcessor, with push mode 0.
 */
public class GTPushMessageService extends GTIntentService {
    private static final String TAG = "Push_Gt";
    /**
     * One Gson instance is reused for every payload mapped below.
     */
    private final Gson gson = new Gson();

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.i(TAG, "onReceiveClientId: " + clientid);
        // Fills the shared application context only when nothing has set it yet; an existing one
        // is left as it is.
        if (SDKVariates.applicationContext == null) SDKVariates.applicationContext = QvBaseApp.getInstance();
        QvPushHelper.PushModeInit(getApplication(), AlarmPushManager.PUSH_MODE_GT, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A message without payload is ignored before anything is logged or parsed.
        if (msg == null || msg.getPayload() == null) return;
        String data = new String(msg.getPayload(), StandardCharsets.UTF_8);
        LogUtil.i(TAG, "onReceiveMessageData: " + data);
        AlarmMessageInfo alarmMessageInfo;
        try {
            JsonObject json = JsonParser.parseString(data).getAsJsonObject();
            // The presence of SrcAccountId alone picks the share branch. RequestType and
            // NotReadCount are read with getAsInt, so a share payload lacking either throws and is
            // dropped by the catch below. String fields that are absent or JSON null become null
            // through str.
            if (json.has("SrcAccountId")) {// 设备分享推送
                alarmMessageInfo = new AlarmMessageInfo();
                alarmMessageInfo.setShareMessage(new ShareMessage(str(json, "DestName"), str(json, "SrcAccountId"), str(json, "SrcName"),
                        json.get("RequestType").getAsInt(), str(json, "DevInfo"), json.get("NotReadCount").getAsInt(),
                        str(json, "AdditionalInfo"), str(json, "RequestTime")));
                alarmMessageInfo.setAlarmEvent(AlarmMessageInfo.ALARM_TYPE_SHARE);
                alarmMessageInfo.setPushMode(AlarmPushManager.PUSH_MODE_GT);
            } else {
                // aps may come as a JSON text, as in the FCM data
                if (json.has("aps") && json.get("aps").isJsonPrimitive()) json.add("aps", JsonParser.parseString(json.get("aps").getAsString()));
                // CameraId marks an HS cloud alarm; every payload without it is mapped as a Qv
                // alarm.
                QvPushInfo qvPushInfo = json.has("CameraId") ? fromHs(gson.fromJson(json, HsAlarmMessage.class))
                        : fromQv(gson.fromJson(json, AlarmMessage.class));
                // The channel name is corrected before the device filter, on the same info that is
                // then wrapped for the processor.
                QvAlarmCoreApi.getInstance().correctQvPushInfoChannelName(qvPushInfo);
                // An empty uid skips the device filter, so such an alarm is passed on.
                String uId = qvPushInfo.getCid();
                // As with FCM, alarms of devices missing from the local list are dropped.
                if (!TextUtils.isEmpty(uId) && !DeviceManager.isContainsDevice(uId)) {
                    LogUtil.i(TAG, "filter no exist device uId = " + uId);
                    return;
                }
                alarmMessageInfo = new AlarmMessageInfo(qvPushInfo, AlarmPushManager.PUSH_MODE_GT);
            }
        } catch (Exception e) {
            // Malformed JSON, a field of the wrong JSON type or a non-numeric count all end here,
            // and the message never reaches the processor.
            LogUtil.printStackTrace(e);
            return;
        }
        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmMessageInfo);
    }

    private static String str(JsonObject json, String key) {
        // Null for a missing key or a JSON null; any other primitive, numbers included, comes back
        // in its string form.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    /** HS cloud alarm: DevChNo counts from 0, the event is the HS type. */
    private static QvPushInfo fromHs(HsAlarmMessage m) {
        // The channel is shifted by one, so DevChNo 0 becomes channel 1. Title and body stay unset
        // when the payload has no aps alert.
        QvPushInfo info = new QvPushInfo(m.getAlarmId(), m.getDevUmid(), m.getDevChNo() + 1, m.getCameraName(), 0,
                SDKVariates.getCompatManager().alarmTypeHsToQv(m.getAlarmEvent()), m.getAlarmTime(), "", "", "", -1, 2);
        if (m.getAps() != null && m.getAps().getAlert() != null) {
            info.setTitle(m.getAps().getAlert().getTitle());
            info.setBody(m.getAps().getAlert().getBody());
        }
        return info;
    }

    /** Qv alarm: DevChNo counts from 0; the sensor channel stays -1 when absent. */
    private static QvPushInfo fromQv(AlarmMessage m) {
        // NotReadCount, AlarmEvent and AlarmState arrive as strings and are parsed here, so a
        // missing or non-numeric one throws and the caller drops the alarm. DevChNo is shifted by
        // one as in fromHs.
        return new QvPushInfo(m.AlarmId, m.DevUmid, m.SensorChNo, m.CameraName, Integer.parseInt(m.NotReadCount),
                Integer.parseInt(m.AlarmEvent), m.AlarmTime, m.AlarmSource, m.AlarmSourceName, m.AlarmInfo,
                Integer.parseInt(m.AlarmState), 1, "", "", m.RecordResUrl, m.RecordSubResUrl, m.DevChNo + 1);
    }
}
