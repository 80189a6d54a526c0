/*
 * Robolectric test of the download manager's queue, run with the camera's port held open but mute
 * so a started task never finishes during the test. It adds tasks straight through
 * DownloadManager.addTask. It stops and restarts one task by clicking its row on the download list
 * screen, checks the refusal toasts, and fills the queue to its cap. Each test gets a fresh
 * AppSession in setUp and stops it in tearDown, after the silent socket is closed.
 */
package com.taltalia.core.ktx.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.taltalia.core.R;
import com.taltalia.core.ktx.download.ui.list.FileDownloadListActivity;
import com.taltalia.eye.play.AppSession;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.download.IDownloadTask;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import standin.CameraStandIn;

/** The download queue's rules: one running task a device, stop and restart, no duplicate file, at most 99 tasks. */
@RunWith(RobolectricTestRunner.class)
public class DownloadQueueTest {
    private AppSession s;
    /**
     * Bound to the camera's port by holdCamera and closed in tearDown before the session stops.
     */
    private ServerSocket silent;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
    }

    @After
    public void tearDown() throws Exception {
        if (silent != null) silent.close();
        s.stop();
    }

    /** The camera goes silent: its port takes connections and never answers, so a started download stays started (until the app's 20 s read timeout). */
    private void holdCamera() throws Exception {
        CameraStandIn cam = s.standIns.camera(AppSession.UID);
        int port = cam.port();
        cam.stop();
        // Retries the bind every 100 ms for up to 15 s. Each failed attempt closes its socket
        // before a new one is made, and after the deadline the BindException is rethrown.
        for (long end = System.currentTimeMillis() + 15000; ; Thread.sleep(100)) {   // the closed port may linger a moment
            silent = new ServerSocket();
            // Address reuse lets the bind succeed while the just-closed port is still in
            // TIME_WAIT.
            silent.setReuseAddress(true);
            try {
                silent.bind(new InetSocketAddress("127.0.0.1", port));
                break;
            } catch (java.net.BindException busy) {
                silent.close();
                if (System.currentTimeMillis() > end) throw busy;
            }
        }
        // Accepted sockets stay referenced and are never read or written, so each connection stays
        // open and silent.
        List<Socket> held = new ArrayList<>();
        Thread t = new Thread(() -> {
            try {
                while (true) held.add(silent.accept());
            } catch (Exception ignored) {
            }
        });
        // A daemon thread cannot keep the JVM alive. Its loop ends when tearDown closes the socket
        // and accept throws.
        t.setDaemon(true);
        t.start();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    /** Clicks a row's download button past the adapter's 800 ms click filter. */
    static void click(View row) {
        View b = row.findViewById(R.id.iv_download);
        // Clearing this tag is what lets clicks in a row pass the filter. idle then runs whatever
        // the click posted.
        b.setTag(com.taltalia.common.R.id.common_record_time, null);
        b.performClick();
        AppSession.idle();
    }

    @Test
    public void oneTaskADeviceStopRestartDuplicatesAndLimit() throws Exception {
        holdCamera();
        DownloadManager m = DownloadManager.INSTANCE;
        SubChannel ch = DownloadTest.channel();
        String path = AppVariate.getVideoPath();
        assertTrue(m.addTask(ch, path, DownloadTest.range(ch, 10, 0, 5)));
        assertTrue(m.addTask(ch, path, DownloadTest.range(ch, 11, 0, 5)));
        // a and b are the first and second entries: yesterday 10:00 to 10:05 and 11:00 to 11:05.
        IDownloadTask a = m.getDownloadingList().get(0), b = m.getDownloadingList().get(1);
        assertTrue(AppSession.until(() -> a.getDownloadStatus() == IDownloadTask.DOWNLOAD_STATUS_DOWNLOADING, 30000));
        assertEquals(IDownloadTask.DOWNLOAD_STATUS_WAIT, b.getDownloadStatus());

        // stop frees the device for the waiting task; a restarted task waits behind it
        FileDownloadListActivity screen = Robolectric.buildActivity(FileDownloadListActivity.class).setup().get();
        View[] row = {null};
        // The row may not be bound yet, so row returns null until it is shown. The lambda keeps
        // the found row for the later clicks.
        assertTrue(AppSession.until(() -> (row[0] = DownloadTest.row(screen, 0, a)) != null, 30000));
        click(row[0]);
        assertEquals(IDownloadTask.DOWNLOAD_STATUS_STOP, a.getDownloadStatus());
        // Waits for b to start and for a's row to show key_stopping. contentEquals is used because
        // getText returns a CharSequence.
        assertTrue(AppSession.until(() -> b.getDownloadStatus() == IDownloadTask.DOWNLOAD_STATUS_DOWNLOADING
                && text(R.string.key_stopping).contentEquals(((TextView) row[0].findViewById(R.id.tv_status)).getText()), 30000));
        // A second click on the stopped task queues it again. b still holds the device, so a
        // waits.
        click(row[0]);
        assertEquals(IDownloadTask.DOWNLOAD_STATUS_WAIT, a.getDownloadStatus());
        assertEquals(IDownloadTask.DOWNLOAD_STATUS_DOWNLOADING, b.getDownloadStatus());

        // the same range again, or a file already at the target, is refused
        assertFalse(m.addTask(ch, path, DownloadTest.range(ch, 11, 0, 5)));
        assertEquals(text(R.string.key_download_file_exist_hint), ShadowToast.getTextOfLatestToast());
        QvSearchParam taken = DownloadTest.range(ch, 12, 0, 5);
        // The name comes from the range's start time and the channel, the way the app names a
        // saved video. An empty file at that path is enough for a refusal.
        File file = new File(path, DeviceHelper.GetSaveVideoFileName(taken.startTime.parseTime(), ch));
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        assertFalse(m.addTask(ch, path, taken));
        // Neither refusal added anything, so only a and b remain.
        assertEquals(2, m.getDownloadingList().size());

        // at most 99 tasks wait or run
        for (int i = 0; m.getDownloadingList().size() < 99; i++) assertTrue(m.addTask(ch, path, DownloadTest.range(ch, 13 + i / 60, i % 60, 1)));
        // 20:00 is still free, so the refusal can only come from the count limit.
        assertFalse(m.addTask(ch, path, DownloadTest.range(ch, 20, 0, 1)));
        assertEquals(text(R.string.key_download_number_upper_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(99, m.getDownloadingList().size());
    }
}
