package com.taltalia.core.start;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import standin.CameraStandIn;
import standin.StandIns;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("APP " + app.getClass());
        StandIns s = StandIns.start(app, new CameraStandIn("QV0001", "Door", 1, "admin123"));
        Shadows.shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        Activity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int i = 0; i < 12; i++) ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Thread.sleep(11000);
        ShadowLooper.idleMainLooper();
        Activity next = a;
        android.content.Intent i = Shadows.shadowOf(app).getNextStartedActivity();
        System.out.println("NEXT " + i);
        dump(a.getWindow().getDecorView(), "");
        s.stop();
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getVisibility()==View.VISIBLE?"":"(hidden) ") + (v instanceof TextView ? ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
