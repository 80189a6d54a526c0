/*
 * Mutable holder for one alarm voice entry, in which only whistle may be null.
 */
package com.taltalia.qvweb.device.entity

class QvAlarmVoiceInfo {
    var ctrl: Int = 0
    var id: Int = 0
    var whistle: String? = null
    var name: String = ""
}
