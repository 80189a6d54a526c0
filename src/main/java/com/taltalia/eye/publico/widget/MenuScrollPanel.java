/*
 * Forwards each scroll change to an optional listener as the new horizontal offset in px, after
 * the base class has handled the change.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.taltalia.eye.publico.listener.OnMenuScrollListener;

/** A horizontal scroll bar of menu buttons that reports its scroll offset. */
public class MenuScrollPanel extends HorizontalScrollView {
    private OnMenuScrollListener scrollListener;

    public MenuScrollPanel(Context context) {
        super(context);
    }

    public MenuScrollPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnMenuScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the horizontal offset l is reported; without a listener the change is ignored here.
        if (scrollListener != null) scrollListener.onScroll(l);
    }
}
