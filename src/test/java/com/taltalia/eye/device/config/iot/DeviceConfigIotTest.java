/*
 * Drives the IoT camera settings screens under Robolectric and checks each change against what the
 * rig's camera object records and reports back. Most tests open a screen the way the hub opens it,
 * wait for the camera's answer to be shown, change a control through real clicks, touches, dialogs
 * or activity results, and then check the camera's stored setting. Many then finish the screen and
 * open it again, so the values must come back from the camera and not from the old screen. Each
 * test gets a new IotRig, torn down afterwards, with a class-wide stop once all tests have run.
 */
package com.taltalia.eye.device.config.iot;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailActivity;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.config.DeviceAlarmScheduleConfigActivity;
import com.taltalia.eye.device.config.iot.ui.ktx.alarm.schedule.list.DeviceAlarmScheduleListActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceAlarmConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigWifiActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceControlActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceDetailActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceEventTypeActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceTfCardConfigActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceThirdAppPushActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVideoProgramActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceVolumSettingActivity;
import com.taltalia.eye.device.config.iot.ui.view.SummerTimeSettingActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.taltalia.eye.device.config.iot.IotRig.click;
import static com.taltalia.eye.device.config.iot.IotRig.next;
import static com.taltalia.eye.device.config.iot.IotRig.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The IoT camera config hub (DeviceConfigActivity) and its screens, opened as the device list opens them, against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigIotTest {
    /**
     * Replaced before every test, so the hub, device and camera counters seen by one test start
     * new in the next.
     */
    private IotRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new IotRig();
    }

    @After
    public void tearDown() {
        // IotRig.end is called statically rather than on the rig field, so it runs even when setUp
        // failed before assigning rig.
        IotRig.end();
    }

    @AfterClass
    public static void stop() {
        // Runs once after the last test in the class, whereas end runs after each test.
        IotRig.stopAll();
    }

    /**
     * Clicks a row on the hub and takes the activity the hub started, so the screen gets the hub's
     * own intent. The hub is taken from the rig on each call, so a second open after finishing a
     * screen still starts from the same hub.
     */
    private <T extends Activity> T open(int row, Class<T> type) throws Exception {
        DeviceConfigActivity hub = rig.hub();
        click(hub.findViewById(row));
        return next(hub, type);
    }

    /**
     * Boolean.TRUE.equals counts a null switch status as off instead of failing on unboxing. The
     * cast fails with ClassCastException if id is not a MyOptionView.
     */
    private static boolean on(Activity a, int id) {
        return Boolean.TRUE.equals(((MyOptionView) a.findViewById(id)).getSwitchStatus());
    }

    /**
     * The text at the end of an option row, where the control screen shows values such as the SD
     * card usage or the infrared mode.
     */
    private static String end(Activity a, int id) {
        return ((MyOptionView) a.findViewById(id)).getNameEnd();
    }

    /**
     * The line under an option's name, where the detail and DST screens show the camera's answers.
     */
    private static String sub(Activity a, int id) {
        return ((MyOptionView) a.findViewById(id)).getSubName();
    }

    /** The first view with a click listener in v (v itself included). */
    private static View clickable(View v) {
        // Searches depth first: v itself, then each child in order, so the first listener met in
        // pre-order wins. It returns null when no view in the tree has a listener.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    private static View row(Activity a, int list, int position) throws Exception {
        // Holders exist only for positions the RecyclerView has laid out, so the lookup is retried
        // until the position appears, then done again because the waited condition keeps no
        // result.
        RecyclerView rv = a.findViewById(list);
        until("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the alarm detail screen holds, once it has taken the camera's answer to a change (its next change starts from it). */
    private static com.taltalia.eye.device.config.model.entity.AlarmConfigInfo shown(DeviceAlarmDetailActivity d) {
        // The view model is cast from the base type, and getValue is null until the camera has
        // answered, which is why motion() waits for a non-null value.
        return ((com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail.DeviceAlarmDetailViewModel) d.getBaseViewModel()).getInfoState().getValue();
    }

    private static View item(Activity a, int list, int position) throws Exception {
        // Returns the clickable view inside a row, as the row's root may carry no listener of its
        // own; null if no view in it has one.
        return clickable(row(a, list, position));
    }

    private DeviceControlActivity control() throws Exception {
        DeviceControlActivity c = open(R.id.ov_control, DeviceControlActivity.class);
        // The "GB/" text appears only once the SD card's sizes have been filled in, so all three
        // checks together mean the camera's answer has been applied.
        until("control loaded", () -> c.findViewById(R.id.sv_window).getVisibility() == View.VISIBLE
                && c.findViewById(R.id.ov_video).getVisibility() == View.VISIBLE && end(c, R.id.ov_sd_card).contains("GB/"));   // (both are visible in the layout)
        return c;
    }

    @Test
    public void controlSettingsAreSavedOnTheCamera() throws Exception {
        DeviceControlActivity c = control();
        assertTrue("video on", on(c, R.id.ov_video));
        assertFalse("not flipped", on(c, R.id.ov_video_flip));
        assertEquals(c.getString(R.string.key_automatic), end(c, R.id.ov_infrared_light));
        // Each toggle waits for its switch to flip before the next click, so the three changes
        // reach the camera one after another.
        click(c.findViewById(R.id.ov_video));
        until("video off", () -> !on(c, R.id.ov_video));
        click(c.findViewById(R.id.ov_video_flip));
        until("flipped", () -> on(c, R.id.ov_video_flip));
        click(c.findViewById(R.id.ov_led_control));
        until("led", () -> on(c, R.id.ov_led_control));
        click(c.findViewById(R.id.ov_infrared_light));   // the chooser answers "daylight" (index 1)
        // getNextStartedActivity takes the chooser intent the click started, and receiveResult
        // hands it back with index 1 under the screen's result key.
        Intent chooser = Shadows.shadowOf(c).getNextStartedActivity();
        Shadows.shadowOf(c).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("intent_ret_choose", 1));
        until("ir", () -> c.getString(R.string.key_daylight).equals(end(c, R.id.ov_infrared_light)));
        // Finishing and calling control() again gives a new screen instance, so the checks below
        // read what the camera stored, not the old views.
        c.finish();
        DeviceControlActivity again = control();   // read back from the camera
        assertFalse(on(again, R.id.ov_video));
        assertTrue(on(again, R.id.ov_video_flip));
        assertTrue(on(again, R.id.ov_led_control));
        assertEquals(c.getString(R.string.key_daylight), end(again, R.id.ov_infrared_light));
    }

    @Test
    public void sdCardIsShownAndFormatted() throws Exception {
        DeviceControlActivity c = control();
        assertEquals("0.00GB/29.72GB", end(c, R.id.ov_sd_card));   // 30436 MB, all free
        click(c.findViewById(R.id.ov_sd_card));
        DeviceTfCardConfigActivity tf = next(c, DeviceTfCardConfigActivity.class);
        assertEquals("0.00GB/29.72GB", ((android.widget.TextView) tf.findViewById(R.id.tv_used_state)).getText().toString());
        ShadowToast.reset();
        click(tf.findViewById(R.id.bt_format));
        // Clicking format only asks for confirmation: no format reaches the camera until yes is
        // pressed.
        assertEquals(0, rig.cam.formats);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        until("formatted", () -> tf.getString(R.string.key_device_manager_format_sd_card_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rig.cam.formats);
        assertEquals("0GB/29.72GB", ((android.widget.TextView) tf.findViewById(R.id.tv_used_state)).getText().toString());   // read again after the format
    }

    @Test
    public void volumeIsSavedOnTheCamera() throws Exception {
        DeviceControlActivity c = control();
        click(c.findViewById(R.id.ov_volume_setting));
        DeviceVolumSettingActivity v = next(c, DeviceVolumSettingActivity.class);
        android.widget.SeekBar bar = v.findViewById(R.id.seek_bar);
        // Max 10 and progress 5 mean the camera's volume has been applied to the bar.
        until("volume", () -> bar.getMax() == 10 && bar.getProgress() == 5);
        // A bar that has never been measured and laid out has no width for a touch to map onto; at
        // 600 wide, x = 599 falls at the right end.
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 80);   // dragged to the loudest
        long t = SystemClock.uptimeMillis();
        // Down then up at the same point, 50 ms apart, as one tap; the test then waits for the
        // camera's audio.outvolume setting to hold level 10.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 599, 40, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 599, 40, 0));
        until("saved", () -> String.valueOf(rig.cam.jsonSetting("audio.outvolume")).contains("\"level\":10"));
        v.finish();
        // Reopened from the control screen, which stays open, so progress 10 and the label "10"
        // must come from reading the camera again.
        click(c.findViewById(R.id.ov_volume_setting));
        DeviceVolumSettingActivity again = next(c, DeviceVolumSettingActivity.class);
        android.widget.SeekBar read = again.findViewById(R.id.seek_bar);
        until("read back", () -> read.getProgress() == 10);
        assertEquals("10", ((android.widget.TextView) again.findViewById(R.id.tv_voice_size)).getText().toString());
    }

    @Test
    public void summerTimeIsSavedOnTheCamera() throws Exception {
        DeviceControlActivity c = control();
        click(c.findViewById(R.id.ov_summer_time_setting));
        SummerTimeSettingActivity s = next(c, SummerTimeSettingActivity.class);
        until("loaded", () -> s.findViewById(R.id.sv_window).getVisibility() == View.VISIBLE   // (visible in the layout) and the camera's DST mode shown
                && (s.getString(R.string.key_device_dst_mode_by_week).equals(sub(s, R.id.ov_dst_mode)) || s.getString(R.string.key_device_dst_mode_by_date).equals(sub(s, R.id.ov_dst_mode))));
        // DST starts off on the camera; turning it on shows the settings group at once, before any
        // save.
        assertFalse(on(s, R.id.ov_dst_switch));
        click(s.findViewById(R.id.ov_dst_switch));
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_dst_setting).getVisibility());
        click(s.findViewById(R.id.bt_save));
        // Whitespace is stripped so line breaks and indents in the camera's system.general XML
        // cannot break the match; (?s) lets the dots span lines.
        until("saved", () -> String.valueOf(rig.cam.setting("system.general")).replaceAll("\\s", "").matches("(?s).*<dstset><enabled>true</enabled>.*"));
        s.finish();
        click(c.findViewById(R.id.ov_summer_time_setting));
        SummerTimeSettingActivity again = next(c, SummerTimeSettingActivity.class);
        until("read back", () -> on(again, R.id.ov_dst_switch));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_dst_setting).getVisibility());
    }

    @Test
    public void rebootIsConfirmedFirst() throws Exception {
        DeviceControlActivity c = control();
        // The reboot count stays 0 until the dialog's yes button is pressed, then becomes exactly
        // 1.
        click(c.findViewById(R.id.bt_reboot));
        assertEquals(0, rig.cam.reboots);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        until("rebooted", () -> rig.cam.reboots == 1);
    }

    @Test
    public void detailsShowWhatTheCameraReports() throws Exception {
        DeviceDetailActivity d = open(R.id.ov_detail, DeviceDetailActivity.class);
        // The version is the last value to wait for; once it shows, the UID, model and address are
        // checked without waiting.
        until("loaded", () -> d.findViewById(R.id.sv_window).getVisibility() == View.VISIBLE
                && rig.cam.version.equals(sub(d, R.id.ov_version)));
        assertEquals(IotRig.UID, sub(d, R.id.ov_uid));
        assertEquals(rig.cam.model, sub(d, R.id.ov_device_model));
        // The address shown is the loopback address the camera is reached on.
        assertEquals("127.0.0.1", sub(d, R.id.ov_ip_address));
    }

    private DeviceAlarmDetailActivity motion() throws Exception {
        // Asserts that the human detection row is shown, then opens motion detection, whose detail
        // screen is read and saved under alarm.detailInfo.2.
        DeviceAlarmConfigActivity types = open(R.id.ov_alarm_setting, DeviceAlarmConfigActivity.class);
        assertEquals(View.VISIBLE, types.findViewById(R.id.ov_human_detection).getVisibility());
        click(types.findViewById(R.id.ov_motion_detection));
        DeviceAlarmDetailActivity d = next(types, DeviceAlarmDetailActivity.class);
        until("detail", () -> d.findViewById(R.id.sv_main).getVisibility() == View.VISIBLE
                && d.findViewById(R.id.mov_interval).getVisibility() == View.VISIBLE && shown(d) != null);   // (both are visible in the layout)
        return d;
    }

    private String alarm() {
        // String.valueOf turns a missing setting into "null", so the contains checks fail instead
        // of throwing.
        return String.valueOf(rig.cam.jsonSetting("alarm.detailInfo.2"));
    }

    @Test
    public void alarmDetailAndWeeklyScheduleAreSavedPerType() throws Exception {
        DeviceAlarmDetailActivity d = motion();
        click(item(d, R.id.rv_date_list, 1));   // daytime: 08:00-20:00 every day
        // Schedule mode 1 is the daytime choice at row 1; custom at row 3 reads as mode 3.
        until("daytime", () -> alarm().contains("\"schedule_mode\":\"daytime\"") && alarm().contains("08:00:00") && shown(d).getScheduleMode() == 1);
        View bar = d.findViewById(R.id.ss_sensitivity);   // the highest of six levels
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 80);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 599, 40, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 599, 40, 0));
        // The camera stores sensitivity 6 for the bar's far right end.
        until("sensitivity", () -> alarm().contains("\"sensitivity\":6") && Integer.valueOf(6).equals(shown(d).getSensitivity()));
        // Saving sensitivity must not reset the schedule mode, since the screen builds each change
        // from the state the camera last returned.
        assertTrue("schedule mode kept", alarm().contains("\"schedule_mode\":\"daytime\""));
        // Kept so the wait below can see the row's text change, as well as the camera storing 60.
        String interval = end(d, R.id.mov_interval);
        click(d.findViewById(R.id.mov_interval));   // 30 s -> 60 s
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_adddev);
        // Option position 2 is the 60 s choice, by the step noted above.
        options.performItemClick(null, 2, 2);
        until("interval", () -> alarm().contains("\"interval\":{\"value\":60") && !interval.equals(end(d, R.id.mov_interval)));
        String shownInterval = end(d, R.id.mov_interval);

        click(item(d, R.id.rv_date_list, 3));   // custom, then again to edit the days
        until("custom", () -> alarm().contains("\"schedule_mode\":\"custom\"") && shown(d).getScheduleMode() == 3);
        // With custom already chosen, a second click on the same row opens the weekly schedule
        // list instead of saving again.
        click(item(d, R.id.rv_date_list, 3));
        DeviceAlarmScheduleListActivity week = next(d, DeviceAlarmScheduleListActivity.class);
        click(week.findViewById(R.id.ruler1));   // Monday
        DeviceAlarmScheduleConfigActivity day = next(week, DeviceAlarmScheduleConfigActivity.class);
        // Opens a time dialog for the first period of Monday; its start hour is set to 9 and
        // confirmed.
        click(row(day, R.id.rv_plan, 0).findViewById(R.id.tv_time_start));
        ((TimePicker) ShadowDialog.getLatestDialog().findViewById(R.id.tp_start)).setHour(9);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Sunday is ticked so the same period is copied to it on save.
        click(day.findViewById(R.id.tv_sunday));
        click(day.findViewById(R.id.bt_save));
        // The day screen finishes itself once its save is done, so its finishing is the sign to
        // read the camera.
        until("saved", day::isFinishing);
        String saved = alarm();
        assertTrue(saved, saved.contains("{\"week\":\"monday\",\"time\":[{\"section\":\"time1\",\"enabled\":1,\"start\":\"09:00:00\""));
        assertTrue(saved, saved.contains("{\"week\":\"sunday\",\"time\":[{\"section\":\"time1\",\"enabled\":1,\"start\":\"09:00:00\""));
        // Tuesday was not edited, so it keeps the 08:00 start from the daytime schedule chosen
        // earlier.
        assertTrue(saved, saved.contains("{\"week\":\"tuesday\",\"time\":[{\"section\":\"time1\",\"enabled\":1,\"start\":\"08:00:00\""));
        d.finish();

        // A new detail screen, so the interval text and the bar below come from the camera.
        DeviceAlarmDetailActivity again = motion();   // read back from the camera
        assertEquals(shownInterval, end(again, R.id.mov_interval));
        // The test expects the bar's progress to read 5 for the sensitivity 6 stored above.
        assertEquals(5, ((com.taltalia.eye.publico.widget.MotionDetectionSensitivitySeekbar) again.findViewById(R.id.ss_sensitivity)).getProgress());
    }

    @Test
    public void recordModeIsSavedOnTheCamera() throws Exception {
        DeviceVideoProgramActivity p = open(R.id.ov_video_program, DeviceVideoProgramActivity.class);
        until("loaded", () -> p.findViewById(R.id.sv_window).getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());   // its loading gone: the camera's answer redraws the rows
        click(p.findViewById(R.id.ov_timing));   // timed: Monday 08:00-18:00, the other days as read
        // Row 0 is Monday; clicking it opens the start and end time dialog.
        click(item(p, R.id.rv_list, 0));
        TimePicker start = ShadowDialog.getLatestDialog().findViewById(R.id.tp_start), stop = ShadowDialog.getLatestDialog().findViewById(R.id.tp_end);
        start.setHour(8);
        stop.setHour(18);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The screen finishes once saving is done.
        click(p.findViewById(R.id.bt_save));
        until("saved", p::isFinishing);
        String rec = rig.cam.setting("record.config");
        assertTrue(rec, rec.contains("standard") && rec.contains("08:00:00") && rec.contains("18:00:00"));
        // Four groups of two digits joined by colons would mean seconds were added to a time that
        // already had them.
        assertFalse("times as HH:mm:ss", rec.matches("(?s).*\\d\\d:\\d\\d:\\d\\d:\\d\\d.*"));

        rig.device().setVideoProgram(0);   // forget what the app holds: reopened, the screen shows what the camera reads back
        rig.device().setVideoProgramInfo(null);
        DeviceVideoProgramActivity again = open(R.id.ov_video_program, DeviceVideoProgramActivity.class);
        // The list shown means the camera's record plan has been read.
        until("read back", () -> again.findViewById(R.id.rv_list).getVisibility() == View.VISIBLE);
        View monday = row(again, R.id.rv_list, 0), tuesday = row(again, R.id.rv_list, 1);
        assertEquals("08:00", ((android.widget.TextView) monday.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("18:00", ((android.widget.TextView) monday.findViewById(R.id.tv_end_time)).getText().toString());
        // Tuesday was not set, so its start reads 00:00; the stored record config is printed if
        // this fails.
        assertEquals(rec, "00:00", ((android.widget.TextView) tuesday.findViewById(R.id.tv_start_time)).getText().toString());
    }

    @Test
    public void advancedTalkModeAndDeviceWifi() throws Exception {
        DeviceAdvanceConfigActivity adv = open(R.id.ov_advance_setting, DeviceAdvanceConfigActivity.class);
        click(adv.findViewById(R.id.ov_select_voice_model));
        ListView modes = ShadowDialog.getLatestDialog().findViewById(R.id.lv_adddev);
        // Position 1 of the talk mode dialog.
        modes.performItemClick(null, 1, 1);   // full duplex
        // Idle is called once instead of waiting, then the device's talk mode is expected to be 1
        // and the row to show full duplex.
        IotRig.idle();
        assertEquals(1, rig.device().getTalkMode());
        assertEquals(adv.getString(R.string.key_full_duplex_speech), end(adv, R.id.ov_select_voice_model));

        click(adv.findViewById(R.id.ov_wifi_config));
        DeviceConfigWifiActivity wifi = next(adv, DeviceConfigWifiActivity.class);
        RecyclerView list = wifi.findViewById(R.id.rv_list);
        until("scan list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);   // the current network is shown apart
        // The network the camera is on, HomeWiFi, is shown in its own view rather than in the
        // list.
        assertEquals("HomeWiFi", ((android.widget.TextView) wifi.findViewById(R.id.tv_current)).getText().toString());
        click(item(wifi, R.id.rv_list, 0));   // Office, with its password
        com.taltalia.eye.publico.widget.dialog.MyDialog2 ask = (com.taltalia.eye.publico.widget.dialog.MyDialog2) ShadowDialog.getLatestDialog();
        // The password dialog's text is set directly before yes is pressed; the screen finishes
        // once the switch is sent, and the camera's wifi.info then holds Office.
        ask.setEditText("office-pass");
        click(ask.findViewById(R.id.yes));
        until("switched", wifi::isFinishing);
        assertTrue(rig.cam.setting("wifi.info"), rig.cam.setting("wifi.info").contains("<ssid>Office</ssid>"));
    }

    @Test
    public void thirdPartyPushAndItsEventTypes() throws Exception {
        DeviceConfigActivity hub = rig.hub();
        // The third party push row must be visible on the hub for this camera.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ov_third_push_setting).getVisibility());
        click(hub.findViewById(R.id.ov_third_push_setting));
        DeviceThirdAppPushActivity push = next(hub, DeviceThirdAppPushActivity.class);
        until("loaded", () -> push.findViewById(R.id.cl_view).getVisibility() == View.VISIBLE    // the camera's push info shown
                && ((android.widget.TextView) push.findViewById(R.id.ov_number_dropdown)).getText().toString().startsWith("+98"));
        android.widget.CompoundButton enable = push.findViewById(R.id.cb_push_switch);
        // Marked pressed before it is checked, as a touch would leave it; the wait then looks for
        // pushenable 1 in the camera's stored push info.
        enable.setPressed(true);
        enable.setChecked(true);
        until("push on", () -> String.valueOf(rig.cam.jsonSetting("thirdpartypush.info")).contains("\"pushenable\":1"));
        click(push.findViewById(R.id.tv_event_type));
        DeviceEventTypeActivity types = next(push, DeviceEventTypeActivity.class);
        click(item(types, R.id.rv_event_list, 2));   // human detection (23) added to motion (2)
        // The stored list keeps motion (2) first and adds human detection (23) after it.
        until("event types", () -> String.valueOf(rig.cam.jsonSetting("thirdpartypush.info")).contains("\"eventtype\":[2,23]"));
    }

    @Test
    public void thirdPartyPushReadFailureIsShown() throws Exception {
        DeviceConfigActivity hub = rig.hub();
        com.taltalia.publico.entity.QvDevice d = com.taltalia.openapi.QvVariates.getDevice(IotRig.UID);
        // The real credentials are saved so the finally block can put them back for the tests that
        // follow, even if the wait fails.
        String pwd = d.getPassword(), code = d.getAuthCode();
        d.setPassword("changed");   // the camera's password was changed elsewhere: it refuses the read
        d.setAuthCode("changed");
        try {
            click(hub.findViewById(R.id.ov_third_push_setting));
            DeviceThirdAppPushActivity push = next(hub, DeviceThirdAppPushActivity.class);
            // The camera's refusal is shown as the device code error toast.
            until("error shown", () -> push.getString(R.string.sdk_device_code_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            d.setPassword(pwd);
            d.setAuthCode(code);
        }
    }

    @Test
    public void eventTypesOpenedOfflineShowNoList() throws Exception {
        DeviceConfigActivity hub = rig.hub();
        click(hub.findViewById(R.id.ov_third_push_setting));
        DeviceThirdAppPushActivity push = next(hub, DeviceThirdAppPushActivity.class);
        until("loaded", () -> push.findViewById(R.id.cl_view).getVisibility() == View.VISIBLE);
        // The event type screen is requested while online; the network is then cleared before next
        // takes the started screen.
        click(push.findViewById(R.id.tv_event_type));
        Shadows.shadowOf(push.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);   // the network drops as it opens
        DeviceEventTypeActivity types = next(push, DeviceEventTypeActivity.class);
        // The screen shows the network unavailable toast and leaves its event list empty.
        assertEquals(types.getString(R.string.key_network_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) types.findViewById(R.id.rv_event_list)).getAdapter().getItemCount());
    }
}
