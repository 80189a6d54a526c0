package com.taltalia.eye.publico.util;

import android.view.View;

/**
 * Moves a view up out of the soft keyboard's way and back: moveTop shows only the view's bottom
 * part above the keyboard by lifting it by its top offset, moveBottom puts it back.
 */
public class AutoMoveHelper {
    private View view;

    public AutoMoveHelper(View view) {
        this.view = view;
    }

    public void moveTop() {
        if (view != null) {
            view.animate().translationY(-view.getTop()).setDuration(200).start();
        }
    }

    public void moveBottom() {
        if (view != null) {
            view.animate().translationY(0).setDuration(200).start();
        }
    }

    public void release() {
        if (view != null) {
            view.animate().cancel();
            view = null;
        }
    }
}
