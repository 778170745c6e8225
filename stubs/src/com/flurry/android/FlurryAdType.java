// Stand-in for the Flurry ads library (com.flurry.android): the ad type named in
// FlurryAdListener.shouldDisplayAd; no ad is ever served, so it has no values here.
package com.flurry.android;

public enum FlurryAdType {
}
