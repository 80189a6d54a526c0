package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Live preview: a channel picked in SelectChannelActivity plays in its window (play state 4 from the player stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private PlayRig rig;

    @Before
    public void setUp() throws Exception {
        rig = PlayRig.open();
    }

    @After
    public void tearDown() {
        rig.s.stop();
    }

    @Test
    public void pickedChannelPlaysAndStops() throws Exception {
        QvPlayerCore pc = rig.playCamera();
        assertEquals(0, rig.f.getVideoPlayer().getQvPcMap().entrySet().stream().filter(e -> e.getValue() == pc).findFirst().get().getKey().intValue());
        PlayRig.click(rig.view(R.id.bt_all_close));
        assertTrue(AppSession.until(() -> pc.getPlayerState() != 4, 30000));
        PlayRig.click(rig.view(R.id.bt_all_play));
        assertTrue(AppSession.until(() -> pc.getPlayerState() == 4, 30000));
    }
}
