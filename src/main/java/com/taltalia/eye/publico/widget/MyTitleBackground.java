/*
 * A frame layout that only inflates a fixed title background layout into itself. All four
 * constructors route to init, so it behaves the same from code or XML with any style arguments.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalia.core.R;

public class MyTitleBackground extends FrameLayout {

    public MyTitleBackground(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MyTitleBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyTitleBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MyTitleBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become children of this frame.
        LayoutInflater.from(context).inflate(R.layout.publico_my_title_background, this, true);
    }
}
