package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The clearable text field of the nickname screen. */
public class ClearEditTextV2 extends ClearEditText {
    public ClearEditTextV2(Context context) {
        super(context);
    }

    public ClearEditTextV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
