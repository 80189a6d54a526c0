/*
 * Builds the cells of the play-window grid, sized as a square of the window count (4 windows give
 * 2x2). It keeps a list of Page objects in step with the cells the widget creates, so drag
 * gestures can swap, move and delete items per page. view and updateItemPosition are called cell
 * by cell in page order after resetPageList, and each registers the cell's container in the play
 * window's container array under its original list position. The page count comes from the highest
 * channel id in the player's channel map unless a previous page count is passed in. A load
 * listener is told when building starts, with the window count, and when the widget reports
 * completion, with the play flag.
 */
package com.taltalia.eye.play.ui.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.Item;
import com.taltalia.eye.play.entity.Page;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGridAdapter;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;
import com.taltalia.eye.play.ui.view.fragment.PlayWindowBaseFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Play window adapter.
 * 1. Define the data model. Each Page holds the play cells of one page of windows.
 * 2. Map the UI drag events to data. Override the Adapter method to map with Page model.
 */

public class PlayAdapter implements PagedDragDropGridAdapter {
    /**
     * Number of pages the widget shows; set only by calculatePageSize.
     */
    private int pageSize;
    /**
     * Pages built by view and updateItemPosition; mPageNo is the page currently being filled, -1
     * before the first cell.
     */
    private List<Page> mPageList = new ArrayList<Page>();
    private int mPageNo = -1;
    private Page mPage = null;
    /**
     * One ItemPosition instance, created on first use and then updated in place for every cell.
     */
    private ItemPosition mItemPos = null;
    private LayoutInflater mInflater;
    private int rowAndColumnCount;
    private SoftReference<Context> context;
    private PlayWindow mPlayWindow;
    private VideoPlayer mPlayer;
    private OnPagedGridLayoutLoadListener mListener;
    private boolean isPlay = false;

    private PlayWindowBaseFragmentQv mPlayWindowFragment;

    public PlayAdapter(Context context, PlayWindowBaseFragmentQv fragment, PlayWindow playWindow,
                       VideoPlayer player, OnPagedGridLayoutLoadListener listener, boolean isPlay, int lastPageSize) {
        rowAndColumnCount = -1;
        this.context = new SoftReference<>(context);
        mPlayWindow = playWindow;
        // Grid side is the truncated square root of the window count, e.g. 9 windows give 3, and a
        // non-square count such as 6 gives 2.
        rowAndColumnCount = (int) Math.sqrt(playWindow.getWindowNum());
        mPlayWindowFragment = fragment;
        mPlayer = player;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
        this.isPlay = isPlay;
        calculatePageSize(lastPageSize);
        listenerStart();
    }

    /**
     * Channel ids count as slots, so the slot count is the largest id plus one: ids up to 7 with 4
     * windows give 8 slots and 8 % 4 == 0, so 2 pages; ids up to 8 give 9 slots, so 9/4+1 = 3
     * pages. An empty map still gives 1 slot and 1 page. A positive lastPageSize replaces this
     * result.
     */
    private void calculatePageSize(int lastPageSize) {
        ConcurrentHashMap<Integer, ?> deviceMap = mPlayer.getChannelMap();
        int maxChannelId = 0;
        for (int channelId : deviceMap.keySet()) {
            if (channelId > maxChannelId) {
                maxChannelId = channelId;
            }
        }
        maxChannelId = maxChannelId + 1;
        int windowNum = mPlayWindow.getWindowNum();
        if (lastPageSize > 0) {
            pageSize = lastPageSize;
        } else {
            if (maxChannelId == 0 || maxChannelId % windowNum != 0) {
                pageSize = maxChannelId / windowNum + 1;
            } else {
                pageSize = maxChannelId / windowNum;
            }
        }
        LogUtil.i("PlayAdapter pageSize = " + pageSize + ";lastPageSize=" + lastPageSize + "devicelist.size(): " + deviceMap.size());
    }

