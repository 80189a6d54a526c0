package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The preview tab of a started, logged-in app (AppSession), and the taps a user gives it. */
final class PlayRig {
    final AppSession s;
    final PreviewFragmentQv f;

    private PlayRig(AppSession s, PreviewFragmentQv f) {
        this.s = s;
        this.f = f;
    }

    /** Starts the app and opens the main screen, whose first tab is the live preview. */
    static PlayRig open() throws Exception {
        return open(AppSession.start());
    }

    static PlayRig open(AppSession s) throws Exception {
        s.openMain();
        for (Fragment x : s.main.getSupportFragmentManager().getFragments()) {
            if (x instanceof PreviewFragmentQv) return new PlayRig(s, (PreviewFragmentQv) x);
        }
        throw new AssertionError("no preview tab");
    }

    View view(int id) {
        return f.getView().findViewById(id);
    }

    /** Picks the camera's channel 01 in the channel picker the bottom menu opens; returns its player once playing. */
    QvPlayerCore playCamera() throws Exception {
        view(R.id.menu_select_channel).performClick();
        return pick();
    }

    /** Picks the camera's channel 01 in the channel picker just started; returns its player once playing. */
    QvPlayerCore pick() throws Exception {
        pickChannel(s);
        QvPlayerCore[] pc = {null};
        assertTrue(AppSession.until(() -> (pc[0] = player()) != null && pc[0].getPlayerState() == 4, 30000));
        return pc[0];
    }

    /** Picks the camera's channel 01 in the channel picker a tab of the main screen just started. */
    static void pickChannel(AppSession s) throws Exception {
        ShadowActivity main = Shadows.shadowOf(s.main);
        Intent started = main.getNextStartedActivity();
        while (started != null && !SelectChannelActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = main.getNextStartedActivity();   // screens the main screen opened before
        }
        assertNotNull(started);
        s.mainController.pause();   // the picker comes over the main screen
        ActivityController<SelectChannelActivity> c = Robolectric.buildActivity(SelectChannelActivity.class, started).setup();
        ViewGroup grid = c.get().findViewById(R.id.pg_channel_grid);
        View[] cell = {null};
        assertTrue(AppSession.until(() -> (cell[0] = withText(grid, "01")) != null, 30000));
        tap(grid, (View) cell[0].getParent());
        ShadowActivity picker = Shadows.shadowOf(c.get());
        assertEquals(201, picker.getResultCode());
        main.receiveResult(started, picker.getResultCode(), picker.getResultIntent());
        s.mainController.resume();
    }

    /** The player of the window that shows the stand-in camera, or null. */
    QvPlayerCore player() {
        for (QvPlayerCore pc : f.getVideoPlayer().getQvPcMap().values()) if (AppSession.UID.equals(pc.getCid())) return pc;
        return null;
    }

    /** As AppSession.until, but the main looper's clock moves on with the wait, so the app's delayed tasks run too. */
    static boolean flow(java.util.function.BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** A click past the app's debounces (800 ms a view in the tag common_record_time; ClickFilter's 500 ms an id). */
    static void click(View v) throws InterruptedException {
        Thread.sleep(ClickFilter.INTERVAL + 50);
        v.setTag(com.taltalia.common.R.id.common_record_time, null);
        v.performClick();
        AppSession.idle();
    }

    /** A touch (down, up) at the middle of cell, a view inside target, given to target as a finger gives it. */
    static void tap(ViewGroup target, View cell) {
        Rect r = new Rect(0, 0, cell.getWidth(), cell.getHeight());
        target.offsetDescendantRectToMyCoords(cell, r);
        touch(target, r.exactCenterX(), r.exactCenterY());
    }

    static void touch(View target, float x, float y) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            target.dispatchTouchEvent(e);
            e.recycle();
        }
        AppSession.idle();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
