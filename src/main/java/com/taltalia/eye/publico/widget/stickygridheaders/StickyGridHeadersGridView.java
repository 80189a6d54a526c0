package com.taltalia.eye.publico.widget.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView that shows a StickyGridHeadersSimpleAdapter in sections, each under a header row
 * (see StickyGridHeadersBaseAdapterWrapper). Item click and long-click listeners get the
 * adapter's item positions; taps on headers and fillers are ignored.
 */
public class StickyGridHeadersGridView extends GridView {
    private StickyGridHeadersBaseAdapterWrapper adapterWrapper;
    private int numColumns; // set by the GridView constructor too, so not initialised here

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersBaseAdapterWrapper getAdapterWrapper() {
        return adapterWrapper;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
        if (adapterWrapper != null) adapterWrapper.setNumColumns(numColumns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With AUTO_FIT the grid finds its column count as it measures; the slots follow it.
        if (numColumns == AUTO_FIT && adapterWrapper != null) adapterWrapper.setNumColumns(getNumColumns());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            adapterWrapper = new StickyGridHeadersBaseAdapterWrapper(getContext(), (StickyGridHeadersSimpleAdapter) adapter);
            adapterWrapper.setNumColumns(numColumns);
            super.setAdapter(adapterWrapper);
        } else {
            adapterWrapper = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : (parent, view, slot, id) -> {
            int position = adapterWrapper == null ? slot : adapterWrapper.translatePosition(slot);
            if (position >= 0) listener.onItemClick(parent, view, position, id);
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener == null ? null : (parent, view, slot, id) -> {
            int position = adapterWrapper == null ? slot : adapterWrapper.translatePosition(slot);
            return position >= 0 && listener.onItemLongClick(parent, view, position, id);
        });
    }
}
