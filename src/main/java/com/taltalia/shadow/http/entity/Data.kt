/*
 * Payload of a single-device status response: the device id and its fields.
 */
package com.taltalia.shadow.http.entity

data class Data(
    var fields: Fields,
    var thingId: String
)
