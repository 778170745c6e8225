/*
 * Forwards encoding unchanged to the Base64 class of the root package.
 */
package com.ixtefen.vapordreams.util;

public class Base64 {

	public static String encodeBytes(byte[] source) {
		return com.ixtefen.vapordreams.Base64.encodeBytes(source);
	}
}
