package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taltalia.qvlib.base.QvBaseApp;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's own secret: a random 256-bit key made on first start and kept in the app's private
 * preferences. It keys the local database (get()) and the encrypted preference values
 * (AES/CBC, a random IV in front of the cipher text, Base64).
 */
public class QvEncryptKeyStoreUtil {
    private static final String PREFS = "qv_key_store";
    private static final String KEY = "k";
    private static byte[] key;
    private static Context owner;

    /** An application made again in the same process (tests) keeps the process's key in its own preferences. */
    public static synchronized void initKeyStore() {
        if (key != null && owner == QvBaseApp.getInstance()) return;
        owner = QvBaseApp.getInstance();
        SharedPreferences sp = owner.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY, null);
        if (stored != null) {
            key = Base64.decode(stored, Base64.NO_WRAP);
        } else {
            if (key == null) {
                key = new byte[32];
                new SecureRandom().nextBytes(key);
            }
            sp.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        }
    }

    public static byte[] get() {
        initKeyStore();
        return key.clone();
    }

    public static String encodeWithAes(String text) {
        if (text == null) return null;
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(get(), "AES"), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + enc.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(enc, 0, out, 16, enc.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }

    /**
     * Null when the text was not made by encodeWithAes with this key.
     */
    public static String decodeWithAes(String text) {
        if (text == null) return null;
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            if (in.length < 17) return null;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(get(), "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return null;
        }
    }
}
