/*
 * A divider one pixel tall, not one dp, so it stays one physical pixel thin on any screen density.
 * Its size is given as LinearLayout params, which a LinearLayout parent applies.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.taltalia.core.R;

/** One-pixel divider between the rows of a BottomItemPopupWindow. */
public class PopLineView extends View {
    public PopLineView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        setBackgroundResource(R.color.cut_line);
    }
}
