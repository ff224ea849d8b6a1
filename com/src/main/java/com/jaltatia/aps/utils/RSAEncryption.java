/*
 * Encrypts and decrypts short strings with RSA, using a public key rebuilt on every call from a
 * Base64 modulus and exponent held in the code. Ciphertext is exchanged as Base64 and plain text
 * as UTF-8. Null and empty input pass straight through. Any failure prints the stack trace and
 * returns null instead of throwing. main runs one decryption and one encryption and prints both
 * results.
 */
package com.jaltatia.aps.utils;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.apache.commons.codec.binary.Base64;

public class RSAEncryption {

	public static String encrypt(String plainText)
	{
		String encrypted = null;
		
		if(plainText==null || plainText.isEmpty())
			return plainText;
		
		Base64 base = new Base64();
		
		final byte[] modulusBytes = base.decode("wKXianAyUJoUNd+rlYmovDkTbSZLqyCIXz62kMf9dHhJwT7uUmjEQoreJMcpwPiyrkxwUQGg3oA/7I+fMaD9Yjf9quW1coR0RCk0z3Dg2I9ZFtnKP1ihfFMRZ2Is4NqtviDNOQsO7jjpc0VkG1R8syiMJYkRix6OIsWUjNy9vn0=");
		
		final byte[] exponentBytes = base.decode("AQAB");
		byte[] plainBytes = null;
		byte[] cipherData = null;
		
		try
		{		
			// Signum 1 reads the bytes as a positive number, so a leading byte with its top bit
			// set is not taken as a sign.
			BigInteger modulus = new BigInteger(1, modulusBytes);
			BigInteger exponent = new BigInteger(1, exponentBytes);
	
			KeyFactory fact = null;
			Cipher cipher = null;
			PublicKey pubKey = null;
			RSAPublicKeySpec rsaPubKey = new RSAPublicKeySpec(modulus, exponent);
	
			// Build the public key from modulus and exponent
			fact = KeyFactory.getInstance("RSA");
			pubKey = fact.generatePublic(rsaPubKey);	
			// The bare algorithm name leaves mode and padding to the provider's defaults, and
			// decrypt relies on the same defaults.
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.ENCRYPT_MODE, pubKey);
			// RSA accepts only a limited number of bytes per call, set by the key size; longer
			// input makes doFinal throw, and the method returns null.
			plainBytes = plainText.getBytes("UTF-8");
			cipherData = cipher.doFinal(plainBytes);
			encrypted = Base64.encodeBase64String(cipherData); 
	
		}
		catch (Exception e)
		{
			// The error is not rethrown, so a caller sees only a null result.
			e.printStackTrace();
		}
		
		return encrypted;
	}
	
	/**
	 * Takes the ciphertext in Base64 and returns the plain text. The key is the public one that
	 * encrypt uses, so only what its private key encrypted can be read. Null or empty input is
	 * returned unchanged. Any failure prints the stack trace and returns null.
	 */
	public static String decrypt(String cipherText)
	{
		String decrypted = null;
		
		if(cipherText==null || cipherText.isEmpty())
			return cipherText;
		
		Base64 base = new Base64();
		
		final byte[] modulusBytes = base.decode("wKXianAyUJoUNd+rlYmovDkTbSZLqyCIXz62kMf9dHhJwT7uUmjEQoreJMcpwPiyrkxwUQGg3oA/7I+fMaD9Yjf9quW1coR0RCk0z3Dg2I9ZFtnKP1ihfFMRZ2Is4NqtviDNOQsO7jjpc0VkG1R8syiMJYkRix6OIsWUjNy9vn0=");
		
		final byte[] exponentBytes = base.decode("AQAB");
		byte[] cipherBytes = null;
		byte[] plainData = null;
		
		try
		{		
			BigInteger modulus = new BigInteger(1, modulusBytes);
			BigInteger exponent = new BigInteger(1, exponentBytes);
	
			KeyFactory fact = null;
			Cipher cipher = null;
			PublicKey pubKey = null;
			RSAPublicKeySpec rsaPubKey = new RSAPublicKeySpec(modulus, exponent);
	
			// Build the public key from modulus and exponent
			fact = KeyFactory.getInstance("RSA");
			pubKey = fact.generatePublic(rsaPubKey);	
			cipher = Cipher.getInstance("RSA");
			cipher.init(Cipher.DECRYPT_MODE, pubKey);
			// Reverses the Base64 step that encrypt applies to its output.
			cipherBytes = Base64.decodeBase64(cipherText);
			plainData = cipher.doFinal(cipherBytes);
			// Decoded as UTF-8, matching the encoding encrypt uses.
			decrypted = new String(plainData, "UTF-8"); 
	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return decrypted;
	}
	
	/**
	 * Manual check: prints the decryption of a fixed ciphertext and the encryption of a sample
	 * digit string.
	 */
	public static void main(String s[])
	{
		
		System.out.println("Encrypted: " + decrypt("ASKfHrmu4PuE1lc1g0kn6xhGLJohycVix1sJH0SIfe7ez7Up4gg9ihp828whGnnNt2D+78TQn3JboRc4T9ZTlxtfdPo/kxj1PWpS01KFSiapQOXEM25/feg7uLZcyu6cudmbkJwKMT+l7xXpFy4cNOyhTPYtQaF5g9YbfEmxEPc="));
		System.out.println("Encrypted: " + encrypt("12345678"));
	}

}
