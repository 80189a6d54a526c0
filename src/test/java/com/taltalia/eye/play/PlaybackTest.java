package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.main.entity.MenuItem;
import com.taltalia.eye.play.entity.SpeedCtrl;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackTimeActivity;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvplayer.publico.entity.QvDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Remote playback as a user reaches it: the playback tab of the side menu, a channel picked, the search
 * parameters (alarm recordings only) and date (the days with recordings marked), then the alarm recording plays from the window asked;
 * a seek on the time shaft, a speed and a pause reach the player; a range typed for download makes the task.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private AppSession s;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
        s.openMain();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Draws the main screen's frames, the clock moving on with the wait (the drawer slides), until the condition holds or 30 s pass. */
    private static boolean flow(AppSession s, BooleanSupplier condition) throws InterruptedException {
        Canvas frame = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            s.main.getWindow().getDecorView().draw(frame);
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** The playback tab, opened from the side menu as a user opens it (the tab changes once the drawer has closed). */
    static PlaybackFragmentQv playbackTab(AppSession s) throws Exception {
        s.main.toggleDrawer(true);
        assertTrue(flow(s, s.main::isDrawerOpen));
        ListView menu = s.main.findViewById(R.id.lv_menu_list);
        for (int i = 0; i < menu.getCount(); i++) {
            if (AppVariate.fragmentTagPlayback.equals(((MenuItem) menu.getItemAtPosition(i)).getFragmentTag())) menu.performItemClick(null, i, i);
        }
        PlaybackFragmentQv[] f = {null};
        assertTrue(flow(s, () -> {
            for (Fragment x : s.main.getSupportFragmentManager().getFragments()) if (x instanceof PlaybackFragmentQv && x.isVisible()) f[0] = (PlaybackFragmentQv) x;
            return f[0] != null;
        }));
        return f[0];
    }

    static QvPlayerCore player(PlaybackFragmentQv f) {
        return f.getVideoPlayer().getQvPc(0);
    }

    static boolean playing(PlaybackFragmentQv f, String from, String to) {
        QvPlayerCore pc = player(f);
        if (pc == null || pc.getPlayerState() != 4) return false;
        QvDateTime t = pc.getCurrentPlayTime();
        String at = t == null ? "" : String.format("%04d-%02d-%02d %02d:%02d", t.getYear(), t.getMonth(), t.getDay(), t.getHour(), t.getMinute());
        return at.compareTo(from) >= 0 && at.compareTo(to) < 0;
    }

    /** Starts, as the system would, the activity `from` asked for with a result. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent i = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Hands the finished activity's result back to `from`. */
    private static void answer(Activity from, Activity done) {
        assertTrue(done.isFinishing());
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        AppSession.idle();
    }

    @Test
    public void searchWindowPlaysWithSeekSpeedAndPause() throws Exception {
        PlaybackFragmentQv f = playbackTab(s);
        String day = String.format("%tF", Calendar.getInstance());
        PlayRig.click(f.getView().findViewById(R.id.menu_select_channel));
        PlayRig.pickChannel(s);
        assertTrue(AppSession.until(() -> playing(f, day + " 00:00", day + " 23:59"), 30000));

        // search parameters for the window: the date screen marks the days with recordings (the stand-in: the 1st to today)
        PlayRig.click(f.getView().findViewById(R.id.menu_search_param));
        SelectPlaybackSearchParamActivity param = open(s.main, SelectPlaybackSearchParamActivity.class);
        assertEquals(f.getVideoPlayer().getChannel(0).getName(), ((TextView) param.findViewById(R.id.device_tv_select_channels)).getText().toString());
        // alarm recordings only, chosen in the type dialog (the stand-in's alarm recordings are its odd hours')
        PlayRig.click(param.findViewById(R.id.rl_channel_type));
        View types = ((DialogFragment) ReflectionHelpers.getField(param, "typeSelectDialog")).getDialog().getWindow().getDecorView();
        types.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, types.getMeasuredWidth(), types.getMeasuredHeight());   // the list lays out its rows
        View alarm = PlayRig.withText(types, param.getString(R.string.alarmmanager_menu));
        while (!(alarm.getParent() instanceof RecyclerView)) alarm = (View) alarm.getParent();
        alarm.performClick();
        AppSession.idle();
        assertEquals(param.getString(R.string.alarmmanager_menu), ((TextView) param.findViewById(R.id.tv_type_name)).getText().toString());
        PlayRig.click(param.findViewById(R.id.playback_rl_search_date));
        SelectPlaybackTimeActivity date = open(param, SelectPlaybackTimeActivity.class);
        Map<?, ?> marked = ReflectionHelpers.getField(date.findViewById(R.id.playback_calendar_view), "schemes");
        assertTrue(AppSession.until(() -> marked.size() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 30000));
        ((TimePicker) date.findViewById(R.id.playback_time_picker)).setHour(0);
        ((TimePicker) date.findViewById(R.id.playback_time_picker)).setMinute(0);
        ((TimePicker) date.findViewById(R.id.playback_time_picker_end)).setHour(2);
        ((TimePicker) date.findViewById(R.id.playback_time_picker_end)).setMinute(0);
        PlayRig.click(date.findViewById(R.id.playback_iv_confirm));
        answer(param, date);
        PlayRig.click(param.findViewById(R.id.to_playback));
        s.mainController.pause();
        answer(s.main, param);
        s.mainController.resume();
        assertTrue(AppSession.until(() -> playing(f, day + " 01:00", day + " 02:00"), 30000));   // 00:00-01:00 holds no alarm recording

        // the time shaft's seek, a forward speed, a pause
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 1);
        at.set(Calendar.MINUTE, 40);
        f.onValueChangeEnd(at);
        assertTrue(AppSession.until(() -> playing(f, day + " 01:40", day + " 02:00"), 30000));
        PlayRig.click(f.getView().findViewById(R.id.playback_iv_menu_forward_speed));
        View speeds = ((razerdp.basepopup.BasePopupWindow) ReflectionHelpers.getField(f, "pwForwardSpeed")).getContentView();
        ListView list = speeds.findViewById(R.id.lv_data);
        int i = 0;
        while (((SpeedCtrl) list.getItemAtPosition(i)).getSpeedTimes() < 2) i++;
        int times = ((SpeedCtrl) list.getItemAtPosition(i)).getSpeedTimes();
        list.getAdapter().getView(i, null, list).findViewById(R.id.tv_item).performClick();
        assertTrue(AppSession.until(() -> f.getVideoPlayer().getSpeedCtrl(0).getSpeedTimes() == times, 30000));
        PlayRig.click(f.getView().findViewById(R.id.menu_pause));
        assertTrue(AppSession.until(() -> player(f).isPausing(), 30000));

        // a channel picked again (request 100: the picker returns no times) keeps the window's search and type, not "null:00"
        PlayRig.click(f.getView().findViewById(R.id.menu_select_channel));
        PlayRig.pickChannel(s);
        assertEquals(day + " 00:00:00", ReflectionHelpers.getField(f, "searchStartTime"));
        assertTrue(AppSession.until(() -> playing(f, day + " 01:00", day + " 02:00"), 30000));

        // download mode, the range typed in the time shaft's picker: the task is of that range, not the shaft's zone
        PlayRig.click(ReflectionHelpers.getField(f, "nvDownload"));
        View shaft = f.getView().findViewById(R.id.scalePanel);
        assertTrue(flow(s, () -> true));                                         // the shaft draws its time in download mode
        PlayRig.touch(shaft, shaft.getWidth() / 2f, 0);
        View picker = ((razerdp.basepopup.BasePopupWindow) ReflectionHelpers.getField(f, "downloadSelectDialog")).getContentView();
        com.taltalia.eye.publico.widget.timepicker.TimePicker begin = picker.findViewById(R.id.tp_start), end = picker.findViewById(R.id.tp_end);
        begin.setCurrentHour(1);
        begin.setCurrentMinute(10);
        begin.setCurrentSecond(0);
        end.setCurrentHour(1);
        end.setCurrentMinute(15);
        end.setCurrentSecond(30);
        picker.findViewById(R.id.tv_confirm).performClick();
        AppSession.idle();
        java.util.List<com.taltalia.eye.publico.entity.download.IDownloadTask> tasks = new java.util.ArrayList<>(DownloadManager.INSTANCE.getDownloadingList());
        tasks.addAll(DownloadManager.INSTANCE.getDownloadedList());
        assertTrue(tasks.stream().anyMatch(t -> t.getInfo().endsWith(" (" + day + " 01:10:00)")));
    }
}
