// Stand-in for the old Facebook Android SDK (com.facebook.android), only so that
// LoginOptionsAndRegistration builds: no session is ever valid and every sign-in is refused.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

	private String accessToken;
	private long accessExpires;

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public boolean isSessionValid() {
		return false;
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		listener.onError(new DialogError("Facebook sign-in is not available"));
	}

	public interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
