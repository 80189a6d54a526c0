/*
 * A single-method callback that hands its caller one result of type T.
 */
package com.taltalia.eye.publico.listener;

public interface CallBackListener<T> {
    void onResult(T t);
}
