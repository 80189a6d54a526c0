/*
 * Request body for the release-notes lookup; every field may be null.
 */
package com.taltalia.qvweb.openapitdk.bean.request

data class QvDeviceVersionReleaseNotesReq(
    var language: String?,
    var time: String?,
    var version: String?
)
