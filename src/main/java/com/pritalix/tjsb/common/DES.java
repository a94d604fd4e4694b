package com.pritalix.tjsb.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5Padding with the app's 8-byte key. The server decrypts with the same key.
 */
public class DES {
	private static final byte[] KEY = "tjsb@key".getBytes();

	/**
	 * Encrypts the UTF-8 bytes of text and returns them as Base64 without line breaks.
	 */
	public String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "DES"));
			byte[] bytes = cipher.doFinal(text.getBytes("UTF-8"));
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
