/*
 * Builds a row of tabs with drop-down panels. setDropDownMenu creates one equal-width text tab per
 * label and puts each matching panel, hidden, into a frame under the tab row. Tapping a tab calls
 * switchMenu, which shows that tab's panel alone, or closes it if it is already open.
 * currentTabPosition is the shared state that switchMenu, closeMenu and setTabText all read.
 */
package com.taltalia.eye.file.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltalia.eye.file.R;

import java.util.List;

/**
 * Filter bar of the album: a row of tabs, each opening its own pop-up view below the row. A tab
 * tap opens its pop-up (or closes it when it is already open); setTabText names the open tab.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabMenuView;
    /**
     * Holds the stacked panels under the tabs. Child i is the panel of tab i, and the frame is
     * hidden whenever no tab is open.
     */
    private final FrameLayout popupMenuViews;
    /**
     * -1 when no panel is open; otherwise the index of the open tab and its panel.
     */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        popupMenuViews = new FrameLayout(context);
        popupMenuViews.setBackgroundColor(ContextCompat.getColor(context, R.color.black_90_transparent));
        popupMenuViews.setVisibility(GONE);
        addView(popupMenuViews, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** One tab per text; popupViews.get(i) is the pop-up of tab i. */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Closing first works on the old children while they still exist and resets
        // currentTabPosition. No later call then looks up an old index in the new, possibly
        // shorter, rows.
        closeMenu();
        tabMenuView.removeAllViews();
        popupMenuViews.removeAllViews();
        // 10 dp in pixels, truncated; for example, density 2.75 gives 27.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setSingleLine(true);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrowlistdown, 0);
            tab.setOnClickListener(v -> switchMenu(position));
            tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // popupViews needs at least as many entries as tabTexts, and panel i is paired with
            // tab i by index.
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void switchMenu(int position) {
        if (currentTabPosition == position) {
            closeMenu();
            return;
        }
        // Uses the same i for panels and tabs, so both rows must have equal counts, as
        // setDropDownMenu builds them.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            tabMenuView.getChildAt(i).setSelected(i == position);
        }
        popupMenuViews.setVisibility(VISIBLE);
        currentTabPosition = position;
    }

    /** Sets the text of the open tab. */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setText(text);
        }
    }

    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
        tabMenuView.getChildAt(currentTabPosition).setSelected(false);
        popupMenuViews.setVisibility(GONE);
        currentTabPosition = -1;
    }
}
