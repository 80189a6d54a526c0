/*
 * Receives push callbacks from the QvFcmPushService base class. Each of the three kinds (alarm
 * data, plain notification and share request) is turned into an AlarmMessageInfo tagged with the
 * FCM push mode. That object is then handed to the AlarmPushProcessor singleton. Only alarm
 * payloads get a channel-name correction and are dropped when they name a device id that
 * DeviceManager does not hold; notification and share payloads skip that filter. No state is kept
 * between calls.
 */
package com.taltalia.eye.push.fcm;

import android.net.Uri;
import android.text.TextUtils;

import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.push.AlarmPushProcessor;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.NotificationMessage;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.qv.api.QvAlarmCoreApi;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvNotificationInfo;
import com.taltalia.publico.entity.QvPushInfo;
import com.taltalia.publico.entity.QvSharePushInfo;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvpushf.service.QvFcmPushService;

public class FcmPushMessageService extends QvFcmPushService {
    private static final String TAG = "Push_Fcm";
    @Override
    public void onNewToken(String token) {
        // Makes sure SDKVariates.applicationContext is set before super.onNewToken runs, falling
        // back to the QvBaseApp instance when nothing has set it yet.
        if (SDKVariates.applicationContext == null) SDKVariates.applicationContext = QvBaseApp.getInstance();
        super.onNewToken(token);
        LogUtil.i(TAG,"onNewToken: " + token);
    }

    @Override
    public void onQvMessageReceived(QvPushInfo qvPushInfo) {
        if (qvPushInfo == null) {
            LogUtil.e("onQvMessageReceived info = null");
            return;
        }

        // Called only for its effect on qvPushInfo, and before the wrap below, so the
        // AlarmMessageInfo built next sees the corrected channel name.
        QvAlarmCoreApi.getInstance().correctQvPushInfoChannelName(qvPushInfo);
        AlarmMessageInfo alarmMessageInfo = new AlarmMessageInfo(qvPushInfo, AlarmPushManager.PUSH_MODE_FCM);
        String uId = qvPushInfo.getCid();
        // An empty cid skips the filter, so alarms with no device id still reach the processor; a
        // non-empty cid must match a device in DeviceManager's list or the message is dropped.
        if (!TextUtils.isEmpty(uId) && !DeviceManager.isContainsDevice(uId)) {
            LogUtil.i("onQvMessageReceived filter no exist device uId = "+uId);
            return;
        }
        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmMessageInfo);
    }

    @Override
    protected void onQvNotificationReceived(QvNotificationInfo qvNotificationInfo) {
        LogUtil.i("onQvNotificationReceived: "+qvNotificationInfo.toString());
        AlarmMessageInfo alarmMessageInfo = new AlarmMessageInfo();
        NotificationMessage messageInfo = new NotificationMessage(qvNotificationInfo.getTitle(),qvNotificationInfo.getBody(),qvNotificationInfo.getPictureUrl());
        alarmMessageInfo.setNotificationMessage(messageInfo);
        // When a picture URL is present it is also stored as the record sub-resource URL; a null
        // Uri leaves that field unset.
        Uri uri = messageInfo.getPictureUrl();
        if(uri != null){
            alarmMessageInfo.setRecordSubResUrl(uri.toString());
        }
        // The no-arg constructor is used here, so the event type and push mode are set by hand,
        // unlike the alarm path, which passes the mode to the constructor.
        alarmMessageInfo.setAlarmEvent(AlarmMessageInfo.ALARM_TYPE_NOTIFICATION);
        alarmMessageInfo.setPushMode(AlarmPushManager.PUSH_MODE_FCM);
        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmMessageInfo);
    }

    @Override
    public void onQvShareMessageReceived(QvSharePushInfo qvSharePushInfo) {
        LogUtil.i("onQvShareMessageReceived: "+qvSharePushInfo.toString());
        AlarmMessageInfo alarmMessageInfo = new AlarmMessageInfo();
        // Copies the share payload fields into a ShareMessage in constructor order; the event is
        // then marked as a share so the processor can tell it apart from alarms and notifications.
        ShareMessage shareMessage = new ShareMessage(qvSharePushInfo.getDestName(), qvSharePushInfo.getSrcAccountId(), qvSharePushInfo.getSrcName(),
            qvSharePushInfo.getRequestType(), qvSharePushInfo.getDevInfo(), qvSharePushInfo.getNotReadCount(),qvSharePushInfo.getAdditionalInfo(),qvSharePushInfo.getRequestTime());
        alarmMessageInfo.setShareMessage(shareMessage);
        alarmMessageInfo.setAlarmEvent(AlarmMessageInfo.ALARM_TYPE_SHARE);
        alarmMessageInfo.setPushMode(AlarmPushManager.PUSH_MODE_FCM);
        AlarmPushProcessor.getInstance().handleAlarmMessage(alarmMessageInfo);
    }
}
