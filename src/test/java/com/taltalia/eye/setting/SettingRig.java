package com.taltalia.eye.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.taltalia.common.helper.RouterCenter;

import com.taltalia.core.QvCore;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

/**
 * The app against the stand-ins, with an account of its own (per test) that owns one camera; shared by
 * the setting tests. One cloud serves a test class: the SDK, set up once per JVM, keeps the address it
 * first read, and other statics outlive each test's application.
 */
final class SettingRig {
    static final String PWD = "Secret123", UID = "UID0001";
    private static StandIns shared;
    private static int accounts;
    final StandIns s;
    final String account = "ts" + (++accounts) + "@example.com";

    SettingRig() throws Exception {
        if (shared == null) shared = StandIns.start(RuntimeEnvironment.getApplication(), new CameraStandIn(UID, "Garden", 1, "abc123"));
        else shared.pointApp(RuntimeEnvironment.getApplication());
        s = shared;
        s.cloud.bindDevice(s.cloud.addAccount(account, PWD), UID);
        AppStatusManager.getInstance().setAppStatus(0);   // as StartActivity sets it
        SdkManager.getInstance().init();                   // as every BaseActivity does on create
        QvCore.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    /** Signs the account in as the login screen does and loads its device list. */
    SettingRig login() {
        int[] ret = {Integer.MIN_VALUE};
        UserHelper.getInstance().userLogin(account, PWD, false, 0, r -> ret[0] = r);
        waitFor(() -> ret[0] != Integer.MIN_VALUE);
        if (ret[0] != 0) throw new AssertionError("login " + ret[0]);
        SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false).blockingLast();
        return this;
    }

    /** Signs out (when signed in) and stops Koin, which the next test's application starts again. */
    static void end() {
        com.taltalia.eye.SignOut.end();
    }

    static void stopAll() {
        if (shared != null) shared.stop();
        shared = null;
    }

    /** The settings tab as MainActivity shows it: the fragment of route /setting/config in an activity. */
    static Fragment tab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment f = RouterCenter.INSTANCE.navigationFragment("/setting/config");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return f;
    }

    static void waitFor(BooleanSupplier cond) {
        com.taltalia.openapi.SdkRig.waitFor(cond);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view the way a tap does, past the app's debounces. */
    static void click(View v) {
        com.taltalia.eye.device.manage.ManageRig.click(v);
    }

    /** The activity the given one started last, set up (null when none). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + i);
        return launch(type, i);
    }

    static <T extends Activity> T launch(Class<T> type, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        idle();
        return c.get();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A view with this id in any window (popups and dialogs included), the newest window first. */
    static View inWindows(int id) {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = find(g.getRootView(names[i]), id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id + " in " + java.util.Arrays.toString(names));
    }

    private static View find(View v, int id) {   // BasePopup's window hides its content from findViewById
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A visible view whose text is this one in any window, the newest window first. */
    static View byText(String text) {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        String[] names = g.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View v = byText(g.getRootView(names[i]), text);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + text);
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a MyDialog2's button (yes or no). */
    static void press(Dialog d, boolean yes) {
        int id = yes ? com.taltalia.core.R.id.yes : com.taltalia.core.R.id.no;
        if (d == null || d.findViewById(id) == null) {   // a loading dialog may stand above it for a moment
            waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null);
            d = dialog();
        }
        click(d.findViewById(id));
    }
}
