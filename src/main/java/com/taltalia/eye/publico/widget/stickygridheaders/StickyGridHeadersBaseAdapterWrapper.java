package com.taltalia.eye.publico.widget.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a StickyGridHeadersSimpleAdapter out in grid slots: each section starts on a new row whose
 * first slot is the section's header (the rest of that row is filler), then the section's items,
 * then filler up to the end of their last row. positionMap gives, for each slot, the item
 * position, or HEADER / FILLER.
 */
public class StickyGridHeadersBaseAdapterWrapper extends BaseAdapter {
    public static final int HEADER = -1, FILLER = -2;

    private final StickyGridHeadersSimpleAdapter delegate;
    private final Context context;
    private int numColumns = 1;
    /** Slot to item position, or HEADER / FILLER. */
    public final List<Integer> positionMap = new ArrayList<>();
    /** For a header slot, the position of its section's first item. */
    private final List<Integer> sectionStart = new ArrayList<>();
    private final DataSetObserver delegateObserver;
    private int observerCount;

    public StickyGridHeadersBaseAdapterWrapper(Context context, StickyGridHeadersSimpleAdapter delegate) {
        this.context = context;
        this.delegate = delegate;
        delegateObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                build();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                build();
                notifyDataSetInvalidated();
            }
        };
        build();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (observerCount++ == 0) {
            delegate.registerDataSetObserver(delegateObserver);
            build();
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        if (--observerCount == 0) delegate.unregisterDataSetObserver(delegateObserver);
    }

    public StickyGridHeadersSimpleAdapter getWrappedAdapter() {
        return delegate;
    }

    void setNumColumns(int numColumns) {
        if (numColumns < 1 || numColumns == this.numColumns) return;
        this.numColumns = numColumns;
        build();
        notifyDataSetChanged();
    }

    private void add(int value, int start) {
        positionMap.add(value);
        sectionStart.add(start);
    }

    private void build() {
        positionMap.clear();
        sectionStart.clear();
        int count = delegate.getCount();
        for (int i = 0; i < count; i++) {
            if (i == 0 || delegate.getHeaderId(i) != delegate.getHeaderId(i - 1)) {
                while (positionMap.size() % numColumns != 0) add(FILLER, i);
                add(HEADER, i);
                while (positionMap.size() % numColumns != 0) add(FILLER, i);
            }
            add(i, i);
        }
        while (positionMap.size() % numColumns != 0) add(FILLER, count);
    }

    /** The item position of a slot, or a negative value for a header or filler slot. */
    public int translatePosition(int slot) {
        return slot >= 0 && slot < positionMap.size() ? positionMap.get(slot) : FILLER;
    }

    @Override
    public int getCount() {
        return positionMap.size();
    }

    @Override
    public Object getItem(int slot) {
        int position = translatePosition(slot);
        return position >= 0 ? delegate.getItem(position) : null;
    }

    @Override
    public long getItemId(int slot) {
        int position = translatePosition(slot);
        return position >= 0 ? delegate.getItemId(position) : position;
    }

    @Override
    public boolean isEnabled(int slot) {
        int position = translatePosition(slot);
        return position >= 0 && delegate.isEnabled(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int slot) {
        int position = translatePosition(slot);
        if (position == HEADER) return delegate.getViewTypeCount();
        if (position == FILLER) return delegate.getViewTypeCount() + 1;
        return delegate.getItemViewType(position);
    }

    @Override
    public View getView(int slot, View convertView, ViewGroup parent) {
        int position = translatePosition(slot);
        if (position == HEADER) return delegate.getHeaderView(sectionStart.get(slot), convertView, parent);
        if (position == FILLER) return convertView instanceof FillerView ? convertView : new FillerView(context);
        return delegate.getView(position, convertView, parent);
    }

    /**
     * An empty slot as tall as the slot before it in its row (the header, or the last item), so
     * the row keeps its height.
     */
    static class FillerView extends View {
        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            if (getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                int index = parent.indexOfChild(this);
                if (index > 0) height = parent.getChildAt(index - 1).getMeasuredHeight();
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }
}
