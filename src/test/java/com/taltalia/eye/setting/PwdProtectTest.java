/*
 * Each test gets a SettingRig, opens the settings tab, taps the password-protect row and sets up
 * the PwdProtectActivity it starts. Screens are followed by reading the last started intent
 * through SettingRig.next, which fails unless the expected activity was started. Results are
 * checked through SpUtil's stored flag and number and through the latest toast. tearDown signs out
 * after each test, and stopStandIns stops the shared setup once the class is done. setNumber turns
 * protection on with a given number, and the tests use it when they need protection already on.
 */
package com.taltalia.eye.setting;

import static com.taltalia.eye.setting.SettingRig.click;
import static com.taltalia.eye.setting.SettingRig.dialog;
import static com.taltalia.eye.setting.SettingRig.next;
import static com.taltalia.eye.setting.SettingRig.press;
import static com.taltalia.eye.setting.SettingRig.tab;
import static com.taltalia.eye.setting.SettingRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.setting.ui.view.PwdProtectActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectCancelActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectModifyActivity;
import com.taltalia.eye.setting.ui.view.PwdProtectSettingActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Password protect set, modify and cancel, and the start gate that asks for the number. */
@RunWith(RobolectricTestRunner.class)
public class PwdProtectTest {
    private SettingRig rig;
    private PwdProtectActivity protect;

    @Before
    public void setUp() throws Exception {
        rig = new SettingRig();
        SpUtil.getInstance().setPasswordProtect(false);   // the preferences outlive a test's application
        // The number is cleared as well as the flag, so no test starts with a number left from
        // another test.
        SpUtil.getInstance().setPasswordProtectNumber(null);
        androidx.fragment.app.Fragment tab = tab();
        click(tab.requireView().findViewById(R.id.tv_config_pwd_protect));
        protect = next(tab.requireActivity(), PwdProtectActivity.class);
    }

    @After
    public void tearDown() {
        SettingRig.end();
    }

    @AfterClass
    public static void stopStandIns() {
        SettingRig.stopAll();
    }

    private static void enter(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Every screen here uses the same confirm button id.
     */
    private static void confirm(Activity a) {
        click(a.findViewById(R.id.config_bt_confirm));
    }

    private static void assertToast(Activity a, int res) {
        // Compares the latest Robolectric toast with the string resource's text in that activity's
        // locale.
        assertEquals(a.getString(res), ShadowToast.getTextOfLatestToast());
    }

    private void setNumber(String number) {
        // Tapping the box while it is unchecked opens the setting screen.
        click(protect.findViewById(R.id.cb_config_pwd_protect));
        PwdProtectSettingActivity set = next(protect, PwdProtectSettingActivity.class);
        enter(set, R.id.et_config_pwd, number);
        enter(set, R.id.et_config_pwd_confirm, number);
        confirm(set);
        // The setting screen finishing marks success.
        assertTrue(set.isFinishing());
    }

    @Test
    public void setNumberChecksLengthAndMismatch() {
        click(protect.findViewById(R.id.cb_config_pwd_protect));
        PwdProtectSettingActivity set = next(protect, PwdProtectSettingActivity.class);
        enter(set, R.id.et_config_pwd, "12345678");
        // The field keeps at most six digits, so "12345678" is cut to "123456". setText is still
        // subject to the field's input filters.
        assertEquals("123456", ((EditText) set.findViewById(R.id.et_config_pwd)).getText().toString());
        enter(set, R.id.et_config_pwd_confirm, "654321");
        confirm(set);
        assertToast(set, R.string.different_password);
        assertFalse(SpUtil.getInstance().getPasswordProtect());
        // A mismatch leaves protection off and the screen open for another try.
        assertFalse(set.isFinishing());

        // Only the confirm field is retyped; the first field still holds "123456".
        enter(set, R.id.et_config_pwd_confirm, "123456");
        confirm(set);
        assertTrue(set.isFinishing());
        assertTrue(SpUtil.getInstance().getPasswordProtect());
        assertEquals("123456", SpUtil.getInstance().getPasswordProtectNumber());
    }

    @Test
    public void nextStartAsksForTheNumberAndRefusesAWrongOne() {
        setNumber("246810");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        // StartActivity is built only after the storage and phone-state permissions are granted.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The number gate is a MyDialog2 with an edit field. It is polled for because it appears
        // after start-up work.
        waitFor(() -> dialog() instanceof MyDialog2 && dialog().isShowing());
        MyDialog2 gate = (MyDialog2) dialog();
        gate.getEditTextView().setText("135790");
        press(gate, true);
        assertToast(start, R.string.PASS_ERROR);
        // A wrong number keeps the gate open.
        assertTrue(gate.isShowing());
        gate.getEditTextView().setText("246810");
        press(gate, true);
        assertFalse(gate.isShowing());
    }

    @Test
    public void modifyThenCancelNeedTheRightNumber() {
        setNumber("111111");
        click(protect.findViewById(R.id.tv_config_modify_pwd_protect));
        PwdProtectModifyActivity modify = next(protect, PwdProtectModifyActivity.class);
        // The new number and its confirmation match here, so the refusal comes from the wrong old
        // number.
        enter(modify, R.id.et_config_protect_pwd_old, "999999");
        enter(modify, R.id.et_config_protect_pwd_new, "222222");
        enter(modify, R.id.et_config_protect_pwd_confirm, "222222");
        confirm(modify);
        assertToast(modify, R.string.PASS_ERROR);
        enter(modify, R.id.et_config_protect_pwd_old, "111111");
        // The old number is now right, but the confirmation differs from "222222".
        enter(modify, R.id.et_config_protect_pwd_confirm, "333333");
        confirm(modify);
        assertToast(modify, R.string.different_password);
        enter(modify, R.id.et_config_protect_pwd_confirm, "222222");
        confirm(modify);
        assertTrue(modify.isFinishing());
        // The modify screen finishes and the stored number becomes "222222".
        assertEquals("222222", SpUtil.getInstance().getPasswordProtectNumber());

        click(protect.findViewById(R.id.cb_config_pwd_protect));   // checked -> unchecked: cancel
        PwdProtectCancelActivity cancel = next(protect, PwdProtectCancelActivity.class);
        // "111111" was replaced by the modify step, so it is now wrong.
        enter(cancel, R.id.et_config_protect_pwd, "111111");
        confirm(cancel);
        assertToast(cancel, R.string.PASS_ERROR);
        // A refused cancel leaves protection on.
        assertTrue(SpUtil.getInstance().getPasswordProtect());
        enter(cancel, R.id.et_config_protect_pwd, "222222");
        confirm(cancel);
        assertTrue(cancel.isFinishing());
        assertFalse(SpUtil.getInstance().getPasswordProtect());
    }
}
