package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.taltalia.eye.alarm.entity.AlarmEvent;
import com.taltalia.eye.alarm.ui.view.AlarmSettingDetailActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmSettingChannelActivity;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 3: alarm push settings, per device and per channel; what is shown after saving is what the cloud returns. */
public class AlarmPushSettingTest extends AlarmTestBase {

    @Test
    public void pushSettingsAreSavedToTheCloud() throws Exception {
        SelectAlarmSettingChannelActivity channels = openChannels();
        Intent detailIntent = openChannel(channels);
        AlarmSettingDetailActivity detail = openDetail(detailIntent);
        CheckBox push = detail.findViewById(R.id.cb_push);
        ListView events = detail.findViewById(R.id.alarm_lv_alarm_event);
        until(push::isChecked);
        int subscribed = ((AlarmEvent) events.getAdapter().getItem(0)).getSubscribeState();
        events.performItemClick(null, 0, 0);
        push.performClick();
        detail.mTitlebar.getRightImageButton().performClick();
        until(() -> detail.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));

        AlarmSettingDetailActivity again = openDetail(detailIntent);
        ListView events2 = again.findViewById(R.id.alarm_lv_alarm_event);
        until(() -> ((AlarmEvent) events2.getAdapter().getItem(0)).getSubscribeState() == 1 - subscribed);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_push)).isChecked());

        // the device's switch turned off, as the cloud answers on the next visit
        ExpandableListView elv = channels.findViewById(R.id.device_elv_channel_list);
        elv.getExpandableListAdapter().getGroupView(0, false, null, elv).findViewById(R.id.cb_item_close_device).performClick();
        android.app.Dialog sending = org.robolectric.shadows.ShadowDialog.getLatestDialog();   // flipped at once; the screen's loading stays until the cloud answers
        until(() -> !DeviceManager.getDevice(UID).isAlarmOpenSwitch() && !sending.isShowing());
        DeviceManager.getDevice(UID).setAlarmOpenSwitch(true);
        openChannels();
        until(() -> !DeviceManager.getDevice(UID).isAlarmOpenSwitch());
    }

    private SelectAlarmSettingChannelActivity openChannels() throws Exception {
        SelectAlarmSettingChannelActivity a = Robolectric.buildActivity(SelectAlarmSettingChannelActivity.class).setup().get();
        ExpandableListView elv = a.findViewById(R.id.device_elv_channel_list);
        until(() -> elv.getExpandableListAdapter() != null && elv.getExpandableListAdapter().getGroupCount() == 1
                && DeviceManager.getDevice(UID).isShowOnline());
        return a;
    }

    /** Taps the device's first channel; returns the detail screen it starts. */
    private static Intent openChannel(SelectAlarmSettingChannelActivity a) throws Exception {
        until(() -> DeviceManager.getDevice(UID).isAlarmOpenSwitch());
        ExpandableListView elv = a.findViewById(R.id.device_elv_channel_list);
        elv.expandGroup(0);
        elv.performItemClick(null, 1, 0);
        return nextStarted(a);
    }

    private static AlarmSettingDetailActivity openDetail(Intent i) throws Exception {
        AlarmSettingDetailActivity d = Robolectric.buildActivity(AlarmSettingDetailActivity.class, i).setup().get();
        ListView events = d.findViewById(R.id.alarm_lv_alarm_event);
        until(() -> events.getAdapter() != null && events.getAdapter().getCount() > 0);
        return d;
    }
}
