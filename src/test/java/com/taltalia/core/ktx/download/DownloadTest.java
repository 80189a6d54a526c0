/*
 * Robolectric end-to-end test of one download, plus helpers that DownloadQueueTest reuses. channel
 * picks the session camera's first channel, range builds a time range from yesterday, and row
 * finds a task's row on the download list screen by its info text. The test waits for the task to
 * move from the downloading list to the downloaded list and checks the saved file. It then plays
 * and deletes the file through the row's buttons.
 */
package com.taltalia.core.ktx.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.core.R;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListFragment;
import com.taltalia.eye.play.AppSession;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

/** A recording segment downloaded from the remote playback tab, then played and deleted in the download manager. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private AppSession s;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * First sub-channel of the device with AppSession.UID; throws when that list is empty.
     */
    static SubChannel channel() {
        return DeviceManager.getSubChannelList(AppSession.UID).get(0);
    }

    /** What PlaybackPresenterQv.videoDownload hands DownloadManager for a range chosen on the time shaft (yesterday from hour:minute). */
    static QvSearchParam range(SubChannel ch, int hour, int minute, int minutes) {
        // For example, range(ch, 10, 0, 5) gives yesterday 10:00:00.000 to 10:05:00.000. Seconds
        // and milliseconds are zeroed so equal arguments give equal ranges, which the duplicate
        // check in DownloadQueueTest relies on.
        Calendar b = Calendar.getInstance();
        b.add(Calendar.DAY_OF_MONTH, -1);
        b.set(Calendar.HOUR_OF_DAY, hour);
        b.set(Calendar.MINUTE, minute);
        b.set(Calendar.SECOND, 0);
        b.set(Calendar.MILLISECOND, 0);
        // Cloned so adding minutes to the end leaves the start unchanged.
        Calendar e = (Calendar) b.clone();
        e.add(Calendar.MINUTE, minutes);
        QvSearchParam p = new QvSearchParam(1, 0, 0, ch.getId(), new QvDateTime(b), new QvDateTime(e));
        p.setSubCode(ch.getCode());
        return p;
    }

    /**
     * Depth-first search for the first TextView whose text matches by content; null if there is
     * none.
     */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The row of the task in the given tab of the download manager (0 downloading, 1 downloaded), or null when not shown. */
    static View row(FileDownloadListActivity a, int tab, IDownloadTask task) {
        ((ViewPager) a.findViewById(R.id.vp_main)).setCurrentItem(tab);
        AppSession.idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Skips fragments of other tabs. The pager can keep both alive, and they are told
            // apart by their intent_type argument.
            if (!(f instanceof FileDownloadListFragment) || f.getArguments().getInt("intent_type") != tab) continue;
            RecyclerView list = f.getView().findViewById(R.id.rv_list);
            // A list that is not shown counts as having no row.
            if (!list.isShown()) return null;
            View name = withText(list, task.getInfo());
            if (name == null) return null;
            while (name.getParent() != list) name = (View) name.getParent();
            return name;
        }
        return null;
    }

    @Test
    public void segmentIsDownloadedListedPlayedAndDeleted() throws Exception {
        SubChannel ch = channel();
        assertTrue(DownloadManager.INSTANCE.addTask(ch, AppVariate.getVideoPath(), range(ch, 10, 0, 5)));
        assertTrue(AppSession.until(() -> DownloadManager.INSTANCE.getDownloadedList().size() == 1, 45000));
        IDownloadTask task = DownloadManager.INSTANCE.getDownloadedList().get(0);
        assertEquals(0, DownloadManager.INSTANCE.getDownloadingList().size());
        File file = new File(task.getFilePath());
        // The file lands directly in the video path passed to addTask and is not empty.
        assertEquals(new File(AppVariate.getVideoPath()), file.getParentFile());
        assertTrue(file.length() > 0);

        // PlaybackFragmentQv opens the download manager with a plain startActivity(FileDownloadListActivity.class)
        FileDownloadListActivity a = Robolectric.buildActivity(FileDownloadListActivity.class).setup().get();
        View[] r = {null};
        // Tab 1 is the downloaded tab.
        assertTrue(AppSession.until(() -> (r[0] = row(a, 1, task)) != null, 30000));
        r[0].findViewById(R.id.iv_download).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue(play.getData().toString().endsWith(file.getName()));

        r[0].findViewById(R.id.iv_delete).performClick();
        AppSession.idle();
        // The delete button asks for confirmation first, and the test answers it with the yes
        // button.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertNotNull(sure);
        sure.findViewById(R.id.yes).performClick();
        // Waits until the task is gone from the downloaded list and no row shows it. The database
        // check follows.
        assertTrue(AppSession.until(() -> DownloadManager.INSTANCE.getDownloadedList().isEmpty() && row(a, 1, task) == null, 30000));
        assertTrue(AppDatabase.getAllDownloadTask().isEmpty());
        assertTrue(file.exists()); // a finished download keeps its file
    }
}
