/*
 * Lazily builds one shared cached thread pool and runs each submitted task on it, reusing idle
 * threads or starting new ones.
 */
package com.taltalia.publico.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's worker pool.
 */
public class ThreadPoolExecutorUtil {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private static class Holder {
        private static final ThreadPoolExecutorUtil INSTANCE = new ThreadPoolExecutorUtil();
    }

    public static ThreadPoolExecutorUtil getInstance() {
        return Holder.INSTANCE;
    }

    public void referThread(Runnable runnable) {
        executor.execute(runnable);
    }
}
