/*
 * Makes the button single-line with an endlessly repeating marquee, which runs without real focus
 * because isFocused always answers true.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A one-line button whose text scrolls when too long, without needing focus. */
public class MarqueeButton extends AppCompatButton {
    public MarqueeButton(Context context) {
        this(context, null);
    }

    public MarqueeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    /**
     * TextView runs its marquee only while the view reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
