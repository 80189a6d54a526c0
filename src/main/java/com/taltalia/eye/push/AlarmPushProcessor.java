/*
 * Turns incoming alarm push messages into system notifications. handleAlarmMessage drops the
 * message when do-not-disturb is on. Otherwise alarm() picks the channel, title and text by event
 * code: 100002 for a share request, 100003 for a server notification that may carry a picture, and
 * any other code for an alarm whose name AlarmHelper must resolve. createNotification then builds
 * a tap intent and a PendingIntent and posts the notification through the shared
 * NotificationManager. When there is a picture, notifyPic posts it after Glide loads the image.
 * The static notifyId counter supplies notification ids, and the notificationManager and
 * pendingIntent fields are shared state filled in lazily.
 */
package com.taltalia.eye.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.taltalia.core.R;
import com.taltalia.core.start.StartActivity;
import com.taltalia.core.ui.activity.CacheActivity;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.SharePushEvent;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.entity.AlarmMessageInfo;
import com.taltalia.eye.push.entity.NotificationMessage;
import com.taltalia.eye.push.entity.PushInfo;
import com.taltalia.eye.push.entity.ShareMessage;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

public class AlarmPushProcessor {
	public static final String CHANNEL_ID_ALARM = "channel_alarm";//报警推送通道id
	/**
	 * The preview and playback channels are chosen for alarms by the stored alarm notification
	 * type ("Live" or "PlayBack").
	 */
	public static final String CHANNEL_PLAYBACK = "channel_alarm_playback";
	public static final String CHANNEL_PREVIEW = "channel_alarm_preview";
	public static final String CHANNEL_ID_SHARE = "channel_share";//分享通道id
	private static final String CHANNEL_NAME_ALARM = "Alarm Notification";//报警推送通道名
	private static final String CHANNEL_NAME_SHARE = "Share Notification";//分享通道名
	private static final String CHANNEL_NAME_PREVIEW = "Preview Notification";//预览通道名
	private static final String CHANNEL_NAME_PLAYBACK = "PlayBack Notification";//回放通道名

	public static final int REQUEST_ALARM = 0;
	public static final int NOTIFY_ID_ALARM = 0x01;
	/**
	 * Static and never reset; it starts at 1 and is advanced as messages are handled. The value
	 * serves both as the notification id and as the PendingIntent request code.
	 */
	public static int notifyId = NOTIFY_ID_ALARM;

	public static final int ALARM_TYPE_MOTION = 0x02;//移動帧测
	public static final int ALARM_TYPE_BLIND = 0x03;//遮盖
	public static final int ALARM_TYPE_LOSS = 0x04;//视频丢失
	public static final int ALARM_TYPE_PROBE = 0x05;//物镜报警
	public static final int ALARM_TYPE_RING = 0x07;//数码环
	public static final int ALARM_TYPE_FACE = 0x11;//有人脸
	public static final int ALARM_TYPE_MOVE = 0x10;//有移动
	public static final int ALARM_TYPE_PICKUP = 0x0F;//拿起
	public static final int ALARM_TYPE_FORGET = 0x0E;//落下
	public static final int ALARM_TYPE_OUT = 0x0D;//物品移走
	public static final int ALARM_TYPE_IN = 0x0C;//入侵
	public static final int ALARM_TYPE_AREA = 0x0B;//区域告警
	public static final int ALARM_TYPE_CROSS = 0x0A;//越界侦测
	public static final int ALARM_TYPE_ALARM_IN = 0x21;//外部报警探头
	public static final int ALARM_TYPE_HUMANOID = 0x22;//人形报警
	public static final int ALARM_TYPE_LOITERING = 0X13;//徘徊报警
	public static final int ALARM_TYPE_PARKING = 0X14;//非法停车
	public static final int ALARM_TYPE_GATHERING = 0X15;//人员聚集
	public static final int ALARM_TYPE_ALREADY_ACCEPTED = 0x12;//已在其他设备接警;

	/**
	 * Fetched lazily by createNotificationChannel or alarm(). alarm() always sets it before
	 * createNotification and notifyPic use it.
	 */
	private NotificationManager notificationManager;
	/**
	 * Overwritten for every notification; the builder captures the current value right after it is
	 * assigned.
	 */
	private PendingIntent pendingIntent;

