// Stand-in for the maker's platform SDK (com.fendedex.model.AppUtils) and its servers, kept in memory
// for the one local player; only the members that DiabloLOL calls. What only a server or the ad
// network could know is read from services.properties (stubs/). Billing answers unpaid and the CD key
// server holds no key, unless a test's own call says otherwise; the sign-in and sharing services' user
// accepts; ads are placeholder toasts and a placeholder banner.
package com.fendedex.model;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
	/** services.properties: online.KEY, adbuy.coins, time.TAG.content / .beginTime / .endTime. */
	public static final Properties SERVICES = new Properties();
	/** The ad network's units for the rewarded ad and the SDK's own interstitial. */
	public static final String REWARDED_UNIT = "rewarded";
	public static final String INTERSTITIAL_UNIT = "interstitial";

	static {
		try (InputStream in = AppUtils.class.getResourceAsStream("/services.properties")) {
			SERVICES.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Activity activity;
	private static boolean landscape = false;
	private static boolean signCodeCheckEnabled = true;
	private static boolean debugable = false;

	public static void setSignCodeCheckEnabled(boolean enabled) {
		signCodeCheckEnabled = enabled;
	}

	public static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	public static void setDebugable(boolean isDebugable) {
		debugable = isDebugable;
	}

	public static void initial(Activity a) {
		activity = a;
		if (landscape) {
			a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	public static void onCreate(Activity a) {
		activity = a;
	}

	public static void onStart(Activity a) {
	}

	public static void onResume(Activity a) {
	}

	public static void onPause(Activity a) {
	}

	public static void onStop(Activity a) {
	}

	public static void onDestroy(Activity a) {
	}

	public static void onActivityResult(Activity a, int requestCode, int resultCode, Intent data) {
	}

	/*=== Billing, rewarded ads, the player's records and the store server ===*/
	private static ChargeCallback chargeCallback;
	private static AdBuyCallback adBuyCallback;
	private static boolean billingPays = false;
	private static String storeOnServer = null;

	/** Only a test's own call: whether billing takes the payment. */
	public static void setBillingPays(boolean pays) {
		billingPays = pays;
	}

	public static void initChargeCallback(ChargeCallback callback) {
		chargeCallback = callback;
	}

	public static void startPay(Activity a, final String productId, final String payload) {
		final boolean paid = billingPays;
		if (paid) {
			addRecord(productId, payload);
		}
		a.runOnUiThread(new Runnable() {
			public void run() {
				chargeCallback.callback(paid, productId, payload);
			}
		});
	}

	public static void initAdBuyCallback(Activity a, AdBuyCallback callback) {
		activity = a;
		adBuyCallback = callback;
	}

	public static void startAdBuy(Activity a) {
		if (InterstitialAd.NO_FILL.contains(REWARDED_UNIT)) {
			adBuyCallback.buyResultCallback(0);
			return;
		}
		int count = Integer.parseInt(SERVICES.getProperty("adbuy.coins"));
		adBuyCallback.onContentShow();
		Toast.makeText(a, "Ad: " + REWARDED_UNIT, Toast.LENGTH_SHORT).show();
		adBuyCallback.onContentDismiss();
		addRecord("", "2_" + count);
		adBuyCallback.buyResultCallback(count);
	}

	private static SharedPreferences device() {
		return activity.getSharedPreferences("fendedex_records", Activity.MODE_PRIVATE);
	}

	private static JSONArray records() {
		try {
			return new JSONArray(device().getString("records", "[]"));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void addRecord(String productId, String id) {
		Map<String, String> record = new HashMap<String, String>();
		record.put("product", productId);
		record.put("id", id);
		device().edit().putString("records", records().put(new JSONObject(record)).toString()).apply();
	}

	public static void uploadStore(QueryLBoardInf callback) {
		storeOnServer = records().toString();
		callback.remoteCallback(null);
	}

	public static void fetchStore(ArgCallback<String> callback) {
		callback.callback(storeOnServer);
	}

	public static void reloadStore(ArgCallback<String> callback) {
		callback.callback(storeOnServer);
	}

	/*=== CD keys ===*/
	private static final Map<String, String> cdKeys = new HashMap<String, String>();

	/** Only a test's own call: the server gets a key with its reward title, good for one use. */
	public static void addCdKey(String cdKey, String title) {
		cdKeys.put(cdKey, title);
	}

	public static void cdKeyActive(String cdKey, CdkCallback callback) {
		String title = cdKeys.remove(cdKey);
		if (title == null) {
			callback.callback(false, null);
		} else {
			callback.callback(true, new JSONObject(Map.of("cdKey", cdKey, "title", title)).toString());
		}
	}

	/*=== Accounts and Facebook ===*/
	private static int accounts = 0;
	private static int numId = 0;
	private static String alias = null;
	private static String facebookId = null;
	private static String facebookName = null;

	public static void startLogin(Activity a, LoginCallback callback) {
		if (alias == null) {
			numId = ++accounts;
			alias = "guest" + numId;
		}
		callback.callback(true);
	}

	public static String loadUserAlias() {
		return alias;
	}

	public static void startLoginSocial(Activity a, LoginSocialCallback callback) {
		facebookId = "fb1";
		facebookName = "Facebook Player";
		callback.callback(ActionConsts.ACTION_SNS_STATE_OK, facebookId);
	}

	public static void loadConnectSocialFacebookName(ArgCallback<String> callback) {
		callback.callback(facebookName);
	}

	/*=== Sharing ===*/
	public static void doShare(Activity a, ShareContentRef ref) {
		boolean posted;
		if (ref.content instanceof AppShareContent) {
			posted = !TextUtils.isEmpty(((AppShareContent) ref.content).contentUrl);
		} else {
			List<SharePhoto> photos = ((SharePhotoContent) ref.content).getPhotos();
			posted = !photos.isEmpty();
			for (SharePhoto photo : photos) {
				posted = posted && photo.getBitmap() != null;
			}
		}
		ref.callback.callback(posted);
	}

	public static void doAppInvites(Activity a, AppInviteRef ref) {
		ref.callback.callback(!TextUtils.isEmpty(ref.appLinkUrl));
	}

	/*=== Achievements ===*/
	private static final Set<String> unlocked = new LinkedHashSet<String>();

	public static void achievements_unlock(Activity a, String achievementId) {
		unlocked.add(achievementId);
	}

	public static void achievements_show(Activity a) {
		Toast.makeText(a, "Achievements: " + TextUtils.join(", ", unlocked), Toast.LENGTH_LONG).show();
	}

	public static void ahievements_load(Activity a, ArgCallback<String> callback) {
		JSONArray achievements = new JSONArray();
		for (String achievementId : unlocked) {
			achievements.put(new JSONObject(Map.of("achievementId", achievementId, "state", 0)));
		}
		callback.callback(achievements.toString());
	}

	/*=== Leaderboards: the player's best value on each board ===*/
	private static final Map<String, Long> boards = new HashMap<String, Long>();

	public static void putLBoard(String bId, int value) {
		Long best = boards.get(bId);
		if (best == null || value > best) {
			boards.put(bId, (long) value);
		}
	}

	private static LBoardStatus board(String bId) {
		List<LBoardValue> entries = new ArrayList<LBoardValue>();
		Long score = boards.get(bId);
		LBoardValue mine = null;
		if (score != null) {
			mine = new LBoardValue(numId, score, 1, alias);
			entries.add(mine);
		}
		return new LBoardStatus(mine, entries);
	}

	public static void queryForLBoardWorld(String bId, int type, int dataPrefix, QueryLBoardInf callback) {
		callback.remoteCallback(board(bId));
	}

	public static void queryForLBoardLocation(String bId, int type, int dataPrefix, QueryLBoardInf callback) {
		callback.remoteCallback(board(bId));
	}

	public static void queryForLBoardFriends(String bId, int type, int dataPrefix, QueryLBoardInf callback) {
		callback.remoteCallback(board(bId));
	}

	/*=== Events, server time, online parameters ===*/
	private static final List<JSONObject> events = new ArrayList<JSONObject>();

	private static String now() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf.format(new Date());
	}

	public static void logEventByUnid(String eventKey, String eventValue, ArgCallback<String> callback) {
		Map<String, String> event = new HashMap<String, String>();
		event.put("app_id", activity.getPackageName());
		event.put("target_id", alias);
		event.put("event_key", eventKey);
		event.put("event_value", eventValue);
		event.put("event_time", now());
		JSONObject json = new JSONObject(event);
		events.add(json);
		callback.callback(json.toString());
	}

	public static void queryLastEventByUnid(String unid, ArgCallback<String> callback) {
		JSONObject last = null;
		for (JSONObject event : events) {
			if (unid.equals(event.opt("target_id"))) {
				last = event;
			}
		}
		Map<String, Object> answer = new HashMap<String, Object>();
		answer.put("now_time", now());
		answer.put("last_event_time", last == null ? "" : last.opt("event_time"));
		if (last != null) {
			answer.put("last_event", last);
		}
		callback.callback(new JSONObject(answer).toString());
	}

	public static void queryTime(boolean hasDialog, int tag, String unid, QueryTimeCallback callback) {
		String window = "time." + tag + ".";
		if (SERVICES.getProperty(window + "content") == null) {
			callback.callback(null);
			return;
		}
		callback.callback(new JSONObject(Map.of("content", SERVICES.getProperty(window + "content"),
				"beginTime", SERVICES.getProperty(window + "beginTime"),
				"endTime", SERVICES.getProperty(window + "endTime"))).toString());
	}

	public static String getOnlineConfig(String key, String defaultValue) {
		return SERVICES.getProperty("online." + key, defaultValue);
	}

	/*=== App connection: a loopback peer ===*/
	private static AppConnectCallback dataCallback;
	private static Callback disconnectCallback;
	private static boolean connected = false;

	public static void startAppConnect(Activity a, int type, AppConnectCallback data, Callback disconnect) {
		dataCallback = data;
		disconnectCallback = disconnect;
		connected = true;
	}

	public static void writeDataToConnect(byte[] data) {
		if (connected) {
			dataCallback.writeCallback(data.clone(), data.length);
		}
	}

	public static boolean isAppConnected() {
		return connected;
	}

	public static boolean isConnectHost() {
		return connected;
	}

	public static void disAppConnect() {
		if (connected) {
			connected = false;
			disconnectCallback.callback();
		}
	}

	/*=== Interstitials, more apps and the banner ===*/
	private static final Map<String, View> banners = new HashMap<String, View>();

	public static boolean isInterstitialEnabled() {
		return Boolean.parseBoolean(getOnlineConfig("interstitial_enabled", "false"));
	}

	private static void showPlaceholderInterstitial() {
		final InterstitialAd ad = new InterstitialAd(activity);
		ad.setAdUnitId(INTERSTITIAL_UNIT);
		ad.setAdListener(new AdListener() {
			public void onAdLoaded() {
				ad.show();
			}
		});
		ad.loadAd(new AdRequest.Builder().build());
	}

	public static void startInterstitial() {
		showPlaceholderInterstitial();
	}

	public static void startAdmob() {
		showPlaceholderInterstitial();
	}

	public static void startMyMoreApp(Activity a) {
		a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getOnlineConfig("more_apps_url", ""))));
	}

	public static void addAdmobBanner(Activity a, String bannerId, int gravity) {
		TextView banner = new TextView(a);
		banner.setText("Ad");
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.rgb(0x20, 0x60, 0xA0));
		banner.setGravity(android.view.Gravity.CENTER);
		a.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120, gravity));
		banners.put(bannerId, banner);
	}

	public static void showAdmobBanner(String bannerId) {
		banners.get(bannerId).setVisibility(View.VISIBLE);
	}

	public static void hiddenAdmobbanner(String bannerId) {
		banners.get(bannerId).setVisibility(View.GONE);
	}
}
