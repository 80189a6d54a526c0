/*
 * Gives subclasses protected shortcuts to QvOpenComHelper's static result helpers so they can call
 * them without the class name. Each method passes its arguments through unchanged and returns
 * whatever the helper returns.
 */
package com.taltalia.openapi.base;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Base of the API implementations: the result plumbing of QvOpenComHelper, callable unqualified.
 */
public class QvBaseImpl {

    /**
     * Overload for a status-only call: the Observable emits an Integer and the listener takes only
     * a code.
     */
    protected void doRxJavaFunction(SimpleLoadListener listener, Observable<Integer> observable) {
        QvOpenComHelper.doRxJavaFunction(listener, observable);
    }

    /**
     * Typed overload: the Observable's element type must match the LoadListener's type.
     */
    protected <T> void doRxJavaFunction(LoadListener<T> listener, Observable<T> observable) {
        QvOpenComHelper.doRxJavaFunction(listener, observable);
    }

    protected QvUserAuthCore.CallBack dealWithCommonResult(SimpleLoadListener listener) {
        return QvOpenComHelper.dealWithCommonResult(listener);
    }

    /**
     * Returns a ResponseCallBack, where dealWithCommonResult returns a CallBack; both are built
     * for the same kind of listener.
     */
    protected QvUserAuthCore.ResponseCallBack dealWithCommonResult2(SimpleLoadListener listener) {
        return QvOpenComHelper.dealWithCommonResult2(listener);
    }

    protected void dealWithError(Throwable error, SimpleLoadListener listener) {
        QvOpenComHelper.dealWithError(error, listener);
    }

    protected <T> void dealWithError(Throwable error, LoadListener<T> listener) {
        QvOpenComHelper.dealWithError(error, listener);
    }

    /**
     * Returns an Observer to subscribe to an Observable, which forwards its outcome to the
     * listener.
     */
    protected <T> Observer<T> dealWithResult(SimpleLoadListener listener) {
        return QvOpenComHelper.dealWithResult(listener);
    }

    protected <T> Observer<T> dealWithResult(LoadListener<T> listener) {
        return QvOpenComHelper.dealWithResult(listener);
    }
}
