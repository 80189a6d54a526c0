package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Live preview: a channel picked in SelectChannelActivity plays in its window (play state 4 from the player stand-in), also in full screen. */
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

        // full screen: the rotate button turns the screen to landscape, where the title bar and the function bar go and
        // the window fills the screen; back turns it to portrait again; the window plays on throughout
        MainActivity main = rig.s.main;
        PlayRig.click(rig.view(R.id.iv_screen_rotate));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        turn("+land");
        assertSame(main, rig.s.mainController.get());
        assertEquals(View.GONE, rig.f.getTitlebar().getVisibility());
        assertEquals(View.GONE, rig.view(R.id.parent_function_layout).getVisibility());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        main.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        turn("+port");
        assertEquals(View.VISIBLE, rig.f.getTitlebar().getVisibility());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
        assertEquals(4, pc.getPlayerState());

        // the camera answers the player's device orders: the smart light's modes (auto and off, not on) and one set from the menu
        PlayRig.click(rig.view(R.id.menu_smartLight));
        assertTrue(AppSession.until(() -> rig.view(R.id.preview_rb_auto_light).isEnabled() && !rig.view(R.id.preview_rb_open_light).isEnabled(), 30000));
        rig.view(R.id.preview_rb_auto_light).performClick();
        assertTrue(AppSession.until(() -> image(rig.view(R.id.menu_smartLight)) == R.drawable.play_selector_bottom_light_auto, 30000));
        // the siren, off as the camera told on connecting, switched on and off from the light menu
        SubChannel channel = rig.f.getVideoPlayer().getChannel(0);
        assertTrue(AppSession.until(() -> channel.getSirenState() == 1, 30000));
        PlayRig.click(rig.view(R.id.menu_light_voice));
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View siren = menu.findViewById(R.id.iv_alarm_voice);
        assertEquals(View.VISIBLE, siren.getVisibility());
        siren.performClick();
        assertTrue(AppSession.until(() -> image(siren) == R.drawable.play_voice_pre, 30000));
        siren.performClick();
        assertTrue(AppSession.until(() -> image(siren) == R.drawable.play_voice_n, 30000));
        menu.findViewById(R.id.menu_close).performClick();

        // a camera that records AVI: played again, the preview offers no fluent view
        rig.s.standIns.camera(AppSession.UID).avi = true;
        PlayRig.click(rig.view(R.id.bt_all_close));
        assertTrue(AppSession.until(() -> pc.getPlayerState() != 4, 30000));
        PlayRig.click(rig.view(R.id.bt_all_play));
        assertTrue(AppSession.until(() -> pc.getPlayerState() == 4 && !rig.view(R.id.menu_realtime_or_fluent).isEnabled(), 30000));
    }

    private static int image(View v) {
        return Shadows.shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** The system's part of a rotation: the new orientation handed to the main screen. */
    private void turn(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        rig.s.mainController.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        AppSession.idle();
    }
}
