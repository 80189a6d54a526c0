/*
 * Wraps a lambda as an RxJava Function so that flatMap can turn a resolved service into its
 * request stream.
 */
package com.taltalia.openapi.base

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class BlockRequestMapper<S, K>(
        private val block: (S) -> ObservableSource<K>
) : Function<S, ObservableSource<K>> {
    /**
     * RxJava never emits null, so t is typed as definitely non-null.
     */
    override fun apply(t: S & Any): ObservableSource<K> {
        return block(t)
    }
}
