/*
 * Carries one release-notes entry; the companion constants name upgradeForced's two values, 0 and
 * 1.
 */
package com.taltalia.qvweb.openapitdk.bean

data class QvDeviceVersionReleaseNotesInfo(
    var content: String,
    var time: String,
    var version: String,
    var upgradeForced: Int
) {
    companion object {
        const val UPGRADE_PROMPT = 0
        const val UPGRADE_FORCED = 1
    }
}
