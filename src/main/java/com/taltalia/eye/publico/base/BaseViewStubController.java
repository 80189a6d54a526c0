/*
 * Defers work on a ViewStub until it inflates. Calls made before inflation are recorded: click ids
 * go into a set, and bringToFront sets a flag. When the stub inflates, the listener from
 * setViewStub calls onInflate, then setRootView, which wires the queued ids through getClickView
 * and applies the flag, and then initData. Clicks on any wired view reach this controller and are
 * passed to the single listener set with setClickListener.
 */
package com.taltalia.eye.publico.base;

import android.view.View;
import android.view.ViewStub;

import com.taltalia.qvlib.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于支持处理ViewStub
 */
public abstract class BaseViewStubController implements View.OnClickListener {
    public static final int INT_INVALID = -9999;
    private View.OnClickListener clickListener;
    private ViewStub viewStub;

    private Set<Integer> clickSet = new HashSet<>();
    private Object tag;
    private boolean needBringToFront;//需要设置在父界面置顶
    protected View rootView;

    public BaseViewStubController() {
    }

    //构造函数中增加viewstub的处理
    public BaseViewStubController(ViewStub viewStub) {
        setViewStub(viewStub);
    }

    //添加处理的子View点击事件
    public void addClickId(int... resId) {
        // Once a root view exists, ids are wired at once; before that they are queued, and the set
        // drops duplicates.
        for (int id : resId) {
            if (rootView != null) {
                View v = getClickView(id);
                if (v != null)
                    v.setOnClickListener(this);
            } else
                clickSet.add(id);
        }
    }

    public void setVisibility(int visibility) {
        // Setting a not-yet-inflated ViewStub to VISIBLE or INVISIBLE inflates it, which fires the
        // listener registered in setViewStub.
        if (viewStub != null)
            viewStub.setVisibility(visibility);
        else
            LogUtil.e("view stub is null!");
    }

    public int getVisibility() {
        if (viewStub == null) {
            LogUtil.e("view stub is null!");
            // With no stub, the view is reported as GONE.
            return View.GONE;
        }
        return viewStub.getVisibility();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    //bring to front
    public void bringToFront() {
        // The flag stays set, so a root view assigned later is raised too.
        needBringToFront = true;
        if (rootView != null) {
            rootView.bringToFront();
        }
    }

    public abstract View getClickView(int id);

    public abstract void initData();

    public abstract void onInflate(View inflated);


    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped if no listener has been set.
        if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
        if (clickSet.size() > 0) {
            for (Integer id : clickSet) {
                View v = getClickView(id);
                if (v != null)
                    v.setOnClickListener(this);
            }
            // The queue is emptied after a single pass, so ids whose view getClickView could not
            // find are not tried again.
            clickSet.clear();
        }
        if (needBringToFront) {
            rootView.bringToFront();
        }
    }

    public void setViewStub(ViewStub viewStub) {
        this.viewStub = viewStub;
        // Replaces any inflate listener already on the stub, and a null stub throws a
        // NullPointerException here.
        viewStub.setOnInflateListener((stub, inflated) -> {
            LogUtil.i("onInflate: " + BaseViewStubController.this.getClass().getSimpleName());
            // The order matters: subclasses find their views in onInflate before the queued clicks
            // are wired and before initData uses those views.
            BaseViewStubController.this.onInflate(inflated);
            BaseViewStubController.this.setRootView(inflated);
            BaseViewStubController.this.initData();
        });
    }
}