    /**
     * getItem and getPage use List.get, so an index past the built pages or items throws
     * IndexOutOfBoundsException; itemsInPage returns an empty list instead.
     */
    private Item getItem(final int page, final int position) {
        return itemsInPage(page).get(position);
    }

    private Page getPage(final int pageNo) {
        return mPageList.get(pageNo);
    }

    private List<Item> itemsInPage(final int pageNo) {
        if (mPageList.size() > pageNo) {
            return mPageList.get(pageNo).getItems();
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Every page holds exactly the window count of cells.
     */
    @Override
    public int itemCountInPage(int pageNo) {
        return mPlayWindow.getWindowNum();
    }

    @Override
    public int rowCount() {
        return rowAndColumnCount;
    }

    @Override
    public int columnCount() {
        return rowAndColumnCount;
    }

    /**
     * Enables the remove drop zone while dragging; its location code comes from
     * deleteDropZoneLocation.
     */
    @Override
    public boolean showRemoveDropZone() {
        return true;
    }

    @Override
    public int deleteDropZoneLocation() {
        return 1;
    }

    @Override
    public int pageCount() {
        return pageSize;
    }

    @Override
    public View view(int pageNo, int position, int originalListPosition) {
        PlayCellLayout lay = (PlayCellLayout) mInflater.inflate(R.layout.play_item_play, null);
        RelativeLayout rl;
        rl = lay.findViewById(R.id.rl);
        if (mItemPos == null) {
            mItemPos = new ItemPosition(pageNo, position, originalListPosition);
        } else {
            mItemPos.set(pageNo, position, originalListPosition);
        }
        // Records the position of the cell that matches the play window's current position as its
        // last item position.
        int selectnum = mPlayWindow.getCurrentPosition();
        if (mItemPos.position == selectnum) {
            mPlayWindow.setLastItemPosition(mItemPos);
        }
        lay.setFragmentContext(mPlayWindowFragment);
        lay.setPlayWindow(mPlayWindow);
        lay.setPosition(mItemPos, selectnum);
        lay.setPlayContainer(rl);
        // The player core stored for this original list position decides whether the cell gets an
        // add button.
        QvPlayerCore qvpc = (QvPlayerCore) mPlayer.getQvPcMap().get(originalListPosition);
        // Preview: a slot with no core gets an add button. Playback in picture mode: only slots 0
        // to 3 can get one, and only while their picture playback is idle. Other playback modes
        // follow the preview rule. Any other fragment type gets no add button.
        if (mPlayWindowFragment instanceof PreviewFragmentQv) {
            if (qvpc == null) {
                lay.attachAddButton();
            }
        } else if (mPlayWindowFragment instanceof PlaybackFragmentQv) {
            PlaybackFragmentQv playbackFragment = (PlaybackFragmentQv) mPlayWindowFragment;
            if (playbackFragment.getP().isPictureMode()) {
                if (originalListPosition < 4 && !playbackFragment.getPicturePlayer().getPicIsPlaybacking(originalListPosition)) {
                    lay.attachAddButton();
                }
            } else {
                if (qvpc == null) {
                    lay.attachAddButton();
                }
            }
        }


        // A new Page opens when the page number changes, so cells must arrive grouped by page
        // after resetPageList; coming back to an earlier page number appends a second Page for it.
        if (mPageNo != pageNo) {
            mPage = new Page();
            mPageNo = pageNo;
            mPageList.add(mPage);
        }

        mPage.addItem(new Item(rl, null));
        // Registers this cell's container in the play window's container array under its original
        // list position.
        mPlayWindow.getPlayContainerArray().put(originalListPosition, rl);
        return lay;
    }

    /**
     * Rebinds an existing cell to a new position and rebuilds the page list the same way view
     * does, but without setting the fragment or play window and without attaching an add button.
     */
    @Override
    public void updateItemPosition(PlayCellLayout lay, int pageNo, int position, int originalListPosition) {
        RelativeLayout rl;
        rl = lay.findViewById(R.id.rl);
        lay.setPlayContainer(rl);
        if (mItemPos == null) {
            mItemPos = new ItemPosition(pageNo, position, originalListPosition);
        } else {
            mItemPos.set(pageNo, position, originalListPosition);
        }
        int win = mPlayWindow.getCurrentPosition();
        if (mItemPos.position == win) {
            mPlayWindow.setLastItemPosition(mItemPos);
        }
        lay.setPosition(mItemPos, win);

        if (mPageNo != pageNo) {
            mPage = new Page();
            mPageNo = pageNo;
            mPageList.add(mPage);
        }
        mPage.addItem(new Item(rl, null));
        mPlayWindow.getPlayContainerArray().put(originalListPosition, rl);
    }

    @Override
    public void printLayout() {

    }

    /**
     * Forwards completion to the load listener with the current play flag.
     */
    @Override
    public void onViewLoadCompleted() {
        listenerCompleted();
    }

    @Override
    public void swapItems(int pageNo, int item1IndexInPage, int item2IndexInPage) {
        getPage(pageNo).swapItems(item1IndexInPage, item2IndexInPage);
    }

    /**
     * Removes the item from the current page and appends it to the next; on the last page nothing
     * moves.
     */
    @Override
    public void moveItemToNextPage(int currentPageNo, int itemIndexToMoveInCurrentPageNo) {
        int newPageNo = currentPageNo + 1;
        if (newPageNo < pageCount()) {
            Page currentPage = getPage(currentPageNo);
            getPage(newPageNo).addItem(currentPage.removeItem(itemIndexToMoveInCurrentPageNo));
        }
    }

    /**
     * Same as moving forward, but to the preceding page; on page 0 nothing moves.
     */
    @Override
    public void moveItemToPreviousPage(int currentPageNo, int itemIndexToMoveInCurrentPageNo) {
        int newPageNo = currentPageNo - 1;
        if (newPageNo >= 0) {
            Page currentPage = getPage(currentPageNo);
            getPage(newPageNo).addItem(currentPage.removeItem(itemIndexToMoveInCurrentPageNo));
        }
    }

    @Override
    public void deleteItem(int pageNo, int itemIndexInPage) {
        LogUtil.i("deleteItem page=" + pageNo + ";itemIndex=" + itemIndexInPage);
        getPage(pageNo).deleteItem(itemIndexInPage);
    }

    /**
     * Must run before a new round of view calls, so page building starts from an empty list and
     * opens a fresh first page.
     */
    @Override
    public void resetPageList() {
        mPageNo = -1;
        mPageList.clear();
    }

    public PlayWindow getPlayWindow() {
        return mPlayWindow;
    }

    /**
     * Swapping the window and player notifies the listener again with the new window count but
     * keeps the page count and grid side unchanged.
     */
    public void setWindowAndImageView(PlayWindow playWindow, VideoPlayer player) {
        mPlayWindow = playWindow;
        mPlayer = player;
        listenerStart();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setViewBackground(RelativeLayout view) {
        view.setBackground(context.get().getResources().getDrawable(R.drawable.play_list_selector_holo_light));
    }

    /**
     * Without a listener the completion is only logged as an error.
     */
    public void listenerCompleted() {
        if (mListener != null) {
            mListener.onCompleteLoadPagedGrid(isPlay);
        } else {
            LogUtil.e("Listener is null");
        }
    }

    public void listenerStart() {
        if (mListener != null) {
            mListener.onStartLoadPagedGrid(mPlayWindow.getWindowNum());
        } else {
            LogUtil.e("Listener is null");
        }
    }

    /**
     * Recomputes the page count and grid side from the current window and player, then notifies
     * the listener; built pages remain until resetPageList.
     */
    public void notifyDataSetChange(boolean isPlay, int lastPageSize) {
        this.isPlay = isPlay;
        calculatePageSize(lastPageSize);
        rowAndColumnCount = (int) Math.sqrt(mPlayWindow.getWindowNum());
        listenerStart();
    }
}
