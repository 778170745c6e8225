// Stand-in for the Flurry ads library (com.flurry.android): the ad size the app asks for.
package com.flurry.android;

public enum FlurryAdSize {
	BANNER_BOTTOM
}
