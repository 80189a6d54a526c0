package com.taltalia.eye.publico.listener;

/** A panel whose controls can be shown or hidden. */
public interface OnHideOrShowListener {
    void showOrHide();

    void showOrHide(boolean isShow);

    void showOrHide(boolean isShow, boolean isAutoHide, boolean isLandActionBarAlwaysHide);
}
