package com.taltalia.eye.device.config.iot;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.taltalia.common.helper.RouterCenter;
import com.taltalia.core.Router;
import com.taltalia.core.export.service.DeviceConfigIotService;
import com.taltalia.eye.device.config.DeviceConfigVTest;
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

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
        DeviceConfigVTest.session(cam, account);
        start = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void end() {
        com.taltalia.eye.SignOut.end();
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
        DeviceConfigVTest.until(what, c);
    }

    /** The activity that from started next (of the given type), built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return DeviceConfigVTest.next(from, type);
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
