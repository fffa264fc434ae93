package com.beltenex.snipe.anzhi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the rank server's requests.
 */
public class MD5 {
	/**
	 * The lower-case hex MD5 of the string's UTF-8 bytes.
	 */
	public static String md5Digest(String src) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(
					src.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				// b & 0xff turns the signed byte into 0..255, so %02x always gives two digits; for
				// example byte -1 becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform has to provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