	private AlarmPushProcessor(){}

	private static class SingletonHolder {
		private static final AlarmPushProcessor instance = new AlarmPushProcessor();
	}

	public static synchronized AlarmPushProcessor getInstance(){
		return SingletonHolder.instance;
	}

	public void handleAlarmMessage(AlarmMessageInfo messageInfo) {
		// A missing login is only logged; processing continues.
		if (!SpUtil.getInstance().hasLogin()) {
			LogUtil.i("not login in");
		}
		// With do-not-disturb on, nothing is shown and no event is posted.
		if (SpUtil.getInstance().getNoDisturb()) {
			LogUtil.i("no disturb");
			return;
		}
		//接收到alarm信息后处理Notification通知
		alarm(QvBaseApp.getInstance(), messageInfo);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	public void initNotificationChannel() {
		// The persisted flag makes this a no-op after the first run. This matters because
		// createNotification calls it for every notification on O and later.
		if (!SpUtil.getInstance().getHasInitNotificationChannel()) {
			//创建报警推送通道
			SpUtil.getInstance().setHasInitNotificationChannel(true);
			// The alarm and share channels get high importance; preview and playback get default
			// importance.
			createNotificationChannel(CHANNEL_ID_ALARM,
					CHANNEL_NAME_ALARM,
					NotificationManager.IMPORTANCE_HIGH);
			//创建分享推送通道
			createNotificationChannel(CHANNEL_ID_SHARE,
					CHANNEL_NAME_SHARE,
					NotificationManager.IMPORTANCE_HIGH);
			createNotificationChannel(CHANNEL_PREVIEW,
					CHANNEL_NAME_PREVIEW,
					NotificationManager.IMPORTANCE_DEFAULT);
			createNotificationChannel(CHANNEL_PLAYBACK,
					CHANNEL_NAME_PLAYBACK,
					NotificationManager.IMPORTANCE_DEFAULT);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private void createNotificationChannel(String channelId, String channelName, int importance) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) QvBaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// A channel that already exists under this id is left unchanged.
		if (notificationManager.getNotificationChannel(channelId) == null) {
			NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
			channel.enableLights(true);//通知指示灯
			channel.setLightColor(Color.RED);//指示灯颜色
			channel.setShowBadge(true);//是否在久按桌面图标时显示此渠道的通知
			// VISIBILITY_PRIVATE shows the notification on a secure lock screen but hides its
			// contents.
			channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);//锁屏显示通知
			channel.enableVibration(true);
			notificationManager.createNotificationChannel(channel);
		}
	}

