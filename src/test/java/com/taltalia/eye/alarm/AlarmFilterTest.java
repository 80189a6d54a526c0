/*
 * Drives the alarm list's filter across its screens. openFilter taps the list's search icon and
 * builds the filter screen from the intent it fired; openTypes and the channel row open the type
 * and device pickers. search carries a picker's result into the filter screen, then the filter
 * screen's result into the list's activity. Intents passed onward are first copied through a
 * Parcel, so the list gets an unparcelled AlarmMsgFilter. The single test narrows by event type,
 * then by device, then by start time, checking the row count after each round; rows, list, until,
 * nextStarted and s are inherited.
 */
package com.taltalia.eye.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.taltalia.common.entity.AlarmMsgFilter;
import com.taltalia.eye.alarm.entity.AlarmInfo;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgChannelActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmMsgFilterActivity;
import com.taltalia.eye.alarm.ui.view.SelectAlarmTypeActivity;
import com.taltalia.eye.alarm.ui.view.fragment.AlarmMsgListFragment;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.helper.AlarmHelper;
import com.taltalia.qvlib.util.QvTimeUtils;

import org.junit.Test;

import java.util.Calendar;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.CameraStandIn;

/** The filter screen (/search/) with its type and channel screens; the list shows only what matches. */
public class AlarmFilterTest extends AlarmTestBase {

    @Override
    protected CameraStandIn[] cameras() {       // a second camera of the account, online
        // Two cameras on the account, so the device picker shows two groups and the device round
        // can tell them apart.
        return new CameraStandIn[]{new CameraStandIn(UID, "Garden", 1, "abc123"), new CameraStandIn("UID2", "Porch", 1, "abc123")};
    }

