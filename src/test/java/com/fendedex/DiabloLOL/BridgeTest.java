/*
 * Checks the bridge between DiabloLOL and the game's native side by calling a static method, then
 * poll, and comparing the callbacks it produced as text. It also checks the engine view's GL
 * config, the back key's double-press timing, device and network queries, URL opening, and small
 * string and time conversions.
 */
package com.fendedex.DiabloLOL;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.sql.Timestamp;
import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BridgeTest extends LaunchedGame {
	@Test
	public void launchSetsUpTheEngineViewAndThePackageVariant() {
		// The launch must put Cocos2dxGLSurfaceView first under the content root. Its EGL chooser
		// is read by reflection for 5-bit red, 16-bit depth and 8-bit stencil sizes.
		Object view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof Cocos2dxGLSurfaceView);
		Object chooser = ReflectionHelpers.getField(view, "mEGLConfigChooser");
		assertEquals(5, (int) ReflectionHelpers.getField(chooser, "mRedSize"));
		assertEquals(16, (int) ReflectionHelpers.getField(chooser, "mDepthSize"));
		assertEquals(8, (int) ReflectionHelpers.getField(chooser, "mStencilSize"));
		assertEquals("com.fendedex.DiabloLOL", activity.getPackageName());
		assertEquals(0, activity.partent);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(activity, DiabloLOL.instance);
	}

	/**
	 * Sends only the key-down event and returns the native calls it caused.
	 */
	private List<String> pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return poll();
	}

	@Test
	public void backKeyAsksForTheExitMessageThenReportsADoublePress() {
		// The first press asks for the exit message and a second press soon after counts as a
		// double press. After 1.6 s of looper time, a press counts as a first press again.
		assertEquals(List.of("onBackDownCall()", "exitMessageCallback()"), pressBack());
		assertEquals(List.of("onBackDownCall()", "OnClickBackKeyDouble()"), pressBack());
		advance(Duration.ofMillis(1600));
		assertEquals(List.of("onBackDownCall()", "exitMessageCallback()"), pressBack());
	}

	@Test
	public void isBetweenTimesReportsWhetherNowIsInsideTheWindow() {
		// A window around now reports 1, a past window 0, and unparseable times 0. The third
		// argument comes back as the second callback value.
		DiabloLOL.isBetweenTimes("2020-01-01 00:00:00", "2099-01-01 00:00:00", 3, true);
		assertEquals(List.of("isBetweenTimesCallBack(1, 3)"), poll());
		DiabloLOL.isBetweenTimes("2020-01-01 00:00:00", "2021-01-01 00:00:00", 4, true);
		assertEquals(List.of("isBetweenTimesCallBack(0, 4)"), poll());
		DiabloLOL.isBetweenTimes("soon", "later", 5, false);
		assertEquals(List.of("isBetweenTimesCallBack(0, 5)"), poll());
	}

	@Test
	public void getDeviceInfoFallsBackToTheMacAddress() throws Exception {
		// The test expects device_id to hold the same value as the mac entry here.
		JSONObject info = new JSONObject(DiabloLOL.getDeviceInfo(activity));
		assertEquals(info.getString("mac"), info.getString("device_id"));
	}

	@Test
	public void isNetConnectNeedsAConnectedNetwork() {
		assertTrue(DiabloLOL.isNetConnect());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marks every network disconnected, so isNetConnect must turn false.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		assertFalse(DiabloLOL.isNetConnect());
	}

	@Test
	public void openUrlStartsAViewIntent() {
		DiabloLOL.openUrl("https://example.com/a");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/a", intent.getDataString());
	}

	@Test
	public void stringAndTimestampHelpers() {
		DiabloLOL.initString("Press again to quit");
		assertEquals("Press again to quit", activity.exitString);
		// timestampToLong drops milliseconds, so 12345678 ms gives 12345. longToTimestamp takes
		// seconds, so 1577836800 must match the 2020-01-01 timestamp.
		assertEquals(12345, DiabloLOL.timestampToLong(new Timestamp(12345678L)));
		assertEquals(Timestamp.valueOf("2020-01-01 00:00:00"), DiabloLOL.strToTimestamp("2020-01-01 00:00:00"));
		// An unparseable string must give about the current time, within a minute.
		assertTrue(Math.abs(DiabloLOL.strToTimestamp("not a date").getTime() - System.currentTimeMillis()) < 60000);
		assertEquals(Timestamp.valueOf("2020-01-01 00:00:00"), DiabloLOL.longToTimestamp(1577836800L));
	}
}
