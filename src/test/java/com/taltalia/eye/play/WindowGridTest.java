package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The window grid's rules: 1/4/9/16 windows a page, as many pages as the last used window needs, the selected
 * window's page shown; a window dragged onto another swaps with it, dragged onto the delete zone is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class WindowGridTest {
    private PlayRig rig;
    private PagedDragDropGrid grid;

    @Before
    public void setUp() throws Exception {
        rig = PlayRig.open();
        grid = rig.f.getPagedGrid();
    }

    @After
    public void tearDown() {
        rig.s.stop();
    }

    /** Taps a window-count button and waits for the grid the app builds for it. */
    private void windows(int id, int n, int pages) throws Exception {
        PlayRig.click(rig.view(id));
        assertTrue(PlayRig.flow(() -> rig.f.getPlayWindow().getWindowNum() == n && grid.getAdapter().itemCountInPage(0) == n
                && grid.pageCount() == pages && grid.getChildAtPos(pages * n - 1) != null, 30000));
    }

    private int positionOf(QvPlayerCore pc) {
        for (Map.Entry<Integer, QvPlayerCore> e : rig.f.getVideoPlayer().getQvPcMap().entrySet()) if (e.getValue() == pc) return e.getKey();
        return -1;
    }

    /** A finger held on window from until the grid picks it up, moved to (x, y) of the grid and lifted there. */
    private void drag(int from, float x, float y) throws Exception {
        ViewGroup g = (ViewGroup) grid.getGrid();
        Rect r = new Rect(0, 0, grid.getChildAtPos(from).getWidth(), grid.getChildAtPos(from).getHeight());
        g.offsetDescendantRectToMyCoords(grid.getChildAtPos(from), r);
        long t = SystemClock.uptimeMillis();
        event(g, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY());
        assertTrue(PlayRig.flow(grid::isChildOnLongClicked, 30000));
        event(g, t, MotionEvent.ACTION_MOVE, x, y);
        event(g, t, MotionEvent.ACTION_UP, x, y);
        AppSession.idle();
    }

    private static void event(View v, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private float[] centre(int pos) {
        Rect r = new Rect(0, 0, grid.getChildAtPos(pos).getWidth(), grid.getChildAtPos(pos).getHeight());
        ((ViewGroup) grid.getGrid()).offsetDescendantRectToMyCoords(grid.getChildAtPos(pos), r);
        return new float[]{r.exactCenterX(), r.exactCenterY()};
    }

    @Test
    public void windowCountPagingSwapAndDelete() throws Exception {
        PlayWindow w = rig.f.getPlayWindow();
        windows(R.id.bt_sixteen, 16, 1);
        // a tap selects the sixth window; the channel picked then plays there
        PlayRig.tap((ViewGroup) grid.getGrid(), grid.getChildAtPos(5));
        assertEquals(5, w.getCurrentPosition());
        QvPlayerCore pc = rig.playCamera();
        assertEquals(5, positionOf(pc));

        windows(R.id.bt_four, 4, 2);            // window 5 is on the second page of four, which is shown
        assertEquals(1, w.getCurrentPage());
        assertEquals(1, grid.currentPage());
        windows(R.id.bt_one, 1, 8);             // one a page keeps the windows of the old pages (2 x 4)
        assertEquals(5, grid.currentPage());
        windows(R.id.bt_nine, 9, 1);
        assertEquals(5, w.getCurrentPosition());
        windows(R.id.bt_four, 4, 2);
        assertEquals(1, grid.currentPage());

        float[] target = centre(4);
        drag(5, target[0], target[1]);          // onto window 4: the two swap
        assertTrue(PlayRig.flow(() -> positionOf(pc) == 4, 30000));
        assertNull(rig.f.getVideoPlayer().getQvPcMap().get(5));
        assertEquals(4, pc.getPlayerState());

        drag(4, target[0], 1);                  // onto the delete zone at the top: the window closes
        assertTrue(PlayRig.flow(() -> rig.f.getVideoPlayer().getChannelMap().isEmpty() && pc.getPlayerState() != 4, 30000));
    }
}
