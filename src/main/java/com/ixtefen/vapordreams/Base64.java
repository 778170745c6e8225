package com.ixtefen.vapordreams;

public class Base64 {

	public static String encodeBytes(byte[] source) {
		return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
	}

	// Reads Base64 text from the wrapped stream and gives the decoded bytes.
	public static class InputStream extends android.util.Base64InputStream {

		public InputStream(java.io.InputStream in) {
			super(in, android.util.Base64.DEFAULT);
		}
	}
}
