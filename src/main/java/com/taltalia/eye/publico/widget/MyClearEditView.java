/*
 * An input field whose end icon clears the text; init runs after the parent's init, so it
 * overrides any endIcon attribute.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.taltalia.core.R;

public class MyClearEditView extends MyCheckEditView {

    public MyClearEditView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyClearEditView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setEndIcon(R.drawable.publico_delete);
        // Setting empty text also notifies any registered input-change watchers with "".
        setEndClickListener(v -> getEtInput().setText(""));
    }
}
