package com.taltalia.eye.publico.util;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtil {
    /** A short snackbar under view's window; empty text shows nothing. */
    public static void Show(View view, String text) {
        if (view == null || text == null || text.isEmpty()) {
            return;
        }
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
