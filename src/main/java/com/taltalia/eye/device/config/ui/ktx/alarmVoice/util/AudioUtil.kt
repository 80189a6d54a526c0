/*
 * Declares only a lateinit AudioRecord field, with no methods or initialization.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmVoice.util

import android.media.AudioRecord

class AudioUtil {
    private lateinit var recorder: AudioRecord
}
