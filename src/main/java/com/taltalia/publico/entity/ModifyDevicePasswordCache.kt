/*
 * Holds a nullable password, key, authorization code and expiry, all mutable strings.
 */
package com.taltalia.publico.entity

data class ModifyDevicePasswordCache(
    var password: String?,
    var key: String?,
    var authCode: String?,
    var expired: String?
)
