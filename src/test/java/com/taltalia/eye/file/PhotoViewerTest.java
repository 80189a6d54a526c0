/*
 * Puts two pictures in the album path, one stamped now under the session's uid and one stamped a
 * day earlier under another uid. It opens the photo pager on both with the second shown and
 * deletes it through the confirm dialog. The checks prove only the shown item's file goes: the
 * viewer finishes with result 200, the file at index 1 is gone and the one at index 0 remains.
 */
package com.taltalia.eye.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.file.ui.view.PhotoPagerActivity;
import com.taltalia.eye.play.AppSession;
import com.taltalia.eye.publico.common.AppVariate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/** The photo viewer opened on album items: delete of the one shown. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    private AppSession s;
    private File pic, oldPic;

    @Before
    public void setUp() throws Exception {
        s = AppSession.start();
        Calendar now = Calendar.getInstance(), yesterday = Calendar.getInstance();
        // Moving the second calendar back one day gives the two files different stamps as well as
        // different uid prefixes.
        yesterday.add(Calendar.DATE, -1);
        // the names the play jobs give: <cid>_<yyyyMMddHHmmssSSS>.jpg / .mp4 (QvPlayerCoreApi)
        pic = AlbumFiles.picture(new File(AppVariate.getAlbumPath(), AppSession.UID + "_" + AlbumFiles.stamp(now) + ".jpg"));
        oldPic = AlbumFiles.picture(new File(AppVariate.getAlbumPath(), "UID0002_" + AlbumFiles.stamp(yesterday) + ".jpg"));
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void viewerDeletesThePhotoShown() throws Exception {
        ArrayList<MediaGridItem> items = new ArrayList<>();
        items.add(new MediaGridItem(pic.getPath(), "today"));
        items.add(new MediaGridItem(oldPic.getPath(), "yesterday"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class)
                .putParcelableArrayListExtra("file_list", items).putExtra("image_index", 1);
        Activity viewer = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();
        // Idling runs the work the pager posted during setup before its delete button is tapped.
        AppSession.idle();
        viewer.findViewById(R.id.iv_file_photo_pager_delete).performClick();
        // The yes button's id comes from the core module's R, not this module's.
        ShadowDialog.getLatestDialog().findViewById(com.taltalia.core.R.id.yes).performClick();
        assertTrue(AppSession.until(viewer::isFinishing, 30000));
        assertEquals(200, Shadows.shadowOf(viewer).getResultCode());
        assertFalse(oldPic.exists());
        // pic, at index 0, must survive, which shows the delete went by the shown index rather
        // than the first item.
        assertTrue(pic.exists());
    }
}
