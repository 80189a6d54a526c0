package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.eye.play.entity.SearchFileDaysParam;
import com.taltalia.eye.play.ui.view.SelectPlaybackSearchParamActivity;
import com.taltalia.eye.play.ui.view.SelectPlaybackTimeActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;
import com.taltalia.qvlib.util.QvTimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import io.github.persiancalendar.calendar.CivilDate;
import io.github.persiancalendar.calendar.PersianDate;

/** The rules the playback search rests on: the search window of at most three days, and the days with recordings of a Persian month. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {
    private AppSession s;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
        s.openMain();
    }

    @After
    public void tearDown() {
        AppConfig.IS_USE_PERSIAN_CALENDAR = false;
        s.stop();
    }

    /** Picks a time in the start or end row's picker as a user does, and returns the start and end rows' texts. */
    private static String[] pick(SelectPlaybackSearchParamActivity a, int row, String time) throws Exception {
        PlayRig.click(a.findViewById(row));
        CustomTimePickerView picker = ReflectionHelpers.getField(a, "mTimePicker");
        picker.setDate(QvTimeUtils.string2Date(time));
        PlayRig.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.ok)).performClick();
        return new String[]{text(a, R.id.device_tv_start_time), text(a, R.id.device_tv_end_time)};
    }

    private static String text(SelectPlaybackSearchParamActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void searchWindowAndRecordDaysOfAPersianMonth() throws Exception {
        Intent i = new Intent().putExtra("choiceMode", ChoiceMode.SINGLE).putExtra("isFromPlayback", true)
                .putExtra("searchParam", new SearchParam(255, "2024-01-10 00:00:00", "2024-01-10 23:59:59", "2024-01-10 00:00", 1));
        SelectPlaybackSearchParamActivity a = Robolectric.buildActivity(SelectPlaybackSearchParamActivity.class,
                i.setClass(s.main, SelectPlaybackSearchParamActivity.class)).setup().get();
        // a start more than three days before the end pulls the end to three days after it; a start past the end, to a minute after it
        assertEquals("2024-01-05 08:00:00 2024-01-08 08:00:00", String.join(" ", pick(a, R.id.device_rl_start_time, "2024-01-05 08:00:00")));
        assertEquals("2024-01-09 10:00:00 2024-01-09 10:01:00", String.join(" ", pick(a, R.id.device_rl_start_time, "2024-01-09 10:00:00")));
        // an end before the start pulls the start to a minute before it; an end more than three days on, the start to three days before
        assertEquals("2024-01-09 08:59:00 2024-01-09 09:00:00", String.join(" ", pick(a, R.id.device_rl_end_time, "2024-01-09 09:00:00")));
        assertEquals("2024-01-11 12:00:00 2024-01-14 12:00:00", String.join(" ", pick(a, R.id.device_rl_end_time, "2024-01-14 12:00:00")));
        // within three days both stay
        assertEquals("2024-01-12 12:00:00 2024-01-14 12:00:00", String.join(" ", pick(a, R.id.device_rl_start_time, "2024-01-12 12:00:00")));

        // the Persian calendar searches the Gregorian months its month spans and marks the days with recordings
        // (the stand-in answers the 1st to today's day of the month for any month)
        AppConfig.IS_USE_PERSIAN_CALENDAR = true;
        Calendar now = Calendar.getInstance();
        SearchFileDaysParam days = new SearchFileDaysParam();
        days.setDevUid(AppSession.UID);
        days.setChannelMask(1);
        days.setStreamType(1);
        days.setFileType(1);
        days.setCurrentDate(String.format("%tF 10:00", now), "yyyy-MM-dd HH:mm");
        SelectPlaybackTimeActivity t = Robolectric.buildActivity(SelectPlaybackTimeActivity.class,
                new Intent(s.main, SelectPlaybackTimeActivity.class).putExtra("searchFileDaysParam", days)).setup().get();
        PersianDate today = new PersianDate(new CivilDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).toJdn());
        long first = new PersianDate(today.getYear(), today.getMonth(), 1).toJdn();
        int expected = 0;
        for (long jdn = first; new PersianDate(jdn).getMonth() == today.getMonth(); jdn++) {
            if (new CivilDate(jdn).getDayOfMonth() <= now.get(Calendar.DAY_OF_MONTH)) expected++;
        }
        View pager = t.findViewById(R.id.calendarPager);
        int want = expected;
        assertTrue(AppSession.until(() -> underlined(pager) == want, 30000));
    }

    private static int underlined(View v) {
        if (v instanceof TextView) return (((TextView) v).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0 ? 1 : 0;
        int n = 0;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += underlined(((ViewGroup) v).getChildAt(i));
        return n;
    }
}
