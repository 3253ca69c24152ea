/*
 * Produces a signature as the MD5 digest of the text's UTF-8 bytes, written as lowercase hex.
 */
package com.oblelio.fusionsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignUtil {

	/**
	 * 签名：文本 UTF-8 编码后的 MD5，小写十六进制
	 */
	public static String sign(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// %02x keeps a leading zero, so byte 0x0a gives "0a" and the 16-byte digest always
				// becomes 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this checked exception is rethrown
			// unchecked.
			throw new IllegalStateException(e);
		}
	}
}
