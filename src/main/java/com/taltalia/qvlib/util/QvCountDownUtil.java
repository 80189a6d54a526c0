/*
 * Counts down whole seconds with RxJava and reports each tick and the end to one listener on the
 * main thread. start() reads the current timeOut and replaces any running count; release() stops
 * the count without calling onComplete.
 */
package com.taltalia.qvlib.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A seconds count-down on the main thread (resend-code buttons, setup timeouts): onCount(left)
 * each second, then onComplete.
 */
public class QvCountDownUtil {
    private int timeOut = 60;
    private Listener listener;
    private Disposable disposable;

    public interface Listener {
        void onCount(int count);

        void onComplete();
    }

    public void setTimeOut(int seconds) {
        this.timeOut = seconds;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        release();
        // Copied so that a setTimeOut during a run does not change it.
        final int total = timeOut;
        // The first tick comes at once, then one per second. With total 60, take(total + 1) gives
        // ticks 0..60, reported as 60 down to 0, then onComplete.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(total + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    if (listener != null) listener.onCount((int) (total - i));
                }, e -> LogUtil.printStackTrace(e), () -> {
                    if (listener != null) listener.onComplete();
                });
    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
