package com.taltalia.eye.device.manage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.core.QvCore;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

/**
 * The app against the stand-ins for the device-list and sharing tests (after setting/SettingRig): one
 * cloud a test class (the SDK keeps the address it first read), two fresh accounts a test, the first
 * owning camera UID0001 ("Garden", online); a 4-channel NVR UID0004 ("Hall") stands by, bound to no one.
 */
public final class ManageRig {
    public static final String PWD = "Secret123", UID = "UID0001", NVR = "UID0004";
    private static StandIns shared;
    private static int accounts;
    public final StandIns s;
    public final String owner = "dm" + (++accounts) + "@example.com", friend = "dm" + (++accounts) + "@example.com";

    public ManageRig() throws Exception {
        if (shared == null) {
            CameraStandIn nvr = new CameraStandIn(NVR, "Hall", 4, "abc123");    // bound by the tests that need it
            nvr.model = "NVR";
            shared = StandIns.start(RuntimeEnvironment.getApplication(), new CameraStandIn(UID, "Garden", 1, "abc123"), nvr);
        } else shared.pointApp(RuntimeEnvironment.getApplication());
        s = shared;
        s.cloud.bindDevice(s.cloud.addAccount(owner, PWD), UID);
        s.cloud.addAccount(friend, PWD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        AppStatusManager.getInstance().setAppStatus(0);   // as StartActivity sets it
        SdkManager.getInstance().init();                   // as every BaseActivity does on create
        QvCore.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    /** Signs the account in as the login screen does (signing out the one signed in) and loads its device list. */
    public ManageRig login(String account) {
        signOut();
        int[] ret = {Integer.MIN_VALUE};
        UserHelper.getInstance().userLogin(account, PWD, false, 0, r -> ret[0] = r);
        waitFor(() -> ret[0] != Integer.MIN_VALUE);
        if (ret[0] != 0) throw new AssertionError("login " + ret[0]);
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false).blockingLast();
        return this;
    }

    private static void signOut() {
        if (AppVariate.isLoginSuccess()) {
            int[] ret = {Integer.MIN_VALUE};
            UserHelper.getInstance().logout(r -> ret[0] = r);
            waitFor(() -> ret[0] != Integer.MIN_VALUE);
        }
    }

    /** After each test: signs out and stops Koin, which the next test's application starts again. */
    public static void end() {
        signOut();
        GlobalContext.INSTANCE.stopKoin();
    }

    public static void stopAll() {
        if (shared != null) shared.stop();
        shared = null;
    }

    public static void waitFor(BooleanSupplier cond) {
        com.taltalia.openapi.SdkRig.waitFor(cond);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int lastId;
    private static long lastTime;

    /** Clicks a view the way a tap does, past the app's debounces (800 ms per view, 500 ms per id). */
    public static void click(View v) {
        v.setTag(com.taltalia.common.R.id.common_record_time, null);
        long wait = lastTime + 510 - System.currentTimeMillis();
        if (v.getId() == lastId && wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        lastId = v.getId();
        lastTime = System.currentTimeMillis();
        v.performClick();
        idle();
    }

    /** The activity started next (past the main screen's guide), once it is started, set up. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return launch(type, nextIntent(from, type));
    }

    /** The intent of the activity started next (past the main screen's guide), once it is started. */
    public static Intent nextIntent(Activity from, Class<?> type) {
        Intent[] got = {null};
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && !i.getComponent().getClassName().endsWith(".HelloActivity")) got[0] = i;
            return got[0] != null;
        });
        if (!got[0].getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + got[0]);
        return got[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent i) {
        T a = Robolectric.buildActivity(type, i).setup().get();
        idle();
        return a;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A visible text view under v showing this text, or null. */
    public static TextView byText(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
