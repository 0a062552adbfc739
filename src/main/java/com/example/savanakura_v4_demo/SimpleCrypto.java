package com.example.savanakura_v4_demo;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption keyed from a seed, as the registration check uses it.
 */
public class SimpleCrypto {

	/**
	 * Encrypts the text with AES under a 128-bit key taken from the SHA-256 digest of the seed,
	 * and returns the result as lowercase hex.
	 */
	public static String encrypt(String seed, String cleartext) throws Exception {
		// The first 16 of the digest's 32 bytes give an AES-128 key.
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8")), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		// PKCS5 padding rounds the output up to a whole 16-byte block, and a full block is added
		// when the text already fills one. So 5 bytes of text give 16 bytes, which is 32 hex
		// characters.
		byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : encrypted) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
