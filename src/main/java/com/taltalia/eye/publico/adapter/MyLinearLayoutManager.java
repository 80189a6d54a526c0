/*
 * Linear layout manager whose smooth scrolls take a fixed time. smoothScrollToPosition builds the
 * custom scroller, aims it at the position and starts it. The scroller returns 500 milliseconds
 * for any distance, so short and long scrolls are paced alike rather than by their length.
 */
package com.taltalia.eye.publico.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        MyLinearSmoothScroller smoothScroller = new MyLinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    static class MyLinearSmoothScroller extends LinearSmoothScroller {

        MyLinearSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            return 500;
        }
    }
}
