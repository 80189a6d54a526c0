/*
 * Abstract RxJava observer leaving onNext to subclasses; it ignores the subscription, logs error
 * stack traces and completion, and tracks nothing.
 */
package com.taltalia.eye.publico.base;

import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.printStackTrace(e);
    }

    @Override
    public void onComplete() {
        LogUtil.i("MyObserver: onComplete");
    }
}
