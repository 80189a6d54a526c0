/*
 * Holds the password string for this request, which must not be null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class CloseDefenseZoneAlarmTriggeredContent(
    var password: String
)
