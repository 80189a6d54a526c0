/*
 * Holds route path constants; S_SERIALIZATION resolves to "/root/serialization" by prefixing NAME.
 */
package com.taltalia.common

interface CommonRouter {
    object Root {
        private const val NAME = "/root/"
        const val S_SERIALIZATION = NAME + "serialization"
    }
}
