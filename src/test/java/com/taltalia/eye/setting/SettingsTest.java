/*
 * Each test makes a SettingRig, which is an account of its own bound to one camera, and most tests
 * sign in through login. The settings tab is built in a host activity by tab(), and the screens it
 * starts are followed with next or launch. Results are checked through stored SpUtil values,
 * static flags and the texts shown. tearDown signs out after each test, and stopStandIns calls
 * stopAll once the class is done. Tests that change a stored value either restore it or assert the
 * opposite of its starting value, since preferences outlive a test.
 */
package com.taltalia.eye.setting;

import static com.taltalia.eye.setting.SettingRig.byText;
import static com.taltalia.eye.setting.SettingRig.click;
import static com.taltalia.eye.setting.SettingRig.dialog;
import static com.taltalia.eye.setting.SettingRig.idle;
import static com.taltalia.eye.setting.SettingRig.inWindows;
import static com.taltalia.eye.setting.SettingRig.launch;
import static com.taltalia.eye.setting.SettingRig.next;
import static com.taltalia.eye.setting.SettingRig.press;
import static com.taltalia.eye.setting.SettingRig.tab;
import static com.taltalia.eye.setting.SettingRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.ui.activity.AppReportActivity;
import com.taltalia.core.ui.activity.DebugActivity;
import com.taltalia.core.ui.activity.WebCommonActivity;
import com.taltalia.core.ui.ktx.custom.funcation.CustomFunctionActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.setting.ui.view.AboutActivity;
import com.taltalia.eye.setting.ui.view.AlarmNotificationSettingActivity;
import com.taltalia.eye.setting.ui.view.PtzStepActivity;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;
import com.taltalia.eye.setting.ui.view.StartUpSettingActivity;
import com.taltalia.openapi.QvDeviceSDK;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The settings tab and the screens it opens, the device password retrieval page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingRig rig;

    @After
    public void tearDown() {
        SettingRig.end();
    }

    @AfterClass
    public static void stopStandIns() {
        SettingRig.stopAll();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabRowsStorePtzStepNotificationsAndStartupMode() throws Exception {
        rig = new SettingRig();
        rig.login();
        Fragment f = tab();
        View v = f.requireView();
        Activity host = f.requireActivity();

        // PTZ step: the 4th row stores step 4, and the tab shows it on return
        click(v.findViewById(R.id.ll_config_ptz_step));
        // The PTZ-step row starts its screen for a result, so its intent is read from the
        // for-result queue. The result is handed back by hand further on.
        ShadowActivity.IntentForResult req = shadowOf(host).getNextStartedActivityForResult();
        PtzStepActivity ptz = launch(PtzStepActivity.class, req.intent);
        RecyclerView rv = ptz.findViewById(R.id.config_rv_ptz_step);
        // The RecyclerView is measured and laid out by hand so it creates view holders. Without
        // this, findViewHolderForAdapterPosition returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Adapter position 3 is the fourth row, so step 4 is stored.
        click(rv.findViewHolderForAdapterPosition(3).itemView);
        assertEquals(4, SpUtil.getInstance().getCloudStep());
        assertTrue(ptz.isFinishing());
        // Robolectric does not deliver the result itself. receiveResult passes RESULT_OK back to
        // the host, which leads the tab to show the new step.
        shadowOf(host).receiveResult(req.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("4", text(v, R.id.tv_config_ptz_step));

        // alarm notifications: do-not-disturb and the screen a notification opens
        click(v.findViewById(R.id.tv_config_alarm_setting));
        AlarmNotificationSettingActivity alarm = next(host, AlarmNotificationSettingActivity.class);
        // The starting value is read first, so the toggle check holds from either state.
        boolean noDisturb = SpUtil.getInstance().getNoDisturb();
        click(alarm.findViewById(R.id.cb_config_alarm_no_disturb));
        assertEquals(!noDisturb, SpUtil.getInstance().getNoDisturb());
        click(alarm.findViewById(R.id.alarm_message));
        // The notification-type choice shows in another window, so inWindows searches every
        // window's views, newest first.
        click(inWindows(R.id.tv_realtime_preview));
        assertEquals("Live", SpUtil.getInstance().getAlarmNotificationType());
        assertEquals(alarm.getString(R.string.real_preview_menu), text(alarm.getWindow().getDecorView(), R.id.tv_alarm_Setting));

        // startup mode: "none" is stored and the tab shows it
        click(v.findViewById(R.id.ll_startup_settings));
        StartUpSettingActivity startup = next(host, StartUpSettingActivity.class);
        click(startup.findViewById(R.id.tv_disabled));
        assertTrue(SpUtil.getInstance().getStartUpMode().startsWith("3&"));
        assertEquals(startup.getString(R.string.key_config_disabled), SpUtil.getInstance().getStartupSettingType());
        // onResume is called by hand so the tab reads the startup setting again.
        f.onResume();
        assertEquals(startup.getString(R.string.key_config_disabled), text(v, R.id.tv_startUp_setting));
    }

    @Test
    public void helpFeedbackAndLogout() throws Exception {
        rig = new SettingRig();
        rig.login();
        Fragment f = tab();
        View v = f.requireView();
        Activity host = f.requireActivity();

        click(v.findViewById(R.id.tv_config_help));
        WebCommonActivity help = next(host, WebCommonActivity.class);
        WebView web = help.findViewById(R.id.public_webview);
        // The help page loads AppConfig.ST_HELP_URL, read from the WebView's shadow.
        assertEquals(AppConfig.ST_HELP_URL, shadowOf(web).getLastLoadedUrl());

        // feedback: a mail with the text and the log report attached
        click(v.findViewById(R.id.tv_config_feedback));
        AppReportActivity report = next(host, AppReportActivity.class);
        ((EditText) report.findViewById(R.id.et_title)).setText("Broken");
        ((EditText) report.findViewById(R.id.et_main)).setText("The picture freezes");
        // Ticking send-log makes the mail carry the log report checked below.
        click(report.findViewById(R.id.cb_send_log));
        click(report.findViewById(R.id.bt_submit));
        Intent[] chooser = {null};
        // The chooser is polled for, since it may be started later than the submit tap. Any other
        // for-result intent taken from the queue on the way is discarded.
        waitFor(() -> {
            ShadowActivity.IntentForResult r = shadowOf(report).getNextStartedActivityForResult();
            if (r != null && Intent.ACTION_CHOOSER.equals(r.intent.getAction())) chooser[0] = r.intent;
            return chooser[0] != null;
        });
        // The mail intent itself travels inside the chooser as EXTRA_INTENT.
        Intent mail = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The subject is "Feedback:" followed by the title.
        assertEquals("Feedback:Broken", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The picture freezes"));
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The message includes the Uri, so a failure shows what was attached.
        assertTrue(String.valueOf(log), log != null && log.getPath().contains("/report/report_"));

        // log out
        assertTrue(AppVariate.isLoginSuccess());
        click(v.findViewById(R.id.bt_config_logout));
        // press waits when the confirm dialog is not yet the newest one.
        press(dialog(), true);
        // Signing out is polled for because it finishes after the press.
        waitFor(() -> !AppVariate.isLoginSuccess());
    }

    @Test
    public void aboutHiddenEntryOpensDebugWhoseServerSwitchIsTheSetting() throws Exception {
        rig = new SettingRig();   // the switch is refused while signed in
        Fragment f = tab();
        click(f.requireView().findViewById(R.id.tv_config_about));
        AboutActivity about = next(f.requireActivity(), AboutActivity.class);
        // The version line has the form "text (dddd-dd-dd)".
        assertTrue(text(about.getWindow().getDecorView(), R.id.tv_config_app_version).matches(".+ \\(\\d{4}-\\d\\d-\\d\\d\\)"));
        // Six logo taps, then a tap on the version and one on the app name, open the hidden debug
        // screen.
        for (int i = 0; i < 6; i++) click(about.findViewById(R.id.iv_config_logo));
        click(about.findViewById(R.id.tv_config_app_version));
        click(about.findViewById(R.id.account_tv_app_name));
        DebugActivity debug = next(about, DebugActivity.class);

        // A different path under the same cloud, so the stored value can be told apart.
        String address = rig.s.cloud.url() + "other/";
        click(debug.findViewById(com.taltalia.core.R.id.mov_service));
        // The switch entry is found by its text in any window.
        click(byText(debug.getString(com.taltalia.core.R.string.debug_switch)));
        ((EditText) inWindows(com.taltalia.core.R.id.et_address_alert2)).setText(address);
        click(inWindows(com.taltalia.core.R.id.bt_ok_alert2));
        // The debug server switch writes the same setting that SpUtil reads.
        assertEquals(address, SpUtil.getInstance().getAppServiceIp());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Switching the server restarts the app at StartActivity.
        assertEquals("com.taltalia.core.start.StartActivity", restart.getComponent().getClassName());
        rig.s.pointApp(RuntimeEnvironment.getApplication());   // back to the stand-in for the next test
    }

    @Test
    public void customFunctionSwitchIsStored() throws Exception {
        rig = new SettingRig();
        CustomFunctionActivity a = launch(CustomFunctionActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomFunctionActivity.class));
        // The static flag is read before the tap, and the test asserts its opposite afterwards.
        boolean before = AppConfig.IS_SUPPORT_SUB_SHARE;
        click(a.findViewById(com.taltalia.core.R.id.ov_support_sub_share));
        assertEquals(!before, AppConfig.IS_SUPPORT_SUB_SHARE);
        // The argument is only the default. The stored value is expected to be !before, so the
        // default cannot hide a value that was not stored.
        assertEquals(!before, SpUtil.getInstance().isSupportSubShare(before));
    }

    @Test
    @Config(qualifiers = "large")
    public void padModeSwitchIsStoredAndRestarts() throws Exception {
        rig = new SettingRig();
        rig.login();
        Fragment f = tab();
        View row = f.requireView().findViewById(R.id.tv_pad_mode);
        assertEquals(View.VISIBLE, row.getVisibility());
        boolean before = SpUtil.getInstance().isPadMode();
        click(row);
        press(dialog(), true);
        assertEquals(!before, SpUtil.getInstance().isPadMode());
        assertEquals(!before, AppVariate.isPadMode);
        // A started activity shows the restart after the switch.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Both the stored value and the static are put back, since both outlive the test.
        SpUtil.getInstance().setPadMode(before);
        AppVariate.isPadMode = before;
    }

    /** The scanner hands the retrieve code of the device to /qrcode/passwordRetrieval, which shows it. */
    @Test
    public void passwordRetrievalShowsTheRetrieveCode() throws Exception {
        rig = new SettingRig();
        rig.login();
        Activity scanner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The SDK builds the code from these inputs, and the test expects it to be 8 characters
        // long.
        String code = QvDeviceSDK.getInstance().makeSecurityCode(1234, "C0071", SettingRig.UID);
        // The route gets the code as the scanner would pass it.
        RouterCenter.INSTANCE.navigationActivity(scanner, "/qrcode/passwordRetrieval", code);
        ResetDevicePwdActivity page = next(scanner, ResetDevicePwdActivity.class);
        assertEquals(8, code.length());
        assertEquals(code, text(page.getWindow().getDecorView(), R.id.tv_vertify_code));
        assertFalse(page.isFinishing());
    }

    /** The camera-permission request for the scanner is interrupted (the system answers with empty arrays): no scanner opens. */
    @Test
    public void interruptedCameraRequestOpensNoScanner() throws Exception {
        rig = new SettingRig();
        Fragment f = tab();
        AppCompatActivity host = (AppCompatActivity) f.requireActivity();
        click(f.requireView().findViewById(R.id.tv_device_pwd_retrieve));
        idle();
        while (shadowOf(host).getNextStartedActivity() != null) ;                  // the system's permission request
        // Empty permission and result arrays stand for an interrupted request, delivered to the
        // fragment tagged "qv_permission".
        host.getSupportFragmentManager().findFragmentByTag("qv_permission").onRequestPermissionsResult(1, new String[0], new int[0]);
        // No scanner was started.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
