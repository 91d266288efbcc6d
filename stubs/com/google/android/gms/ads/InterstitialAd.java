// Stand-in for AdMob (com.google.android.gms.ads.InterstitialAd) and its ad network. The network has
// an ad for every unit but those a test puts in NO_FILL; a shown ad is a placeholder toast.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InterstitialAd {
	public static final int ERROR_CODE_NO_FILL = 3;
	/** Units that the network has no ad for. */
	public static final Set<String> NO_FILL = new HashSet<String>();
	/** Every unit loaded, in order. */
	public static final List<String> LOADS = new ArrayList<String>();

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		LOADS.add(adUnitId);
		handler.post(new Runnable() {
			public void run() {
				if (NO_FILL.contains(adUnitId)) {
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				} else {
					loaded = true;
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Shows and closes even when nothing is loaded, unlike AdMob, which then shows nothing.
	 */
	public void show() {
		loaded = false;
		Toast.makeText(context, "Ad: " + adUnitId, Toast.LENGTH_SHORT).show();
		handler.post(new Runnable() {
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
