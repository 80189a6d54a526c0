/*
 * Defines return codes, a success check that accepts only 0, and a main-looper Handler.
 */
package com.taltalia.qvmvvm.core.base

import android.os.Handler
import android.os.Looper

const val RET_SUCCESS = 0
const val RET_FAIL = -1

fun retSuccess(ret: Int): Boolean {
    return ret == RET_SUCCESS
}

private val handler = Handler(Looper.getMainLooper())
