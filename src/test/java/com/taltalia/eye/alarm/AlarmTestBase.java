package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.common.helper.RouterCenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppStatusManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;

import com.taltalia.eye.sdk.SdkManager;
import com.taltalia.core.QvCore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.CameraStandIn;
import standin.StandIns;

/** Shared setup of the alarm job tests: the stand-ins, a logged-in account with camera UID1 bound. */
@RunWith(RobolectricTestRunner.class)
public abstract class AlarmTestBase {
    /**
     * The camera every subclass works with; cameras binds it by default.
     */
    static final String UID = "UID1";
    /**
     * Set anew in login before each test; stop shuts it down.
     */
    protected StandIns s;
    protected Application app;

    @Before
    public void login() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        s = StandIns.start(app, cameras());
        s.cloud.addAccount("a@b.cd", "secret12");
        for (CameraStandIn c : s.cameras) s.cloud.bindDevice("a@b.cd", c.uid);
        AppStatusManager.getInstance().setAppStatus(0);                                   // as StartActivity sets it
        SdkManager.getInstance().init();                                                 // as each BaseActivity does
        QvCore.getInstance().setApplication(app);                                       // statics outlive a test's application
        // 99 marks no answer yet; the callback sets the login result code, which must be 0.
        AtomicInteger ret = new AtomicInteger(99);
        UserHelper.getInstance().userLogin("a@b.cd", "secret12", false, 0, ret::set);
        until(() -> ret.get() != 99);
        assertEquals(0, ret.get());
        AtomicInteger list = new AtomicInteger(99);
        SdkDeviceCoreHelper.getInstance().initDeviceList(true, list::set);
        // Waits until the list callback has answered and DeviceManager knows every bound camera,
        // so tests can read devices right away.
        until(() -> list.get() != 99 && s.cameras.stream().allMatch(c -> DeviceManager.getDevice(c.uid) != null));
    }

    /** The account's cameras, bound before sign-in: camera UID1 unless a test names more. */
    protected CameraStandIn[] cameras() {
        return new CameraStandIn[]{new CameraStandIn(UID, "Garden", 1, "abc123")};
    }

    @After
    public void stop() {
        // Logs out only when a login succeeded; the result is ignored since the test is over.
        if (AppVariate.isLoginSuccess()) UserHelper.getInstance().logout(r -> { });
        // s is still null if setup failed before StandIns.start returned.
        if (s != null) s.stop();
        GlobalContext.INSTANCE.stopKoin();                                               // the next test's application starts Koin again
    }

    /** Idles the main looper until the condition holds (fails after 45 s: a loaded machine is slow). */
    static void until(BooleanSupplier c) throws Exception {
        // The deadline is wall-clock time checked on each pass, so a condition that never holds
        // fails instead of hanging.
        long end = System.currentTimeMillis() + 45000;
        while (!c.getAsBoolean()) {
            // Idling runs every task already posted to the main looper, where the app's callbacks
            // arrive.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The sleep gives background threads time to post their results to the main looper.
            Thread.sleep(20);
        }
        // One more idle after success runs work posted together with the final result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm tab as MainActivity shows it: the fragment of route /alarm/alarmList in an activity. */
    static AlarmMsgListFragment openAlarmList() throws Exception {
        // A bare FragmentActivity is enough as host; commitNow adds the router's fragment at once,
        // so its view exists when this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmMsgListFragment f = (AlarmMsgListFragment) RouterCenter.INSTANCE.navigationFragment("/alarm/alarmList");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    static ListView list(AlarmMsgListFragment f) {
        return f.getView().findViewById(R.id.lv_alarm);
    }

    static int rows(AlarmMsgListFragment f) {
        // No adapter yet counts as zero rows, so waits on a row count can start before the list
        // loads.
        return list(f).getAdapter() == null ? 0 : list(f).getAdapter().getCount();
    }

    /** A vertical drag over the view: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top at y 100 and a pull up near the bottom at y 900; e.g. dy
        // -600 moves from 900 to 300.
        float y = dy > 0 ? 100 : 900;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Five moves 20 ms apart, each a fifth of dy further, e.g. dy 600 from y 100 goes 220,
        // 340, 460, 580, 700, then the up event at y+dy after 150 ms.
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y + dy * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    static XRefreshView refreshView(AlarmMsgListFragment f) {
        return f.getView().findViewById(R.id.out_refreshview);
    }

    /** Clicks "yes" of the latest confirmation dialog. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // performClick returns true only when a click listener ran, so this fails if "yes" has
        // none.
        assertTrue(d.findViewById(R.id.yes).performClick());
        // Runs the work the listener posted, such as closing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted(Activity a) {
        // Takes the next intent from the activity's started queue; a missing one fails the test
        // here rather than later with a null.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }
}
