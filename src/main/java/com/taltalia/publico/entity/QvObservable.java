package com.taltalia.publico.entity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/**
 * Handle of a running SDK job that the caller can stop: it disposes the job's subscription and
 * tells the job's stop listener.
 */
public class QvObservable {
    private Disposable disposable;
    private StopListener stopListener;
    private volatile boolean isStop;

    public interface StopListener {
        void onStop();
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
        if (isStop && disposable != null) {
            disposable.dispose();
        }
    }

    public void setStopListener(StopListener stopListener) {
        this.stopListener = stopListener;
    }

    public void stop() {
        isStop = true;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (stopListener != null) {
            stopListener.onStop();
        }
    }

    /** Stops the job when the composite is cleared or disposed. */
    public void attachCompositeDisposable(CompositeDisposable composite) {
        composite.add(attachDisposable());
    }

    /** A disposable that stops the job when it is disposed. */
    public Disposable attachDisposable() {
        return Disposables.fromAction(this::stop);
    }

    public boolean isStop() {
        return isStop;
    }
}
