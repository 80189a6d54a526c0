/*
 * Feeds alarm pushes straight into the push services (FCM messages built from string bundles, a
 * Getui JSON payload) and reads back what Robolectric's notification manager shadow recorded. From
 * the first notification it follows the content intent through CacheActivity to the intent it
 * forwards to MainActivity, then checks that MainActivity, given that intent, shows the alarm-list
 * fragment. Login, the bound camera UID1 and the until helper come from AlarmTestBase, so each
 * step waits on the main looper rather than on a fixed delay.
 */
package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.taltalia.core.ui.activity.CacheActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.eye.push.fcm.FcmPushMessageService;
import com.taltalia.eye.push.getui.GTPushMessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** An alarm push (FCM, Getui) becomes a notification; tapping it opens the app at the alarm list. */
public class AlarmPushNotificationTest extends AlarmTestBase {

    @Test
    public void pushBecomesNotificationThatOpensTheAlarmList() throws Exception {
        // The shadow records every posted notification, so counts and contents can be read without
        // a real status bar.
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // setupService creates the service and runs its onCreate, so onMessageReceived can be
        // called as the system would call it.
        FcmPushMessageService fcm = Robolectric.setupService(FcmPushMessageService.class);
        fcm.onMessageReceived(new RemoteMessage(fcmData(UID)));
        fcm.onMessageReceived(new RemoteMessage(fcmData("NOTMINE")));    // not a device of the account: dropped
        Bundle share = new Bundle();    // a share push without NotReadCount: dropped, not a crash
        share.putString("SrcAccountId", "42");
        share.putString("RequestType", "1");
        fcm.onMessageReceived(new RemoteMessage(share));
        // Waits for the first notification, then requires exactly one: the NOTMINE and share
        // messages, sent in the same run, must have added none by then.
        until(() -> notifications.size() > 0);
        assertEquals(1, notifications.size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("channel_alarm", n.getChannelId());
        assertEquals("Garden", n.extras.getString(Notification.EXTRA_TITLE));
        // The text must begin with AlarmHelper's name for event 2, so the check follows whatever
        // wording the resources hold.
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith(AlarmHelper.getInstance().getAlarmEventName(app, 2)));

        // getSavedIntent recovers the Intent wrapped in the notification's PendingIntent, so the
        // tap can be replayed without a real click.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(CacheActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(UID, tap.getStringExtra("push_c_id"));
        // Running CacheActivity with the tap intent makes it start MainActivity; that forwarded
        // intent is then taken from the application's started-activity queue.
        Robolectric.buildActivity(CacheActivity.class, tap).setup();
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("channel_alarm", toMain.getBundleExtra("push_bundle").getString("push_channel_id"));   // MainActivity's alarm tab
        // the main screen is one per task (singleTask), the tap's screen in a task of its own: Android hands the running main screen the intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(toMain.getComponent(), 0).launchMode);
        assertNotEquals(app.getPackageName(), app.getPackageManager().getActivityInfo(tap.getComponent(), 0).taskAffinity);
        // A MainActivity is set up first and only then handed the intent through newIntent, as a
        // running singleTask main screen receives it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().newIntent(toMain).get();
        until(() -> main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagAlarmList) != null
                && main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagAlarmList).isVisible());

        // The Getui payload carries the same fields as fcmData, as JSON, with another AlarmId and
        // event 3, and DevChNo and SensorChNo as numbers instead of strings.
        String gt = "{\"AlarmId\":\"78\",\"DevUmid\":\"" + UID + "\",\"CameraName\":\"Garden\",\"NotReadCount\":\"1\",\"AlarmEvent\":\"3\","
                + "\"AlarmTime\":\"2024-05-01 11:00:00\",\"AlarmState\":\"1\",\"DevChNo\":1,\"SensorChNo\":-1}";
        // GTTransmitMessage wraps the UTF-8 bytes of the JSON as its payload.
        Robolectric.setupService(GTPushMessageService.class).onReceiveMessageData(app, new GTTransmitMessage(gt.getBytes(StandardCharsets.UTF_8)));
        // Two in all: the Getui message adds its notification beside the FCM one instead of
        // replacing it.
        until(() -> notifications.size() == 2);
        List<Notification> all = notifications.getAllNotifications();
        for (Notification x : all) assertEquals("channel_alarm", x.getChannelId());

        // the shade cleared, two notice pushes (event 100003) in a row: each keeps a notification (an id) of its own
        app.getSystemService(NotificationManager.class).cancelAll();
        // The same bundle object is sent twice; only AlarmEvent differs from fcmData's values.
        Bundle notice = fcmData(UID);
        notice.putString("AlarmEvent", "100003");
        fcm.onMessageReceived(new RemoteMessage(notice));
        fcm.onMessageReceived(new RemoteMessage(notice));
        until(() -> notifications.size() > 0);
        assertEquals(2, notifications.size());
    }

    /**
     * Builds the FCM data map of one alarm for device uid by walking kv in pairs, key at the even
     * index and its value right after; every value, numbers included, is put as a string.
     */
    private static Bundle fcmData(String uid) {
        Bundle b = new Bundle();
        String[] kv = {"AlarmId", "77", "DevUmid", uid, "CameraName", "Garden", "NotReadCount", "1", "AlarmEvent", "2",
                "AlarmTime", "2024-05-01 10:00:00", "AlarmState", "1", "DevChNo", "1"};
        for (int i = 0; i < kv.length; i += 2) b.putString(kv[i], kv[i + 1]);
        return b;
    }
}
