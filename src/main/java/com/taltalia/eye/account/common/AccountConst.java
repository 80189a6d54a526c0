/*
 * Shared constants for the account module: a fixed mask string made of one repeated symbol, and
 * the integer codes 0 and 1 for two account auth kinds.
 */
package com.taltalia.eye.account.common;

public class AccountConst {
    public static final String AUTO_LOGIN_MASK_PWD = "\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf\u25cf";
    public static final int ACCOUNT_AUTH_EMAIL = 0;
    public static final int ACCOUNT_AUTH_MOBIL = 1;
}
