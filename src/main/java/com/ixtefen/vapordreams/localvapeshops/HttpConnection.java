package com.ixtefen.vapordreams.localvapeshops;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a URL's body as text (used for the Google Directions reply).
 */
public class HttpConnection {

	public String readUrl(String mapsApiDirectionsUrl) throws IOException
	{
		String data = "";
		InputStream iStream = null;
		HttpURLConnection urlConnection = null;
		try {
			// The directions URL carries raw '|' between waypoints. java.net.URI, and so any server
			// that parses the request line with it, rejects that character, so it is sent
			// percent-encoded, as are spaces.
			URL url = new URL(mapsApiDirectionsUrl.replace(" ", "%20").replace("|", "%7C"));
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(30000);
			urlConnection.connect();
			iStream = urlConnection.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(iStream, "UTF-8"));
			StringBuffer sb = new StringBuffer();
			String line = "";
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			data = sb.toString();
			br.close();
		} finally {
			if (iStream != null) {
				iStream.close();
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return data;
	}
}
