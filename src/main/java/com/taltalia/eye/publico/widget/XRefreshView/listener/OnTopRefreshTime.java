package com.taltalia.eye.publico.widget.XRefreshView.listener;

/** Asked whether the content is at its top, so a downward pull may start a refresh. */
public interface OnTopRefreshTime {
    boolean isTop();
}