	private void alarm(Context context, AlarmMessageInfo messageInfo) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		PushInfo pushInfo;
		//获取alarm信息
		String AlarmInfo = AlarmHelper.getInstance().getAlarmDeviceName(messageInfo.getAlarmEvent(),
				messageInfo.getChannel(),
				messageInfo.getCameraName(),
				messageInfo.getSourceName(),
				messageInfo.getAlarmInfo(),
				messageInfo.getState());
		// This device-name text becomes the title only in the 100003 branch, and only when that
		// message has no NotificationMessage. The other branches replace or ignore it.
		String cameraName = AlarmInfo;
		if (messageInfo.alarmEvent == 100002) {
			ShareMessage shareMessage = messageInfo.getShareMessage();
			// With no share payload, nothing is shown and notifyId does not move.
			if (shareMessage == null) return;
			String content;
			String requestTime = PersianCalendarUtil.INSTANCE.toMatchDateStr(shareMessage.RequestTime);
			// RequestType 1 means a share was added; any other value is treated as a cancel.
			// Example: "<SrcName> <add text>(<formatted time>)".
			if (shareMessage.RequestType == 1) {
				//添加共享
				content = shareMessage.SrcName +
						" " +
						context.getString(R.string.key_share_device_add_notify) +
						"(" + requestTime + ")";
			} else {
				//取消共享
				content = shareMessage.SrcName +
						" " +
						context.getString(R.string.key_share_device_cancel_notify) +
						"(" + requestTime + ")";
			}
			pushInfo = new PushInfo(notifyId, CHANNEL_ID_SHARE,
					context.getString(R.string.key_share_device),
					content,
					messageInfo.devUid,
					messageInfo.alarmTime,
					messageInfo.devChNo,null);
			// The increment comes after the PushInfo is built, so this notification uses the old
			// value.
			notifyId++;
			LogUtil.d("notifyId :" + notifyId);
			// Subscribers get the share event before the notification is posted.
			EventBus.getDefault().post(new SharePushEvent(shareMessage));
		} else if (messageInfo.alarmEvent == 100003) {
			NotificationMessage notificationMessage = messageInfo.getNotificationMessage();
			// With no NotificationMessage, the body stays empty and the title falls back to the
			// device-name text.
			String body = "";
			if(notificationMessage!=null){
				body = notificationMessage.getBody();
				cameraName = notificationMessage.getTitle();
			}
			pushInfo = new PushInfo(notifyId, CHANNEL_ID_ALARM,
					cameraName,
					body,
					messageInfo.devUid,
					messageInfo.alarmTime,messageInfo.devChNo,notificationMessage == null || notificationMessage.getPictureUrl() == null ? null : notificationMessage.getPictureUrl().toString());
			notifyId++;
		} else {
			String content;
			String alarmTypename = AlarmHelper.getInstance().getAlarmEventName(context, messageInfo.alarmEvent);
			// An alarm code that AlarmHelper cannot name ends processing here, before notifyId
			// changes.
			if (TextUtils.isEmpty(alarmTypename)) {
				LogUtil.i("no support alarm type type = " + messageInfo.alarmEvent);
				return;
			}
			cameraName = messageInfo.getCameraName();
			String matchDateStr = PersianCalendarUtil.INSTANCE.toMatchDateStr(messageInfo.alarmTime);
			content = alarmTypename + " " + "(" + matchDateStr + ")";
			// For cloud type 0x2, the message's own title and body replace the default title and
			// text, but only when both are non-empty. Otherwise the camera name and "<type name>
			// (<date>)" are kept.
			if (messageInfo.getCloudType() == 0x2 && !TextUtils.isEmpty(messageInfo.getTitle()) && !TextUtils.isEmpty(messageInfo.getBody())) {
				cameraName = messageInfo.getTitle();
				content = messageInfo.getBody();
			}
			new PushInfo(notifyId,
					CHANNEL_ID_ALARM,
					cameraName,
					content);
			notifyId++;
			String alarmNotificationType = SpUtil.getInstance().getAlarmNotificationType();
				// "Live" selects the preview channel, "PlayBack" the playback channel, and any
				// other value the alarm channel.
				switch (alarmNotificationType){
					case "Live":
						pushInfo = new PushInfo(notifyId,
								CHANNEL_PREVIEW,
								cameraName,
								content,
								messageInfo.devUid,
								messageInfo.alarmTime,
								messageInfo.devChNo,
								null);
						break;
					case "PlayBack":
						pushInfo = new PushInfo(notifyId,
								CHANNEL_PLAYBACK,
								cameraName,
								content,
								messageInfo.devUid,
								messageInfo.alarmTime,
								messageInfo.devChNo,
								null);
						break;
					default:
						pushInfo = new PushInfo(notifyId,
								CHANNEL_ID_ALARM,
								cameraName,
								content,
								messageInfo.devUid,
								messageInfo.alarmTime,
								messageInfo.devChNo,
								null);
				}
			// Only this alarm branch posts AlarmPushEvent, and it does so before the notification
			// is shown.
			EventBus.getDefault().post(new AlarmPushEvent(true));
		}
		// Every branch that has not returned has assigned pushInfo by this point.
		notifyMessage(context,pushInfo);
	}

	private void notifyMessage(Context context, PushInfo pushInfo){
		createNotification(context,pushInfo);
	}

	private void createNotification(Context context, PushInfo info) {
		boolean appState = AppStatusManager.getInstance().isNormalStart();
		boolean sdkState = SdkManager.getInstance().isInitState();
		// The app and SDK states are only logged here. Only the SDK state changes the outcome, on
		// the next line.
		if (!(appState && sdkState)) {
			LogUtil.d("appState = " + appState + " ," +
					"sdkState = " + sdkState);
		}
		//判断APP启动页
		Class<?> startClz = sdkState ? CacheActivity.class : StartActivity.class;
		Intent intent = new Intent(context, startClz);
		// These extras carry the alarm's channel id, device id, channel number and alarm time to
		// the launched activity.
		intent.putExtra("push_channel_id", info.getChannelId());
		intent.putExtra("push_c_id", info.getcId());
		intent.putExtra("push_channel_no", info.getChannelNo());
		intent.putExtra("push_alarm_time",info.getAlarmTime());
		// CLEAR_TASK together with NEW_TASK discards the task of startClz's affinity (CacheActivity
		// has one of its own, so a running main screen stays), so a tap always starts fresh at
		// startClz with these extras.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		//获取pendingIntent,点击时发送该intent
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Because the request code is the notify id, FLAG_UPDATE_CURRENT only replaces the
			// extras of a pending intent with the same id. Distinct ids keep each notification's
			// own extras. From M on, the intent is also marked immutable.
			pendingIntent = PendingIntent.getActivity(context,
					info.getNotifyId(),
					intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getActivity(context,
					info.getNotifyId(),
					intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		//通知默认效果
		int defaultMode = 0;
		// On O and later, sound and vibration come from the channel. The channels are made sure to
		// exist before posting, and the defaults add lights and vibration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			initNotificationChannel();
			defaultMode = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE;
		} else {
			// Below O, user preferences decide the effects. Example: vibration on and sound off
			// gives DEFAULT_VIBRATE only.
			if (SpUtil.getInstance(context).getVibration()) {
				defaultMode = Notification.DEFAULT_VIBRATE;
			}
			if (SpUtil.getInstance(context).getNotificationSound()) {
				defaultMode = defaultMode | Notification.DEFAULT_SOUND;
			}
		}
		//创建push Notification
		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		// Big text lets long content expand past the single collapsed line.
		bigTextStyle.bigText(info.getContent());
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, info.getChannelId())
				.setSmallIcon(R.drawable.ic_icon_app)
				.setContentTitle(info.getTitle())
				.setContentText(info.getContent())
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setDefaults(defaultMode)
				.setStyle(bigTextStyle);
		// With a picture URL, posting waits for Glide's callback. Otherwise the notification is
		// posted at once.
		if(info.getPictureUrl() != null){
			notifyPic(context,info, builder);
		}else{
			notificationManager.notify(info.getNotifyId(), builder.build());
		}
	}

	private void notifyPic(Context context, PushInfo pushInfo, NotificationCompat.Builder builder){
		// The start time is kept only to log how long the image load took.
		final long startTime = System.currentTimeMillis();
		Glide.with(context).asBitmap().load(pushInfo.getPictureUrl()).into(new CustomTarget<Bitmap>() {
			@Override
			public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
				LogUtil.d("onResourceReady, cost time: " + (System.currentTimeMillis() - startTime));
				// The big-picture style replaces the big-text style. bigLargeIcon(null) hides the
				// large icon while the notification is expanded.
				builder.setStyle(new NotificationCompat.BigPictureStyle()
						.bigPicture(resource).bigLargeIcon(null));
				builder.setLargeIcon(resource);
				notificationManager.notify(pushInfo.getNotifyId(), builder.build());
			}

			@Override
			public void onLoadCleared(@Nullable Drawable placeholder) {
				LogUtil.d("onLoadCleared");
				// When the load is cleared or fails, the notification is still posted, with the
				// text style set earlier.
				notificationManager.notify(pushInfo.getNotifyId(), builder.build());
			}

			@Override
			public void onLoadFailed(@Nullable Drawable errorDrawable) {
				super.onLoadFailed(errorDrawable);
				LogUtil.d("onLoadFailed, cost time: " + (System.currentTimeMillis() -startTime));
				notificationManager.notify(pushInfo.getNotifyId(), builder.build());
			}
		});
	}
}
