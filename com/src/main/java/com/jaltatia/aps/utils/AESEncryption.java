package com.jaltatia.aps.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AESEncryption {

	/**
	 * Encrypts with AES under the Base64 key of the AESEncryption.Key setting and returns the
	 * ciphertext as Base64. On any failure the stack trace is printed and null is returned. Null
	 * or empty input is returned unchanged.
	 */
	public static String encrypt(String plainText)
	{
		String encrypted = null;
		
		if(plainText==null || plainText.isEmpty())
			return plainText;
		
		try
		{
			byte[] keyBytes = Base64.decodeBase64(GetConfigurationDetails.get("AESEncryption.Key"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			encrypted = Base64.encodeBase64String(cipher.doFinal(plainText.getBytes("UTF-8")));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return encrypted;
	}
}
