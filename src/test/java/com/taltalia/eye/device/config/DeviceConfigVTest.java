package com.taltalia.eye.device.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.Router;
import com.taltalia.core.export.service.DeviceConfigService;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.device.config.ui.ktx.advance.DeviceAdvanceConfigActivity;
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity;
import com.taltalia.eye.device.config.ui.view.DeviceVerificationCodeModifyActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NVR/IPC remote configuration (DeviceConfigVActivity and its screens) against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigVTest {
    private StandIns s;
    private CameraStandIn cam;
    private Activity start;

    static void until(String what, BooleanSupplier c) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!c.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app started, the account logged in and its device list loaded, as the login screen leaves it. */
    static StandIns session(CameraStandIn cam) throws Exception {
        StandIns s = StandIns.start(RuntimeEnvironment.getApplication(), cam);
        s.cloud.addAccount("a@b.c", "pass1234");
        s.cloud.bindDevice("a@b.c", cam.uid);
        Robolectric.buildActivity(StartActivity.class).setup();
        AppStatusManager.getInstance().setAppStatus(0);
        AtomicInteger ret = new AtomicInteger(99), list = new AtomicInteger(99);
        UserHelper.getInstance().userLogin("a@b.c", "pass1234", false, 0, ret::set);
        until("login", () -> ret.get() != 99);
        assertEquals("login", 0, ret.get());
        // the list is loaded again (as its pull-down does) until the P2P state check has found the camera online
        long end = System.currentTimeMillis() + 15000;
        Device d;
        do {
            list.set(99);
            SdkDeviceCoreHelper.getInstance().initDeviceList(true, list::set);
            until("device list", () -> list.get() != 99);
            d = DeviceManager.getDevice(cam.uid);
        } while ((d == null || d.getDevOnlineState() != 1) && System.currentTimeMillis() < end);
        assertEquals("online", 1, d.getDevOnlineState());
        return s;
    }

    /** The activity that from started next, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] i = new Intent[1];
        until("start of " + type.getSimpleName(), () -> {
            for (Intent n; (n = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
                if (n.getComponent() != null && type.getName().equals(n.getComponent().getClassName())) i[0] = n;
            }
            return i[0] != null;
        });
        T a = Robolectric.buildActivity(type, i[0]).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Before
    public void setUp() throws Exception {
        cam = new CameraStandIn("UID0001", "Garden", 1, "abc123");
        s = session(cam);
        start = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (s != null) s.stop();
    }

    /** The config hub, opened through the service the device list's config entry calls (DeviceManagePresenter's arguments). */
    private DeviceConfigVActivity hub() throws Exception {
        Device d = DeviceManager.getDevice(cam.uid);
        RouterCenter.INSTANCE.<DeviceConfigService>navigationService(Router.DeviceConfig.S_CONFIG)
                .config(start, d.getCid(), d.getDeviceType(), d.getDeviceCategory(), d.getChannelList().size());
        return next(start, DeviceConfigVActivity.class);
    }

    /** The clickable part of a MyOptionView row (its inner background). */
    private static View row(Activity a, int id) {
        ViewGroup card = (ViewGroup) ((ViewGroup) a.findViewById(id)).getChildAt(0);
        return card.getChildAt(card.getChildCount() - 1);
    }

    private DeviceVerificationCodeModifyActivity passwordScreen() throws Exception {
        DeviceConfigVActivity hub = hub();
        hub.findViewById(R.id.ov_advance_settings).performClick();
        DeviceAdvanceConfigActivity advance = next(hub, DeviceAdvanceConfigActivity.class);
        row(advance, R.id.ov_modify_password).performClick();
        return next(advance, DeviceVerificationCodeModifyActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((MyCheckEditView) a.findViewById(id)).getEtInput().setText(text);
    }

    @Test
    public void passwordChangeReachesTheCameraAndFollowsTheRules() throws Exception {
        DeviceVerificationCodeModifyActivity pwd = passwordScreen();
        View confirm = pwd.findViewById(R.id.bt_confirm);
        type(pwd, R.id.cev_old, "abc123");
        type(pwd, R.id.cev_new, "ab1");           // under 4 characters
        type(pwd, R.id.cev_confirm, "ab1");
        assertFalse(confirm.isEnabled());
        type(pwd, R.id.cev_new, "abc#1234");      // letters and digits only
        type(pwd, R.id.cev_confirm, "abc#1234");
        assertFalse(confirm.isEnabled());
        type(pwd, R.id.cev_new, "newpass9");
        type(pwd, R.id.cev_confirm, "newpass8");  // not the same
        assertFalse(confirm.isEnabled());
        type(pwd, R.id.cev_confirm, "newpass9");
        type(pwd, R.id.cev_new, "newpass9");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        until("password changed", () -> "newpass9".equals(cam.password()));
        until("closed", pwd::isFinishing);
    }
}
