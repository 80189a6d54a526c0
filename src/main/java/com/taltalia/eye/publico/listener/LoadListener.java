package com.taltalia.eye.publico.listener;

/**
 * Progress of a load: S is the success payload, F the failure payload.
 */
public interface LoadListener<S, F> {
    void onStart();

    void onLoading();

    void onLittleData(S success);

    void onHalfLoad(S success);

    void onSuccess(S success);

    void onComplete(Object networkState);

    void onFail();

    void onFail(F fail);
}
