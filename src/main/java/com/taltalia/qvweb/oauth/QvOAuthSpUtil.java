/*
 * Stores each user's OAuth access and refresh tokens in the "oauth" SharedPreferences file under a
 * prefix plus the user id. Values are AES-encoded through EncryptUtil on write and read back
 * through the base class's getEncryptValue.
 */
package com.taltalia.qvweb.oauth;

import android.content.SharedPreferences;

import com.taltalia.qvweb.publico.utils.EncryptUtil;
import com.taltalia.qvweb.publico.utils.QvSpUtil;

public class QvOAuthSpUtil extends QvSpUtil {

    /**
     * With id "42" the keys become "aat_42" for the access token and "art_42" for the refresh
     * token.
     */
    private static final String KEY_AUTH_ACCESS_TOKEN = "aat_";
    private static final String KEY_AUTH_REFRESH_TOKEN = "art_";

    public static QvOAuthSpUtil getInstance() {
        return QvOAuthSpUtil.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final QvOAuthSpUtil instance = new QvOAuthSpUtil();
    }

    @Override
    protected String getSharePreferencesName() {
        return "oauth";
    }

    public void setAccountInfo(String id, String account, String pwd, String accessToken, String refreshToken) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString(KEY_AUTH_ACCESS_TOKEN + id, EncryptUtil.encodeWithAes(accessToken));
        editor.putString(KEY_AUTH_REFRESH_TOKEN + id, EncryptUtil.encodeWithAes(refreshToken));
        // commit writes synchronously, so a token read made right after this call sees the new
        // values.
        editor.commit();
    }

    public void clearAccountInfo(String id) {
        SharedPreferences.Editor editor = getEditor();
        editor.remove(KEY_AUTH_ACCESS_TOKEN + id);
        // Removing absent keys is a no-op in SharedPreferences, so clearing an unknown id has no
        // effect.
        editor.remove(KEY_AUTH_REFRESH_TOKEN + id);
        editor.commit();
    }

    public String getAuthAccessToken(String id) {
        // The key is built the same way as in setAccountInfo, so reads and writes for one id meet
        // the same entry.
        return getEncryptValue(KEY_AUTH_ACCESS_TOKEN + id);
    }

    public String getAuthRefreshToken(String id) {
        return getEncryptValue(KEY_AUTH_REFRESH_TOKEN + id);
    }

    private QvOAuthSpUtil() {
    }

}