    @Test
    public void filterByTypesDeviceAndTimeRange() throws Exception {
        // Events alternate 2, 3, 2, 3 on UID, and two events of type 2 go to UID2: six rows in
        // all, two of them type 3.
        for (int i = 0; i < 4; i++) s.cloud.services().addAlarm(UID, 1, i % 2 == 0 ? 2 : 3);
        for (int i = 0; i < 2; i++) s.cloud.services().addAlarm("UID2", 1, 2);
        AlarmMsgListFragment f = openAlarmList();
        until(() -> rows(f) == 6);

        // types: none but video blind (3)
        SelectAlarmMsgFilterActivity filter = openFilter(f);
        SelectAlarmTypeActivity types = openTypes(filter);
        // The header cycles the whole selection, as the comments on these taps trace.
        types.findViewById(R.id.cl_background).performClick();      // header: all checked -> none
        typeRow(types, 3).performClick();
        search(f, filter, types);
        until(() -> rows(f) == 2);
        // Only UID's two type-3 alarms remain.
        for (int i = 0; i < 2; i++) assertEquals(3, ((AlarmInfo) list(f).getAdapter().getItem(i)).getEvent());

        // an empty type selection stands for all types
        filter = openFilter(f);
        types = openTypes(filter);
        types.findViewById(R.id.cl_background).performClick();      // some -> all
        types.findViewById(R.id.cl_background).performClick();      // all -> none
        // The round ends with no type selected, yet all six rows come back.
        search(f, filter, types);
        until(() -> rows(f) == 6);

        // a device picked: its messages only
        filter = openFilter(f);
        filter.findViewById(R.id.rl_channel).performClick();
        // Built from the intent the filter screen fired, as with the other pickers.
        SelectAlarmMsgChannelActivity channels = Robolectric.buildActivity(SelectAlarmMsgChannelActivity.class, nextStarted(filter)).setup().get();
        ExpandableListView devices = channels.findViewById(R.id.device_elv_channel_list);
        // Waits until the adapter holds both groups and UID2 can be found.
        until(() -> group(devices, "UID2") >= 0 && devices.getExpandableListAdapter().getGroupCount() == 2);   // the list as shown
        int g = group(devices, "UID2");
        // The group's packed position is turned into its flat list position, which is what
        // performItemClick expects.
        devices.performItemClick(null, devices.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        // The picker's result goes back under request code 201 with the picker's result intent.
        shadowOf(filter).receiveResult(new Intent(filter, SelectAlarmMsgChannelActivity.class), 201, shadowOf(channels).getResultIntent());
        search(f, filter, null);
        until(() -> rows(f) == 2);
        for (int i = 0; i < 2; i++) assertEquals("UID2", ((AlarmInfo) list(f).getAdapter().getItem(i)).getDevId());

        // a start a year back: the end follows at the 3-day limit, and nothing of today matches
        filter = openFilter(f);
        filter.findViewById(R.id.alarm_rl_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(R.id.year);
        // One item back on the year wheel, so the start is a year earlier.
        year.setCurrentItem(year.getCurrentItem() - 1);
        // The picker's confirm button is found by its shown text.
        click(picker.getWindow().getDecorView(), filter.getString(R.string.ok));
        AlarmMsgFilter result = search(f, filter, null);
        Calendar limit = Calendar.getInstance();
        limit.setTime(QvTimeUtils.string2Date(result.getBeginTime()));
        limit.add(Calendar.DATE, 3);
        // The filter screen moved the end to begin plus 3 days, e.g. a start of 1 March gives an
        // end of 4 March.
        assertEquals(limit.getTime(), QvTimeUtils.string2Date(result.getEndTime()));
        // A range a year back holds none of the alarms added today.
        until(() -> rows(f) == 0);
    }

    private static SelectAlarmMsgFilterActivity openFilter(AlarmMsgListFragment f) {
        f.getView().findViewById(R.id.iv_search).performClick();
        // The copy makes the filter screen read its extras as it would after a real start.
        return Robolectric.buildActivity(SelectAlarmMsgFilterActivity.class, parcelled(nextStarted(f.getActivity()))).setup().get();
    }

    private static SelectAlarmTypeActivity openTypes(SelectAlarmMsgFilterActivity filter) throws Exception {
        filter.findViewById(R.id.rl_channel_type).performClick();
        // visible() attaches the window so the RecyclerView lays out rows; the wait below holds
        // until it has some.
        SelectAlarmTypeActivity types = Robolectric.buildActivity(SelectAlarmTypeActivity.class, nextStarted(filter)).setup().visible().get();
        RecyclerView rv = types.findViewById(R.id.rv_list);
        until(() -> rv.getChildCount() > 0);
        return types;
    }

    /** The position of the device's group in the channel list as shown, or -1. */
    private static int group(ExpandableListView devices, String uid) {
        ExpandableListAdapter a = devices.getExpandableListAdapter();
        // A missing adapter counts as no groups, giving -1.
        for (int g = 0; a != null && g < a.getGroupCount(); g++) if (((Group) a.getGroup(g)).getDevice().getCid().equals(uid)) return g;
        return -1;
    }

    /** The row of the type (the list is a short one, all rows laid out). */
    private static View typeRow(SelectAlarmTypeActivity types, int type) {
        RecyclerView rv = types.findViewById(R.id.rv_list);
        // Rows are matched by the name shown for the event type, not by position.
        String name = AlarmHelper.getInstance().getAlarmEventName(types, type);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_type)).getText().toString())) return row.findViewById(R.id.cl_background);
        }
        throw new AssertionError("no row " + name);
    }

    /** Saves the type screen (when given) into the filter screen, searches and hands the filter back to the list. */
    private static AlarmMsgFilter search(AlarmMsgListFragment f, SelectAlarmMsgFilterActivity filter, SelectAlarmTypeActivity types) {
        if (types != null) {
            // The title bar's right button saves the selection into the type screen's result
            // intent.
            types.mTitlebar.getRightImageButton().performClick();
            shadowOf(filter).receiveResult(new Intent(filter, SelectAlarmTypeActivity.class), Activity.RESULT_OK, shadowOf(types).getResultIntent());
        }
        filter.findViewById(R.id.alarm_bt_search).performClick();
        Intent data = parcelled(shadowOf(filter).getResultIntent());
        shadowOf(f.getActivity()).receiveResult(new Intent(f.getActivity(), SelectAlarmMsgFilterActivity.class), Activity.RESULT_OK, data);
        // Read from the parcelled copy, so it is the filter as the list received it.
        return data.getParcelableExtra("alarmMsgFilter");
    }

    /** The intent as another screen gets it: its extras copied through a Parcel, as Android does. */
    private static Intent parcelled(Intent i) {
        Parcel p = Parcel.obtain();
        i.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // The Parcel is recycled only after the copy has been read out of it.
        p.recycle();
        return copy;
    }

    private static void click(View root, String text) {
        // A match returns only from its own subtree; siblings are still searched, so every view
        // with that exact text is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) click(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }
}
