package com.taltalia.eye.play;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.LocalFileManageService;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Calendar;

/** Snapshot and local recording from remote playback (an AVI camera's too, played locally for its length), and its picture mode: the files land in the album and video paths. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackCaptureTest {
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

    private static File[] files(String dir, String ext) {
        // Only names starting with the session uid and an underscore and ending in ext count, and
        // a null from listFiles for a missing directory becomes an empty array.
        File[] f = new File(dir).listFiles((d, n) -> n.startsWith(AppSession.UID + "_") && n.endsWith(ext));
        return f == null ? new File[0] : f;
    }

    @Test
    public void snapshotAndRecordingOfAPlaybackLandInTheAlbum() throws Exception {
        PlaybackFragmentQv f = PlaybackTest.playbackTab(s);
        // %tF formats today as year-month-day, and the playing check expects the window to run
        // from that day's 00:00 to 23:59.
        String day = String.format("%tF", Calendar.getInstance());
        PlayRig.click(f.getView().findViewById(R.id.menu_select_channel));
        PlayRig.pickChannel(s);
        assertTrue(AppSession.until(() -> PlaybackTest.playing(f, day + " 00:00", day + " 23:59"), 30000));
        QvPlayerCore pc = PlaybackTest.player(f);

        PlayRig.click(f.getView().findViewById(R.id.menu_capture));
        // The snapshot comes first here, so the album holds exactly one .jpg before recording
        // starts.
        assertTrue(AppSession.until(() -> files(AppVariate.getAlbumPath(), ".jpg").length == 1, 30000));
        PlayRig.click(f.getView().findViewById(R.id.menu_record));
        assertTrue(AppSession.until(pc::isRecording, 30000));
        Thread.sleep(2500);
        PlayRig.click(f.getView().findViewById(R.id.menu_record));
        assertTrue(AppSession.until(() -> !pc.isRecording() && files(AppVariate.getVideoPath(), ".mp4").length == 1, 30000));

        // a camera that records AVI, played again: the recording is an .avi that the local player plays for its length
        s.standIns.camera(AppSession.UID).avi = true;
        PlayRig.click(f.getView().findViewById(R.id.menu_select_channel));
        PlayRig.pickChannel(s);
        assertTrue(AppSession.until(() -> PlaybackTest.player(f) != null && PlaybackTest.player(f).isAvi() && PlaybackTest.player(f).getPlayerState() == 4, 30000));
        PlayRig.click(f.getView().findViewById(R.id.menu_record));
        // The method reference binds the player returned at this moment, so the wait polls that
        // core even if PlaybackTest.player(f) later returns another.
        assertTrue(AppSession.until(PlaybackTest.player(f)::isRecording, 30000));
        // started is taken after recording began, so the span covers the 2.5 s sleep, the stop
        // click's debounce wait and the stop poll.
        long started = System.currentTimeMillis();
        Thread.sleep(2500);
        PlayRig.click(f.getView().findViewById(R.id.menu_record));
        assertTrue(AppSession.until(() -> !PlaybackTest.player(f).isRecording() && files(AppVariate.getVideoPath(), ".avi").length == 1, 30000));
        // Integer division floors, so 3.4 s gives 3 and the seek bar's maximum must then be 2 or
        // 3.
        long seconds = (System.currentTimeMillis() - started) / 1000;
        ARouter.getInstance().navigation(LocalFileManageService.class).playVideo(s.main, files(AppVariate.getVideoPath(), ".avi")[0].getPath(), "clip");
        Intent local = Shadows.shadowOf(s.main).getNextStartedActivity();
        while (!PlayLocalVideoActivityQv.class.getName().equals(local.getComponent().getClassName())) local = Shadows.shadowOf(s.main).getNextStartedActivity();
        ActivityController<PlayLocalVideoActivityQv> c = Robolectric.buildActivity(PlayLocalVideoActivityQv.class, local).setup();
        SeekBar bar = c.get().findViewById(R.id.sb_file_play_video_seekbar);
        // A maximum of at least 2 and at most the measured seconds shows the player took the
        // .avi's own length.
        assertTrue(AppSession.until(() -> bar.getMax() >= 2 && bar.getMax() <= seconds, 30000));
        c.pause().stop().destroy();

        // picture mode: the camera's pictures of the window are downloaded and shown in it; a snapshot saves the one shown
        PlayRig.click(f.getView().findViewById(R.id.playback_rb_photo));
        PlayRig.click(f.getView().findViewById(R.id.menu_select_channel));
        PlayRig.pickChannel(s);
        assertTrue(AppSession.until(() -> f.getPlayWindow().getIvPlayView(0) != null && f.getPlayWindow().getIvPlayView(0).getDrawable() instanceof BitmapDrawable, 30000));
        // Either no player exists for the camera or it is not in state 4.
        assertTrue(PlaybackTest.player(f) == null || PlaybackTest.player(f).getPlayerState() != 4);   // no recording plays
        String[] pics = new File(AppVariate.getDownloadPicPath(AppSession.UID)).list();
        // Every downloaded name must start with ch1_, which ties the pictures to channel 01; the
        // assert message lists the names if it fails.
        assertTrue(java.util.Arrays.toString(pics), pics.length > 0 && java.util.Arrays.stream(pics).allMatch(n -> n.startsWith("ch1_")));   // channel 01's
        PlayRig.click(f.getView().findViewById(R.id.menu_capture));
        // Two .jpg files are expected: the snapshot from the start of the test and this one. This
        // count takes every .jpg, not only names with the uid prefix.
        assertTrue(AppSession.until(() -> new File(AppVariate.getAlbumPath()).list((d, n) -> n.endsWith(".jpg")).length == 2, 30000));
    }
}
