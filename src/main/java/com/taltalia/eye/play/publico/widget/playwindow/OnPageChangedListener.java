package com.taltalia.eye.play.publico.widget.playwindow;

/**
 * Page changes of the PagedDragDropGrid made by the user (swipe, fling or scrollToPage).
 * onPageHandChangeBefore comes before the grid takes the new page, onPageHandChanged after.
 */
public interface OnPageChangedListener {
    void onPageHandChangeBefore(int oldPage, int newPage);

    void onPageHandChanged(int oldPage, int newPage);
}
