/*
 * Passes a click on to onNoDoubleClick only when ClickFilter does not filter out the clicked
 * view's id.
 */
package com.taltalia.eye.publico.listener.impl;

import android.view.View;

import com.taltalia.qvlib.util.ClickFilter;

/**
 * Description  : 屏蔽双击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (!ClickFilter.filter(v.getId())) {
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
