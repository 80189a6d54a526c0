/*
 * A centred text row for the bottom item popup whose colour, boldness, background and clickability
 * all come from the action's style. The constructor does all the setup once. A click runs the
 * action's callback and then dismisses the popup that owns the row.
 */
package com.taltalia.eye.publico.dialog.item;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.taltalia.core.R;

public class PopItemView extends AppCompatTextView implements View.OnClickListener {

    private final PopItemAction mPopItemAction;
    private final BottomItemPopupWindow mPopWindow;

    public PopItemView(Context context, PopItemAction popItemAction, BottomItemPopupWindow popupWindow) {
        super(context);
        this.mPopItemAction = popItemAction;
        this.mPopWindow = popupWindow;
        int padding = getResources().getDimensionPixelOffset(R.dimen.pop_item_padding);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int bg = R.drawable.publico_selector_item_press_bg;
        // Title rows turn this off and use a flat colour background instead of the press selector,
        // so they act as headers that can't be tapped.
        boolean clicked = true;

        if (null != popItemAction) {
            switch (popItemAction.getStyle()) {
                case Warning:
                    setTextColor(getResources().getColor(R.color.pop_item_text_warning_color));
                    break;
                case Cancel:
                    setTextColor(getResources().getColor(R.color.pop_item_text_normal_color));
                    // Fake bold draws the cancel text heavier without needing a bold typeface.
                    getPaint().setFakeBoldText(true);
                    break;
                case Title:
                    setTextColor(getResources().getColor(R.color.pop_item_text_title_color));
                    clicked = false;
                    bg = R.color.public_bg_color;
                    break;
                default:
                    setTextColor(getResources().getColor(R.color.pop_item_text_normal_color));
                    break;
            }

            // A non-zero string resource id wins over the plain text. Zero means no resource, so
            // the text from getText is used instead.
            if (0 != popItemAction.getTextResId()) {
                setText(popItemAction.getTextResId());
            } else {
                setText(popItemAction.getText());
            }
        }

        setBackgroundResource(bg);
        setGravity(Gravity.CENTER);
        if (clicked) {
            setClickable(true);
            setOnClickListener(this);
        }

        // The dimension is already in pixels, so the pixel unit keeps it from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.pop_item_text_size));
    }

    @Override
    public void onClick(View v) {
        // The action runs first, then the window closes. Title rows never get here because they
        // register no listener.
        mPopItemAction.onClick();
        mPopWindow.dismiss();
    }

}
