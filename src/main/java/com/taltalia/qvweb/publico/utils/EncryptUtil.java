/*
 * Encrypts strings to lowercase hex and decrypts them back with AES in CBC mode, using a key kept
 * through SpUtil and an IV of sixteen zero bytes. initAes or initAesKey must run first; until then
 * encodeWithAes and decodeWithAes return their input unchanged. After that, each thread lazily
 * gets its own encrypt and decrypt Cipher, since a Cipher holds state between calls. Any failure
 * is logged, the input is returned as it was, and the failing cipher is re-initialised for later
 * calls.
 */
package com.taltalia.qvweb.publico.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taltalia.publico.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static boolean isInit = false;
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS7Padding";
    private static final String AES = "AES";
    public static final String CHARSET = "utf-8";
    /**
     * Every cipher built later reads these static values; a thread that already holds a cipher
     * keeps the values it was built with until resetCipher re-initialises it.
     */
    private static SecretKeySpec secretKeySpec;
    private static IvParameterSpec ivParameterSpec;

    /**
     * initialValue runs on a thread's first get(). encodeWithAes and decodeWithAes call get() only
     * once isInit is true, so the cipher is built with the key current at that moment.
     */
    private static final ThreadLocal<Cipher> encodeCipherThreadLocal = new ThreadLocal<Cipher>() {
        @Nullable
        @Override
        protected Cipher initialValue() {
            LogUtil.i("init en value");
            return createAesEncodeCipher();
        }
    };


    private static final ThreadLocal<Cipher> decodeCipherThreadLocal =  new ThreadLocal<Cipher>() {
        @Nullable
        @Override
        protected Cipher initialValue() {
            LogUtil.i("init de value");
            return createAesDecodeCipher();
        }
    };

    public static Cipher createAesDecodeCipher() {
        if (!isInit) {
            LogUtil.i("key not init");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return null;
    }

    public static Cipher createAesEncodeCipher() {
        if (!isInit) {
            LogUtil.i("key not init");
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
        return null;
    }

    public static String decodeWithAes(String decodeStr) throws NullPointerException {
        if (!isInit) {
            return decodeStr;
        }
        if (TextUtils.isEmpty(decodeStr)) {
            return "";
        }
        // Encrypted output is made of whole 16-byte blocks, 32 hex characters each, so text of any
        // other length cannot be ciphertext and is returned untouched.
        if (decodeStr.length() % 32 != 0) {
            LogUtil.i("string size error : " + decodeStr.length());
            return decodeStr;
        }
        Cipher cipher = decodeCipherThreadLocal.get();
        if (cipher == null) {
            LogUtil.i("de not init");
            return decodeStr;
        }
        try {
            // doFinal also resets the cipher to its initial state, so the same instance can serve
            // the next call.
            final byte[] bytes = cipher.doFinal(DataUtil.hextoBytes(decodeStr));
            return new String(bytes, CHARSET);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            // After an exception the cipher's state is unknown, so it is re-initialised in decrypt
            // mode before the input is returned.
            resetCipher(cipher, false);
        }
        return decodeStr;
    }

    public static String encodeWithAes(String encodeStr) throws NullPointerException {
        if (!isInit) {
            return encodeStr;
        }
        if (TextUtils.isEmpty(encodeStr)) {
            return "";
        }
        Cipher cipher = encodeCipherThreadLocal.get();
        if (cipher == null) {
            LogUtil.i("en not init");
            return encodeStr;
        }
        try {
            // PKCS7 padding rounds up to the next full block: "abc" is 3 bytes, is padded to 16,
            // and comes back as 32 hex characters.
            final byte[] bytes = cipher.doFinal(encodeStr.getBytes(CHARSET));
            return DataUtil.bytesToHex(bytes);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            resetCipher(cipher, true);
        }
        return encodeStr;
    }

    public static void initAes() {
        LogUtil.i("init encrypt self");
        String key = SpUtil.getInstance().getMyKey();
        // With no stored key, 16 random bytes taken from a UUID become a 32-character hex key. The
        // key is stored so later runs reuse it and earlier ciphertext stays readable.
        if (TextUtils.isEmpty(key)) {
            ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES * 2);
            UUID uuid = UUID.randomUUID();
            buffer.putLong(uuid.getMostSignificantBits());
            buffer.putLong(uuid.getLeastSignificantBits());
            key = DataUtil.bytesToHex(buffer.array());
            SpUtil.getInstance().setMyKey(key);
        }
        LogUtil.i("init encrypt");
        initAesKey(DataUtil.hextoBytes(key));
    }

    /**
     * Sets isInit last, after the key and IV exist; the key length selects the AES variant, and a
     * key made by initAes is 16 bytes.
     */
    public static void initAesKey(byte[] key) {
        secretKeySpec = new SecretKeySpec(key, AES);
        byte[] zeroBytes = new byte[16];//生成一个16字节长度的数组
        // 这里新建全是0的byte数组，没有其它特殊用处则置为0
        Arrays.fill(zeroBytes, (byte) 0x00);
        ivParameterSpec = new IvParameterSpec(zeroBytes);// 生成一个加密偏移量
        isInit = true;
    }

    public static boolean isIsInit() {
        return isInit;
    }

    /**
     * Re-initialises the given cipher in the same mode with the current key and IV; if any of
     * these is null it logs and returns.
     */
    private static void resetCipher(Cipher cipher, boolean isEncode) {
        if (cipher == null || secretKeySpec == null || ivParameterSpec == null) {
            LogUtil.i("reset is null");
            return;
        }
        LogUtil.i("reset aes");
        int opMode = isEncode ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        try {
            cipher.init(opMode, secretKeySpec, ivParameterSpec);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }
}
