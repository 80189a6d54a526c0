/*
 * Builds a bottom popup menu: onCreateContentView inflates a vertical container, and addItemAction
 * appends one row per action to it. The container exists only after the content view is created,
 * so items must be added after that.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taltalia.core.R;
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow;

public class BottomItemPopupWindow extends BaseBottomPopupWindow {

    /**
     * Container from onCreateContentView, which both adders write into.
     */
    private LinearLayout mContainerLl;

    public BottomItemPopupWindow(Context context) {
        super(context);
    }

    private void addLineView() {
        PopLineView popLineView = new PopLineView(getContext());
        mContainerLl.addView(popLineView);
    }

    /**
     * Returns this so calls can chain. Adding Normal, Normal, Cancel gives divider, row, divider,
     * row, then a margin-separated cancel row. The cast works because PopItemView sets
     * LinearLayout params in its constructor.
     */
    public BottomItemPopupWindow addItemAction(PopItemAction popItemAction) {
        PopItemView popItemView = new PopItemView(getContext(), popItemAction, this);
        if (popItemAction.getStyle() == PopItemAction.PopItemStyle.Cancel) {
            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams)popItemView.getLayoutParams());
            layoutParams.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.pop_item_padding);
        } else {
            addLineView();
        }

        mContainerLl.addView(popItemView);
        return this;
    }

    @Override
    public View onCreateContentView() {
        mContainerLl = (LinearLayout) createPopupById(R.layout.pop_item);
        return mContainerLl;
    }

}
