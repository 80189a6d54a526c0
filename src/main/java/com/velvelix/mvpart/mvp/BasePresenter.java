package com.velvelix.mvpart.mvp;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the model and the view; the view is dropped in onDestroy, and every subscription added to
 * getDisposable() is disposed with it.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M m;
    protected V v;
    private CompositeDisposable disposable;

    public BasePresenter(M m, V v) {
        this.m = m;
        this.v = v;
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

    public CompositeDisposable getDisposable() {
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        return disposable;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        v = null;
    }
}
