/*
 * Hashing helpers built on MessageDigest and Mac: SHA-256 as lowercase hex or Base64, MD5 as hex,
 * HMAC-SHA1 as hex, and an 8-character code made by folding an MD5 digest into letters and digits.
 * sha256 feeds EncodeDevicePassword and encodeWithHashAndMd5, while getEncode chains getMD5,
 * hexToInts and compress. getMD5, SHA256 and sha256 log digest failures and return an empty string
 * or null, while HmacSHA1Encrypt lets its exceptions propagate.
 */
package com.taltalia.publico.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QvEncrypt {
	private static final String MAC_NAME = "HmacSHA1";
	private static final String ENCODING = "UTF-8";
	private final static char[] HEX_CHAR = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String EncodeDevicePassword(String orgPwd) {
		String newPwd = "";
		// 64 is the length of sha256's hex output, so a result passed back in is returned
		// unchanged; null or empty input gives an empty string.
		if (orgPwd == null || orgPwd.length() < 64) {
			newPwd = sha256(orgPwd);
		} else {
			newPwd = orgPwd;
		}
		return newPwd;
	}

	public static String HmacSHA1Encrypt(String encryptText, String encryptKey)
			throws Exception {
		// Key and text are both encoded as UTF-8; the 20-byte digest becomes 40 hex characters.
		byte[] keyBytes = encryptKey.getBytes(ENCODING);
		// 根据MAC算法的名称来构建SecretKey对象
		SecretKeySpec key = new SecretKeySpec(keyBytes, MAC_NAME);

		// 生成一个指定 Mac 算法 的 Mac 对象
		Mac mac = Mac.getInstance(MAC_NAME);

		// 用给定密钥初始化 Mac 对象
		mac.init(key);
		byte[] text = encryptText.getBytes(ENCODING);

		// 完成 Mac 操作
		byte[] digest = mac.doFinal(text);

		return bytesToHex(digest);

	}
	
	public static byte[] SHA256(String srcStr)
	{
	        MessageDigest sha256 = null;  
	        byte[] temp256 = null;  
	        // A null srcStr also lands in the catch, so the method returns null instead of
	        // throwing.
	        try {
				sha256 = MessageDigest.getInstance("SHA-256");
				sha256.update(srcStr.getBytes("utf-8"));
	            temp256 = sha256.digest();
			} catch (Exception e) {
				LogUtil.printStackTrace(e);
			}
	        return temp256;
	}

	private static String bytesToHex(byte[] md5Bytes) {
		StringBuilder hexValue = new StringBuilder();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = (int) md5Bytes[i];
			// Java bytes are signed: -1 becomes 255 and prints as "ff"; values under 16 get a
			// leading zero, so 10 gives "0a".
			if (val < 0) {
				val += 256;
			}
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}
	
	public static String bytesToHex2(byte[] bytes) {
	    char[] chars = new char[2 * bytes.length];
	    for (int i = 0; i < bytes.length; ++i)
	    {
	        // High nibble first, then low: 0xAB gives 'a' then 'b', the same text bytesToHex
	        // produces.
	        chars[2 * i] = HEX_CHAR[(bytes[i] & 0xF0) >>> 4];
	        chars[2 * i + 1] = HEX_CHAR[bytes[i] & 0x0F];
	    }
	    return new String(chars);
	}
	
	private static byte[] compress(String md5Str) {
		int[] iMd5 = hexToInts(md5Str);
		byte[] bResult = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Expects the 32-character hex string from getMD5. Each byte pair is summed (0 to 510)
			// and reduced mod 62, then 0-9 map to '0'-'9', 10-35 to 'A'-'Z' and 36-61 to 'a'-'z';
			// for example 200+100=300, 300 % 62 = 52, and 52+61 = 113 is 'q'.
			bResult[i] = (byte) ((iMd5[i * 2] + iMd5[i * 2 + 1]) % 62);

			if (bResult[i] >= 0 && bResult[i] <= 9)
				bResult[i] += 48;
			else if (bResult[i] >= 10 && bResult[i] <= 35)
				bResult[i] += 55;
			else
				bResult[i] += 61;
		}
		return bResult;
	}

	public static String encodeByHashAndBase64(String password) {
        // Null input or a failed hash gives an empty string instead of Base64 text.
        byte[] temp = SHA256(password);
        if(temp == null){
            return "";
        }else{
            return Base64.encode(temp);
        }
    }
	
	public static String encodeWithHashAndMd5(String password) {
        // SHA-256 hex, then MD5, then folded to 8 characters; null or empty input gives an empty
        // string.
        byte[] encryption = getEncode(sha256(password));

        return new String(encryption);
	    
    }
	
    /**
     * The compressed MD5 of the text (as used for short file names).
     */
    public static String getCompressMD5(String string) {
        return new String(getEncode(string));
    }

    private static  byte[] getEncode(String string) {
        byte[] bResult = new byte[0];
        if(string==null || string.equals("")) return bResult;

        //MD5
        String md5Str = getMD5(string);
        bResult = compress(md5Str);

        return bResult;
    }
    
    public static String getMD5(String string) {
    	String md5Str = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, unlike the UTF-8 used by the SHA
			// helpers.
			byte[] md5Bytes = md5.digest(string.getBytes());
			md5Str = bytesToHex(md5Bytes);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		}
		return md5Str;
	}
	private static int[] hexToInts(String hexStr) {
		int iLen = hexStr.length();
		// Odd-length input gives null; otherwise "0aff" becomes [10, 255].
		if (iLen % 2 == 1) {// 长度为奇数
			return null;
		}

		char[] cData = new char[iLen];
		int[] iBuf = new int[iLen / 2];
		hexStr.getChars(0, iLen, cData, 0);

		for (int i = 0; i < iBuf.length; i++) {
			iBuf[i] = Integer.parseInt(String.valueOf(cData[i * 2])
					+ String.valueOf(cData[i * 2 + 1]), 16);
		}

		return iBuf;
	}
	
	public static String sha256(String strText) {
		if (TextUtils.isEmpty(strText)) {
			return "";
		}

		String strResult = "";

		try {
			MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
			messageDigest.update(strText.getBytes("utf-8"));
			byte[] byteBuffer = messageDigest.digest();
			strResult = bytesToHex2(byteBuffer);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		}
		return strResult;

	}
}
