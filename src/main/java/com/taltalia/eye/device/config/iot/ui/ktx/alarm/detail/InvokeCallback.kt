/*
 * Wraps a no-argument function so that invoking this simply invokes it.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

internal class InvokeCallback(private val ret: () -> Unit) : () -> Unit {
    override fun invoke() {
        ret.invoke()
    }
}
