package com.taltalia.openapi2.email.entity.response

/**
 * The data of the answer to a device password recovery request (the receiver the code went to).
 */
class QvDeviceEmailPasswordResp(
    var receiver: String = "",
    var type: String = ""
)
