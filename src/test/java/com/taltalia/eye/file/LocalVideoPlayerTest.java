/*
 * Starts a logged-in app session with a 60-unit recording in the video path, then asks the ARouter
 * file-management service to play it from the main screen. The player activity is built from the
 * intent that call started. Each step taps a player control and polls with AppSession.until. That
 * helper idles the main looper until the presenter's player core or the seek bar shows the
 * expected value, or 30 s pass. The session is stopped after each test.
 */
package com.taltalia.eye.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.core.export.service.LocalFileManageService;
import com.taltalia.eye.file.ui.presenter.PlayLocalVideoPresenterQv;
import com.taltalia.eye.file.ui.view.PlayLocalVideoActivityQv;
import com.taltalia.eye.play.AppSession;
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

/** The local video player reached through the /lfm/manage service: play, pause, resume, +15 s. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoPlayerTest {
    private AppSession s;
    private File video;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
        Calendar now = Calendar.getInstance();
        // The name joins the session camera's uid and a stamp of now, and the 60 passed here is
        // the value the seek bar's maximum must reach below.
        video = AlbumFiles.recording(new File(AppVariate.getVideoPath(), AppSession.UID + "_" + AlbumFiles.stamp(now) + ".mp4"), 60);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void localPlayerPlaysPausesAndSeeks() throws Exception {
        s.openMain();
        // Under Robolectric the start is only recorded on the main activity's shadow, so the next
        // lines read the intent back and build the activity from it by hand.
        ARouter.getInstance().navigation(LocalFileManageService.class).playVideo(s.main, video.getPath(), "clip");
        Intent started = Shadows.shadowOf(s.main).getNextStartedActivity();
        assertEquals(PlayLocalVideoActivityQv.class.getName(), started.getComponent().getClassName());
        ActivityController<PlayLocalVideoActivityQv> c = Robolectric.buildActivity(PlayLocalVideoActivityQv.class, started).setup();
        PlayLocalVideoActivityQv player = c.get();
        // The core is fetched once and polled by the later checks; 4 is the same state value
        // PlayRig.pick waits for.
        QvPlayerCore pc = ((PlayLocalVideoPresenterQv) player.getP()).getCurrentPc();
        assertTrue(AppSession.until(() -> pc.getPlayerState() == 4, 30000));
        SeekBar bar = player.findViewById(R.id.sb_file_play_video_seekbar);
        assertTrue(AppSession.until(() -> bar.getMax() == 60, 30000));

        // The pause tap must move the core to state 6, and the video sign tap must bring it back
        // to 4.
        player.findViewById(R.id.iv_file_play_video_pause).performClick();
        assertTrue(AppSession.until(() -> pc.getPlayerState() == 6, 30000));
        player.findViewById(R.id.iv_file_play_video_video_sign).performClick();
        assertTrue(AppSession.until(() -> pc.getPlayerState() == 4, 30000));
        // +15 s from where it plays
        Thread.sleep(900);
        player.findViewById(R.id.iv_file_play_video_go_forward).performClick();
        // The check is at least 15, not exactly 15, so any position the clip had reached before
        // the tap still passes.
        assertTrue(AppSession.until(() -> bar.getProgress() >= 15, 30000));
        // The activity is run through pause, stop and destroy before tearDown stops the session.
        c.pause().stop().destroy();
    }
}
