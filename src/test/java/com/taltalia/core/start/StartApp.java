package com.taltalia.core.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CameraStandIn;
import standin.StandIns;

/**
 * The README's start command: does the host's part of starting the app (Robolectric launches the
 * real ExportApp and StartActivity, with the cloud and camera stand-ins running, and each screen
 * the app opens after it) and writes the visible texts of each screen to <build dir>/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIns standIns = StandIns.start(app, new CameraStandIn("QVST0001", "Door", 1, "abc123"));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        StringBuilder screen = new StringBuilder();
        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        long end = System.currentTimeMillis() + 15000;   // the login wait, or its 10 s timer
        while (activity != null) {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            screen.append("== ").append(activity.getClass().getSimpleName()).append('\n');
            texts(activity.getWindow().getDecorView(), screen);
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            end = System.currentTimeMillis() + 2000;
        }
        standIns.stop();
        File buildDir = new File(StartApp.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile();
        Files.write(new File(buildDir, "screen.txt").toPath(), screen.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
