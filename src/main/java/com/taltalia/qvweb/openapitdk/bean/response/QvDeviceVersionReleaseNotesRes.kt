/*
 * Carries a device version's release notes, language, time and forced-upgrade flag.
 */
package com.taltalia.qvweb.openapitdk.bean.response

data class QvDeviceVersionReleaseNotesRes(
    var content: String?,
    var language: String?,
    var time: String?,
    var version: String?,
    var upgradeForced: Int,
)
