package com.taltalia.eye.play;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.publico.widget.CircleWheelView;
import com.taltalia.eye.publico.entity.PTZPresetBean;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CameraStandIn;

/** PTZ from the bottom menu: the direction wheel and the presets reach the camera. */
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

        // a preset: added with the picture at hand, gone to, deleted
        PTZPresetBean preset = new PTZPresetBean();
        preset.setPresetName("Gate");
        preset.setPhotoPath(rig.f.getP().getPresetPhoto(pc).getPath());
        rig.f.getP().addPreset(pc, preset);
        assertTrue(AppSession.until(() -> String.valueOf(cam.setting("ptz.preset")).contains("<presetid>1</presetid>"), 30000));
        preset.setPresetId("1");
        rig.f.getP().setPreset(pc, preset);
        assertTrue(AppSession.until(() -> String.valueOf(cam.setting("ptz.preset.goto")).contains("1"), 30000));
        rig.f.getP().deletePreset(pc, Collections.singletonList(preset));
        assertTrue(AppSession.until(() -> !cam.setting("ptz.preset").contains("presetid"), 30000));
    }
}
