package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Snapshot and local recording from the preview: the files land in the album and video paths; the pop-up opens the album tab. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private PlayRig rig;

    @Before
    public void setUp() throws Exception {
        rig = PlayRig.open();
    }

    @After
    public void tearDown() {
        rig.s.stop();
    }

    private static File[] files(String dir, String ext) {
        // Only names starting with the session uid and an underscore and ending in ext count, and
        // a null from listFiles for a missing directory becomes an empty array so the length
        // checks read 0.
        File[] f = new File(dir).listFiles((d, n) -> n.startsWith(AppSession.UID + "_") && n.endsWith(ext));
        return f == null ? new File[0] : f;
    }

    @Test
    public void snapshotAndRecordingLandInTheAlbum() throws Exception {
        QvPlayerCore pc = rig.playCamera();
        PlayRig.click(rig.view(R.id.menu_record));
        assertTrue(AppSession.until(pc::isRecording, 30000));
        Thread.sleep(2500);
        PlayRig.click(rig.view(R.id.menu_record));
        // The wait needs both the core to leave recording and exactly one .mp4 in place, so it
        // does not pass while the file is still being written out.
        assertTrue(AppSession.until(() -> !pc.isRecording() && files(AppVariate.getVideoPath(), ".mp4").length == 1, 30000));

        PlayRig.click(rig.view(R.id.menu_capture));   // after the recording: the pop-up it shows hides itself 4 s later
        assertTrue(AppSession.until(() -> files(AppVariate.getAlbumPath(), ".jpg").length == 1, 30000));
        // Seventeen digits fit a yyyyMMddHHmmssSSS stamp: 4 for the year, 2 each for month, day,
        // hour, minute and second, and 3 for milliseconds.
        assertTrue(files(AppVariate.getAlbumPath(), ".jpg")[0].getName().matches(AppSession.UID + "_\\d{17}\\.jpg"));

        View pop = rig.s.main.findViewById(R.id.pic_pop_view);
        // The pop-up is checked right after the snapshot, inside the 4 s before it hides itself.
        assertEquals(View.VISIBLE, pop.getVisibility());
        pop.findViewById(R.id.iv_image).performClick();
        assertTrue(AppSession.until(() -> AppVariate.fragmentTagAlbum.equals(AppVariate.getCurrentFragmentTag()), 30000));
    }
}
