// Stand-in for the old Facebook Android SDK (com.facebook.android): the error a refused
// sign-in dialog reports.
package com.facebook.android;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
