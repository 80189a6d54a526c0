/*
 * Reports soft-keyboard changes by comparing the window's visible height on each layout pass with
 * the height stored at the last reported change.
 */
package com.taltalia.qvlib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the window's visible height to tell when the soft keyboard opens or closes.
 */
public class QvSoftKeyBoardListener {
    public interface OnSoftKeyBoardChangeListener {
        void onChange(boolean isShow, int keyboardHeight);
    }

    public static void SetListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        final int[] lastHeight = {0};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int visible = r.height();
            // The first layout pass only records the starting height.
            if (lastHeight[0] == 0) {
                lastHeight[0] = visible;
                return;
            }
            // A drop of more than 200 px counts as the keyboard opening: going from 1800 to 1100
            // reports shown with 700. Smaller changes leave the stored height as it is.
            if (lastHeight[0] - visible > 200) {
                listener.onChange(true, lastHeight[0] - visible);
                lastHeight[0] = visible;
            } else if (visible - lastHeight[0] > 200) {
                listener.onChange(false, visible - lastHeight[0]);
                lastHeight[0] = visible;
            }
        });
    }
}
