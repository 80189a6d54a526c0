/*
 * Runs each account job through the app's screens: login, visitor login, register, password reset,
 * nickname and password change, logout and deletion. The cloud held in StandIns stores accounts
 * and issues codes. Screens are chained by hand: started() takes the intent one screen fired and
 * start() builds the next activity from it. Results travel back through receiveResult, innermost
 * screen first. setUp reuses one StandIns for the class and points each new application at it, and
 * tearDown signs out through SignOut.end. Waits run the main looper and sleep in real time, and
 * click() spaces out repeated taps on one view.
 */
package com.taltalia.eye.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.account.ui.view.PermanentDeleteAccountActivity;
import com.taltalia.eye.account.ui.view.RegisterActivity;
import com.taltalia.eye.account.ui.view.RegisterVerifyActivity;
import com.taltalia.eye.account.ui.view.ResetPasswordActivity;
import com.taltalia.eye.account.ui.view.ResetPwdVerifyActivity;
import com.taltalia.eye.account.ui.view.UserPwdModifyActivity;
import com.taltalia.eye.account.ui.view.UserSettingActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.sdk.SdkManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

/** The account jobs through the app's own screens against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One cloud for the class: the SDK, started once per JVM, keeps the address it first read, so
     * every test here talks to the same stand-in (each test uses accounts of its own).
     */
    private static StandIns s;
    /**
     * Set anew before each test, since Robolectric gives each test its own application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Only the first test starts StandIns; later tests keep its cloud and hand it the new
        // application through pointApp.
        if (s == null) s = StandIns.start(app, new CameraStandIn("UID0001", "Garden", 1, "abc123"));
        else s.pointApp(app);
        // Both steps happen before any screen is built in the test.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL_START);
        SdkManager.getInstance().init();   // as the app's first screen does (BaseActivity.onCreate)
    }

    @After
    public void tearDown() {
        // Signs out when signed in and stops Koin, so the next test's application can start it
        // again.
        com.taltalia.eye.SignOut.end();
    }

    @AfterClass
    public static void stopStandIns() {
        if (s != null) s.stop();
        // Cleared, so a later run of this class in the same JVM starts a new StandIns.
        s = null;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void loginRefusesWrongPasswordThenLogsIn() {
        // The account exists in the cloud before any screen opens; the wrong password below is
        // refused by the cloud itself.
        s.cloud.addAccount("ann@example.com", "abc12345");
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "ann@example.com");
        type(login, R.id.et_password, "wrong999");
        click(login, R.id.bt_next);
        // click() resets the toasts first, so the toast waited for here comes from this tap.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertToast(login, R.string.NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
        assertFalse(AppVariate.isLoginSuccess());
        assertFalse(login.isFinishing());

        type(login, R.id.et_password, "abc12345");
        click(login, R.id.bt_next);
        waitFor(login::isFinishing);
        // Finishing with RESULT_OK is how the login screen reports success to the screen that
        // asked for it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(AppVariate.isLoginSuccess());
        assertEquals("ann@example.com", AppVariate.getUser().getAccount());
    }

    @Test
    public void visitorLogin() {
        LoginActivity login = openLogin();
        click(login, R.id.bt_visitor);
        waitFor(login::isFinishing);
        assertTrue(AppVariate.isLoginSuccess());
        assertTrue(AppVariate.getUser().getAccount().startsWith("guest"));
    }

    @Test
    public void registerWithTheIssuedCodeThenLogin() {
        LoginActivity login = openLogin();
        click(login, R.id.bt_register);
        // started() also drains other started intents, so only the RegisterActivity intent is
        // kept.
        Intent toRegister = started(login, RegisterActivity.class);
        RegisterActivity register = start(RegisterActivity.class, toRegister);
        type(register, R.id.et_register_email, "bob@example.com");
        type(register, R.id.et_register_pwd, "bob12345");
        type(register, R.id.et_register_confirm_pwd, "bob12345");
        click(register, R.id.account_tv_privacy_policy);
        // click()'s idle(50) has already let the policy dialog show, so it is the latest dialog.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) policy.findViewById(R.id.message)).getText().length() > 0);
        policy.findViewById(R.id.cb_confirm).performClick();
        policy.findViewById(R.id.yes).performClick();
        click(register, R.id.bt_register_register);
        Intent toVerify = started(register, RegisterVerifyActivity.class);

        RegisterVerifyActivity verify = start(RegisterVerifyActivity.class, toVerify);
        // The code the cloud issued to this address when the register tap sent it.
        type(verify, R.id.account_et_register_verify_code, s.cloud.lastCode("bob@example.com"));
        click(verify, R.id.account_bt_register);
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // Results go back innermost first: verify's into register, which finishes, then register's
        // into login, which then signs in.
        shadowOf(register).receiveResult(toVerify, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        assertTrue(register.isFinishing());
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        waitFor(login::isFinishing);
        assertTrue(AppVariate.isLoginSuccess());
        assertEquals("bob@example.com", AppVariate.getUser().getAccount());
    }

    @Test
    public void resetForgottenPasswordRefusesTheOldOne() {
        s.cloud.addAccount("cat@example.com", "old12345");
        LoginActivity login = openLogin();
        type(login, R.id.et_account, "cat@example.com");
        click(login, R.id.bt_loss_password);
        Intent toReset = started(login, ResetPasswordActivity.class);
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, toReset);
        // The address typed on the login screen is carried into the reset screen's field.
        assertEquals("cat@example.com", ((EditText) reset.findViewById(R.id.account_et_email)).getText().toString());
        click(reset, R.id.bt_reset_pwd_send_email);
        Intent toVerify = started(reset, ResetPwdVerifyActivity.class);

        ResetPwdVerifyActivity verify = start(ResetPwdVerifyActivity.class, toVerify);
        type(verify, R.id.account_et_reset_pwd_verify_code, s.cloud.lastCode("cat@example.com"));
        type(verify, R.id.account_et_reset_pwd, "new12345");
        type(verify, R.id.account_et_reset_pwd_confirm, "new12345");
        click(verify, R.id.account_bt_reset_pwd);
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The login screen is still open here, before any result is delivered; the refusal of the
        // old password shows the reset already took effect in the cloud.
        type(login, R.id.et_password, "old12345");
        click(login, R.id.bt_next);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertToast(login, R.string.NPC_D_MPI_MON_ERROR_USER_PWD_ERROR);
        assertFalse(AppVariate.isLoginSuccess());

        // Same hand-delivery as in registration: verify's result into reset, then reset's into
        // login.
        shadowOf(reset).receiveResult(toVerify, Activity.RESULT_OK, shadowOf(verify).getResultIntent());
        shadowOf(login).receiveResult(toReset, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        waitFor(login::isFinishing);
        assertTrue(AppVariate.isLoginSuccess());
    }

    @Test
    public void userSettingsNicknamePasswordLogout() {
        s.cloud.addAccount("dan@example.com", "dan12345");
        logIn("dan@example.com", "dan12345");
        UserSettingActivity settings = openUserSetting();
        assertEquals("dan@example.com", text(settings, R.id.config_tv_account));

        click(settings, R.id.account_ll_nick_name);
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.my_dialog_edit)).setText("Danny");
        nick.findViewById(R.id.yes).performClick();
        // The shown nickname changes only after the cloud answers, so this waits instead of
        // asserting at once.
        waitFor(() -> "Danny".equals(text(settings, R.id.config_tv_nick_name)));
        assertEquals("Danny", AppVariate.getUser().getNickName());

        click(settings, R.id.tv_account_modify_user_pwd);
        UserPwdModifyActivity pwd = start(UserPwdModifyActivity.class, started(settings, UserPwdModifyActivity.class));
        type(pwd, R.id.et_config_protect_pwd_old, "dan12345");
        type(pwd, R.id.et_config_protect_pwd_new, "dan67890");
        type(pwd, R.id.et_config_protect_pwd_confirm, "dan67890");
        click(pwd, R.id.config_bt_confirm);
        waitFor(pwd::isFinishing);

        click(settings, R.id.bt_config_logout);
        // The logout tap opens a confirm dialog, and its yes button does the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor(settings::isFinishing);
        assertFalse(AppVariate.isLoginSuccess());
        // loginResult returns 0 on success (logIn asserts that), so the old password fails and the
        // new one is accepted.
        assertNotEquals(0, loginResult("dan@example.com", "dan12345"));
        assertEquals(0, loginResult("dan@example.com", "dan67890"));
    }

    @Test
    public void deleteAccountRefusedWhileADeviceIsBound() {
        s.cloud.addAccount("eve@example.com", "eve12345");
        // The binding is what makes the delete screen refuse below.
        s.cloud.bindDevice("eve@example.com", "UID0001");
        logIn("eve@example.com", "eve12345");
        UserSettingActivity settings = openUserSetting();
        click(settings, R.id.tv_account_delete);
        Activity delete = start(PermanentDeleteAccountActivity.class, started(settings, PermanentDeleteAccountActivity.class));
        click(delete, R.id.btn_next);
        // Checked straight after the tap: the refusal is a toast, and no confirm dialog opens.
        assertEquals(delete.getString(R.string.key_account_info_delete_device_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The account still signs in, so nothing was deleted.
        assertEquals(0, loginResult("eve@example.com", "eve12345"));
    }

    @Test
    public void deleteAccountWithCodeLogsOutToMain() {
        s.cloud.addAccount("fay@example.com", "fay12345");
        logIn("fay@example.com", "fay12345");
        UserSettingActivity settings = openUserSetting();
        click(settings, R.id.tv_account_delete);
        Activity delete = start(PermanentDeleteAccountActivity.class, started(settings, PermanentDeleteAccountActivity.class));
        click(delete, R.id.btn_next);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yes).performClick();
        // Waits past the confirm dialog for the one holding the code view, which opens only once
        // the cloud has sent a code.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.view_verify_code) != null);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        String code = s.cloud.lastCode("fay@example.com");
        assertNotNull(code);
        EditText codeInput = firstEditText(codeDialog.findViewById(R.id.view_verify_code));
        // Only the first five characters of the issued code.
        codeInput.setText(code.substring(0, 5));
        codeDialog.findViewById(R.id.tv_sure).performClick();   // five digits: nothing is sent
        idle(300);
        assertTrue(codeDialog.isShowing());
        codeInput.setText(code);
        // the sign-out that follows waits (by SystemClock, which stands still here) for the alarm login the sign-in started
        waitFor(() -> ((AtomicInteger) org.robolectric.util.ReflectionHelpers.getStaticField(com.taltalia.core.QvAlarmCore.class, "startingLogin")).get() == 0);
        codeDialog.findViewById(R.id.tv_sure).performClick();
        waitFor(delete::isFinishing);
        assertFalse(AppVariate.isLoginSuccess());
        // Deleting ends on MainActivity being started from the delete screen.
        started(delete, MainActivity.class);
        // The deleted account no longer signs in.
        assertNotEquals(0, loginResult("fay@example.com", "fay12345"));
    }

    // ------------------------------------------------------------------ the screens' own input checks

    @Test
    public void inputChecks() {
        LoginActivity login = openLogin();
        type(login, R.id.et_password, "abc12345");
        // Each tap stops at the first failing check: an empty account gives input_email, then an
        // empty password gives input_pwd.
        click(login, R.id.bt_next);
        assertToast(login, R.string.input_email);
        type(login, R.id.et_account, "ann@example.com");
        type(login, R.id.et_password, "");
        click(login, R.id.bt_next);
        assertToast(login, R.string.input_pwd);

        // Built from a plain intent, with no login screen behind it, since only its own checks run
        // here.
        RegisterActivity register = start(RegisterActivity.class, new Intent(app, RegisterActivity.class));
        // Ticks the policy box directly, without the dialog used when registering, so the field
        // checks below are reached.
        register.findViewById(R.id.account_cb_privacy_policy).performClick();
        click(register, R.id.bt_register_register);
        assertToast(register, R.string.input_username);
        type(register, R.id.et_register_email, "bob.example.com");
        click(register, R.id.bt_register_register);
        assertToast(register, R.string.email_error);
        type(register, R.id.et_register_email, "bob@example.com");
        type(register, R.id.et_register_pwd, "bob12345");
        type(register, R.id.et_register_confirm_pwd, "bob12346");
        click(register, R.id.bt_register_register);
        assertToast(register, R.string.different_password);
        // Digits only are refused with the format error, while "bob12345" earlier passes this
        // check.
        type(register, R.id.et_register_pwd, "12345678");
        type(register, R.id.et_register_confirm_pwd, "12345678");
        click(register, R.id.bt_register_register);
        assertToast(register, R.string.account_register_password_format_error);
        // startedNow drains both queues without waiting; null means none of the bad inputs opened
        // the verify screen.
        assertEquals(null, startedNow(register, RegisterVerifyActivity.class));

        ResetPasswordActivity reset = start(ResetPasswordActivity.class, new Intent(app, ResetPasswordActivity.class));
        click(reset, R.id.bt_reset_pwd_send_email);
        assertToast(reset, R.string.input_email_phone);
    }

    // ------------------------------------------------------------------ helpers

    private LoginActivity openLogin() {
        // A plain host activity; requestLogin starts LoginActivity from it, and started() finds
        // that intent on either queue.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserHelper.getInstance().requestLogin(host);
        return start(LoginActivity.class, started(host, LoginActivity.class));
    }

    private UserSettingActivity openUserSetting() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the settings screen through the router from a plain host, as for login.
        RouterCenter.INSTANCE.navigationSettingActivity(host, "/account/userSetting", true);
        return start(UserSettingActivity.class, started(host, UserSettingActivity.class));
    }

    private void logIn(String account, String password) {
        // 0 is the success code from userLogin; the flag is checked as well.
        assertEquals(0, loginResult(account, password));
        assertTrue(AppVariate.isLoginSuccess());
    }

    private int loginResult(String account, String password) {
        // MIN_VALUE marks "no answer yet" until the callback sets the code.
        AtomicInteger ret = new AtomicInteger(Integer.MIN_VALUE);
        UserHelper.getInstance().userLogin(account, password, false, 0, ret::set);
        waitFor(() -> ret.get() != Integer.MIN_VALUE);
        return ret.get();
    }

    /** The intent that started a screen of this type (waits for it); others started meanwhile are passed over. */
    private Intent started(Activity a, Class<?> type) {
        // An array, so the lambda can keep the intent it found.
        Intent[] hit = {null};
        waitFor(() -> (hit[0] = startedNow(a, type)) != null);
        return hit[0];
    }

    private Intent startedNow(Activity a, Class<?> type) {
        Intent hit = null;
        // Both queues are drained fully and the last match wins; because the activity's for-result
        // queue is read second, its match replaces one from the application's queue.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) if (is(i, type)) hit = i;
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) if (is(r.intent, type)) hit = r.intent;
        return hit;
    }

    private static boolean is(Intent i, Class<?> type) {
        // An intent without a component never matches.
        return i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull(type.getSimpleName() + " started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The 100 ms idle after setup lets work the screen posted during creation run before the
        // test taps it.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return a;
    }

    private static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        // Any view other than these two types throws on the cast, so ids passed here must be
        // inputs.
        if (v instanceof MyCheckEditView) ((MyCheckEditView) v).setEditText(text);
        else ((EditText) v).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The time of each view's last tap, in ms from nanoTime; it is kept per test instance.
     */
    private final java.util.Map<View, Long> clicked = new java.util.HashMap<>();

    /** A tap on the view, waiting out the screens' 800 ms repeat-click filters (wall clock). */
    private void click(Activity a, int id) {
        ShadowToast.reset();
        View v = a.findViewById(id);
        if (clicked.containsKey(v)) {   // the filter reads System.currentTimeMillis, which may be the looper's clock
            // Covers both clocks: the looper moves 900 ms, then the thread sleeps the rest of 900
            // ms since the last tap, e.g. tapped at 1000 and now at 1200 gives a 700 ms sleep.
            idle(900);
            sleep(Math.max(0, clicked.get(v) + 900 - System.nanoTime() / 1_000_000));
        }
        clicked.put(v, System.nanoTime() / 1_000_000);
        // performClick returns true only when a click listener ran.
        assertTrue(v.performClick());
        // Lets the tap's posted work, such as a toast or dialog, run before the caller checks.
        idle(50);
    }

    private static void assertToast(Activity a, int res) {
        assertEquals(a.getString(res), ShadowToast.getTextOfLatestToast());
    }

    private static EditText firstEditText(View v) {
        // Depth-first; the first EditText found wins, and null means none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (RxJava io threads answer meanwhile), at most 30 s. */
    private static void waitFor(BooleanSupplier condition) {
        // A 30 s deadline on the monotonic clock, checked only while the condition is false.
        long end = System.nanoTime() + 30_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) fail("timed out");
            idle(20);
            sleep(20);
        }
    }

    /**
     * Turns an interruption into a RuntimeException, so callers need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
