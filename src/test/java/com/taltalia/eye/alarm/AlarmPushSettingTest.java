/*
 * Walks the alarm push settings screens: SelectAlarmSettingChannelActivity lists devices and
 * channels, tapping a channel starts AlarmSettingDetailActivity, and saving there writes to the
 * cloud, after which a newly opened detail screen is checked against what the cloud returns. The
 * same test then turns a device's alarm switch off, signs in as a second account to share a
 * recorder back, and runs the expanded-alarm-type mode, reading the saved status through
 * QvOpenSDK. Every helper waits with until, so each cloud round trip ends before the next step.
 */
package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.view.AlarmSettingDetailActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.qvweb.publico.entity.QvUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Alarm push settings, per device and per channel; what is shown after saving is what the cloud returns. */
public class AlarmPushSettingTest extends AlarmTestBase {

    @Test
    public void pushSettingsAreSavedToTheCloud() throws Exception {
        SelectAlarmSettingChannelActivity channels = openChannels();
        // The detail intent is kept so that each later openDetail starts a fresh screen for the
        // same channel, which loads its state from the cloud again.
        Intent detailIntent = openChannel(channels);
        AlarmSettingDetailActivity detail = openDetail(detailIntent);
        CheckBox push = detail.findViewById(R.id.cb_push);
        ListView events = detail.findViewById(R.id.alarm_lv_alarm_event);
        // Waits until the device's push switch has loaded as on, so the click below turns it off.
        until(push::isChecked);
        // The first event's state before the tap is kept so the reload can expect the flipped
        // value 1 - subscribed, e.g. 1 comes back as 0.
        int subscribed = ((AlarmEvent) events.getAdapter().getItem(0)).getSubscribeState();
        // One tap toggles the first event, one click turns push off, and the title bar's right
        // button saves both together.
        events.performItemClick(null, 0, 0);
        push.performClick();
        detail.mTitlebar.getRightImageButton().performClick();
        // The success toast is the sign that the save reached the cloud and was accepted.
        until(() -> detail.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));

