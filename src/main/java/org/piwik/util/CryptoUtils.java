/*
 * Hashes text with MD5 and renders the digest as lowercase hex.
 */
package org.piwik.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils
{

	/**
	 * Lowercase hex MD5 digest, 32 characters, of the string's UTF-8 bytes.
	 */
	public static String md5(String s)
	{
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
			// Signum 1 keeps the 128-bit digest positive. %032x puts back the leading zeros that
			// BigInteger drops, so a digest starting with byte 0x0f still prints "0f".
			return String.format("%032x", new BigInteger(1, digest));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
