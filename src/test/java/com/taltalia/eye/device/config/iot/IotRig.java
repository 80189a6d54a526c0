package com.taltalia.eye.device.config.iot;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.Router;
import com.taltalia.core.export.service.DeviceConfigIotService;
import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An IoT camera (its type names IOT, so the app gives it the IoT config screens) bound to a fresh account,
 * the app started and signed in with the device online. One set of stand-ins serves a test class (the SDK
 * keeps its first setup for the JVM).
 */
final class IotRig {
    static final String UID = "IOT0001";
    /** Motion 8, cry 30, human 31, LED 36, IR 67, new alarm setting 81, third-party push 103, plus a TF card and talk. */
    static final int[] ABILITIES = {0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 17, 20, 22, 25, 29, 30, 31, 33, 35, 36, 45, 67, 81, 103};
    private static StandIns shared;
    private static int accounts;
    final CameraStandIn cam;
    final Activity start;

    IotRig() throws Exception {
        if (shared == null) {
            CameraStandIn c = new CameraStandIn(UID, "Nursery", 1, "abc123");
            c.model = "IOT";
            c.abilities = ABILITIES;
            shared = StandIns.start(RuntimeEnvironment.getApplication(), c);
        } else {
            shared.pointApp(RuntimeEnvironment.getApplication());
        }
        cam = shared.cameras.get(0);
        String account = "iot" + (++accounts) + "@example.com";
        shared.cloud.bindDevice(shared.cloud.addAccount(account, "pass1234"), UID);
        Robolectric.buildActivity(StartActivity.class).setup();
        AppStatusManager.getInstance().setAppStatus(0);
        int[] ret = {99}, list = {99};
        UserHelper.getInstance().userLogin(account, "pass1234", false, 0, r -> ret[0] = r);
        until("login", () -> ret[0] != 99);
        assertEquals("login", 0, ret[0]);
        long end = System.currentTimeMillis() + 30000;
        Device d;
        do {   // loaded again (as its pull-down does) until the P2P check has found the camera online
            list[0] = 99;
            SdkDeviceCoreHelper.getInstance().initDeviceList(true, r -> list[0] = r);
            until("device list", () -> list[0] != 99);
            d = DeviceManager.getDevice(UID);
        } while ((d == null || d.getDevOnlineState() != 1) && System.currentTimeMillis() < end);
        assertEquals("online", 1, d.getDevOnlineState());
        start = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void end() {
        if (AppVariate.isLoginSuccess()) {
            int[] ret = {99};
            UserHelper.getInstance().logout(r -> ret[0] = r);
            try {
                until("logout", () -> ret[0] != 99);
            } catch (Exception ignored) {
            }
        }
        GlobalContext.INSTANCE.stopKoin();
    }

    static void stopAll() {
        if (shared != null) shared.stop();
        shared = null;
    }

    Device device() {
        return DeviceManager.getDevice(UID);
    }

    /** The IoT config hub, opened by the service the device list's config entry calls for a device that is not VSU. */
    DeviceConfigActivity hub() throws Exception {
        assertTrue("IoT by its type", device().isIotDevice());
        RouterCenter.INSTANCE.<DeviceConfigIotService>navigationService(Router.DeviceConfigIot.S_CONFIG).config(start, UID);
        return next(start, DeviceConfigActivity.class);
    }

    static void until(String what, BooleanSupplier c) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!c.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that from started next (of the given type), built and shown. */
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

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap past the app's click debounce (view tag common_record_time). */
    static void click(View v) {
        v.setTag(com.taltalia.common.R.id.common_record_time, null);
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