        // A new screen from the same intent shows what the cloud now returns, not what the old
        // screen still holds in memory.
        AlarmSettingDetailActivity again = openDetail(detailIntent);
        ListView events2 = again.findViewById(R.id.alarm_lv_alarm_event);
        until(() -> ((AlarmEvent) events2.getAdapter().getItem(0)).getSubscribeState() == 1 - subscribed);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_push)).isChecked());

        // the device's switch turned off, as the cloud answers on the next visit
        ExpandableListView elv = channels.findViewById(R.id.device_elv_channel_list);
        // The group row is built through the adapter and its close-device checkbox clicked, as a
        // tap on the row's switch would.
        elv.getExpandableListAdapter().getGroupView(0, false, null, elv).findViewById(R.id.cb_item_close_device).performClick();
        android.app.Dialog sending = org.robolectric.shadows.ShadowDialog.getLatestDialog();   // flipped at once; the screen's loading stays until the cloud answers
        // Waits for both the local switch to read off and the loading dialog to close, so the
        // cloud's answer has arrived.
        until(() -> !DeviceManager.getDevice(UID).isAlarmOpenSwitch() && !sending.isShowing());
        // Turning the switch back on locally and then reopening the list shows that the off value
        // comes from the cloud's answer, not from memory.
        DeviceManager.getDevice(UID).setAlarmOpenSwitch(true);
        openChannels();
        until(() -> !DeviceManager.getDevice(UID).isAlarmOpenSwitch());

        // the list with another account's one-channel recorder shared here with every right: its channel is named "Yard", no ":"
        s.cloud.addAccount("o@b.cd", "secret12");
        s.cloud.addDevice("UID2", "Yard", "abc123", 1, "NVR");
        s.cloud.bindDevice("o@b.cd", "UID2");
        signIn("o@b.cd");
        QvUser to = new QvUser();
        to.setAccount("a@b.cd");
        to.setPowers(QvShareSDK.ALL_POWERS);
        // 99 marks no answer yet; the share callback sets its result code, and the wait below
        // expects 0.
        AtomicInteger shared = new AtomicInteger(99);
        QvShareSDK.getInstance().deviceAddShare("UID2", Collections.singletonList(to), shared::set);
        until(() -> shared.get() == 0);
        // Back to the first account, whose device list should now hold UID2 beside UID1.
        signIn("a@b.cd");

        SelectAlarmSettingChannelActivity again2 = Robolectric.buildActivity(SelectAlarmSettingChannelActivity.class).setup().get();
        ExpandableListView elv2 = again2.findViewById(R.id.device_elv_channel_list);
        // Two groups: the account's own camera and the shared recorder.
        until(() -> elv2.getExpandableListAdapter() != null && elv2.getExpandableListAdapter().getGroupCount() == 2);
        // The test does not rely on group order, so Yard's index is found by its cid.
        int yard = "UID2".equals(((Group) elv2.getExpandableListAdapter().getGroup(0)).getDevice().getCid()) ? 0 : 1;
        // Child 0 is the recorder's only channel; its row text is checked as the exact name.
        View channel = elv2.getExpandableListAdapter().getChildView(yard, 0, false, null, elv2);
        assertEquals("Yard", ((TextView) channel.findViewById(R.id.tv_item_device)).getText().toString());

        // with the expanded alarm types, the channel set to every type: turning one off keeps every other type on
        SDKConfig.SUPPORT_EXPAND_ALARM = true;
        try {
            AtomicInteger all = new AtomicInteger(99);
            // The channel's status is written straight through QvOpenSDK, so the detail screen
            // opens with every type subscribed.
            QvOpenSDK.getInstance().setAlarmStatus(UID, 1, new QvAlarmStatus(0L, false, true), all::set);   // "ALL"
            until(() -> all.get() == 0);
            AlarmSettingDetailActivity expanded = openDetail(detailIntent);
            ListView events3 = expanded.findViewById(R.id.alarm_lv_alarm_event);
            AlarmEvent first = (AlarmEvent) events3.getAdapter().getItem(0);
            // Waits until the first event has loaded as subscribed, so the tap below turns it off.
            until(() -> first.getSubscribeState() == 1);
            events3.performItemClick(null, 0, 0);
            expanded.mTitlebar.getRightImageButton().performClick();
            until(() -> expanded.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));
            AtomicReference<QvAlarmStatus> saved = new AtomicReference<>();
            QvOpenSDK.getInstance().getAlarmStatus(UID, 1, r -> saved.set(r.getResult()));
            until(() -> saved.get() != null);
            // Checks types 1 to 63: each stays on except the one tapped; e.g. if the first event
            // is type 5, getStatus(5) is false and every other type is true.
            for (int type = 1; type <= 63; type++) assertEquals(type != first.getEventType(), saved.get().getStatus(type));

            // the channel's settings could not be read (the camera went to another account): saving reports the failure
            s.cloud.bindDevice("o@b.cd", UID);
            AlarmSettingDetailActivity lost = openDetail(detailIntent);
            // Clears the earlier success toast so the wait below sees only the toast from this
            // save.
            ShadowToast.reset();
            ((ListView) lost.findViewById(R.id.alarm_lv_alarm_event)).performItemClick(null, 0, 0);
            lost.mTitlebar.getRightImageButton().performClick();
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            // Any toast other than the success text counts as the failure being reported.
            assertNotEquals(lost.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        } finally {
            // Reset in finally so a failed assertion cannot leave the static flag on for later
            // tests.
            SDKConfig.SUPPORT_EXPAND_ALARM = false;
        }
    }

    /** Signs the app out and in again as the account (password secret12) and loads its device list. */
    private static void signIn(String account) throws Exception {
        // 99 marks that no callback has answered yet, so each wait knows when its answer came.
        AtomicInteger out = new AtomicInteger(99), ret = new AtomicInteger(99), list = new AtomicInteger(99);
        UserHelper.getInstance().logout(out::set);
        // The logout wait accepts any result, success or not; only the login must return 0.
        until(() -> out.get() != 99);
        UserHelper.getInstance().userLogin(account, "secret12", false, 0, ret::set);
        until(() -> ret.get() == 0);
        // Reloads the new account's device list; any answer ends the wait.
        SdkDeviceCoreHelper.getInstance().initDeviceList(true, list::set);
        until(() -> list.get() != 99);
    }

    /**
     * Opens the channel list and waits until it holds exactly one group and UID1 shows online, so
     * clicks reach a loaded device.
     */
    private SelectAlarmSettingChannelActivity openChannels() throws Exception {
        SelectAlarmSettingChannelActivity a = Robolectric.buildActivity(SelectAlarmSettingChannelActivity.class).setup().get();
        ExpandableListView elv = a.findViewById(R.id.device_elv_channel_list);
        until(() -> elv.getExpandableListAdapter() != null && elv.getExpandableListAdapter().getGroupCount() == 1
                && DeviceManager.getDevice(UID).isShowOnline());
        return a;
    }

    /** Taps the device's first channel; returns the detail screen it starts. */
    private static Intent openChannel(SelectAlarmSettingChannelActivity a) throws Exception {
        // Waits until the device's alarm switch has loaded as on before the channel is tapped.
        until(() -> DeviceManager.getDevice(UID).isAlarmOpenSwitch());
        ExpandableListView elv = a.findViewById(R.id.device_elv_channel_list);
        elv.expandGroup(0);
        // Flat position 1 of the expanded list is the first child, since position 0 is the group
        // row.
        elv.performItemClick(null, 1, 0);
        // The detail screen is not started here; its intent is read from the activity's started
        // queue and returned.
        return nextStarted(a);
    }

    private static AlarmSettingDetailActivity openDetail(Intent i) throws Exception {
        AlarmSettingDetailActivity d = Robolectric.buildActivity(AlarmSettingDetailActivity.class, i).setup().get();
        ListView events = d.findViewById(R.id.alarm_lv_alarm_event);
        // Waits until the event list has rows, so callers can read and tap row 0.
        until(() -> events.getAdapter() != null && events.getAdapter().getCount() > 0);
        return d;
    }
}
