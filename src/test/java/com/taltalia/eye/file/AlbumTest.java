/*
 * Tests the album tab end to end against three files that setUp writes. The files are today's
 * picture and a 60-second recording for the session's camera, plus yesterday's picture under
 * another id. A single test drives the grid through its device, type and date filters, then
 * through edit mode with select all, share, save and delete. Each step is checked by polling
 * AppSession.until against shown, which counts the adapter's items and videos. Gallery takes the
 * place of the media store and records what saving writes and deletes.
 */
package com.taltalia.eye.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.service.MainService;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.adapter.DropDeviceAdapter;
import com.taltalia.eye.file.ui.adapter.DropTypeAdapter;
import com.taltalia.eye.file.ui.adapter.StickyGridAdapter;
import com.taltalia.eye.publico.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.taltalia.eye.publico.widget.stickygridheaders.StickyGridHeadersGridView;
import com.taltalia.eye.play.AppSession;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.utils.QvMediaStoreUtil;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The album tab: the grid of the app's pictures and recordings under date headers, its device/type/date filters, and in edit mode select all, share, save to the gallery and delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * A new session is started per test in setUp and stopped in tearDown.
     */
    private AppSession s;
    private File pic, oldPic, video;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
        Calendar now = Calendar.getInstance(), yesterday = Calendar.getInstance();
        // Moving the date back one day puts oldPic in a second date section, so the grid shows two
        // headers.
        yesterday.add(Calendar.DATE, -1);
        // the names the play jobs give: <cid>_<yyyyMMddHHmmssSSS>.jpg / .mp4 (QvPlayerCoreApi)
        pic = AlbumFiles.picture(new File(AppVariate.getAlbumPath(), AppSession.UID + "_" + AlbumFiles.stamp(now) + ".jpg"));
        // The id differs from AppSession.UID, so the camera's device filter leaves this picture
        // out.
        oldPic = AlbumFiles.picture(new File(AppVariate.getAlbumPath(), "UID0002_" + AlbumFiles.stamp(yesterday) + ".jpg"));
        video = AlbumFiles.recording(new File(AppVariate.getVideoPath(), AppSession.UID + "_" + AlbumFiles.stamp(now) + ".mp4"), 60);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void albumListsFiltersSharesSavesAndDeletes() throws Exception {
        assertTrue(AppSession.until(() -> DeviceManager.getDevice(AppSession.UID) != null, 30000));   // the device filter lists the account's cameras
        s.openMain();
        // The main screen's tab switch runs through the router, as the app itself does it.
        ARouter.getInstance().navigation(MainService.class).switchFunction(AppVariate.fragmentTagAlbum);
        assertTrue(AppSession.until(() -> s.main.findViewById(R.id.sgv_file_file_grid) != null, 30000));
        GridView grid = s.main.findViewById(R.id.sgv_file_file_grid);
        // The filters below all start from this state: three items, one of them the recording.
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 30000));
        // positionMap marks each header slot with HEADER. Two markers mean two sections.
        assertEquals(2, Collections.frequency(((StickyGridHeadersGridView) grid).getAdapterWrapper().positionMap, StickyGridHeadersBaseAdapterWrapper.HEADER));   // today, yesterday
        // fitted to its width (columns of 100 in 500), each section still starts a row
        grid.setColumnWidth(100);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        assertTrue(grid.getNumColumns() > 3);
        // The last HEADER index modulo the column count is 0 only if yesterday's header opens a
        // new row after today's items.
        assertEquals(0, ((StickyGridHeadersGridView) grid).getAdapterWrapper().positionMap.lastIndexOf(StickyGridHeadersBaseAdapterWrapper.HEADER) % grid.getNumColumns());

        // device filter: the camera's files only
        ListView devices = AlbumFiles.find(s.main.getWindow().getDecorView(), ListView.class, v -> v.getAdapter() instanceof DropDeviceAdapter);
        // Position 1 is the session camera: pic and video remain, giving 2 items and 1 video.
        // Position 0 then brings back all 3.
        devices.performItemClick(null, 1, 1);
        assertTrue(AppSession.until(() -> shown(grid, 2, 1), 30000));
        devices.performItemClick(null, 0, 0);
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 30000));
        // type filter: pictures, then recordings
        ListView types = AlbumFiles.find(s.main.getWindow().getDecorView(), ListView.class, v -> v.getAdapter() instanceof DropTypeAdapter);
        // Position 1 keeps pictures only (2, 0), position 2 keeps recordings only (1, 1), and
        // position 0 restores everything.
        types.performItemClick(null, 1, 1);
        assertTrue(AppSession.until(() -> shown(grid, 2, 0), 30000));
        types.performItemClick(null, 2, 2);
        assertTrue(AppSession.until(() -> shown(grid, 1, 1), 30000));
        types.performItemClick(null, 0, 0);
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 30000));
        // date filter: yesterday holds one picture
        DatePicker date = AlbumFiles.find(s.main.getWindow().getDecorView(), DatePicker.class, v -> true);
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DATE, -1);
        // Only oldPic carries yesterday's stamp, so the grid drops to 1 item and no videos.
        date.updateDate(y.get(Calendar.YEAR), y.get(Calendar.MONTH), y.get(Calendar.DAY_OF_MONTH));
        assertTrue(AppSession.until(() -> shown(grid, 1, 0), 30000));

        // edit mode, select all, share through the FileProvider to an app that takes it
        AlbumFiles.find(s.main.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tv_all_day).performClick();
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 30000));
        longPressFirstItem(grid);
        assertEquals(View.VISIBLE, s.main.findViewById(R.id.ll_file_bottom_menu).getVisibility());
        s.main.findViewById(R.id.iv_file_all_select).performClick();
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.example.share";
        target.activityInfo.name = "org.example.share.Share";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"), target);
        s.main.findViewById(R.id.iv_file_share).performClick();
        Intent share = null;   // among the screens started (the guide too)
        // Every started activity is drained and the last send-multiple intent is kept. Other
        // screens such as the guide are also in the queue.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) if (Intent.ACTION_SEND_MULTIPLE.equals(i.getAction())) share = i;
        assertNotNull(share);
        List<Uri> shared = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, shared.size());
        for (Uri uri : shared) assertEquals("content", uri.getScheme());
        // The content scheme and the read-grant flag let the receiving app open the files without
        // access to the album folders.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // save to the system gallery: each file lands in the media store
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        s.main.findViewById(R.id.file_iv_save_local).performClick();
        assertTrue(AppSession.until(() -> s.main.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertTrue(AppSession.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 30000));   // the list reloads (its loading dialog)
        assertEquals(3, gallery.saved.size());
        // Only the recording's bytes are compared, checking that saving copies the video
        // unchanged.
        for (File f : gallery.saved) if (f.getName().equals(video.getName())) assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(f.toPath()));
        // a file gone from disk leaves no empty entry in the gallery
        assertFalse(QvMediaStoreUtil.SaveFile(RuntimeEnvironment.getApplication(), new File(AppVariate.getAlbumPath(), "gone.jpg")));
        // deleted counts delete calls. The three earlier saves made none, so exactly one comes
        // from the missing file.
        assertEquals(1, gallery.deleted.size());

        // out of edit mode and back in, select all, delete after the confirmation
        ((CommonTitleBar) ((View) grid.getParent()).findViewById(R.id.publico_titlebar)).getRightImageButton().performClick();
        assertEquals(View.GONE, s.main.findViewById(R.id.ll_file_bottom_menu).getVisibility());
        longPressFirstItem(grid);
        s.main.findViewById(R.id.iv_file_all_select).performClick();
        s.main.findViewById(R.id.iv_file_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The file is still on disk while the dialog is open, so deletion waits for the yes
        // button.
        assertTrue(pic.exists());
        confirm.findViewById(com.taltalia.core.R.id.yes).performClick();
        assertTrue(AppSession.until(() -> shown(grid, 0, 0), 30000));
        // After confirmation the grid is empty and all three files are removed from disk.
        assertFalse(pic.exists() || oldPic.exists() || video.exists());
    }

    /** The system gallery (MediaStore) as far as saving uses it: an insert names a new file, which is then written. */
    public static class Gallery extends ContentProvider {
        final List<File> saved = new ArrayList<>();
        final List<Uri> deleted = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert gets its own folder named by the count so far, so two files with the
            // same display name do not overwrite each other.
            File dir = new File(getContext().getCacheDir(), "gallery" + saved.size());
            dir.mkdirs();
            saved.add(new File(dir, values.getAsString("_display_name")));
            // The id appended is the file's index in saved, which openFile parses back.
            return ContentUris.withAppendedId(uri, saved.size() - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // MODE_CREATE is added to the requested mode, so opening for write creates the file
            // the insert only named.
            return ParcelFileDescriptor.open(saved.get((int) ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Every delete is recorded and reports one row removed, whatever the selection.
         */
        @Override public int delete(Uri u, String s, String[] a) { deleted.add(u); return 1; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A long press on the grid's first picture or video (slot 0 is its date header). */
    private static void longPressFirstItem(GridView grid) {
        // positionMap holds item indexes between HEADER markers, so indexOf(0) gives the grid slot
        // of item 0. That slot is at least 1 because the first header comes before it.
        int slot = ((StickyGridHeadersGridView) grid).getAdapterWrapper().positionMap.indexOf(0);
        // The listener is called directly with a null view and id 0, so the grid needs no layout.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, slot, 0);
    }

    /** The album lists this many items, of which videos are recordings. */
    private static boolean shown(GridView grid, int items, int videos) {
        StickyGridHeadersBaseAdapterWrapper w = ((StickyGridHeadersGridView) grid).getAdapterWrapper();
        // Before the grid has an adapter the wrapper is null, and false keeps until polling.
        if (w == null) return false;
        StickyGridAdapter a = (StickyGridAdapter) w.getWrappedAdapter();
        int v = 0;
        // A MediaGridItem of type 1 counts as a video.
        for (int i = 0; i < a.getCount(); i++) if (((MediaGridItem) a.getItem(i)).getType() == 1) v++;
        return a.getCount() == items && v == videos;
    }
}
