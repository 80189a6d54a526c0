package com.taltalia.eye.publico.widget.XRefreshView.listener;

/** Asked whether the content is at its bottom, so an upward pull may load more. */
public interface OnBottomLoadMoreTime {
    boolean isBottom();
}
