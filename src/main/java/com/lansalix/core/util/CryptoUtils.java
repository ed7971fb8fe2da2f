/*
 * Hashing, hex conversion and symmetric ciphers over strings. md5 and the encrypt methods turn
 * their byte output into uppercase hex through toHex, and aesDecrypt takes such hex back through
 * hexToBytes, so ciphertext travels as text. Every checked failure from the crypto APIs is
 * rethrown as a RuntimeException.
 */
package com.lansalix.core.util;

import android.annotation.SuppressLint;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

	private static final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	private static byte hexValue(char c) {
		// The position in the uppercase digit string is the nibble value, e.g. 'C' gives 12; any
		// other character, lowercase included, gives -1.
		return (byte) ("0123456789ABCDEF".indexOf(c));
	}

	/**
	 * MD5
	 * 
	 * @param origin
	 * @return
	 */
	public static String md5(String origin) {
		String result = null;
		if (origin == null) {
			return result;
		} else {
			try {
				byte[] bytes;
				MessageDigest md = MessageDigest.getInstance("MD5");
				// getBytes() without a charset uses the platform default, so the hash of non-ASCII
				// text depends on it.
				md.update(origin.getBytes());
				bytes = md.digest();
				result = toHex(bytes);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return result;
	}

	/**
	 * 字节数组转十六进制字符串
	 * 
	 * @param bytes
	 * @return
	 */
	public static String toHex(byte[] bytes) {
		String result = null;
		if (bytes != null && bytes.length > 0) {
			int size = bytes.length;
			char[] chars = new char[size << 1];
			int index = 0;
			for (int i = 0; i < size; i++) {
				// Masking before the unsigned shift keeps negative bytes in range: -81 (0xAF)
				// gives 0xA0 >>> 4 = 10 for 'A', and & 0x0F gives 15 for 'F'.
				chars[index++] = HEX_CHARS[(bytes[i] & 0xF0) >>> 4];
				chars[index++] = HEX_CHARS[bytes[i] & 0x0F];
			}
			result = new String(chars);
		}
		return result;
	}

	/**
	 * 十六进制字符串转字节数组
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] hexToBytes(String str) {
		byte[] bytes = null;
		if (str != null && !str.equals("")) {
			int size = str.length() / 2;
			// Null, empty and odd-length input all yield null; "1F" becomes (1 << 4) | 15 = 31.
			if (str.length() % 2 == 0) {
				bytes = new byte[size];
				for (int i = 0; i < size; i++) {
					bytes[i] = (byte) ((hexValue(str.charAt(i * 2)) << 4) | hexValue(str.charAt(i * 2 + 1)));
				}
			}
		}
		return bytes;
	}

	@SuppressLint("TrulyRandom")
	public static String aesEncrypt(String str, String key) {
		try {
			// The key string's bytes are used as the AES key directly, so they must be 16, 24 or
			// 32 bytes long or init throws.
			byte[] raw = key.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			byte[] plain = str.getBytes("UTF-8");
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			byte[] encrypted = cipher.doFinal(plain);
			return toHex(encrypted);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String aesDecrypt(String str, String key) {
		try {
			byte[] raw = key.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			// Hex input is decoded back to bytes before decryption with the same raw key bytes as
			// aesEncrypt.
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			byte[] encrypted = cipher.doFinal(hexToBytes(str));
			return new String(encrypted, "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * DES加密
	 * 
	 * @param text
	 * @param key
	 * @return
	 */
	public static String desEncrypt(String text, String key) {
		try {
			// DESKeySpec takes the first 8 bytes of the UTF-8 key and throws when fewer are given.
			byte[] rawKey = key.getBytes("UTF-8");
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(rawKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey sk = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, sk, sr);
			byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
			return toHex(encrypted);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
