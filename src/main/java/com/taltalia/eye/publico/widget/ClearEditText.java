/*
 * Keeps a clear icon in the end compound-drawable slot only while the field is focused, enabled
 * and non-empty, and re-checks this on every text change and focus change. A tap released inside
 * the end padding zone empties the text, and the text watcher then hides the icon again.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.taltalia.core.R;

/** An EditText with a clear icon at its end, shown while it has focus and text; tapping it clears. */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If the drawable can't be loaded it is null; nothing is sized, and the end slot is simply
        // set to null.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.publico_delete);
        if (clearIcon != null) {
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial icon state, because neither listener has fired yet.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = hasFocus() && isEnabled() && getText() != null && getText().length() > 0;
        // Keeps the start, top and bottom drawables as they are and replaces only the end one.
        setCompoundDrawablesRelative(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end slot; while no icon is shown, touches go straight to the normal
        // handling.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // getCompoundPaddingEnd covers the icon's width plus its padding, so the hit zone is
            // that strip measured in from the end edge. In RTL layouts the end edge is on the
            // left.
            int iconZone = getCompoundPaddingEnd();
            if (rtl ? x < iconZone : x > getWidth() - iconZone) {
                // Returning true skips the EditText's own handling of this release.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
