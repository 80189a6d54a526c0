package com.velvelix.mvpart.mvp;

import android.content.Context;

import com.taltalia.qvlib.base.QvBaseApp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the model and the view; the view is dropped in onDestroy, and every subscription added to
 * getDisposable() is disposed with it.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M m;
    protected V v;
    /** The screen (or the application) the presenter was made for. */
    protected Context mContext;
    /** The same container getDisposable() hands out. */
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    public BasePresenter(M m, V v) {
        this.m = m;
        this.v = v;
        this.mContext = getContext();
    }

    public M getM() {
        return m;
    }

    public V getV() {
        return v;
    }

    public boolean isViewAttached() {
        return v != null;
    }

    /** The screen while it is attached, otherwise the application. */
    public Context getContext() {
        return v != null && v.getActivity() != null ? v.getActivity() : QvBaseApp.getInstance();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    public CompositeDisposable getDisposable() {
        return mDisposable;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        mDisposable.dispose();
        v = null;
    }
}
