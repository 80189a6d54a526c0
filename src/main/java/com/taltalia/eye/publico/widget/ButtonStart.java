package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The "start" button of the guide pages. */
public class ButtonStart extends AppCompatButton {
    public ButtonStart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
