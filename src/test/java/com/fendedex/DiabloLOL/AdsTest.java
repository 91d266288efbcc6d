/*
 * Checks the interstitial flow. Loads are read from InterstitialAd.LOADS, units meant to fail go
 * into InterstitialAd.NO_FILL, and notices and shown ads appear as toasts. Waits are timed by
 * advancing the looper.
 */
package com.fendedex.DiabloLOL;

import android.content.Intent;
import android.view.ViewGroup;

import com.fendedex.model.AppUtils;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends LaunchedGame {
	private static final String AD1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";

	@Test
	public void loadedInterstitialShowsAfterANoticeAndLoadsAgainLater() {
		// The launch has already requested unit 1, so it must be the newest load.
		assertEquals(AD1, InterstitialAd.LOADS.get(InterstitialAd.LOADS.size() - 1));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Game  continue after ads."));
		// Five seconds of looper time after the notice, the ad itself appears as a toast.
		advance(Duration.ofSeconds(5));
		assertEquals("Ad: " + AD1, ShadowToast.getTextOfLatestToast());
		InterstitialAd.LOADS.clear();
		// No reload may happen before 8 minutes less a second, and one must happen by 13 minutes
		// in all.
		advance(Duration.ofMinutes(8).minusSeconds(1));
		assertEquals(List.of(), InterstitialAd.LOADS);
		advance(Duration.ofMinutes(5).plusSeconds(1));
		assertEquals(List.of(AD1), InterstitialAd.LOADS);
	}

	@Test
	public void withNoAdsEveryUnitIsTriedInTurnThenUnitOneAfterTheWait() {
		List<String> units = new ArrayList<String>();
		for (int i = 1; i <= 9; i++) {
			units.add("YOUR_INTERSTITIAL_AD_UNIT_ID_" + i);
		}
		// With all nine units unfilled, a launch must try each unit in order, and entry 9 is unit
		// 1 again after 13 minutes.
		InterstitialAd.NO_FILL.addAll(units);
		InterstitialAd.LOADS.clear();
		Robolectric.buildActivity(DiabloLOL.class).setup();
		poll();
		assertEquals(units, InterstitialAd.LOADS);
		advance(Duration.ofMinutes(13));
		assertEquals(AD1, InterstitialAd.LOADS.get(9));
		// NO_FILL is static, so it is emptied for later tests.
		InterstitialAd.NO_FILL.clear();
	}

	@Test
	public void sdkAdsShowOnlyWhenEnabled() {
		DiabloLOL.startInterstitial();
		poll();
		assertEquals("Ad: " + AppUtils.INTERSTITIAL_UNIT, ShadowToast.getTextOfLatestToast());
		// With online.interstitial_enabled false, only startAdmob may add a toast; the shared
		// property is reset at the end.
		AppUtils.SERVICES.setProperty("online.interstitial_enabled", "false");
		int shown = ShadowToast.shownToastCount();
		DiabloLOL.startInterstitial();
		poll();
		assertEquals(shown, ShadowToast.shownToastCount());
		DiabloLOL.startAdmob();
		poll();
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		DiabloLOL.startMyMoreApp();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(AppUtils.getOnlineConfig("more_apps_url", null), intent.getDataString());
		AppUtils.SERVICES.setProperty("online.interstitial_enabled", "true");
	}

	@Test
	public void thisPackageHasNoBanner() {
		// The content root must still hold only the engine view after both banner calls.
		ViewGroup content = activity.findViewById(android.R.id.content);
		DiabloLOL.showAdmobBanner();
		DiabloLOL.hiddenAdmobbanner();
		assertEquals(1, content.getChildCount());
	}
}
