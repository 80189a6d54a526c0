package com.taltalia.eye.play;

import android.app.Application;
import android.os.Looper;

import com.taltalia.core.start.StartActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.helper.UserHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

/** The app as a user starts it in the tests (the SDK keeps its first setup for the JVM: one start a test class): stand-ins, StartActivity, login with a bound camera, MainActivity. */
public final class AppSession {
    public static final String UID = "UID0001";
    public final StandIns standIns;
    public MainActivity main;
    public ActivityController<MainActivity> mainController;

    private AppSession(StandIns standIns) {
        this.standIns = standIns;
    }

    /** Starts the app (StartActivity sets the album paths and the normal start) and logs in. */
    public static AppSession start() throws Exception {
        return start(new CameraStandIn(UID, "Garden", 1, "abc123"));
    }

    /** As start(), with this camera (uid UID) bound to the account. */
    public static AppSession start(CameraStandIn camera) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppSession s = new AppSession(StandIns.start(app, camera));
        s.standIns.cloud.addAccount("tp@example.com", "pass1234");
        s.standIns.cloud.bindDevice("tp@example.com", UID);
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO");
        Robolectric.buildActivity(StartActivity.class).setup();
        int[] ret = {Integer.MIN_VALUE};
        UserHelper.getInstance().userLogin("tp@example.com", "pass1234", false, 0, r -> ret[0] = r);
        if (!until(() -> ret[0] != Integer.MIN_VALUE, 30000) || ret[0] != 0) throw new AssertionError("login " + ret[0]);
        return s;
    }

    /** Opens the main screen (its first tab is the live preview). */
    public MainActivity openMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        idle();
        return main;
    }

    public void stop() {
        standIns.stop();
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds or ms pass; returns the condition. */
    public static boolean until(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }
}
