/*
 * Supplies a paged grid of channel numbers to a drag-drop grid widget, laying a flat list of
 * ChannelItem into pages of rowCount() x columnCount() cells. calculatePageInfo runs on
 * construction and on setData, working out the page count and splitting the list into ChannelPage
 * objects. Item lookups for views ignore those pages and index straight into the flat list by page
 * and slot. Each cell shows the channel id as two digits, coloured by whether the channel is
 * paired with the selected or a visible play window. The swap, move and delete callbacks leave the
 * data as it is.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.PlayWindow;
import com.taltalia.eye.play.entity.VideoPlayer;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem;
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelPage;
import com.taltalia.eye.play.listener.OnPagedGridLayoutLoadListener;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGridAdapter;
import com.taltalia.eye.publico.entity.ItemPosition;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.util.ScreenUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PagedChannelGridAdapter implements PagedDragDropGridAdapter {
    private static final int HORIZONTAL_ROW_COUNT = 3;
    private static final int HORIZONTAL_COLUMN_COUNT = 6;
    private static final int VERTICAL_ROW_COUNT = 3;
    private static final int VERTICAL_COLUMN_COUNT = 6;

    private List<ChannelPage> mPageList = new ArrayList<>();
    private int mPageCount;
    private int mPageNo = -1;
    private ChannelPage mPage = null;
    private ItemPosition mItemPos = null;

    private List<ChannelItem> mAllItemList;
    private LayoutInflater mInflater;
    private SoftReference<Context> context;
    private PlayWindow mPlayWindow;
    private VideoPlayer mPlayer;
    private OnPagedGridLayoutLoadListener mListener;

    public PagedChannelGridAdapter(Context context, PlayWindow playWindow, VideoPlayer player,
                                   OnPagedGridLayoutLoadListener listener, List<ChannelItem> allItemList) {
        this.context = new SoftReference<>(context);
        mPlayWindow = playWindow;
        mPlayer = player;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mListener = listener;
        mAllItemList = allItemList;
        calculatePageInfo();
    }

    /**
     * Page count rounds up and is at least one: with 18 cells per page, 0 items gives 1, 18 gives
     * 1 and 19 gives 18/18+1 = 2.
     */
    private void calculatePageInfo() {
        int allItemCnt = getAllItemCount();
        int itemsInPage = getCountInPage();
        if (allItemCnt <= 0 || allItemCnt % itemsInPage != 0) {
            mPageCount = allItemCnt / itemsInPage + 1;
        } else {
            mPageCount = allItemCnt / itemsInPage;
        }
        LogUtil.d("pageCount = " + mPageCount);
        // Clears the pages and sets mPageNo to -1 so the first item always opens a new page.
        resetPageList();
        // Items are walked in order, and a new ChannelPage opens whenever the integer page index i
        // / cells-per-page changes, e.g. item 18 with 18 cells per page opens page 1.
        for (int i = 0; i < mAllItemList.size(); i++) {
            int currentPageNo = i / getCountInPage();
            if (mPageNo != currentPageNo) {
                mPage = new ChannelPage();
                mPageNo = currentPageNo;
                mPageList.add(mPage);
            }

            mPage.addItem(mAllItemList.get(i));
        }
    }

    /**
     * Flat index of a cell: page 1, slot 2 with 18 cells per page maps to 1*18+2 = 20.
     */
    private int getPosition(final int page, final int itemInPage) {
        return page * itemCountInPage(page) + itemInPage;
    }

    private int getAllItemCount() {
        return mAllItemList == null ? 0 : mAllItemList.size();
    }

    private int getCountInPage() {
        return rowCount() * columnCount();
    }

    /**
     * Returns null for a page number past the built pages instead of throwing.
     */
    private ChannelPage getPage(final int pageNo) {
        if (mPageList.size() > pageNo) {
            return mPageList.get(pageNo);
        } else {
            return null;
        }
    }

    private List<ChannelItem> itemListInPage(final int pageNo) {
        ChannelPage page = getPage(pageNo);
        if (page != null) {
            return page.getItemList();
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public int itemCountInPage(int pageNo) {
        return getCountInPage();
    }

    @Override
    public int rowCount() {
        // The context is held through a SoftReference; once it has been cleared the row count,
        // like the column count, is reported as -1.
        if (context.get() == null) {
            return -1;
        }
        // Portrait and landscape both give three rows.
        return ScreenUtils.isPortrait(context.get()) ? 3 : 3;
    }

    @Override
    public int columnCount() {
        if (context.get() == null) {
            return -1;
        }
        return ScreenUtils.isPortrait(context.get()) ? 6 : 6;
    }

    @Override
    public boolean showRemoveDropZone() {
        return false;
    }

    @Override
    public int deleteDropZoneLocation() {
        return 2;
    }

    @Override
    public int pageCount() {
        return mPageCount;
    }

    @Override
    public int getPageWidth(int pageNo) {
        return 0;
    }

    /**
     * Reads the flat list at the index from getPosition and returns null for a slot past its end,
     * such as the empty tail cells of the last page.
     */
    @Override
    public ChannelItem getItemAt(int pageIndex, int itemIndex) {
        int position = getPosition(pageIndex, itemIndex);
        if (mAllItemList != null && mAllItemList.size() > position) {
            return mAllItemList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public View view(int pageNo, int itemInPage) {
        ViewGroup convertView = (ViewGroup) mInflater.inflate(R.layout.play_device_grid_item_channel, null);
        updateView(convertView, pageNo, itemInPage);
        return convertView;
    }

    /**
     * Treats its argument as a flat item index: an index past the end yields the last item, and an
     * empty list yields null.
     */
    public ChannelItem getList(int pageNo) {
        if (pageNo >= mAllItemList.size()) {
            if (mAllItemList.size() == 0) {
                return null;
            }
            return mAllItemList.get(mAllItemList.size() - 1);
        } else {
            return mAllItemList.get(pageNo);
        }

    }

    @Override
    public void updateView(View view, int pageNo, int itemInPage) {
        ViewGroup vg = (ViewGroup) view;
        TextView tvChannelNo = vg.findViewById(R.id.tv_channel_no);

        // A null item, such as an empty trailing cell, gets blank text.
        ChannelItem item = getItemAt(pageNo, itemInPage);
        if (item != null) {
            SubDevice channel = item.getChannel();
            // Channel ids are zero-padded to two digits, e.g. 5 shows as 05; Locale.ENGLISH keeps
            // ASCII digits whatever the device locale.
            tvChannelNo.setText(String.format(Locale.ENGLISH, "%02d", channel.getId()));
            int textColorBaseId = R.color.play_select_device_text_unchecked;
            // Pairing with the selected window takes precedence over pairing with a visible
            // window; other channels keep the unchecked colour.
            if (item.isPairSelectedWindow()) {
                textColorBaseId = R.color.colorPrimary;
            } else if (item.isPairVisibleWindow()) {
                textColorBaseId = R.color.public_text;
            }
            tvChannelNo.setTextColor(context.get().getResources().getColor(textColorBaseId));
        } else {
            tvChannelNo.setText("");
        }
    }

    @Override
    public void printLayout() {

    }

    @Override
    public void swapItems(int pageNo, int item1IndexInPage, int item2IndexInPage) {

    }

    @Override
    public void moveItemToNextPage(int currentPageNo, int itemNoInCurrentPage) {

    }

    @Override
    public void moveItemToPreviousPage(int currentPageNo, int itemNoInCurrentPage) {

    }

    @Override
    public void deleteItem(int pageNo, int position) {

    }

    @Override
    public boolean disableZoomAnimationsOnChangePage() {
        return true;
    }

    public void resetPageList() {
        mPageNo = -1;
        mPageList.clear();
    }

    /**
     * Replaces the list and rebuilds the page count and pages; views already on screen are not
     * refreshed here.
     */
    public void setData(List<ChannelItem> allItemList) {
        this.mAllItemList = allItemList;
        calculatePageInfo();
    }

    public PlayWindow getPlayWindow() {
        return mPlayWindow;
    }

    /**
     * Only stores the new window and player; pages are not recalculated.
     */
    public void setWindowAndImageView(PlayWindow playWindow, VideoPlayer player) {
        mPlayWindow = playWindow;
        mPlayer = player;
    }
}
