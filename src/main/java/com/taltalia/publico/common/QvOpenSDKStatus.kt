package com.taltalia.publico.common

/**
 * SDK status codes, kept as compile-time constants for comparison.
 */
object QvOpenSDKStatus {

    const val FAIL_NOT_LOGIN = 5//Not logged in
}
