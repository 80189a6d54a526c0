/*
 * Adapts a LoadListener of Y to one of T. On success, successCallBack converts the data, and on
 * failure only the error code is forwarded.
 */
package com.taltalia.openapi.base

import com.taltalia.publico.common.LoadListener
import com.taltalia.publico.entity.QvResult

class CallbackResultListener<T, Y>(
        private val loadListener: LoadListener<Y>,
        private val successCallBack: (dataT: T) -> Y
) : LoadListener<T> {
    override fun onResult(qvResult: QvResult<T>) {
        if (qvResult.retSuccess()) {
            loadListener.onResult(QvResult(successCallBack.invoke(qvResult.result)))
        } else {
            loadListener.onResult(QvResult(qvResult.code))
        }
    }
}
