/*
 * Firebase messaging service that turns each incoming message into a callback. Notification
 * messages go to onQvNotificationReceived, share requests go to onQvShareMessageReceived, and
 * alarms go to onQvMessageReceived as a QvPushInfo. onMessageReceived chooses a branch by
 * checking, in a fixed order, for a notification block, then a CameraId key, then SrcAccountId,
 * then message_content, and otherwise treats the data as the generic alarm layout. Each branch
 * that fails to build an info object ends without any callback. Refreshed tokens are registered
 * through QvPushHelper.PushModeInit. Subclasses must implement onQvNotificationReceived.
 */
package com.taltalia.qvpushf.service;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.taltalia.publico.common.QvPushServiceInterface;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvNotificationInfo;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvpushf.HsAlarmMessage;
import com.taltalia.qvweb.Alarm.QvPushHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public abstract class QvFcmPushService extends FirebaseMessagingService implements QvPushServiceInterface {
    private final Gson gson = new Gson();
    /**
     * Static and public, so this switches log() output for every instance. The data-payload line
     * below is logged whatever its value.
     */
    public static boolean DEBUG_LOG = true;
    /**
     * Both formatters are created lazily on the first ltDateToQv call and then reused by this
     * instance.
     */
    private SimpleDateFormat formatLt; //推送消息中的格式是缩写
    private SimpleDateFormat formatQv; //推送消息需要yyyy-MM-dd HH:mm:ss这种格式

    private void log(String log){
        if(DEBUG_LOG)LogUtil.i(log);
    }

    @Override
    public void onMessageReceived(final RemoteMessage message) {
        super.onMessageReceived(message);

        if(message.getData().size() > 0){
            LogUtil.i("Receive data Message, id: "+message.getMessageId()+" ,data payload: "+ message.getData());
        }

        // A notification message returns here, so its data map is never parsed, even when it also
        // carries alarm keys.
        if(message.getNotification() != null){
            log("Receive Notification Message, id: "+message.getMessageId()
                    + " ,Title: " + message.getNotification().getTitle()
                    + " ,Body: " + message.getNotification().getBody()
                    + " ,Picture Url: " + message.getNotification().getImageUrl());

            final QvNotificationInfo info = new QvNotificationInfo();
            info.setTitle(message.getNotification().getTitle());
            info.setBody(message.getNotification().getBody());
            info.setPictureUrl(message.getNotification().getImageUrl());
            onQvNotificationReceived(info);
            return;
        }

        QvPushInfo qvPushInfo = null;
        final Map<String, String> data = message.getData();

        // CameraId layout. The channel is shifted up by one, so DevChNo 0 becomes channel 1, and
        // the event code is mapped through the compat manager. If the event or channel parse
        // fails, qvPushInfo stays null and nothing is delivered. If only the aps parsing fails,
        // the info already built is still delivered.
        if (!TextUtils.isEmpty(data.get("CameraId"))) {
            try {
                int alarmEvent = Integer.parseInt(data.get("AlarmEvent"));
                qvPushInfo = new QvPushInfo(data.get("AlarmId"), data.get("DevUmid"), Integer.parseInt(data.get("DevChNo")) + 1, data.get("CameraName"), 0,
                        SDKVariates.getCompatManager().alarmTypeHsToQv(alarmEvent), data.get("AlarmTime"), "", "", "", -1, 2);

                String apsJson = data.get("aps");
                if(!TextUtils.isEmpty(apsJson)){
                    HsAlarmMessage.ApsBean apsBean = gson.fromJson(apsJson, HsAlarmMessage.ApsBean.class);
                    // A missing title or body in the alert comes back as an empty string from the
                    // bean getters.
                    if (apsBean != null && apsBean.getAlert() != null) {
                        qvPushInfo.setTitle(apsBean.getAlert().getTitle());
                        qvPushInfo.setBody(apsBean.getAlert().getBody());
                    }
                }
            } catch (Exception e){
                LogUtil.printStackTrace(e);
            }
        }else if (!TextUtils.isEmpty(data.get("SrcAccountId"))) { // 设备分享推送
            QvSharePushInfo info;
            try {
                // A missing or non-numeric RequestType or NotReadCount throws, and the message is
                // dropped without a callback.
                info = new QvSharePushInfo(
                        data.get("DestName"),
                        data.get("SrcAccountId"),
                        data.get("SrcName"),
                        Integer.parseInt(data.get("RequestType")),
                        data.get("DevInfo"),
                        Integer.parseInt(data.get("NotReadCount")),
                        data.get("AdditionalInfo"),
                        data.get("RequestTime"));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                return;
            }
            onQvShareMessageReceived(info);
            return;//分享类型不需要其他解析
        }else if (data.containsKey("message_content")) {
            String messageContent = data.get("message_content");

            if(TextUtils.isEmpty(messageContent))return;
            // The value is a pipe-separated record. Index 1 is the device id, 2 a zero-based
            // channel, 3 an event code, 4 a yyyyMMddHHmmss timestamp and 5 a camera name in square
            // brackets. Index 0 is not read.
            String[] values = messageContent.split("\\|");
            if (values.length < 5) return;

            qvPushInfo = new QvPushInfo();
            qvPushInfo.setCid(values[1]);
            qvPushInfo.setCloudType(3);
            try {
                qvPushInfo.setChannel(Integer.parseInt(values[2]) + 1);
                qvPushInfo.setAlarmEvent(SDKVariates.getCompatManager2().ltAlarmTypeToQv(Integer.parseInt(values[3])));
                qvPushInfo.setAlarmTime(ltDateToQv(values[4]));
                // The converted time is reused as the alarm id.
                qvPushInfo.setAlarmId(qvPushInfo.getAlarmTime());

                String cameraName = values[5];
                // Keeps the text between the first "[" and the last "]", so "Cam[Front door]"
                // gives "Front door". A name with no brackets throws, which is logged, and the
                // name stays unset while the fields set earlier are kept.
                qvPushInfo.setCameraName(cameraName.substring(cameraName.indexOf("[") + 1, cameraName.lastIndexOf("]")));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            // Falls back to the device id when no camera name was parsed.
            if (TextUtils.isEmpty(qvPushInfo.getCameraName())) {
                qvPushInfo.setCameraName(qvPushInfo.getCid());
            }
            // 未被处理的推送不再下发
            if (!SDKVariates.getCompatManager2().handlePush(qvPushInfo)) {
                return;
            }
        }else {
            // Generic layout. A missing or unparsable SensorChNo leaves -1, and that is the only
            // failure tolerated here. A missing NotReadCount, AlarmEvent or AlarmState makes the
            // constructor call throw, and the message is dropped.
            final String sensorIdStr = data.get("SensorChNo");
            int sensorChNo = -1;
            if(!TextUtils.isEmpty(sensorIdStr)){
                try{
                    sensorChNo = Integer.parseInt(sensorIdStr);
                } catch (Exception e){
                    LogUtil.i("Integer.parseInt fail: "+sensorIdStr);
                }
            }
            final int sensorNo = sensorChNo;
            try {
                int channelNo = 1;
                // With no DevChNo the channel defaults to 1. A present value is shifted up by one,
                // so 3 becomes 4.
                if (data.get("DevChNo") != null) {
                    //通道号从0开始，转为从1开始
                    channelNo = 1 + Integer.parseInt(data.get("DevChNo"));
                }
                qvPushInfo = new QvPushInfo(
                        data.get("AlarmId"),
                        data.get("DevUmid"),
                        sensorNo,
                        data.get("CameraName") ,
                        Integer.parseInt(data.get("NotReadCount")),
                        Integer.parseInt(data.get("AlarmEvent")),
                        data.get("AlarmTime"),
                        data.get("AlarmSource"),
                        data.get("AlarmSourceName"),
                        data.get("AlarmInfo"),
                        Integer.parseInt(data.get("AlarmState")),
                        1,
                        "",
                        "",
                        data.get("RecordResUrl"),
                        data.get("RecordSubResUrl"),
                        channelNo);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        // Null here means the chosen branch could not build an info object.
        if(qvPushInfo == null)return;

        onQvMessageReceived(qvPushInfo);
    }

    /**
     * Regroups the fourteen digits yyyyMMddHHmmss as yyyy-MM-dd HH:mm:ss. If parsing throws, the
     * input is returned unchanged so the alarm still carries a time.
     */
    private String ltDateToQv(String date){
        if(formatLt == null)formatLt = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH );
        if(formatQv == null)formatQv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date dateFt = formatLt.parse(date);
            return formatQv.format(dateFt);
        }catch (Exception e){
            LogUtil.e(e.toString());
            return date;
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.i("onNewToken: "+token);
        // Registers each new token with the same call and value 1 that QvFcmPushManager.initPush
        // uses.
        QvPushHelper.PushModeInit(getApplication(), 1, token);
    }

    @Override
    public void onSendError(String s, Exception e) {
        // Failures are only logged; nothing is retried.
        super.onSendError(s, e);
        LogUtil.i("onSendError: "+s);
        LogUtil.printStackTrace(e);
    }

    /**
     * Receives title, body and image URL copied from the notification block. In this case the data
     * payload is not parsed.
     */
    protected abstract void onQvNotificationReceived(QvNotificationInfo info);
}
