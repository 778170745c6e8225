// Stand-in for the Flurry ads library (com.flurry.android).
// No ads are served: every fetch tells the listener spaceDidFailToReceiveAd.
package com.flurry.android;

import android.content.Context;
import android.view.ViewGroup;

public final class FlurryAds {

	private static FlurryAdListener listener;

	private FlurryAds() {
	}

	public static void setAdListener(FlurryAdListener adListener) {
		listener = adListener;
	}

	public static void fetchAd(Context context, String adSpace, ViewGroup container, FlurryAdSize size) {
		FlurryAdListener current = listener;
		if (current != null) {
			current.spaceDidFailToReceiveAd(adSpace);
		}
	}

	public static void displayAd(Context context, String adSpace, ViewGroup container) {
	}

	public static void removeAd(Context context, String adSpace, ViewGroup container) {
	}
}
