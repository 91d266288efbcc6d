/*
 * Checks leaderboard, event, server-time, online-config and app-connection calls. AppUtils answers
 * them from memory: one player's best scores, logged events and a loopback connection, plus values
 * from services.properties.
 */
package com.fendedex.DiabloLOL;

import com.fendedex.model.AppUtils;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServerTest extends LaunchedGame {
	@Test
	public void leaderboardReportsTheBestValueByClassAndMode() throws Exception {
		// An empty board gives an empty own entry and list. putLBoard then keeps the higher of 120
		// and 90.
		DiabloLOL.queryForLBoard("stage1", 0, 1, 0);
		assertEquals(List.of("getRankingDataSucc(stage1, 0, 1, {}, [])"), poll());
		DiabloLOL.putLBoard("stage1", 120);
		DiabloLOL.putLBoard("stage1", 90);
		DiabloLOL.queryForLBoard("stage1", 0, 1, 0);
		String call = poll().get(0);
		assertTrue(call, call.startsWith("getRankingDataSucc(stage1, 0, 1, {"));
		// Cuts the first {...} out of the call as the player's own entry: score 120 at location 1,
		// which is also the list's only item.
		JSONObject mine = new JSONObject(call.substring(call.indexOf('{'), call.indexOf('}') + 1));
		assertEquals("120", mine.getString("Score"));
		assertEquals("1", mine.getString("Location"));
		assertTrue(call, call.endsWith(", [" + mine + "])"));
		// A third argument of 9 must produce no callback at all, while 3 with a last argument of 2
		// gives getRankingEndModeDataSucc.
		DiabloLOL.queryForLBoard("stage1", 0, 9, 0);
		assertEquals(List.of(), poll());
		DiabloLOL.queryForLBoard("stage1", 0, 3, 2);
		assertTrue(poll().get(0).startsWith("getRankingEndModeDataSucc(stage1, 0, 3, {"));
	}

	@Test
	public void lastEventIsReportedForItsTarget() {
		DiabloLOL.qureyEvent("nobody");
		String call = poll().get(0);
		// With no events for the target, the reply holds only the time and nulls. After logging,
		// it ends with the app id, alias, key and value.
		assertTrue(call, call.matches("qureyEventToCpp\\(;\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d;null;null;gamePlayNum;6;\\)"));
		DiabloLOL.startLogin();
		poll();
		DiabloLOL.logEvent("stage", "level=3");
		DiabloLOL.qureyEvent(AppUtils.loadUserAlias());
		call = poll().get(0);
		assertTrue(call, call.endsWith(";com.fendedex.DiabloLOL;" + AppUtils.loadUserAlias() + ";stage;level=3;)"));
	}

	@Test
	public void queryTimeParsesOnlyAListedTagZero() {
		// Tag 0 is listed, so it gives 1 with its begin and end times. An unlisted tag, or tag 0
		// without content, gives a null callback and then a 0 one with empty times.
		DiabloLOL.queryTime("u1", 0, true);
		assertEquals(List.of("queryTimeCallBack(1, 0, " + AppUtils.SERVICES.getProperty("time.0.beginTime") + ", "
				+ AppUtils.SERVICES.getProperty("time.0.endTime") + ")"), poll());
		DiabloLOL.queryTime("u1", 5, false);
		assertEquals(List.of("queryTimeCallBack(null, 0, null, null)", "queryTimeCallBack(0, 5, , )"), poll());
		Object content = AppUtils.SERVICES.remove("time.0.content");
		DiabloLOL.queryTime("u1", 0, true);
		assertEquals(List.of("queryTimeCallBack(null, 0, null, null)", "queryTimeCallBack(0, 0, , )"), poll());
		AppUtils.SERVICES.put("time.0.content", content);
	}

	@Test
	public void onlineConfigAnswersTheListedValueOrTheDefault() {
		assertEquals(AppUtils.SERVICES.getProperty("online.more_apps_url"), DiabloLOL.getOnlineConfig("more_apps_url", "d"));
		assertEquals("d", DiabloLOL.getOnlineConfig("nosuch", "d"));
	}

	@Test
	public void appConnectionEchoesDataUntilDisconnected() {
		// The loopback peer echoes written bytes back as readCallback with their length, 5 for
		// hello.
		DiabloLOL.startAppConnect(1);
		assertEquals(List.of("connectCallback(true)"), poll());
		assertTrue(DiabloLOL.isAppConnected());
		assertTrue(DiabloLOL.isConnectHost());
		DiabloLOL.writeDataToConnect("hello");
		assertEquals(List.of("readCallback(hello, 5)"), poll());
		DiabloLOL.disAppConnect();
		assertEquals(List.of("disConnectCallback()"), poll());
		assertFalse(DiabloLOL.isAppConnected());
	}
}
