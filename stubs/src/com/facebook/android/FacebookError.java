// Stand-in for the old Facebook Android SDK (com.facebook.android): the error a refused
// Graph request reports.
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
