/*
 * Drives the remote configuration screens of one camera under Robolectric: a CameraStandIn with a
 * set abilities list, shared by the whole class through a static StandIns. Each test logs in again
 * through session and opens DeviceConfigVActivity through the routed DeviceConfigService, starting
 * from a plain activity. It then steps through screens with next, which takes the started intent
 * off the launching activity. Each change is checked twice: once on the camera, through
 * cam.setting under a section key, and once by building the screen again from its intent and
 * waiting until it shows the saved value. until is the only pacing, polling with looper idles for
 * up to 30 seconds.
 */
package com.taltalia.eye.device.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.Router;
import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmVoice.DeviceAlarmVoiceControlViewModel;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.DeviceAlarmConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmDetail.DeviceAlarmConfigDetailVViewModel;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.DeviceAlarmGuardPlanVActivity;
import com.taltalia.eye.device.config.ui.ktx.alarmSetting.alarmGuardPlan.alarmGuardPlanDateSetting.DeviceAlarmDateSettingVActivity;
import com.taltalia.eye.device.config.ui.ktx.control.DeviceControlVActivity;
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarView;
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVActivity;
import com.taltalia.eye.device.config.ui.ktx.device.DeviceDetailVViewModel;
import com.taltalia.eye.device.config.ui.ktx.lightSetting.DeviceLightSettingControlActivity;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity;
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel;
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity;
import com.taltalia.eye.device.config.ui.ktx.storage.list.DeviceStorageListActivity;
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.videoConfiguration.DeviceVideoConfigurationActivity;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.config.DeviceVideoPlanConfigVActivity;
import com.taltalia.eye.device.config.ui.ktx.videoProgram.plan.DeviceVideoPlanVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity;
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity;
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.publico.widget.pickerview.data.CustomPickerViewData;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * NVR/IPC remote configuration (DeviceConfigVActivity and its screens) against the camera stand-in: one
 * set of stand-ins for the class (the SDK keeps the address it first read), signed in afresh per test.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigVTest {
    /**
     * Static so the cameras outlive each test; the first setUp creates them, later ones only point
     * the new application at them, and stopAll clears them.
     */
    private static StandIns s;
    /**
     * Kept so tests can read the settings, password, reboot and upgrade counts the camera
     * recorded.
     */
    private static CameraStandIn cam;
    /**
     * A plain empty activity used as the origin for routed starts and for explicit intents.
     */
    private Activity start;

    /**
     * Polls c, idling the main looper between tries, and fails with what after 30 seconds; a last
     * idle once c holds lets work posted by the answer run before the caller asserts.
     */
    public static void until(String what, BooleanSupplier c) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!c.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app started, the account (password pass1234) logged in and its device list loaded, as the login screen leaves it. */
    public static void session(CameraStandIn cam, String account) throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        AppStatusManager.getInstance().setAppStatus(0);
        // 99 marks "not answered yet", since the callbacks report result codes; the login must
        // report 0.
        AtomicInteger ret = new AtomicInteger(99), list = new AtomicInteger(99);
        UserHelper.getInstance().userLogin(account, "pass1234", false, 0, ret::set);
        until("login", () -> ret.get() != 99);
        assertEquals("login", 0, ret.get());
        // the list is loaded again (as its pull-down does) until the P2P state check has found the camera online
        long end = System.currentTimeMillis() + 30000;
        Device d;
        // A first load can list the camera before its P2P check has run, so the list is loaded
        // again until the device's online state is 1 or 30 seconds pass; the counter goes back to
        // 99 each round so the next answer can be awaited.
        do {
            list.set(99);
            SdkDeviceCoreHelper.getInstance().initDeviceList(true, list::set);
            until("device list", () -> list.get() != 99);
            d = DeviceManager.getDevice(cam.uid);
        } while ((d == null || d.getDevOnlineState() != 1) && System.currentTimeMillis() < end);
        // If the camera never came online, the loop ends on time and this assertion fails.
        assertEquals("online", 1, d.getDevOnlineState());
    }

    /** The activity that from started next, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] i = new Intent[1];
        // Every intent started from from is drained each round; only those naming type are kept,
        // the last if there are several, and the others are dropped.
        until("start of " + type.getSimpleName(), () -> {
            for (Intent n; (n = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
                if (n.getComponent() != null && type.getName().equals(n.getComponent().getClassName())) i[0] = n;
            }
            return i[0] != null;
        });
        // Built from the started intent so extras such as the device uid reach it; the extra idle
        // runs work posted during setup.
        T a = Robolectric.buildActivity(type, i[0]).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void setUp() throws Exception {
        if (s == null) {
            cam = new CameraStandIn("UID0001", "Garden", 1, "abc123");
            cam.abilities = new int[]{0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 17, 20, 22, 25, 29, 30, 31, 33, 35, 36, 45,
                    105, 107};   // with sound-and-light control and light settings
            s = StandIns.start(RuntimeEnvironment.getApplication(), cam);
            s.cloud.addAccount("a@b.c", "pass1234");
            s.cloud.bindDevice("a@b.c", cam.uid);
        } else {
            s.pointApp(RuntimeEnvironment.getApplication());
        }
        // Each test signs in anew, and tearDown signs out, so no session outlives a test.
        session(cam, "a@b.c");
        start = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        com.taltalia.eye.SignOut.end();
    }

    @AfterClass
    public static void stopAll() {
        if (s != null) s.stop();
        // Cleared so that a later class creates its own cameras.
        s = null;
    }

    /** The config hub, opened through the service the device list's config entry calls (DeviceManagePresenter's arguments). */
    private DeviceConfigVActivity hub() throws Exception {
        // The four arguments come from the listed device: cid, type, category and the number of
        // its channels.
        Device d = DeviceManager.getDevice(cam.uid);
        RouterCenter.INSTANCE.<DeviceConfigService>navigationService(Router.DeviceConfig.S_CONFIG)
                .config(start, d.getCid(), d.getDeviceType(), d.getDeviceCategory(), d.getChannelList().size());
        // The hub is started from start, so it is read off start's queue.
        return next(start, DeviceConfigVActivity.class);
    }

    private <T extends Activity> T open(int row, Class<T> type) throws Exception {
        DeviceConfigVActivity hub = hub();
        // row is the id of the hub's entry; the screen it starts is read off the hub, not off
        // start.
        click(hub.findViewById(row));
        return next(hub, type);
    }

    /** Clicks the way a tap does, past the app's debounces. */
    private static void click(View v) {
        com.taltalia.eye.device.manage.ManageRig.click(v);
    }

    /** The clickable part of a MyOptionView row (its inner background). */
    private static View row(View option) {
        // Relies on MyOptionView's layout: a card as first child, whose last child is the
        // background that takes clicks.
        ViewGroup card = (ViewGroup) ((ViewGroup) option).getChildAt(0);
        return card.getChildAt(card.getChildCount() - 1);
    }

    /** The first view in v (itself included) that has a click listener. */
    private static View clickable(View v) {
        // Checks v before its children, depth-first, so an item whose root has a listener returns
        // itself.
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    private static MyOptionView ov(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The item view at pos of a list, laid out. */
    private static View item(Activity a, int list, int pos) throws Exception {
        RecyclerView rv = a.findViewById(list);
        // A RecyclerView outside a real window binds holders only after measure and layout, so
        // each round lays it out at 1080 by 1920 until the holder at pos exists; rows below that
        // height would not appear.
        until("list item " + pos, () -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toastAfter(View v) {
        // Reset first, so the result is null when the click showed no toast, rather than an older
        // toast's text.
        ShadowToast.reset();
        click(v);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void detailShowsWhatTheCameraReports() throws Exception {
        DeviceDetailVActivity detail = open(R.id.ov_detail, DeviceDetailVActivity.class);
        // The version row fills in only after the system info has been read from the camera.
        until("system info", () -> cam.version.equals(ov(detail, R.id.ov_version).getSubName()));
        assertEquals(cam.model, ov(detail, R.id.ov_device_model).getSubName());
    }

    @Test
    public void timeAndDaylightSavingAreSavedAndReadBack() throws Exception {
        DeviceControlVActivity control = open(R.id.ov_control, DeviceControlVActivity.class);
        click(control.findViewById(R.id.ov_time_config));
        DeviceTimeConfigVActivity time = next(control, DeviceTimeConfigVActivity.class);
        MyOptionView deviceTime = ov(time, R.id.ov_device_time);
        until("device time", () -> deviceTime.getSubName().matches("\\d.*"));   // (the row holds a placeholder text until then)
        // Device time shows as yyyy-MM-dd HH:mm, for example 2024-01-02 10:30.
        assertTrue(deviceTime.getSubName(), deviceTime.getSubName().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertFalse(ov(time, R.id.ov_dst_switch).getSwitchStatus());
        click(time.findViewById(R.id.ov_dst_switch));
        assertEquals(View.VISIBLE, time.findViewById(R.id.ll_dst_setting).getVisibility());
        click(time.findViewById(R.id.bt_save));
        // The camera keeps the time in the form it was sent: the space becomes t and seconds plus
        // z are appended, so 2024-01-02 10:30 is sent as 2024-01-02t10:30:00z.
        String sent = deviceTime.getSubName().replace(" ", "t") + ":00z";
        until("saved", () -> cam.setting("system.general") != null && cam.setting("system.general").contains(sent));

        // Opened again from the control screen; the switch turning on shows that daylight saving
        // was saved and read back.
        click(control.findViewById(R.id.ov_time_config));
        DeviceTimeConfigVActivity again = next(control, DeviceTimeConfigVActivity.class);
        until("read back", () -> ov(again, R.id.ov_dst_switch).getSwitchStatus());
    }

    @Test
    public void staticAddressFollowsTheRulesAndIsReadBack() throws Exception {
        DeviceControlVActivity control = open(R.id.ov_control, DeviceControlVActivity.class);
        until("address", () -> "127.0.0.1".equals(ov(control, R.id.ov_ip_address).getSubName()));
        click(control.findViewById(R.id.ov_ip_address));
        DeviceSetStaticIpActivity ip = next(control, DeviceSetStaticIpActivity.class);
        // Copied before the screen changes anything, to deliver the result to control and to open
        // the screen again later.
        Intent request = new Intent(ip.getIntent());
        until("network setting", () -> "127.0.0.1".equals(((EditText) ip.findViewById(R.id.et_ip)).getText().toString()));
        // Manual setting must be picked for the fields to be checked and saved.
        click(ip.findViewById(R.id.rb_manual_set));
        View save = ip.findViewById(R.id.bt_save);
        // 256 is outside an octet's range of 0 to 255, so the address check fails first with a
        // format toast.
        type(ip, R.id.et_ip, "127.0.0.256");
        assertEquals(ip.getString(R.string.key_config_ipaddress_format_error), toastAfter(save));
        type(ip, R.id.et_ip, "127.0.0.2");
        // Three parts do not make an address, so the gateway check fails next.
        type(ip, R.id.et_gateway, "127.0.1");
        assertEquals(ip.getString(R.string.key_config_gateway_format_error), toastAfter(save));
        type(ip, R.id.et_gateway, "127.0.1.1");   // not in the address's network
        assertEquals(ip.getString(R.string.operation_fail), toastAfter(save));
        // The failed save never reached the camera, so no network.base section exists yet.
        assertEquals(null, cam.setting("network.base"));
        type(ip, R.id.et_gateway, "127.0.0.1");
        type(ip, R.id.et_sub_mask, "255.255.255.0");
        click(save);
        until("saved", ip::isFinishing);
        assertTrue(cam.setting("network.base"), cam.setting("network.base").contains("127.0.0.2"));
        // Robolectric does not deliver the finished screen's result by itself, so it is handed to
        // control here; the control row then shows the new address.
        Shadows.shadowOf(control).receiveResult(request, Shadows.shadowOf(ip).getResultCode(), Shadows.shadowOf(ip).getResultIntent());
        assertEquals("127.0.0.2", ov(control, R.id.ov_ip_address).getSubName());

        // Built again from the copied request; the read-back shows manual mode and the saved mask.
        DeviceSetStaticIpActivity again = Robolectric.buildActivity(DeviceSetStaticIpActivity.class, request).setup().get();
        until("read back", () -> "127.0.0.2".equals(((EditText) again.findViewById(R.id.et_ip)).getText().toString()));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_manual_set)).isChecked());
        assertEquals("255.255.255.0", ((EditText) again.findViewById(R.id.et_sub_mask)).getText().toString());
    }

    @Test
    public void storageListOpensTheDiskDetail() throws Exception {
        DeviceStorageListActivity list = open(R.id.ov_storage_manage, DeviceStorageListActivity.class);
        // The first disk row opens its detail; the status wait marks the end of the detail's read.
        click(clickable(item(list, R.id.rv_list, 0)));
        DeviceStorageDetailActivity disk = next(list, DeviceStorageDetailActivity.class);
        until("detail", () -> disk.getString(R.string.key_disk_normal).equals(ov(disk, R.id.ov_status).getNameEnd()));
        assertEquals(30436, ((android.widget.ProgressBar) disk.findViewById(R.id.pb_usage)).getMax());
    }

    @Test
    public void lightModeIsSavedAsRead() throws Exception {
        DeviceLightSettingControlActivity light = open(R.id.ov_light_settings, DeviceLightSettingControlActivity.class);
        MyOptionView mode = ov(light, R.id.ov_setting_light);
        until("light mode", () -> mode.getNameEnd().contains("\n"));   // mode and type (not the row's placeholder text)
        String shown = mode.getNameEnd();
        // The row opens a popup whose iv_config confirm is found through the window list; the
        // saved section then holds smart, and the row keeps the text it showed before.
        click(mode);
        click(inWindows(R.id.iv_config));
        until("saved", () -> cam.setting("ch.ill") != null && cam.setting("ch.ill").contains("smart"));
        assertEquals(shown, mode.getNameEnd());
    }

    /** A view with this id in any window (popups included), the newest window first. */
    private static View inWindows(int id) {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        // Root names follow the order the windows were added, so walking from the end finds a view
        // in the newest popup before any older window.
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = find(g.getRootView(names[i]), id);
            if (v != null) return v;
        }
        // Fails the test when no window holds the id.
        throw new AssertionError("no view " + id);
    }

    private static View find(View v, int id) {   // BasePopup's window hides its content from findViewById
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Writes through getEtInput, so text-change listeners on the inner field see the input.
     */
    private static void typeCheck(Activity a, int id, String text) {
        ((MyCheckEditView) a.findViewById(id)).getEtInput().setText(text);
    }

    @Test
    public void passwordChangeReachesTheCameraAndFollowsTheRules() throws Exception {
        DeviceAdvanceConfigActivity advance = open(R.id.ov_advance_settings, DeviceAdvanceConfigActivity.class);
        click(row(advance.findViewById(R.id.ov_modify_password)));
        DeviceVerificationCodeModifyActivity pwd = next(advance, DeviceVerificationCodeModifyActivity.class);
        // The rules are read from the confirm button's enabled state alone, with no toast
        // involved.
        View confirm = pwd.findViewById(R.id.bt_confirm);
        typeCheck(pwd, R.id.cev_old, "abc123");
        typeCheck(pwd, R.id.cev_new, "ab1");           // under 4 characters
        typeCheck(pwd, R.id.cev_confirm, "ab1");
        assertFalse(confirm.isEnabled());
        typeCheck(pwd, R.id.cev_new, "abc#1234");      // letters and digits only
        typeCheck(pwd, R.id.cev_confirm, "abc#1234");
        assertFalse(confirm.isEnabled());
        typeCheck(pwd, R.id.cev_new, "newpass9");
        typeCheck(pwd, R.id.cev_confirm, "newpass8");  // not the same
        assertFalse(confirm.isEnabled());
        typeCheck(pwd, R.id.cev_confirm, "newpass9");
        typeCheck(pwd, R.id.cev_new, "newpass9");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The camera's stored password changes from abc123 to newpass9, and only then does the
        // screen close.
        until("password changed", () -> "newpass9".equals(cam.password()));
        until("closed", pwd::isFinishing);
    }

    /** The period picker of a day row (TimePickTool) set to from..to hours and confirmed; the toast it showed, if any. */
    private static String pickPeriod(View row, int from, int to) {
        // Opens the row's period dialog; the tp_start and tp_end pickers are set to whole hours
        // with minute 0.
        click(row.findViewById(R.id.rl_time_select));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tp_start, R.id.tp_end}) {
            android.widget.TimePicker tp = d.findViewById(id);
            tp.setHour(id == R.id.tp_start ? from : to);
            tp.setMinute(0);
        }
        // A null return means confirm was accepted without a toast.
        return toastAfter(d.findViewById(R.id.tv_confirm));
    }

    @Test
    public void alarmEventDetailAndGuardPlanAreSavedAndReadBack() throws Exception {
        DeviceAlarmConfigVActivity alarms = open(R.id.ov_alarm_settings, DeviceAlarmConfigVActivity.class);
        // The first event row opens the detail whose switch maps to the camera's
        // alarm.motiondetection section and starts on.
        click(clickable(item(alarms, R.id.rv_list, 0)));
        DeviceAlarmConfigDetailVActivity detail = next(alarms, DeviceAlarmConfigDetailVActivity.class);
        MyOptionView enable = ov(detail, R.id.ov_alarm_enable);
        until("motion detection", enable::getSwitchStatus);
        ShadowToast.reset();
        // One tap saves at once: the camera's section turns to false and the screen shows a
        // success toast.
        click(enable);
        until("saved", () -> cam.setting("alarm.motiondetection") != null && cam.setting("alarm.motiondetection").contains("<enabled>false")
                && detail.getString(R.string.sdk_ret_success).equals(ShadowToast.getTextOfLatestToast()));   // and the screen has its answer (a toast)

        click(detail.findViewById(R.id.ov_alarm_plan));
        DeviceAlarmGuardPlanVActivity plan = next(detail, DeviceAlarmGuardPlanVActivity.class);
        // Row 1 of the plan is read back below as Monday.
        click(clickable(item(plan, R.id.rv_main, 1)));
        DeviceAlarmDateSettingVActivity day = next(plan, DeviceAlarmDateSettingVActivity.class);
        View period = item(day, R.id.rv_main, 0);
        assertEquals(day.getString(R.string.key_video_schedule_time_tip), pickPeriod(period, 20, 8));   // ends before it starts
        // 8 to 20 is accepted with no toast, and the row's start becomes 08:00.
        assertEquals(null, pickPeriod(period, 8, 20));
        assertEquals("08:00", ((android.widget.TextView) item(day, R.id.rv_main, 0).findViewById(R.id.tv_time_start)).getText().toString());
        click(day.findViewById(R.id.bt_save));
        until("closed", day::isFinishing);

        // Built again from the first detail's intent, the screen reads the camera afresh; both the
        // ViewModel state and the switch must show it disabled.
        DeviceAlarmConfigDetailVActivity again = Robolectric.buildActivity(DeviceAlarmConfigDetailVActivity.class, detail.getIntent()).setup().get();
        DeviceAlarmConfigDetailVViewModel vm = (DeviceAlarmConfigDetailVViewModel) again.getBaseViewModel();
        until("read back", () -> vm.getMotionDetectionInfoState().getValue() != null);
        assertFalse(vm.getMotionDetectionInfoState().getValue().isEnabled());
        assertFalse(ov(again, R.id.ov_alarm_enable).getSwitchStatus());
        click(again.findViewById(R.id.ov_alarm_plan));
        DeviceAlarmGuardPlanVActivity planAgain = next(again, DeviceAlarmGuardPlanVActivity.class);
        View monday = item(planAgain, R.id.rv_main, 1);
        // Times are seconds of the day: 8:00 is 8 × 3600 = 28800 and 20:00 is 72000, so Monday
        // holds one range from 8 to 20.
        until("plan read back", () -> ((MyTimeBarView) monday.findViewById(R.id.mv_time_view)).getRangeList().toString().equals("[[(28800, 72000)]]"));
    }

    @Test
    public void recordPlanOfADayIsSavedAndReadBack() throws Exception {
        DeviceVideoPlanVActivity plan = open(R.id.ov_video_program, DeviceVideoPlanVActivity.class);
        // Row 1 is the entry saved as the <monday> block checked below.
        click(clickable(item(plan, R.id.rv_main, 1)));
        DeviceVideoPlanConfigVActivity day = next(plan, DeviceVideoPlanConfigVActivity.class);
        View period = item(day, R.id.rv_main, 0);
        assertEquals(day.getString(R.string.key_video_schedule_time_tip), pickPeriod(period, 9, 8));   // ends before it starts
        assertEquals(null, pickPeriod(period, 9, 17));
        assertEquals("17:00", ((android.widget.TextView) item(day, R.id.rv_main, 0).findViewById(R.id.tv_time_end)).getText().toString());
        click(day.findViewById(R.id.bt_save));
        until("saved", day::isFinishing);
        String saved = cam.setting("record.config").replaceAll("\\s", "");
        // The camera keeps the start as 9:0:00 and the end as 17:0:59, so the period covers the
        // whole last minute.
        assertTrue(saved, saved.contains("<monday><time1><type>standard</type><start>9:0:00</start><end>17:0:59</end>"));

        DeviceVideoPlanVActivity again = Robolectric.buildActivity(DeviceVideoPlanVActivity.class, plan.getIntent()).setup().get();
        View monday = item(again, R.id.rv_main, 1);
        // 9 × 3600 = 32400 and 17 × 3600 = 61200 seconds of the day.
        until("read back", () -> ((MyTimeBarView) monday.findViewById(R.id.mv_time_view)).getRangeList().get(0).toString().equals("[(32400, 61200)]"));
        View manual = again.findViewById(R.id.rb_manual);   // manual recording: saved at once, the days locked
        // Marked pressed as a finger would leave it, before the click.
        manual.setPressed(true);
        ShadowToast.reset();
        click(manual);
        until("manual saved", () -> cam.setting("record.config").contains("<recordcontrol>manual")
                && again.getString(R.string.sdk_ret_success).equals(ShadowToast.getTextOfLatestToast()));   // and the screen has its answer (a toast)
        // With manual recording on, tapping the Monday row shows the time-table toast.
        assertEquals(again.getString(R.string.key_video_plan_time_table), toastAfter(clickable(monday)));
    }

    @Test
    public void videoEncodingIsSavedAndReadBack() throws Exception {
        DeviceVideoConfigurationActivity video = open(R.id.ov_video_encode, DeviceVideoConfigurationActivity.class);
        MyOptionView gop = ov(video, R.id.ov_video_gop);
        // The camera reports a GOP of 50 at first.
        until("encoding", () -> "50".equals(gop.getNameEnd()));
        click(gop);
        RecyclerView choices = (RecyclerView) inWindows(R.id.rv_main);   // 1 .. the frame rate
        // Position 9 is value 10, since the list runs from 1; scrolling and then laying out binds
        // that holder.
        choices.scrollToPosition(9);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 1920);
        click(clickable(choices.findViewHolderForAdapterPosition(9).itemView));
        assertEquals("10", gop.getNameEnd());
        click(video.findViewById(R.id.btn_save));
        // With whitespace removed, the saved encode section holds the GOP as
        // <gop><value>10</value>.
        until("saved", () -> cam.setting("encode") != null && cam.setting("encode").replaceAll("\\s", "").contains("<gop><value>10</value>"));

        DeviceVideoConfigurationActivity again = Robolectric.buildActivity(DeviceVideoConfigurationActivity.class, video.getIntent()).setup().get();
        until("read back", () -> "10".equals(ov(again, R.id.ov_video_gop).getNameEnd()));
    }

    @Test
    public void rebootIsConfirmedFirst() throws Exception {
        DeviceControlVActivity control = open(R.id.ov_control, DeviceControlVActivity.class);
        click(control.findViewById(R.id.bt_reboot));
        // Tapping reboot only asks; the camera's count moves to 1 after yes.
        assertEquals(0, cam.reboots);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        until("rebooted", () -> cam.reboots == 1);
    }

    @Test
    public void cloudUpgradeIsOfferedAndOrderedOnTheCamera() throws Exception {
        // A newer version on the cloud makes the detail screen report upgrade status 4, which
        // offers the upgrade.
        cam.latestVersion = "V1.1.0";
        DeviceDetailVActivity detail = open(R.id.ov_detail, DeviceDetailVActivity.class);
        until("new version offered", () -> upgradeStatus(detail) == 4);
        click(detail.findViewById(R.id.ov_version));
        DeviceUpgradeActivity upgrade = next(detail, DeviceUpgradeActivity.class);
        TextView hint = upgrade.findViewById(R.id.tv_version_hint);
        assertTrue(hint.getText().toString(), hint.getText().toString().contains("V1.1.0"));
        click(upgrade.findViewById(R.id.bt_upgrade));
        assertEquals(0, cam.upgrades);   // asked first
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        // When the upgrade is done, the hint switches to the latest-version text.
        until("upgraded", () -> upgrade.getString(R.string.key_device_manager_be_latest_version).equals(hint.getText().toString()));
        assertEquals(1, cam.upgrades);

        DeviceDetailVActivity again = Robolectric.buildActivity(DeviceDetailVActivity.class, detail.getIntent()).setup().get();
        // Read back: status 0 and the new version in the row, and the row is no longer clickable.
        until("read back", () -> upgradeStatus(again) == 0 && "V1.1.0".equals(ov(again, R.id.ov_version).getSubName()));
        assertFalse(again.findViewById(R.id.ov_version).isClickable());
    }

    /** The upgrade status the detail screen shows (-1 before it has one). */
    private static int upgradeStatus(DeviceDetailVActivity detail) {
        QvDeviceUpgradeStatusInfo shown = ((DeviceDetailVViewModel) detail.getBaseViewModel()).getUpgradeStatusInfoState().getValue();
        // -1 while the ViewModel has no status yet, so waits on a number never match early.
        return shown == null ? -1 : shown.getStatus();
    }

    @Test
    public void soundAndLightAlarmAndItsVoiceAreSavedAndReadBack() throws Exception {
        DeviceSoundAndLightControlActivity sl = open(R.id.ov_sound_light_settings, DeviceSoundAndLightControlActivity.class);
        CheckBox on = sl.findViewById(R.id.cb_sound_light_control);
        DeviceSoundLightControlViewModel vm = (DeviceSoundLightControlViewModel) sl.getBaseViewModel();
        // Waits for the ViewModel's state so the checkbox shows the camera's value, which is off
        // at first.
        until("state", () -> vm.getSoundLightControlState().getValue() != null);
        assertFalse(on.isChecked());
        // Marked pressed as a finger would leave it, before the click.
        on.setPressed(true);
        click(on);
        // The camera's soundandlight.state section turns CtrlState to 1.
        until("saved", () -> cam.setting("soundandlight.state") != null && cam.setting("soundandlight.state").contains("<CtrlState>1"));
        CheckBox again = Robolectric.buildActivity(DeviceSoundAndLightControlActivity.class, sl.getIntent()).setup().get().findViewById(R.id.cb_sound_light_control);
        until("read back", again::isChecked);

        // the voice list: its entry above is always hidden by the screen, so it is opened as that entry would
        Intent i = new Intent(start, DeviceAlarmVoiceControlActivity.class).putExtra("intent_device_uid", cam.uid).putExtra("DevChNo", 1);
        DeviceAlarmVoiceControlActivity voices = Robolectric.buildActivity(DeviceAlarmVoiceControlActivity.class, i).setup().get();
        // Row 0, the selected voice at first, is marked by img_select; tapping row 1 saves dog as
        // the alarm link.
        assertEquals(View.VISIBLE, item(voices, R.id.rv_list, 0).findViewById(R.id.img_select).getVisibility());   // "siren"
        click(item(voices, R.id.rv_list, 1));
        until("voice saved", () -> cam.setting("whistle.list") != null && cam.setting("whistle.list").contains("<alarmlink>dog"));
        // A fresh screen reads the list again: row 1 is marked now, and row 0 is not.
        DeviceAlarmVoiceControlActivity voicesAgain = Robolectric.buildActivity(DeviceAlarmVoiceControlActivity.class, i).setup().get();
        assertEquals(View.VISIBLE, item(voicesAgain, R.id.rv_list, 1).findViewById(R.id.img_select).getVisibility());
        assertEquals(View.GONE, item(voicesAgain, R.id.rv_list, 0).findViewById(R.id.img_select).getVisibility());
    }

    @Test
    public void alarmVoiceListKeepsANewVoiceAfterATap() throws Exception {
        Intent i = new Intent(start, DeviceAlarmVoiceControlActivity.class).putExtra("intent_device_uid", cam.uid).putExtra("DevChNo", 1);
        DeviceAlarmVoiceControlActivity voices = Robolectric.buildActivity(DeviceAlarmVoiceControlActivity.class, i).setup().get();
        // Waits until row 1 is bound, so the list has had its first read before it is replaced.
        item(voices, R.id.rv_list, 1);
        QvDeviceAlarmVoiceInfo reread = new QvDeviceAlarmVoiceInfo();   // the list read again on resume, with a new recording
        reread.setAlarmlink("siren");
        reread.setFileList(java.util.List.of(new QvDeviceAlarmVoiceInfo.File("siren", true, 16000),
                new QvDeviceAlarmVoiceInfo.File("dog", true, 24000), new QvDeviceAlarmVoiceInfo.File("mine", false, 8000)));
        ((DeviceAlarmVoiceControlViewModel) voices.getBaseViewModel()).getAlarmVoiceInfo().setValue(reread);
        // A tap after the new list was set must not bring back the old two entries; the third
        // item, mine, stays.
        click(item(voices, R.id.rv_list, 0));
        assertEquals(3, ((RecyclerView) voices.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("mine", ((TextView) item(voices, R.id.rv_list, 2).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void timeZoneAndPersianDateAreSavedAndReadBack() throws Exception {
        // A static flag shared by all tests, so the finally below turns it off whatever happens.
        AppConfig.IS_USE_PERSIAN_CALENDAR = true;
        try {
            DeviceControlVActivity control = open(R.id.ov_control, DeviceControlVActivity.class);
            click(control.findViewById(R.id.ov_time_config));
            DeviceTimeConfigVActivity time = next(control, DeviceTimeConfigVActivity.class);
            MyOptionView zone = ov(time, R.id.ov_time_zone), deviceTime = ov(time, R.id.ov_device_time);
            until("device time", () -> deviceTime.getSubName().matches("\\d.*"));   // (the row holds a placeholder text until then)
            // The camera starts at gmt+00:00.
            assertEquals(CustomPickerViewData.INSTANCE.getTimeZoneItem(time, "gmt+00:00").getName(), zone.getSubName());
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
            java.time.LocalDateTime shown = java.time.LocalDateTime.parse(deviceTime.getSubName(), f);

            click(zone);   // +03:30 (Tehran)
            // The picker's root is the content's first child: its child 1 is the zone wheel, and
            // child 2 of its child 0 is the confirm.
            ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            ((WheelView) picker.getChildAt(1)).setCurrentItem(CustomPickerViewData.INSTANCE.getTimeZoneItem(time, "gmt+03:30").getId());
            click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
            assertEquals(CustomPickerViewData.INSTANCE.getTimeZoneItem(time, "gmt+03:30").getName(), zone.getSubName());
            // Going from +00:00 to +03:30 moves the shown time by 210 minutes, so 10:00 becomes
            // 13:30.
            assertEquals(shown.plusMinutes(210).format(f), deviceTime.getSubName());

            click(deviceTime);   // the Persian calendar: 1 Farvardin 1403 is 20 March 2024
            android.app.Dialog date = ShadowDialog.getLatestDialog();
            WheelView year = date.findViewById(R.id.year);
            int persianYear = Integer.parseInt(String.valueOf(year.getAdapter().getItem(year.getCurrentItem())));
            // The Persian year begins around 20 March, so it is the Gregorian year minus 621 or
            // minus 622, depending on the date.
            assertTrue("year " + persianYear, persianYear == shown.getYear() - 621 || persianYear == shown.getYear() - 622);
            // Assumes the year wheel rises by one per item: from 1404 it moves back one item to
            // 1403.
            year.setCurrentItem(year.getCurrentItem() - (persianYear - 1403));
            ((WheelView) date.findViewById(R.id.month)).setCurrentItem(0);
            ((WheelView) date.findViewById(R.id.day)).setCurrentItem(0);
            // Month 0 and day 0 give 1 Farvardin; the confirm is child 2 of the dialog's top bar,
            // as in the zone picker.
            click(((ViewGroup) ((ViewGroup) ((ViewGroup) date.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(2));
            assertTrue(deviceTime.getSubName(), deviceTime.getSubName().startsWith("2024-03-20 "));
            click(time.findViewById(R.id.bt_save));
            // The save carries both the zone and the date, in the t-joined form shown earlier.
            until("saved", () -> cam.setting("system.general") != null && cam.setting("system.general").contains("gmt+03:30")
                    && cam.setting("system.general").contains("2024-03-20t"));

            click(control.findViewById(R.id.ov_time_config));
            DeviceTimeConfigVActivity again = next(control, DeviceTimeConfigVActivity.class);
            // zone is the first screen's row, so the reopened screen must show the same +03:30
            // name.
            until("read back", () -> zone.getSubName().equals(ov(again, R.id.ov_time_zone).getSubName()));
        } finally {
            AppConfig.IS_USE_PERSIAN_CALENDAR = false;
        }
    }
}
