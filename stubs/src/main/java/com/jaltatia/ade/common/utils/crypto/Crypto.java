package com.jaltatia.ade.common.utils.crypto;

import java.util.Base64;

/**
 * Stand-in for the maker's cipher of configured passwords, which can't be had. A password is
 * stored Base64-encoded, and decrypt reverses that encoding; it hides nothing.
 */
public class Crypto {

	public static byte[] decrypt(byte[] encrypted) {
		return Base64.getDecoder().decode(encrypted);
	}
}
