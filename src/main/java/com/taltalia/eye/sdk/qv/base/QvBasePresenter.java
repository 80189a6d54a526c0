/*
 * Wraps result callbacks for presenters. Each wrapper returns early if the view has detached;
 * otherwise it hides the loading indicator and then either passes the result on or turns a
 * non-zero code into a message on the view. Subclasses pass in their own listener or callback and
 * hand the returned wrapper to the model, so a result that arrives after detach is dropped.
 */
package com.taltalia.eye.sdk.qv.base;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.core.R;
import com.taltalia.eye.sdk.qv.listener.QvLoadListener;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvlib.util.QvNetUtil;

import io.reactivex.disposables.Disposable;

public abstract class QvBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {
    public QvBasePresenter(M model, V view) {
        super(model, view);
    }

    /**
     * Skips null and already-disposed subscriptions, so it can be called more than once on the
     * same field.
     */
    protected void cancelDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected <T> LoadListener<T> getLoadListener(LoadListener<T> listener) {
        return result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            listener.onResult(result);
        };
    }

    protected SimpleLoadListener getSimpleLoadListener(SimpleLoadListener listener) {
        return i -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // A null listener is allowed: loading is still hidden and nothing else happens.
            if (listener == null) return;
            listener.onResult(i);
        };
    }

    protected <T> LoadListener<T> getLoadListenerResult(LoadCallback<T> callback) {
        return result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // On failure the callback is not invoked and the view shows the code instead.
            if (result.retSuccess()) {
                callback.onSuccess(result.getResult());
            } else {
                getV().showResult(result.getCode());
            }
        };
    }

    protected SimpleLoadListener getSuccessSimpleLoadListener(SimpleLoadListener listener) {
        return i -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            // Only 0 reaches the listener. For -10008 the message depends on connectivity: when
            // offline it shows the network-error string, and when online it falls through to
            // showResult(-10008) like any other code.
            if (i != 0) {
                if (i == -10008 && !QvNetUtil.isNetworkConnected(getContext())) {
                    getV().showMessage(R.string.networkerro);
                } else {
                    getV().showResult(i);
                }
            } else {
                listener.onResult(i);
            }
        };
    }

    protected void showInputEmpty() {
        if (!isViewAttached()) return;
        getV().showMessage(R.string.general_input_empty);
    }

    /**
     * Overloads the other getSimpleLoadListener by parameter type, so a bare null argument does
     * not compile.
     */
    protected SimpleLoadListener getSimpleLoadListener(QvLoadListener<Object> listener) {
        return new SimpleLoadListener() {
            @Override
            public void onResult(int result) {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (listener == null) return;
                if (result == 0) {
                    listener.onSuccess(null);
                } else {
                    // A non-zero code is turned into text by QvSdkErrorUtil and shown, then passed
                    // raw to onFail.
                    String value = QvSdkErrorUtil.getSdkResult(result);
                    getV().showMessage(value);
                    listener.onFail(result);
                }
            }
        };
    }

    protected interface LoadCallback<T> {
        void onSuccess(T result);
    }

}
