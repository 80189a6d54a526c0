package com.taltalia.core.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.R;
import com.taltalia.eye.account.ui.view.LoginActivity;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CameraStandIn;
import standin.StandIns;

/**
 * The README's start command: does the host's part of starting the app (Robolectric launches the
 * real ExportApp and StartActivity, with the cloud and camera stand-ins running and an account in
 * the cloud that owns the camera), then what a user does: signs in on the app's login screen and
 * opens the device list tab. Writes the texts of each screen to <build dir>/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StringBuilder screen = new StringBuilder();

    @Test
    public void start() throws Exception {
        StandIns standIns = StandIns.start(app, new CameraStandIn("QVST0001", "Door", 1, "abc123"));
        standIns.cloud.addAccount("user@example.com", "pass1234");
        standIns.cloud.bindDevice("user@example.com", "QVST0001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        print("StartActivity", Robolectric.buildActivity(StartActivity.class).setup().get().getWindow().getDecorView());
        MainActivity main = open(MainActivity.class);   // after the login wait (its 10 s timer)

        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        BooleanSupplier drawn = () -> { main.getWindow().getDecorView().draw(canvas); return true; };   // the drawer slides as the screen is drawn
        ((CommonTitleBar) find(main.getWindow().getDecorView(), v -> v instanceof CommonTitleBar)).getLeftImageButton().performClick();
        until(() -> drawn.getAsBoolean() && main.isDrawerOpen());
        main.findViewById(R.id.iv_menu_top_logo).performClick();   // the drawer's account logo: not signed in, so the login screen
        LoginActivity login = open(LoginActivity.class);
        ((MyCheckEditView) login.findViewById(R.id.et_account)).setEditText("user@example.com");
        ((MyCheckEditView) login.findViewById(R.id.et_password)).setEditText("pass1234");
        login.findViewById(R.id.bt_next).performClick();
        until(login::isFinishing);

        ListView menu = main.findViewById(R.id.lv_menu_list);   // the drawer's "device list" item; the tab switches once the drawer has closed
        View item = find(menu, v -> v.getParent() == menu && find(v, t -> t instanceof TextView && ((TextView) t).getText().toString().equals(main.getString(R.string.devmmanager_menu))) != null);
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        until(() -> drawn.getAsBoolean() && find(main.findViewById(R.id.fl_main_content), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Door")) != null);
        print("MainActivity: device list", main.findViewById(R.id.fl_main_content));
        standIns.stop();
        File buildDir = new File(StartApp.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile();
        Files.write(new File(buildDir, "screen.txt").toPath(), screen.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Builds the next screen of this type the app starts (others, as the guide, are left) and prints it. */
    private <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Intent[] next = {null};
        until(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(type.getName()));
        T activity = Robolectric.buildActivity(type, next[0]).setup().get();
        until(() -> true);
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Runs the main looper (its clock kept with the wall clock) until the condition holds, for up to 30 s. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        } while (!condition.getAsBoolean());
    }

    private void print(String title, View root) {
        screen.append("== ").append(title).append('\n');
        texts(root);
    }

    private void texts(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) screen.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }

    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }
}
