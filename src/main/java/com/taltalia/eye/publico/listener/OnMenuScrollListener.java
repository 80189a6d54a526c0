package com.taltalia.eye.publico.listener;

/** Told the horizontal scroll offset of a menu bar. */
public interface OnMenuScrollListener {
    void onScroll(int scrollX);
}
