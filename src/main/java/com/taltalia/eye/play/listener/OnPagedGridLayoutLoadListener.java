/*
 * Callbacks around loading a paged grid: a start with a view count, then a success flag.
 */
package com.taltalia.eye.play.listener;

public interface OnPagedGridLayoutLoadListener {
    void onStartLoadPagedGrid(int viewCount);
    void onCompleteLoadPagedGrid(boolean isLoadSuccess);
}
