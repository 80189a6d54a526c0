/*
 * Gson request body carrying the auth code that confirms account unregistering.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class UnregisterAccountReqContent(
    @SerializedName("auth-code")
    var code: String
)
