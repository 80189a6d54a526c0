/*
 * Starts the session with a device whose model is "NVR", so the mic asks for a talk type in a
 * pop-up before talking. popUp polls Robolectric's latest PopupWindow until it is showing with its
 * items inflated. The test then picks items from that pop-up and reads the player core's talking
 * flag.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import com.taltalia.core.QvPlayerCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.CameraStandIn;

/** Talk to a channel of an NVR with channel talk: the mic asks for the talk type first; cancel talks to no one. */
@RunWith(RobolectricTestRunner.class)
public class TalkTypeTest {
    private PlayRig rig;

    @Before
    public void setUp() throws Exception {
        CameraStandIn nvr = new CameraStandIn(AppSession.UID, "Yard", 4, "abc123");
        nvr.model = "NVR";
        rig = PlayRig.open(AppSession.start(nvr));
    }

    @After
    public void tearDown() {
        rig.s.stop();
    }

    /** The talk-type pop-up's content once shown. */
    private View popUp() throws Exception {
        // A one-element array lets the lambda hand back the window it found, because lambdas can
        // only capture effectively final locals.
        PopupWindow[] p = {null};
        // The check for tv_item_1 means a pop-up that is showing but whose items are not yet
        // inflated is not returned.
        assertTrue(PlayRig.flow(() -> (p[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && p[0].isShowing() && p[0].getContentView().findViewById(R.id.tv_item_1) != null, 30000));
        return p[0].getContentView();
    }

    @Test
    public void micAsksTheTalkType() throws Exception {
        QvPlayerCore pc = rig.playCamera();
        PlayRig.click(rig.view(R.id.menu_mic));
        popUp().findViewById(R.id.tv_item_3).performClick();   // cancel
        // The condition is always false, so this call only runs the loop for about 300 ms, giving
        // a wrongly started talk time to show. Its result is ignored because it is always false.
        PlayRig.flow(() -> false, 300);
        assertFalse(pc.isTalking());

        PlayRig.click(rig.view(R.id.menu_mic));
        popUp().findViewById(R.id.tv_item_2).performClick();   // talk to this channel
        assertTrue(PlayRig.flow(pc::isTalking, 30000));
        PlayRig.click(rig.view(R.id.menu_mic));
        assertTrue(PlayRig.flow(() -> !pc.isTalking(), 30000));
    }
}
