/*
 * Backs a sticky-header grid of media thumbnails and keeps a set of selected file paths for edit
 * mode. getHeaderId groups items into sections and getHeaderView labels each group with a
 * Persian-calendar date built from an item's time. getView binds one cell at a time, showing the
 * selection mark and tap handling only when the mode is Edit. Cell taps, handleClick and selectAll
 * all change the same path list and then report its size and contents to the listener. The
 * constructor makes the adapter the grid's scroll listener, so onScroll records the first visible
 * position and the visible count.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.file.R;
import com.taltalia.eye.file.entity.MediaGridItem;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Mode;
import com.taltalia.eye.publico.listener.OnItemSelectorListener;
import com.taltalia.eye.publico.util.ImageLoaderUtils;
import com.taltalia.eye.publico.util.NativeImageLoader;
import com.taltalia.eye.publico.util.PersianCalendarUtil;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.eye.publico.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.taltalia.eye.publico.widget.stickygridheaders.StickyGridHeadersGridView;
import com.taltalia.eye.publico.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickyGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter, AbsListView.OnScrollListener {

    private Context context;
    /**
     * Backing data indexed by adapter position in getView, getItem and getHeaderId; setList swaps
     * it without refreshing the grid.
     */
    private List<MediaGridItem> list;

    private LayoutInflater mInflater;
    /**
     * Grid given to the constructor; loadImage searches its children for a view whose tag equals a
     * path.
     */
    private StickyGridHeadersGridView mGridView;
    /**
     * Passed unchanged to NativeImageLoader on every load; nothing in this class changes it.
     */
    private Point mPoint = new Point(0, 0);
    /**
     * Written by onScroll; loadImages takes parameters with the same names, which shadow these
     * fields inside it.
     */
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    /**
     * Decides in getView whether cells show the selection mark and react to taps.
     */
    private Mode mode;
    /**
     * Selection is keyed by file path, not position, so it survives setList; every add is guarded
     * by a contains check, so a path is never listed twice.
     */
    private List<String> mSelectedFilePathList = new ArrayList<>();
    private OnItemSelectorListener listener;

    public StickyGridAdapter(Context context, List<MediaGridItem> list,
                             StickyGridHeadersGridView mGridView, Mode mode) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.mGridView = mGridView;
        this.mode = mode;
        mGridView.setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        mFirstVisibleItem = firstVisibleItem;
        mVisibleItemCount = visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.file_grid_item_header, parent, false);
            holder.mTextView = convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // The label comes from the time of the item at this position, not from the section id, so
        // items that share a section are expected to share a date.
        holder.mTextView.setText(PersianCalendarUtil.INSTANCE.toMatchDateStr(list.get(position).getTime()));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Items with equal section ids are grouped under one sticky header.
        return list.get(position).getSection();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MediaGridItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change whenever the list is replaced or reordered.
        return position;
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes the adapter's
     * selection.
     */
    public List<String> getSelectedFilePathList() {
        if (mSelectedFilePathList == null) {
            mSelectedFilePathList = new ArrayList<>();
        }
        return mSelectedFilePathList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.file_grid_item, parent, false);
            mViewHolder.mImageView = convertView.findViewById(R.id.grid_item);
            mViewHolder.mSelectIv = convertView.findViewById(R.id.iv_item_select);
            mViewHolder.mIcon = convertView.findViewById(R.id.iv_video_bg);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        MediaGridItem item = list.get(position);

        // In Edit mode a tap on the thumbnail toggles its path in the selection, swaps the mark
        // icon and the color filter, then reports the new count.
        if (mode == Mode.Edit) {
            String path = item.getPath();
            mViewHolder.mSelectIv.setVisibility(View.VISIBLE);
            // A fresh listener is set on every bind; it captures this item's path and holder, so a
            // recycled cell toggles the item it currently shows.
            mViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedFilePathList.contains(path)) {
                        mSelectedFilePathList.remove(path);
                        mViewHolder.mSelectIv.setImageResource(R.drawable.picture_unselected);
                        mViewHolder.mImageView.clearColorFilter();
                    } else {
                        mSelectedFilePathList.add(path);
                        mViewHolder.mSelectIv.setImageResource(R.drawable.pictures_selected_blue);
                        setColorFilter(mViewHolder.mImageView);
                    }
                    if (listener != null) {
                        listener.onItemSelected(mSelectedFilePathList.size(), mSelectedFilePathList);
                    }
                }
            });

            // Mark and filter are reapplied on each bind because a recycled cell still carries the
            // state of the item it showed before.
            if (mSelectedFilePathList.contains(path)) {
                mViewHolder.mSelectIv.setImageResource(R.drawable.pictures_selected_blue);
                setColorFilter(mViewHolder.mImageView);
            } else {
                mViewHolder.mSelectIv.setImageResource(R.drawable.picture_unselected);
                mViewHolder.mImageView.clearColorFilter();
            }
        } else {
            mViewHolder.mSelectIv.setVisibility(View.GONE);
            mViewHolder.mImageView.clearColorFilter();
            // Marking the view non-clickable stops a listener left from an earlier Edit-mode bind
            // from handling taps.
            mViewHolder.mImageView.setClickable(false);
        }

        String itemPath = item.getPath();
        // For .avi files a JPEG in the thumbnail directory is loaded, named after the file name up
        // to its first dot; for example "rec.01.avi" becomes getThumbnailPath() + "rec.jpg".
        if (itemPath.endsWith(".avi")) {
            String videoName = new File(itemPath).getName().split("\\.")[0];
            itemPath = AppVariate.getThumbnailPath() + videoName + ".jpg";
        }

        ImageLoaderUtils.loadThumb(context, itemPath, mViewHolder.mImageView);

        // The video badge is shown only for items whose type is 1.
        mViewHolder.mIcon.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Applies the matrix from Utils.setContrastScaleOnly(-0.5f) to mark a selected thumbnail;
     * clearColorFilter undoes it.
     */
    public void setColorFilter(ImageView imageView) {
        ColorMatrix colorMatrix = Utils.setContrastScaleOnly(-0.5f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Finds the grid child whose tag equals path, so the bitmap is applied only while a view
     * tagged with that path is attached. A null bitmap or no matching view leaves everything
     * unchanged, and the first extra view is shown or hidden depending on isVideoFileUri.
     */
    private void loadImage(Bitmap bm, String path, ImageView... imageViews) {
        ImageView mImageView = mGridView.findViewWithTag(path);
        if (bm != null && mImageView != null) {
            Utils.setImageBitmap(mImageView, bm, false);
            if (imageViews != null && imageViews.length != 0) {
                if (Utils.isVideoFileUri(path)) {
                    imageViews[0].setVisibility(View.VISIBLE);
                } else {
                    imageViews[0].setVisibility(View.GONE);
                }
            }
        }
    }

    @Deprecated
    public void loadImages(AbsListView gridView, int mFirstVisibleItem, int mVisibleItemCount) {

        // Casting here means the method works only with a StickyGridHeadersGridView.
        StickyGridHeadersGridView headersGridView = (StickyGridHeadersGridView) gridView;
        StickyGridHeadersBaseAdapterWrapper wrapper = headersGridView.getAdapterWrapper();

        for (int index = 0; index < mVisibleItemCount; index++) {
            // positionMap turns a grid slot, which includes header slots, into an adapter
            // position; negative values are skipped and a value equal to the list size ends the
            // loop.
            Integer position = wrapper.positionMap.get(mFirstVisibleItem + index);
            if (position < 0) {
                continue;
            }
            if (position == list.size()) {
                break;
            }
            String path = getItem(position).getPath();
            int type = getItem(position).getType();

            // getChildAt takes an index relative to the first visible child, which is why the loop
            // index is used rather than the absolute position.
            View child = headersGridView.getChildAt(index);
            if (child == null) {
                continue;
            }
            ImageView icon = child.findViewById(R.id.iv_video_bg);
            if (icon == null) {
                continue;
            }
            // The bitmap returned here and the one passed to the callback both go through
            // loadImage, which ignores null.
            Bitmap bm = NativeImageLoader.getInstance(context.getApplicationContext())
                    .loadNativeImage(type, path, mPoint, new NativeImageLoader.NativeImageCallBack() {
                        @Override
                        public void onImageLoader(Bitmap bitmap, String path) {
                            loadImage(bitmap, path, icon);
                        }
                    });
            loadImage(bm, path, icon);
        }
    }

    /**
     * 选中指定项并刷新界面
     *
     * @param position 已选择项的下标
     */
    public void handleClick(int position) {
        // Only adds the path and never deselects it, then redraws every cell and reports the
        // selection.
        String path = getItem(position).getPath();
        if (!mSelectedFilePathList.contains(path)) {
            mSelectedFilePathList.add(path);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(mSelectedFilePathList.size(), mSelectedFilePathList);
        }
    }

    /**
     * Child views of one grid cell, created once and kept as the cell's tag so recycled views skip
     * findViewById.
     */
    public static class ViewHolder {
        public MyImageView mImageView;// 缩略图
        public ImageView mSelectIv;
        public ImageView mIcon;
    }

    public static class HeaderViewHolder {
        public TextView mTextView;
    }

    /**
     * 全选/取消全选
     *
     * @param isSelectedAll 全选，取消全选
     */
    public void selectAll(boolean isSelectedAll) {

        // Adds or removes each item's path in turn, leaving alone any selected paths that are not
        // in the current list.
        for (MediaGridItem item : list) {
            String path = item.getPath();
            if (isSelectedAll) {
                if (!mSelectedFilePathList.contains(path)) {
                    mSelectedFilePathList.add(path);
                }
            } else {
                if (mSelectedFilePathList.contains(path)) {
                    mSelectedFilePathList.remove(path);
                }
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(mSelectedFilePathList.size(), mSelectedFilePathList);
        }
    }

    public void clearSelected() {
        // Neither refreshes the grid nor notifies the listener, so the caller must do both.
        mSelectedFilePathList.clear();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // The refresh rebinds each visible cell so the selection marks and tap handling match the
        // new mode.
        notifyDataSetChanged();
    }

    public void setOnItemSelectorListener(OnItemSelectorListener listener) {
        this.listener = listener;
    }

    public void setList(List<MediaGridItem> list) {
        // No refresh is triggered here, and selected paths remain even if they no longer appear in
        // the new list.
        this.list = list;
    }
}
