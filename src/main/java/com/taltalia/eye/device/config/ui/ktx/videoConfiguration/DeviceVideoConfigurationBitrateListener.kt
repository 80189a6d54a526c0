package com.taltalia.eye.device.config.ui.ktx.videoConfiguration

internal class DeviceVideoConfigurationBitrateListener(
    private val activity: DeviceVideoConfigurationActivity
) : (String) -> Unit {

    override fun invoke(text: String) {
        with(activity) {
            // Over nine digits may not fit in Int, so it goes straight to maxValue, updates
            // the label and returns.
            if (text.length > 9) {
                bitrateValue = maxValue
                binding.ovVideoBitrate.setNameEnd(bitrateValue.toString())
                return
            } else {
                // Clamps to minValue..maxValue: with a 32..8192 range, "9000" gives 8192.
                bitrateValue = if (text.toInt() > maxValue) {
                    maxValue
                } else {
                    if (text.toInt() < minValue) {
                        minValue
                    } else {
                        text.toInt()
                    }
                }
            }
            binding.ovVideoBitrate.setNameEnd(bitrateValue.toString())
        }
    }
}
