/*
 * Holds OAuth2 error code constants, here the not-logged-in code.
 */
package com.taltalia.oauth2.common

object QvOAuth2ErrorCode {
    /**
     * 未登录
     */
    const val FAIL_NOT_LOGIN = 5
}
