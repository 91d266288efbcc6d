// Stand-in for the native half (libcocos2dcpp, the engine and the game in C++): a Robolectric shadow of
// DiabloLOL's native methods. It keeps every native call, in order, as its name and arguments, such as
// "payCallBack(false, coins_100, 3_9.99, 100, 1)" (byte arrays as text); onBackDownCall and
// OnClickBackKeyDouble answer false.
package host;

import com.fendedex.DiabloLOL.DiabloLOL;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@Implements(DiabloLOL.class)
public class ShadowDiabloLOL extends ShadowActivity {
	public static final List<String> CALLS = new ArrayList<String>();

	private static void call(String name, Object... args) {
		StringBuilder text = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			text.append(i > 0 ? ", " : "").append(args[i] instanceof byte[] ? new String((byte[]) args[i]) : args[i]);
		}
		CALLS.add(text.append(')').toString());
	}

	/**
	 * The native half's polling: runs what fell due on the main looper, polls queryPayData() until a
	 * poll brings nothing new, and answers the calls received since the last poll.
	 */
	public static List<String> poll() {
		ShadowLooper.idleMainLooper();
		for (int seen = -1; seen != CALLS.size();) {
			seen = CALLS.size();
			DiabloLOL.queryPayData();
			ShadowLooper.idleMainLooper();
		}
		List<String> calls = new ArrayList<String>(CALLS);
		CALLS.clear();
		return calls;
	}

	@Implementation
	protected static void payCallBack(boolean r, String productId, String id, int needMoney, int isShowMessage) {
		call("payCallBack", r, productId, id, needMoney, isShowMessage);
	}

	@Implementation
	protected static void shareCallBack(boolean r) {
		call("shareCallBack", r);
	}

	@Implementation
	protected static void isNet(int netState) {
		call("isNet", netState);
	}

	@Implementation
	protected static void loginFacebookCallBack(boolean r, int isConnect) {
		call("loginFacebookCallBack", r, isConnect);
	}

	@Implementation
	protected static void qureyEventToCpp(String eventInfo) {
		call("qureyEventToCpp", eventInfo);
	}

	@Implementation
	protected static void getRankingDataSucc(String bid, int top, int left, String myRank, String top_end) {
		call("getRankingDataSucc", bid, top, left, myRank, top_end);
	}

	@Implementation
	protected static void getRankingEndModeDataSucc(String bid, int top, int left, String myRank, String top_end) {
		call("getRankingEndModeDataSucc", bid, top, left, myRank, top_end);
	}

	@Implementation
	protected static void ckdCallBack(boolean r, String cdkey, String rw) {
		call("ckdCallBack", r, cdkey, rw);
	}

	@Implementation
	protected static void uploadStoreCallBack(boolean r) {
		call("uploadStoreCallBack", r);
	}

	@Implementation
	protected static void reloadStoreCallBack(boolean r, String rwInfo) {
		call("reloadStoreCallBack", r, rwInfo);
	}

	@Implementation
	protected static void readCallback(byte[] result, int length) {
		call("readCallback", result, length);
	}

	@Implementation
	protected static void disConnectCallback() {
		call("disConnectCallback");
	}

	@Implementation
	protected static void connectCallback(boolean r) {
		call("connectCallback", r);
	}

	@Implementation
	protected static boolean onBackDownCall() {
		call("onBackDownCall");
		return false;
	}

	@Implementation
	protected static void isBetweenTimesCallBack(int isBetweenTime, int times) {
		call("isBetweenTimesCallBack", isBetweenTime, times);
	}

	@Implementation
	protected static void loginSucc(boolean flag, String userID) {
		call("loginSucc", flag, userID);
	}

	@Implementation
	protected static void ahievementsCallBack(String result) {
		call("ahievementsCallBack", result);
	}

	@Implementation
	protected static void exitMessageCallback() {
		call("exitMessageCallback");
	}

	@Implementation
	protected static void queryTimeCallBack(String result, int isDialog, String beginTime, String endTime) {
		call("queryTimeCallBack", result, isDialog, beginTime, endTime);
	}

	@Implementation
	protected static boolean OnClickBackKeyDouble() {
		call("OnClickBackKeyDouble");
		return false;
	}

	@Implementation
	protected static void adPayStatus(boolean r) {
		call("adPayStatus", r);
	}
}
