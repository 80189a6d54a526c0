/*
 * Wraps another no-argument function and runs it each time it is invoked.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail

internal class SensitivityRetInvoker(private val ret: () -> Unit) : () -> Unit {
    override fun invoke() {
        ret.invoke()
    }
}
