/*
 * Holds one process-wide OkHttp client behind a lazily made singleton and uses it for blocking
 * file downloads wrapped in an RxJava Observable. Callers reach the client through
 * getInstance().getOkHttpClient(), so the timeouts set here apply to every request sent through
 * it.
 */
package com.taltalia.eye.publico.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's shared HTTP client and plain file download. */
public class NetUtil {
    private static NetUtil instance;
    /**
     * Built once per NetUtil: a connection must open within 15 s and each read must get data
     * within 30 s, else the call fails with an exception.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Synchronized so that two threads calling at once cannot each create an instance, and with it
     * a second client.
     */
    public static synchronized NetUtil getInstance() {
        if (instance == null) {
            instance = new NetUtil();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** The locale as an Accept-Language tag, e.g. "zh-CN". */
    public String localeToBcp47Language(Locale locale) {
        return locale.toLanguageTag();
    }

    /**
     * Downloads url into path (through a temporary file, so a failed download leaves any older
     * file in place) and emits 100 once on the main thread when done; errors go to onError.
     */
    public Observable<Integer> downLoadFile(String url, String path) {
        // The body runs only when subscribed, on an io thread; any exception thrown inside it,
        // including the IOExceptions below, reaches the subscriber as an error instead of the 100.
        return Observable.<Integer>create(emitter -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = okHttpClient.newCall(request).execute()) {
                // A non-2xx reply such as 404 fails here, before any folder or file is touched.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("download failed: " + response.code());
                }
                File target = new File(path);
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                File tmp = new File(path + ".tmp");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
                // The rename runs only after both streams are closed, so target never holds a
                // partly written copy.
                if (!tmp.renameTo(target)) {
                    throw new java.io.IOException("cannot write " + path);
                }
            }
            emitter.onNext(100);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
