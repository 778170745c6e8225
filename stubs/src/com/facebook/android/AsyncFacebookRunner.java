// Stand-in for the old Facebook Android SDK (com.facebook.android), only so that
// LoginOptionsAndRegistration builds: every Graph request is refused with a FacebookError.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	public void request(String graphPath, RequestListener listener) {
		listener.onFacebookError(new FacebookError("No Facebook session"), null);
	}

	public interface RequestListener {

		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}
}
