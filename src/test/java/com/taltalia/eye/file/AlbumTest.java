package com.taltalia.eye.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;

/** The album tab: the grid of the app's pictures and recordings, its device/type/date filters, delete in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private AppSession s;
    private File pic, oldPic, video;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
        Calendar now = Calendar.getInstance(), yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // the names the play jobs give: <cid>_<yyyyMMddHHmmssSSS>.jpg / .mp4 (QvPlayerCoreApi)
        pic = AlbumFiles.picture(new File(AppVariate.getAlbumPath(), AppSession.UID + "_" + AlbumFiles.stamp(now) + ".jpg"));
        oldPic = AlbumFiles.picture(new File(AppVariate.getAlbumPath(), "UID0002_" + AlbumFiles.stamp(yesterday) + ".jpg"));
        video = AlbumFiles.recording(new File(AppVariate.getVideoPath(), AppSession.UID + "_" + AlbumFiles.stamp(now) + ".mp4"), 60);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void albumListsFiltersAndDeletes() throws Exception {
        s.openMain();
        ARouter.getInstance().navigation(MainService.class).switchFunction(AppVariate.fragmentTagAlbum);
        assertTrue(AppSession.until(() -> s.main.findViewById(R.id.sgv_file_file_grid) != null, 5000));
        GridView grid = s.main.findViewById(R.id.sgv_file_file_grid);
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 10000));

        // device filter: the camera's files only
        ListView devices = AlbumFiles.find(s.main.getWindow().getDecorView(), ListView.class, v -> v.getAdapter() instanceof DropDeviceAdapter);
        devices.performItemClick(null, 1, 1);
        assertTrue(AppSession.until(() -> shown(grid, 2, 1), 5000));
        devices.performItemClick(null, 0, 0);
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 5000));
        // type filter: pictures, then recordings
        ListView types = AlbumFiles.find(s.main.getWindow().getDecorView(), ListView.class, v -> v.getAdapter() instanceof DropTypeAdapter);
        types.performItemClick(null, 1, 1);
        assertTrue(AppSession.until(() -> shown(grid, 2, 0), 5000));
        types.performItemClick(null, 2, 2);
        assertTrue(AppSession.until(() -> shown(grid, 1, 1), 5000));
        types.performItemClick(null, 0, 0);
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 5000));
        // date filter: yesterday holds one picture
        DatePicker date = AlbumFiles.find(s.main.getWindow().getDecorView(), DatePicker.class, v -> true);
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DATE, -1);
        date.updateDate(y.get(Calendar.YEAR), y.get(Calendar.MONTH), y.get(Calendar.DAY_OF_MONTH));
        assertTrue(AppSession.until(() -> shown(grid, 1, 0), 5000));

        // edit mode, select all, delete after the confirmation
        AlbumFiles.find(s.main.getWindow().getDecorView(), View.class, v -> v.getId() == R.id.tv_all_day).performClick();
        assertTrue(AppSession.until(() -> shown(grid, 3, 1), 5000));
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        s.main.findViewById(R.id.iv_file_all_select).performClick();
        s.main.findViewById(R.id.iv_file_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(pic.exists());
        confirm.findViewById(com.taltalia.core.R.id.yes).performClick();
        assertTrue(AppSession.until(() -> shown(grid, 0, 0), 5000));
        assertFalse(pic.exists() || oldPic.exists() || video.exists());
    }

    /** The album lists this many items, of which videos are recordings. */
    private static boolean shown(GridView grid, int items, int videos) {
        StickyGridHeadersBaseAdapterWrapper w = ((StickyGridHeadersGridView) grid).getAdapterWrapper();
        if (w == null) return false;
        StickyGridAdapter a = (StickyGridAdapter) w.getWrappedAdapter();
        int v = 0;
        for (int i = 0; i < a.getCount(); i++) if (((MediaGridItem) a.getItem(i)).getType() == 1) v++;
        return a.getCount() == items && v == videos;
    }
}
