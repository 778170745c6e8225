// Stand-in for the Flurry ads library (com.flurry.android): the callbacks the screens implement.
// onRenderFailed is a default method because one screen does not implement it.
package com.flurry.android;

public interface FlurryAdListener {

	void spaceDidReceiveAd(String adSpace);

	void spaceDidFailToReceiveAd(String adSpace);

	boolean shouldDisplayAd(String adSpace, FlurryAdType type);

	void onAdClicked(String adSpace);

	void onAdClosed(String adSpace);

	void onAdOpened(String adSpace);

	void onApplicationExit(String adSpace);

	void onRendered(String adSpace);

	default void onRenderFailed(String adSpace) {
	}

	void onVideoCompleted(String adSpace);
}
