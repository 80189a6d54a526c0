package com.taltalia.openapi2.email.config

/**
 * Paths start with a slash, so Retrofit resolves them from the host root.
 */
object QvDeviceConfig {
    /* Base path of the device open API */
    private const val DEVICE_BASE_URL = "/openapi-tdk/"
    /* The verification method used by the forgot password  last slash can't removed */
    const val VERIFICATION_ADDRESS = "${DEVICE_BASE_URL}device/auth_code/send"
}
