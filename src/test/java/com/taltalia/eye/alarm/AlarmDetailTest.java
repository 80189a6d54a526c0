package com.taltalia.eye.alarm;

import androidx.fragment.app.Fragment;

import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.main.ui.view.MainActivity;
import com.taltalia.eye.play.ui.view.fragment.PlayWindowBaseFragmentQv;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A message's detail in MainActivity's alarm tab. */
public class AlarmDetailTest extends AlarmTestBase {

    /** A message's detail (its row's icon) opens the live preview, then the playback, of its channel: MainActivity switches to them through MainService. */
    @Test
    public void detailOpensPreviewAndPlaybackOfItsChannel() throws Exception {
        s.cloud.services().addAlarm(UID, 0, 2);                                      // the camera's first channel (0-based, as devices report it)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFromDetail(main, R.id.tv_dialog_alarm_previewFrg, AppVariate.fragmentTagPreview);
        openFromDetail(main, R.id.tv_dialog_alarm_playBackFrg, AppVariate.fragmentTagPlayback);
    }

    /** On the alarm tab (as MainActivity switches to it from its drawer menu), taps the first row's detail icon, then the dialog's button:
     *  MainActivity shows a new screen of the tag, on the message's channel (the camera's first: id 1 of UID) in its first window. */
    private static void openFromDetail(MainActivity main, int button, String tag) throws Exception {
        main.switchFragment(AppVariate.fragmentTagAlarmList);
        Fragment old = main.getSupportFragmentManager().findFragmentByTag(tag);
        until(() -> main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagAlarmList) != null);
        AlarmMsgListFragment f = (AlarmMsgListFragment) main.getSupportFragmentManager().findFragmentByTag(AppVariate.fragmentTagAlarmList);
        until(() -> f.isVisible() && rows(f) > 0);
        Thread.sleep(com.taltalia.qvlib.util.ClickFilter.INTERVAL + 50);              // the icon's debounce: the second call's click must open a new dialog
        list(f).findViewById(R.id.img_item_alarm_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        until(() -> {
            Fragment x = main.getSupportFragmentManager().findFragmentByTag(tag);
            if (x == old || !tag.equals(AppVariate.getCurrentFragmentTag()) || !(x instanceof PlayWindowBaseFragmentQv) || !x.isVisible()) return false;
            SubChannel ch = ((PlayWindowBaseFragmentQv<?, ?>) x).getVideoPlayer().getChannelMap().get(0);
            return ch != null && UID.equals(ch.getCid()) && ch.getId() == 1;
        });
    }
}
