/*
 * Toggles the playback menu container, the time scale and the scale-adjust button together, but
 * only in landscape. After inflation it looks up these views and registers itself with the
 * drag-drop window grid as that grid's hide/show listener. isShow keeps the last requested state,
 * so the no-argument showOrHide flips it.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.listener.OnHideOrShowListener;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.ScreenUtil;

public class PlaybackLayout extends RelativeLayout implements OnHideOrShowListener {
    private ViewGroup bottomLayout;
    private PagedDragDropGrid mPagedDragDropGrid;
    private TimeScaleShaft timeScaleShaft;
    private Button scaleAdjustBtn;
    private View layoutTopPadding;
    /**
     * Starts true and is overwritten on every call even in portrait, so a toggle made in portrait
     * changes the stored state without changing any view.
     */
    private boolean isShow = true;
    private int mMenuTop;
    private int mPlayLayoutBottom;

    public PlaybackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PlaybackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaybackLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a view with id gv_windows, otherwise the listener
        // registration below throws a NullPointerException.
        bottomLayout = findViewById(R.id.menu_layout_container);
        timeScaleShaft = findViewById(R.id.scalePanel);
        scaleAdjustBtn = findViewById(R.id.scaleAdjustBtn);
        mPagedDragDropGrid = findViewById(R.id.gv_windows);
        mPagedDragDropGrid.setHideOrShowListener(this);
        layoutTopPadding = findViewById(R.id.playback_layout_top_interval_bar);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void showOrHide() {
        // Flips the stored state, e.g. from the initial true this call hides the controls (in
        // landscape).
        showOrHide(!isShow);
    }

    @Override
    public void showOrHide(boolean isShow) {
        // Delegates with both extra flags set to true.
        showOrHide(isShow, true, true);
    }

    @Override
    public void showOrHide(boolean isShow, boolean isAutoHide, boolean isLandActionBarAlwaysHide) {
        LogUtil.i("showOrHide isShow: " + isShow + " ,isAutoHide: " + isAutoHide);
        this.isShow = isShow;
        // In portrait nothing is changed on screen and the call only records isShow.
        if (!ScreenUtil.isPortrait()) {
            int visibility = isShow ? View.VISIBLE : View.GONE;
            bottomLayout.setVisibility(visibility);
            timeScaleShaft.setVisibility(visibility);
            scaleAdjustBtn.setVisibility(visibility);
        }
    }
}
