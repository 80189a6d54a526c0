/*
 * Drives the play screen through PlayRig: a camera plays, then the bottom menu's sound and mic
 * buttons are tapped in turn. After each tap, AppSession.until polls the player core's listening
 * and talking flags for up to 30 seconds. tearDown stops rig.s after every test.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.core.QvPlayerCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Talk and listen from the bottom menu's mic and sound buttons; talk is refused during a phone call. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {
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
    public void talkStartsAndStopsButNotDuringACall() throws Exception {
        QvPlayerCore pc = rig.playCamera();
        PlayRig.click(rig.view(R.id.menu_sound));
        assertTrue(AppSession.until(pc::isListening, 30000));
        PlayRig.click(rig.view(R.id.menu_sound));
        assertTrue(AppSession.until(() -> !pc.isListening(), 30000));

        PlayRig.click(rig.view(R.id.menu_mic));
        // Talking turns listening on too, so this wait needs both flags.
        assertTrue(AppSession.until(() -> pc.isTalking() && pc.isListening(), 30000));
        PlayRig.click(rig.view(R.id.menu_mic));
        assertTrue(AppSession.until(() -> !pc.isTalking(), 30000));

        rig.f.getP().setTelephoneStatus(true);
        PlayRig.click(rig.view(R.id.menu_mic));
        // The last check is negative, and a poll for "not talking" would pass at once. A fixed
        // wait and a drained main looper give the refused tap time to act first.
        Thread.sleep(300);
        AppSession.idle();
        assertFalse(pc.isTalking());
    }
}
