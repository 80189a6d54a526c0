package com.taltalia.eye.play;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.play.publico.widget.PTZView;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.CameraStandIn;

/** PTZ from the bottom menu: the direction wheel, drags on the picture, zoom/focus/iris and the presets (at most 32) reach the camera. */
@RunWith(RobolectricTestRunner.class)
public class PtzTest {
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
    public void directionsAndPresetsReachTheCamera() throws Exception {
        QvPlayerCore pc = rig.playCamera();
        CameraStandIn cam = rig.s.standIns.camera(AppSession.UID);
        PlayRig.click(rig.view(R.id.menu_ptz));
        assertTrue(AppSession.until(() -> rig.f.getPlayWindow().isPtzMode(), 30000));
        View wheel = PlayRig.find(rig.f.getView(), CircleWheelView.class).findViewById(R.id.iv_wheel);
        PlayRig.touch(wheel, wheel.getLayoutParams().width / 2f, 5);   // the up strip, then release
        assertTrue(cam.ptzOrders.toString(), AppSession.until(() -> cam.ptzOrders.size() >= 2, 30000));
        assertTrue(cam.ptzOrders.get(0), cam.ptzOrders.get(0).contains("cmd=0") && cam.ptzOrders.get(0).contains("start=1"));
        assertTrue(cam.ptzOrders.get(1), cam.ptzOrders.get(1).contains("cmd=4") && cam.ptzOrders.get(1).contains("start=0"));

        // a drag on the picture: moving left, the left pan (2); released, the stop (4); a second drag the same again
        for (int n = 0; n < 2; n++) {
            int before = cam.ptzOrders.size();
            dragLeft();
            assertTrue(cam.ptzOrders.toString(), AppSession.until(() -> cam.ptzOrders.size() >= before + 2, 30000));
            assertTrue(cam.ptzOrders.get(before), cam.ptzOrders.get(before).contains("cmd=2,") && cam.ptzOrders.get(before).contains("start=1"));
            assertTrue(cam.ptzOrders.get(before + 1), cam.ptzOrders.get(before + 1).contains("cmd=4,"));
        }

        // zoom, focus and iris from the PTZ menu's pop-ups: pressed, the lens command (12 to 17); released, the stop (4)
        int[][] lens = {{R.id.bt_focal_length, R.id.add_focal_length, 12, R.id.reduce_focal_length, 13},
                {R.id.bt_nearfocus, R.id.add_focus, 14, R.id.reduce_focus, 15}, {R.id.bt_large_aperture, R.id.add_aperture, 16, R.id.reduce_aperture, 17}};
        View menu = rig.f.getBottomMenu().getView();
        for (int[] l : lens) {
            PlayRig.click(menu.findViewById(l[0]));
            PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            for (int i = 1; i < 5; i += 2) {
                int before = cam.ptzOrders.size();
                PlayRig.touch(pop.getContentView().findViewById(l[i]), 5, 5);
                assertTrue(cam.ptzOrders.toString(), AppSession.until(() -> cam.ptzOrders.size() >= before + 2, 30000));
                assertTrue(cam.ptzOrders.get(before), cam.ptzOrders.get(before).contains("cmd=" + l[i + 1] + ",") && cam.ptzOrders.get(before).contains("start=1"));
                assertTrue(cam.ptzOrders.get(before + 1), cam.ptzOrders.get(before + 1).contains("cmd=4,"));
            }
        }

        // a preset: added with the picture at hand, gone to, deleted
        PTZPresetBean preset = new PTZPresetBean();
        preset.setPresetName("Gate");
        preset.setPhotoPath(rig.f.getP().getPresetPhoto(pc).getPath());
        rig.f.getP().addPreset(pc, preset);
        assertTrue(AppSession.until(() -> String.valueOf(cam.setting("ptz.preset")).contains("<presetid>1</presetid>"), 30000));
        PlayRig.click(rig.view(R.id.tv_preset_hint));   // the preset tab lists it by its name
        assertTrue(AppSession.until(() -> PlayRig.withText(rig.view(R.id.list_ptz_preset_image), "Gate") != null, 30000));
        preset.setPresetId("1");
        rig.f.getP().setPreset(pc, preset);
        assertTrue(AppSession.until(() -> String.valueOf(cam.setting("ptz.preset.goto")).contains("1"), 30000));
        rig.f.getP().deletePreset(pc, Collections.singletonList(preset));
        assertTrue(AppSession.until(() -> !cam.setting("ptz.preset").contains("presetid"), 30000));

        // at most 32 presets: the camera takes no 33rd, and the app says the limit is reached
        for (int n = 1; n <= 33; n++) {
            PTZPresetBean p = new PTZPresetBean();
            p.setPresetName("P" + n);
            p.setPhotoPath(rig.f.getP().getPresetPhoto(pc).getPath());
            rig.f.getP().addPreset(pc, p);
            int count = n;
            assertTrue(AppSession.until(() -> presets(cam) == Math.min(count, 32), 30000));
        }
        assertTrue(AppSession.until(() -> rig.s.main.getString(R.string.key_preset_count_max_hint).equals(ShadowToast.getTextOfLatestToast()), 30000));
    }

    /** A finger put on the middle of the PTZ overlay, moved left (a little down) and lifted, given to the window grid. */
    private void dragLeft() throws Exception {
        View grid = rig.f.getPagedGrid();
        PTZView ptz = PlayRig.find(grid, PTZView.class);
        int[] g = new int[2], p = new int[2];
        grid.getLocationOnScreen(g);
        ptz.getLocationOnScreen(p);
        float x = p[0] + ptz.getWidth() / 2f, y = p[1] + ptz.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x - 40 * Math.min(i, 3), y + 4 * Math.min(i, 3), 0);
            e.offsetLocation(-g[0], -g[1]);
            grid.dispatchTouchEvent(e);
            e.recycle();
        }
        PlayRig.flow(() -> false, 300);   // the finger rests before the next drag
    }

    private static int presets(CameraStandIn cam) {
        String list = String.valueOf(cam.setting("ptz.preset"));
        return list.split("<presetid>", -1).length - 1;
    }
}
