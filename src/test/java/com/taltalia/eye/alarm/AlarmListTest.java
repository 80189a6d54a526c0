package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The alarm message list of MainActivity's alarm tab. */
public class AlarmListTest extends AlarmTestBase {

    /** Refresh shows the first page (30), pulling up loads the rest and stops at the end, and goes on below
     *  the shown page when a newer message came in meanwhile; a tap marks read; delete one, delete all. */
    @Test
    public void listPagesMarksReadAndDeletes() throws Exception {
        for (int i = 0; i < 40; i++) s.cloud.services().addAlarm(UID, 1, i % 2 == 0 ? 2 : 3);
        AlarmMsgListFragment f = openAlarmList();
        until(() -> rows(f) == 30);
        ListView lv = list(f);
        TextView device = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_devname);
        assertEquals("Garden", device.getText().toString());                          // a row names its camera
        pullUp(f);
        until(() -> rows(f) == 40);
        assertEquals(app.getString(R.string.general_no_more_data), ShadowToast.getTextOfLatestToast());   // a short page: no more

        AlarmInfo first = (AlarmInfo) lv.getAdapter().getItem(0);
        assertEquals(0, first.getMsgState());
        lv.performItemClick(null, 0, 0);
        until(() -> first.getMsgState() == AlarmInfo.MSG_STATE_READ && s.cloud.services().unreadAlarmCount() == 39);   // marked at once, then sent
        lv.setSelection(0);
        until(() -> lv.getFirstVisiblePosition() == 0);
        drag(refreshView(f), 600);
        until(() -> rows(f) == 30);
        assertEquals(AlarmInfo.MSG_STATE_READ, ((AlarmInfo) lv.getAdapter().getItem(0)).getMsgState());
        s.cloud.services().addAlarm(UID, 1, 2);
        pullUp(f);
        until(() -> rows(f) == 40);                                                  // the page after the shown one, no repeat

        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        confirm();
        until(() -> s.cloud.services().alarmCount() == 40 && rows(f) == 39);

        f.getTitlebar().getRightImageButton().performClick();
        confirm();
        until(() -> s.cloud.services().alarmCount() == 0 && rows(f) == 0);
    }

    private static void pullUp(AlarmMsgListFragment f) throws Exception {
        list(f).setSelection(29);
        until(() -> list(f).getLastVisiblePosition() == 29);
        drag(refreshView(f), -600);
    }
}
