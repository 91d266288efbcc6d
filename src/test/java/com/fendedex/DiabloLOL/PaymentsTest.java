/*
 * Checks purchases, rewarded ads, the store upload and CD keys against AppUtils's in-memory
 * billing and servers. Each result is read as a native callback.
 */
package com.fendedex.DiabloLOL;

import com.fendedex.model.AppUtils;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PaymentsTest extends LaunchedGame {
	/**
	 * The rewarded ad's payload: 2_ followed by adbuy.coins from services.properties, as AppUtils
	 * records it.
	 */
	private final String reward = "2_" + AppUtils.SERVICES.getProperty("adbuy.coins");

	@Test
	public void purchasesAreReportedInOrderBeforeOtherResults() {
		// Billing answers unpaid until setBillingPays(true). The paid calls must then come out in
		// call order, ahead of the isBetweenTimes result issued between them.
		DiabloLOL.gotoPay("coins_100", "3_9.99", 100);
		assertEquals(List.of("payCallBack(false, coins_100, 3_9.99, 100, 1)"), poll());
		AppUtils.setBillingPays(true);
		DiabloLOL.gotoPay("gems_5", "1_0.99", 5);
		DiabloLOL.isBetweenTimes("2020-01-01 00:00:00", "2099-01-01 00:00:00", 1, false);
		DiabloLOL.gotoPay("coins_100", "3_9.99", 100);
		assertEquals(List.of("payCallBack(true, gems_5, 1_0.99, 5, 1)", "payCallBack(true, coins_100, 3_9.99, 100, 1)",
				"isBetweenTimesCallBack(1, 1)"), poll());
		AppUtils.setBillingPays(false);
	}

	@Test
	public void adRewardIsPaidOnlyWhenTheNetworkHasAnAd() {
		DiabloLOL.startAdBuy();
		assertEquals(List.of("payCallBack(true, , " + reward + ", 0, 0)"), poll());
		// With the rewarded unit unfilled, AppUtils passes 0 coins and no pay callback may follow.
		InterstitialAd.NO_FILL.add(AppUtils.REWARDED_UNIT);
		DiabloLOL.startAdBuy();
		assertEquals(List.of(), poll());
		InterstitialAd.NO_FILL.clear();
	}

	@Test
	public void storeReloadsWhatWasUploaded() {
		// Nothing is uploaded yet, so the reload reports false. After the ad record is uploaded,
		// the reload returns it as JSON.
		DiabloLOL.fetchStore();
		assertEquals(List.of("reloadStoreCallBack(false, )"), poll());
		DiabloLOL.startAdBuy();
		DiabloLOL.uploadStore();
		assertEquals(List.of("payCallBack(true, , " + reward + ", 0, 0)", "uploadStoreCallBack(true)"), poll());
		DiabloLOL.reloadStore();
		assertEquals(List.of("reloadStoreCallBack(true, [{\"product\":\"\",\"id\":\"" + reward + "\"}])"), poll());
	}

	@Test
	public void cdKeysAnswerOnlyForAKeyTheServerHolds() {
		DiabloLOL.useCdkey("ABC123");
		assertEquals(List.of("ckdCallBack(false, , )"), poll());
		DiabloLOL.useCdkey("");
		assertEquals(List.of("ckdCallBack(false, , )"), poll());
		AppUtils.addCdKey("GIFT-7", "100 gems");
		// cdKeyActive removes the key, so a second use fails.
		DiabloLOL.useCdkey("GIFT-7");
		assertEquals(List.of("ckdCallBack(true, GIFT-7, 100 gems)"), poll());
		DiabloLOL.useCdkey("GIFT-7");
		assertEquals(List.of("ckdCallBack(false, , )"), poll());
	}
}
