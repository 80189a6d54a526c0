/*
 * Callback that receives the grid and its new current page index.
 */
package com.taltalia.eye.play.publico.widget.pageddragdropgrid;

public interface OnPageChangedListener {
    void onPageChanged(PagedDragDropGrid gridView, int currentPage);
}
