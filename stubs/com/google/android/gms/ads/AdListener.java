// Stand-in for AdMob (com.google.android.gms.ads.AdListener): the events an ad reports.
package com.google.android.gms.ads;

/**
 * Has no onAdOpened, unlike AdMob's AdListener.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
