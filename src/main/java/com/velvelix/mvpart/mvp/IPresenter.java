package com.velvelix.mvpart.mvp;

public interface IPresenter {
    /** Called once the screen has its layout, before initView. */
    void onStart();

    /** Called when the screen is destroyed. */
    void onDestroy();
}
