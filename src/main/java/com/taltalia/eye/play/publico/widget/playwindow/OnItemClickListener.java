package com.taltalia.eye.play.publico.widget.playwindow;

import android.view.ViewGroup;

/**
 * A tap on one play cell of the PagedDragDropGrid: its page, its index within the page and its
 * global position (page * windows per page + index).
 */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, int page, int index, int globalPos);
}
