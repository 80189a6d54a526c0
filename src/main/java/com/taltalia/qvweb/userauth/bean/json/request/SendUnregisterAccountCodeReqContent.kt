/*
 * Gson request body naming the channel for the account-unregister code.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class SendUnregisterAccountCodeReqContent(
    @SerializedName("send-way")
    var sendWay: String
)
