/*
 * Drives the preview's channel picker and favourites picker as a user would. Each picker is built
 * from the intent the main screen started, with the main activity paused under it. Its result is
 * handed back by hand before the main activity resumes. Waits use PlayRig.flow, which moves the
 * looper's clock on so delayed list updates, dialogs and toasts take place. The favourites steps
 * also read AppDatabase to check the stored folder and channel. A standalone NumberPicker ends the
 * test to show that a disabled picker ignores a drag.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.play.ui.view.SelectFavoriteChannelActivity;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.eye.publico.widget.picker.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The preview's pickers: the channel picker's device search, the favourites (add, add a channel, pick, delete), and a disabled number picker. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private PlayRig rig;

    @Before
    public void setUp() throws Exception {
        rig = PlayRig.open();
    }

    @After
    public void tearDown() {
        rig.s.stop();
    }

    /** The picker the preview just started, opened over the main screen. */
    private <T extends Activity> ActivityController<T> opened(Class<T> type) {
        // The main activity's queue of started intents is drained until one names the wanted
        // picker, so screens started earlier are skipped, and the assert fails when the queue runs
        // out first.
        ShadowActivity main = Shadows.shadowOf(rig.s.main);
        Intent started = main.getNextStartedActivity();
        while (started != null && !type.getName().equals(started.getComponent().getClassName())) started = main.getNextStartedActivity();
        assertNotNull(started);
        // The main activity is paused before the picker is set up, the order it would take when a
        // real picker covers it.
        rig.s.mainController.pause();
        return Robolectric.buildActivity(type, started).setup();
    }

    /** Hands the picker's result to the preview, as the system does when it finishes. */
    private void back(Activity picker) {
        ShadowActivity p = Shadows.shadowOf(picker);
        // back fits only pickers that finished themselves, since it fails unless the picker is
        // finishing.
        assertTrue(picker.isFinishing());
        // The picker's own intent goes back with its result code and data, so the main screen gets
        // the result for the request that started it.
        Shadows.shadowOf(rig.s.main).receiveResult(picker.getIntent(), p.getResultCode(), p.getResultIntent());
        rig.s.mainController.resume();
    }

    private static View item(RecyclerView list, int pos) {
        // null means the row at pos is not bound yet, which is why the waits check item(...) !=
        // null before any click.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    private static int count(RecyclerView list) {
        // An adapter-less list gives -1, so a wait for a count of 0 cannot pass before the list is
        // set up.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void confirm() throws Exception {
        // flow advances the clock until a MyDialog2 is the latest dialog and showing, and only
        // then is its yes button tapped.
        assertTrue(PlayRig.flow(() -> ShadowDialog.getLatestDialog() instanceof MyDialog2 && ShadowDialog.getLatestDialog().isShowing(), 30000));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.yes).performClick();
    }

    private static boolean toasted(Activity a, int text) {
        // The latest toast's text is compared with the resource string, so the check reads
        // whichever toast was shown last.
        return a.getString(text).equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchAndFavourites() throws Exception {
        // the channel picker's device list, filtered by the letters typed, in order, any case
        rig.view(R.id.menu_select_channel).performClick();
        SelectChannelActivity channels = opened(SelectChannelActivity.class).get();
        // Channel 01 appearing in the grid shows the picker has loaded the session's camera before
        // the device list is opened.
        assertTrue(PlayRig.flow(() -> PlayRig.withText(channels.findViewById(R.id.pg_channel_grid), "01") != null, 30000));
        channels.findViewById(R.id.tv_current_device).performClick();
        RecyclerView devices = channels.findViewById(R.id.rv_device_list);
        // One row is expected because the session binds a single camera, named Garden.
        assertTrue(PlayRig.flow(() -> count(devices) == 1, 30000));
        SearchView search = channels.findViewById(R.id.sv_device);
        search.setQuery("zz", false);
        assertTrue(PlayRig.flow(() -> count(devices) == 0, 30000));
        // "GDN" matches "Garden" with its letters in order and case ignored: G at 0, d at 3, n at
        // 5.
        search.setQuery("GDN", false);
        assertTrue(PlayRig.flow(() -> count(devices) == 1, 30000));
        // "ndg" finds n at 5 but no d after it, so the list empties even though every letter
        // occurs in the name.
        search.setQuery("ndg", false);
        assertTrue(PlayRig.flow(() -> count(devices) == 0, 30000));
        search.setQuery("", false);
        // An empty query brings the one device back, and the wait also needs its row bound before
        // it is clicked.
        assertTrue(PlayRig.flow(() -> count(devices) == 1 && item(devices, 0) != null, 30000));
        item(devices, 0).performClick();        // a one-channel camera plays at once
        back(channels);
        assertTrue(AppSession.until(() -> rig.player() != null && rig.player().getPlayerState() == 4, 30000));
        QvPlayerCore pc = rig.player();
        PlayRig.click(rig.view(R.id.bt_all_close));
        assertTrue(AppSession.until(() -> pc.getPlayerState() != 4, 30000));

        // favourites: a new folder, the window's channel added once (not twice), the folder picked for the preview
        PlayRig.click(rig.view(R.id.preview_iv_menu_collect));
        SelectFavoriteChannelActivity fav = opened(SelectFavoriteChannelActivity.class).get();
        RecyclerView folders = fav.findViewById(R.id.rv_device_list);
        // The folder list starts empty, so the folder created next is the only one.
        assertTrue(PlayRig.flow(() -> count(folders) == 0, 30000));
        fav.findViewById(R.id.iv_add_device).performClick();
        assertTrue(PlayRig.flow(() -> ShadowDialog.getLatestDialog() instanceof MyDialog2, 30000));
        ((MyDialog2) ShadowDialog.getLatestDialog()).getEditTextView().setText("Front");
        // Confirming saves the name typed into the dialog's edit text, which the database check
        // reads back as the first favourite.
        confirm();
        assertTrue(PlayRig.flow(() -> count(folders) == 1 && item(folders, 0) != null, 30000));
        assertEquals("Front", AppDatabase.getAllFavorites().get(0).getFavoritesName());
        item(folders, 0).findViewById(R.id.iv_add_channel).performClick();
        // The first add of the window's channel shows the success toast.
        assertTrue(PlayRig.flow(() -> toasted(fav, R.string.preview_collect_succeed), 30000));
        item(folders, 0).findViewById(R.id.iv_add_channel).performClick();
        // A second add of the same channel shows device_exist instead, and the database still
        // holds one favourite channel.
        assertTrue(PlayRig.flow(() -> toasted(fav, R.string.device_exist), 30000));
        assertEquals(1, AppDatabase.getAllFavoritesChannelByUserId().size());
        item(folders, 0).findViewById(R.id.iv_quick_preview).performClick();
        // Quick preview finishes the picker with result 200, which back then passes to the preview
        // so the folder's channel plays.
        assertEquals(200, Shadows.shadowOf(fav).getResultCode());
        back(fav);
        assertTrue(AppSession.until(() -> rig.player() != null && rig.player().getPlayerState() == 4, 30000));

        // the folder opened shows its channel; a long press deletes it from the folder
        PlayRig.click(rig.view(R.id.preview_iv_menu_collect));
        SelectFavoriteChannelActivity fav2 = opened(SelectFavoriteChannelActivity.class).get();
        RecyclerView folders2 = fav2.findViewById(R.id.rv_device_list);
        // On reopening, the folder created above is still the one row.
        assertTrue(PlayRig.flow(() -> count(folders2) == 1 && item(folders2, 0) != null, 30000));
        item(folders2, 0).performClick();
        RecyclerView inFolder = fav2.findViewById(R.id.rv_channel_list);
        assertTrue(PlayRig.flow(() -> count(inFolder) == 1 && item(inFolder, 0) != null, 30000));
        // The long press opens a confirm dialog, and its yes must clear the row from the folder
        // list and the channel from the database.
        item(inFolder, 0).performLongClick();
        confirm();
        assertTrue(PlayRig.flow(() -> count(inFolder) == 0 && AppDatabase.getAllFavoritesChannelByUserId().isEmpty(), 30000));

        // a disabled number picker ignores a drag over it: its value stays and its listener hears nothing
        NumberPicker picker = new NumberPicker(rig.s.main);
        int[] changes = {0};
        picker.setOnValueChangedListener((p, oldVal, newVal) -> changes[0]++);
        picker.setEnabled(false);
        // step is 24 dp in pixels; at density 1 it is 24 px, so the drag runs from y 120 up to y
        // 48, three steps.
        float step = 24 * picker.getResources().getDisplayMetrics().density;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5 * step, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 2 * step, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 2 * step, 0));
        // The value stays at 0 and the counter at 0, so the disabled picker neither scrolled nor
        // told its listener.
        assertEquals(0, picker.getValue());
        assertEquals(0, changes[0]);
    }
}
