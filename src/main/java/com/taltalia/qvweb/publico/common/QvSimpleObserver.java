/*
 * Observer base class with empty subscribe and complete handlers; errors go to
 * QvOpenComHelper.getQvErrorCode.
 */
package com.taltalia.qvweb.publico.common;

import com.taltalia.openapi.QvOpenComHelper;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class QvSimpleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onError(@NonNull Throwable e) {
        QvOpenComHelper.getQvErrorCode(e);
    }

    @Override
    public void onComplete() {

    }
}
