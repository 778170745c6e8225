package com.ixtefen.vapordreams.localvapeshops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a Google Directions reply into routes: one list of points per route, built from every
 * step's encoded polyline, each point a map with "lat" and "lng" as decimal strings.
 */
public class PathJSONParser {

	public List<List<HashMap<String, String>>> parse(JSONObject jObject)
	{
		List<List<HashMap<String, String>>> routes = new ArrayList<List<HashMap<String, String>>>();
		JSONArray jRoutes = null;
		JSONArray jLegs = null;
		JSONArray jSteps = null;
		try {
			jRoutes = jObject.getJSONArray("routes");
			for (int i = 0; i < jRoutes.length(); i++) {
				jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
				List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();

				for (int j = 0; j < jLegs.length(); j++) {
					jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");

					for (int k = 0; k < jSteps.length(); k++) {
						String polyline = ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).getString("points");
						List<double[]> list = decodePoly(polyline);

						for (int l = 0; l < list.size(); l++) {
							HashMap<String, String> hm = new HashMap<String, String>();
							hm.put("lat", Double.toString(list.get(l)[0]));
							hm.put("lng", Double.toString(list.get(l)[1]));
							path.add(hm);
						}
					}
				}
				routes.add(path);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return routes;
	}

	/**
	 * Decodes Google's encoded polyline format: each value is the zig-zag encoded difference from
	 * the previous one, in 1e-5 degrees, written as 5-bit chunks (low chunk first), each plus 63,
	 * with 0x20 set on every chunk but the last. Values alternate latitude, longitude.
	 */
	private List<double[]> decodePoly(String encoded)
	{
		List<double[]> poly = new ArrayList<double[]>();
		int index = 0, len = encoded.length();
		int lat = 0, lng = 0;

		while (index < len) {
			int b, shift = 0, result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lat += dlat;

			shift = 0;
			result = 0;
			do {
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
			lng += dlng;

			poly.add(new double[] { lat / 1E5, lng / 1E5 });
		}
		return poly;
	}
}
