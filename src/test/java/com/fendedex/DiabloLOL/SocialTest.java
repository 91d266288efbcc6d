/*
 * Checks login, Facebook linking, sharing and achievements, with AppUtils answering for the
 * servers and each result read as a native callback.
 */
package com.fendedex.DiabloLOL;

import android.graphics.Bitmap;

import com.fendedex.model.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SocialTest extends LaunchedGame {
	@Test
	public void loginSignsInAGuestAccount() {
		// The first login creates account 1, so the alias is guest1.
		DiabloLOL.startLogin();
		assertEquals(List.of("loginSucc(true, " + AppUtils.loadUserAlias() + ")"), poll());
		assertEquals("guest1", AppUtils.loadUserAlias());
	}

	@Test
	public void facebookLinkIsReportedAndStandsInForLoginOverAnAppConnection() {
		DiabloLOL.isLoginFacebook();
		assertEquals(List.of("loginFacebookCallBack(false, 1)"), poll());
		// While an app connection is open, login is expected to fail with a null alias. Once
		// Facebook is linked, it succeeds with the Facebook name.
		DiabloLOL.startAppConnect(1);
		poll();
		DiabloLOL.startLogin();
		assertEquals(List.of("loginSucc(false, null)"), poll());
		DiabloLOL.connectFacebook();
		assertEquals(List.of("loginFacebookCallBack(true, 0)"), poll());
		DiabloLOL.isLoginFacebook();
		assertEquals(List.of("loginFacebookCallBack(true, 1)"), poll());
		DiabloLOL.startLogin();
		assertEquals(List.of("loginSucc(true, Facebook Player)"), poll());
		DiabloLOL.disAppConnect();
		poll();
	}

	@Test
	public void sharesSucceedOnlyWithContentThatCanBePosted() throws Exception {
		// A link share fails when its URL arguments are blank. A photo share needs a decodable
		// file, here a 4x4 PNG written to a temp file.
		DiabloLOL.gotoShare("Title", "Desc", "https://example.com/p.png", "Play with me", 0);
		assertEquals(List.of("shareCallBack(true)"), poll());
		DiabloLOL.gotoShare("Title", "Desc", "", "", 0);
		assertEquals(List.of("shareCallBack(false)"), poll());
		File png = File.createTempFile("share", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		DiabloLOL.sharePhotoForEndless(png.getPath());
		assertEquals(List.of("shareCallBack(true)"), poll());
		DiabloLOL.sharePhotoForEndless("/no/such/file.png");
		assertEquals(List.of("shareCallBack(false)"), poll());
		DiabloLOL.goFriendEndless();
		assertEquals(List.of("shareCallBack(true)"), poll());
	}

	@Test
	public void achievementsReportTheUnlockedIds() {
		DiabloLOL.loadAhievementsData();
		assertEquals(List.of(), poll());
		// Ids keep unlock order because AppUtils holds them in a LinkedHashSet, and the load
		// callback joins them with semicolons.
		DiabloLOL.unlockAchievements("a1");
		DiabloLOL.unlockAchievements("a3");
		DiabloLOL.showAchievements();
		assertEquals("Achievements: a1, a3", ShadowToast.getTextOfLatestToast());
		DiabloLOL.loadAhievementsData();
		assertEquals(List.of("ahievementsCallBack(a1;a3)"), poll());
	}
}
