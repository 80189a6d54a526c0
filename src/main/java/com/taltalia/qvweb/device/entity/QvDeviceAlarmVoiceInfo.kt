/*
 * Mutable holder for stored alarm voice files: a nullable File list plus count, space, size and
 * name-length values.
 */
package com.taltalia.qvweb.device.entity

class QvDeviceAlarmVoiceInfo {

    var fileList: List<File>? = null
    var filemax: Int = 0
    var filenum: Int = 0
    var id: String = ""

    var freespace: Long = 0
    var namemax: Int = 0
    var alarmlink: String = ""
    var uploadmax: Long = 0

    class File(
        var name: String = "",
        var readonly: Boolean = false,
        var size: Int = 0
    ) {
        /**
         * Declared in the class body, so isOpen is not a constructor parameter and starts false.
         */
        var isOpen: Boolean = false
    }
}
