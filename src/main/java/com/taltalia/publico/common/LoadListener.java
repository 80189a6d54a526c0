package com.taltalia.publico.common;

import com.taltalia.publico.entity.QvResult;

/**
 * Answer of an SDK request that carries a value: code 0 is success, the value is in getResult().
 */
public interface LoadListener<T> {
    void onResult(QvResult<T> result);
}
