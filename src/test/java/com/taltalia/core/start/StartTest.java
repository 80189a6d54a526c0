/*
 * Runs the app's launch path under Robolectric and follows the intents StartActivity fires, either
 * into MainActivity or through the password dialog. Each test starts StandIns with one camera
 * against the application. nextStarted then takes started intents off the application's shadow one
 * at a time, so its calls must come in the order the screens are started. waitFor advances the
 * main looper and sleeps in real time, so work on other threads can post back between checks. find
 * and texts walk the view tree depth-first.
 */
package com.taltalia.core.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltalia.eye.R;
import com.taltalia.eye.app.ExportApp;
import com.taltalia.eye.main.ui.view.HelloActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CameraStandIn;
import standin.StandIns;

/** The app starts as a user starts it: ExportApp, then StartActivity, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private StandIns standIns;

    @Before
    public void startStandIns() throws Exception {
        // A fresh application per test; the shadow calls below and in the helpers all go through
        // this field.
        app = RuntimeEnvironment.getApplication();
        standIns = StandIns.start(app, new CameraStandIn("QVST0001", "Door", 1, "abc123"));
        // Granted before any activity is built, so screens created in the test find the permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopStandIns() {
        // Pairs with the start in startStandIns, so no test's StandIns outlive it.
        standIns.stop();
    }

    /** Login wait (or its 10 s timer), then main with its first tab, its drawer menu and the guide. */
    @Test
    public void startReachesMainWithItsMenu() throws Exception {
        assertTrue(app instanceof ExportApp);
        // setup() runs create, start and resume; the activity itself is dropped, and only the
        // intent it fires is read next.
        Robolectric.buildActivity(StartActivity.class).setup();
        // The intent StartActivity fired is handed to buildActivity, so MainActivity gets the same
        // extras it would on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PreviewFragmentQv && f.isVisible()));
        nextStarted(HelloActivity.class); // the guide, while it is not skipped

        // the first tab's title bar button opens the drawer, as a user taps it
        CommonTitleBar titleBar = find(main.getWindow().getDecorView(), CommonTitleBar.class);
        titleBar.getLeftImageButton().performClick();
        // Drawing the decor view into this 480x800 bitmap on each pass of the wait lets the
        // drawer's slide advance until it reports open.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        waitFor(() -> { // the drawer slides as the screen is drawn
            main.getWindow().getDecorView().draw(canvas);
            return main.isDrawerOpen();
        });
        // texts keeps only shown TextViews, so menu entries that are hidden do not count.
        List<String> menu = texts(main.findViewById(R.id.ll_main_menu), new ArrayList<>());
        assertTrue(menu.toString(), menu.contains(main.getString(R.string.real_preview_menu)));
        assertTrue(menu.toString(), menu.contains(main.getString(R.string.localesetting_menu)));
        assertTrue(menu.toString(), menu.contains(main.getString(R.string.key_ret_no_login)));
    }

    /** With password protection on, a wrong number keeps the gate closed; the stored number opens it. */
    @Test
    public void passwordGateRefusesAWrongNumber() throws Exception {
        // Stored before StartActivity is built, so the gate is in place when the activity is
        // created.
        SpUtil.getInstance().setPasswordProtect(true);
        SpUtil.getInstance().setPasswordProtectNumber("2468");
        Robolectric.buildActivity(StartActivity.class).setup();
        MyDialog2 gate = waitFor(() -> (MyDialog2) ShadowDialog.getLatestDialog());
        EditText number = gate.findViewById(R.id.my_dialog_edit);

        number.setText("1357");
        gate.findViewById(R.id.yes).performClick();
        // Runs only the tasks due now, without moving the looper's clock.
        idle();
        assertTrue(gate.isShowing());
        assertEquals(app.getString(R.string.PASS_ERROR), ShadowToast.getTextOfLatestToast());
        // peek leaves the queue as it is; null means the wrong number started no screen.
        assertNull(shadowOf(app).peekNextStartedActivity());

        number.setText("2468");
        gate.findViewById(R.id.yes).performClick();
        nextStarted(MainActivity.class);
        assertFalse(gate.isShowing());
    }

    /**
     * Takes the next queued intent and fails on any other class; it does not skip past unexpected
     * screens.
     */
    private Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper (its clock kept with the wall clock) until the condition holds (non-null, not false), for up to 30 s. */
    private static <T> T waitFor(Supplier<T> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        T value;
        // A Boolean result counts only when true; any other non-null value ends the wait and is
        // returned as it is.
        while ((value = condition.get()) == null || Boolean.FALSE.equals(value)) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // The looper clock moves 20 ms, then the thread sleeps 20 ms, so the two clocks
            // advance together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return value;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V> V find(View v, Class<V> type) {
        // Pre-order search that includes v itself; the first match wins, and null means none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(View v, List<String> out) {
        // Appends into out and returns the same list, so one list gathers the texts of the whole
        // subtree.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }
}
