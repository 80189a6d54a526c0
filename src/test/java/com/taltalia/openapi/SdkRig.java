package com.taltalia.openapi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltalia.core.QvCore;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.sdk.SdkManager;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.CameraStandIn;
import standin.StandIns;

/**
 * The SDK as the app sets it up (SettingRig's way): stand-ins kept for the test class (the SDK keeps the
 * address it first read), the app's SDK start, and a fresh account per test that owns camera UID.
 */
public final class SdkRig {
    public static final String UID = "UID0001", PWD = "Secret123";
    private static StandIns shared;
    private static int accounts;
    public final StandIns s;
    public final String account = "sdk" + (++accounts) + "@example.com";

    public SdkRig() throws Exception {
        if (shared == null) shared = StandIns.start(RuntimeEnvironment.getApplication(), new CameraStandIn(UID, "Garden", 1, "abc123"));
        else shared.pointApp(RuntimeEnvironment.getApplication());
        s = shared;
        s.cloud.bindDevice(s.cloud.addAccount(account, PWD), UID);
        AppStatusManager.getInstance().setAppStatus(0);
        SdkManager.getInstance().init();
        QvCore.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    /** Signs the account in as the login screen does. */
    public SdkRig login() {
        int[] ret = {Integer.MIN_VALUE};
        UserHelper.getInstance().userLogin(account, PWD, false, 0, r -> ret[0] = r);
        waitFor(() -> ret[0] != Integer.MIN_VALUE);
        if (ret[0] != 0) throw new AssertionError("login " + ret[0]);
        return this;
    }

    /** Signs out when signed in and stops Koin (the next test's application starts it again). */
    public static void end() {
        com.taltalia.eye.SignOut.end();
    }

    public static void stopAll() {
        if (shared != null) shared.stop();
        shared = null;
    }

    /** Runs an asynchronous call and waits for the value it hands its callback. */
    public static <T> T await(Consumer<Consumer<T>> call) {
        AtomicReference<T> got = new AtomicReference<>();
        call.accept(got::set);
        waitFor(() -> got.get() != null);
        return got.get();
    }

    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
