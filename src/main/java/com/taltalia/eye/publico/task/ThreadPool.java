/*
 * Creates a fixed set of shared executors once, when the class loads, and hands them out through
 * getters. The set is a cached pool that grows as needed for general work, a single-thread
 * executor that runs its tasks one at a time in submission order, and several fixed-size pools
 * built by createDownloadExecutor for downloads and previews. Callers share these executors, so
 * shutting one down affects every other user of it.
 */
package com.taltalia.eye.publico.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    private static ThreadPool instance = new ThreadPool();
    private ExecutorService defaultExecutor;
    private ExecutorService downloadSingleExecutor;
    private ExecutorService hs_SdkLogExecutor;
    private ExecutorService previewExecutor;

    @Deprecated private ExecutorService downloadExecutor0;
    private ExecutorService downloadExecutor1;
    private ExecutorService downloadExecutor2;
    private ExecutorService downloadExecutor3;

    private ThreadPool(){
        super();
        //创建一个线程池
        defaultExecutor = Executors.newCachedThreadPool();

        downloadExecutor0 = createDownloadExecutor(2);
        downloadExecutor1 = createDownloadExecutor(2);
        downloadExecutor2 = createDownloadExecutor(2);
        downloadExecutor3 = createDownloadExecutor(2);

        downloadSingleExecutor = createDownloadExecutor(4);

        // Preview work gets the largest pool, with up to 16 tasks running at once.
        previewExecutor = createDownloadExecutor(16);

        hs_SdkLogExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Builds a pool with size core and maximum threads over an unbounded queue, so extra tasks
     * wait instead of starting new threads or being rejected. Idle threads, core threads included,
     * end after 60 seconds, so an unused pool holds no threads.
     */
    public static ExecutorService createDownloadExecutor(int size){
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(
                size, size,
                60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    public static ThreadPool getInstance() {
        return instance;
    }

    public ExecutorService getDefaultExecutor(){
        return defaultExecutor;
    }

    public ExecutorService getDownloadExecutor0(){
        return downloadExecutor0;
    }

    public ExecutorService getDownloadExecutor1(){
        return downloadExecutor1;
    }

    public ExecutorService getDownloadExecutor2(){
        return downloadExecutor2;
    }

    public ExecutorService getDownloadExecutor3(){
        return downloadExecutor3;
    }

    public ExecutorService getDownloadSingleExecutor(){
        return downloadSingleExecutor;
    }

    public ExecutorService getHs_SdkLogExecutor(){
        return hs_SdkLogExecutor;
    }

    public ExecutorService getPreviewExecutor(){
        return previewExecutor;
    }
}
