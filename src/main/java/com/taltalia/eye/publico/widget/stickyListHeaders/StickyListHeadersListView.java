/*
 * Wraps an adapter that implements StickyListHeadersAdapter in a HeaderAdapter before passing it
 * to ListView; any other adapter is passed as is. HeaderAdapter forwards counts, ids, view types
 * and enabled state to the wrapped adapter and relays its data change notices. Its getView puts
 * each row into a vertical RowView. It adds a header above the row when the row is the first one
 * or its header id differs from the row before it.
 */
package com.taltalia.eye.publico.widget.stickyListHeaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that shows the section headers of a StickyListHeadersAdapter: the first row of
 * each section is drawn with its header above it. Positions, ids and listeners are those of the
 * adapter's rows.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The wrapper reports the same count as the wrapped adapter, so row positions and ids
        // match the wrapped adapter's own.
        super.setAdapter(adapter instanceof StickyListHeadersAdapter
                ? new HeaderAdapter((StickyListHeadersAdapter) adapter) : adapter);
    }

    /** A row with its optional header: child 0 the header (GONE when none), child 1 the row. */
    private static class RowView extends LinearLayout {
        /**
         * These are the views last placed in this row. They are offered back to the adapter as
         * convertView so it can reuse them.
         */
        View header, item;

        RowView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void set(View newHeader, View newItem) {
            // Children are rebuilt only when either view changed, so a recycled row handed back
            // the same views keeps its layout untouched.
            if (header != newHeader || item != newItem) {
                removeAllViews();
                header = newHeader;
                item = newItem;
                // With no header, the row holds only the item.
                if (header != null) addView(header);
                addView(item);
            }
        }
    }

    private static class HeaderAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;

        HeaderAdapter(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            // Observers of this wrapper learn of the wrapped adapter's changes only through these
            // relayed calls.
            delegate.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled RowView is reused, with its old header and item offered back to the
            // adapter; any other convertView is ignored and a new RowView is made.
            RowView row = convertView instanceof RowView ? (RowView) convertView : new RowView(parent.getContext());
            View item = delegate.getView(position, row.item, parent);
            View header = null;
            // The short-circuit means position - 1 is only read when position > 0. For example,
            // with header ids 1, 1, 2, rows 0 and 2 get headers and row 1 does not.
            if (position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1)) {
                // Passing row.header, which may be null, lets the adapter reuse the header view
                // this row held before.
                header = delegate.getHeaderView(position, row.header, parent);
            }
            row.set(header, item);
            return row;
        }
    }
}
