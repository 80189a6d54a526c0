/*
 * Copies the given text unchanged into the end label of the ovVideoGop row, with no parsing or
 * range limits.
 */
package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

import com.taltalia.eye.device.config.databinding.DcActivityDeviceVideoConfigurationBinding

internal class DeviceVideoConfigurationGopListener(
    private val binding: DcActivityDeviceVideoConfigurationBinding
) : (String) -> Unit {

    override fun invoke(text: String) {
        binding.ovVideoGop.setNameEnd(text)
    }
}
