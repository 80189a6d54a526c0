package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Number wheel of the picker family (layout number_picker: increment, input, decrement). Only
 * what the layouts need is here yet; the play screens' pickers build on it.
 */
public class NumberPicker extends LinearLayout {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The number's text field inside the picker. */
    public static class CustomEditText extends AppCompatEditText {
        public CustomEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
