package com.taltalia.eye.publico.listener;

/** Result carrying a media path and the view it belongs to. */
public interface CallBackListener1<T> {
    void onResult(String path, T t);
}
