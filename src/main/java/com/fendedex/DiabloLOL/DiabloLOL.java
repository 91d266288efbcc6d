/*
 * Bridges a cocos2d-x game's native code to Android services: sign-in, sharing, leaderboards,
 * purchases, redeem codes, cloud store sync, a device-to-device connection, achievements,
 * time-window checks and ads. Static entry points start work through AppUtils, mostly on the UI
 * thread. Asynchronous results are not returned directly: they are parked in static String arrays
 * whose element 0 turns "1" when ready, or appended to the purchase, received-byte and query-time
 * lists. queryPayData drains these one result per call in a fixed priority order, invokes the
 * matching native callback and resets the slot. onCreate must run first because the static methods
 * depend on the instance, mContext and mHandler it assigns, and the activity separately runs its
 * own interstitial loop across nine ad units.
 */
package com.fendedex.DiabloLOL;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.DBGame.DiabloLOL.BLHelper;
import com.fendedex.model.ActionConsts;
import com.fendedex.model.AdBuyCallback;
import com.fendedex.model.AppConnectCallback;
import com.fendedex.model.AppInviteRef;
import com.fendedex.model.AppShareContent;
import com.fendedex.model.AppUtils;
import com.fendedex.model.ArgCallback;
import com.fendedex.model.Callback;
import com.fendedex.model.CdkCallback;
import com.fendedex.model.ChargeCallback;
import com.fendedex.model.LBoardStatus;
import com.fendedex.model.LBoardValue;
import com.fendedex.model.LoginCallback;
import com.fendedex.model.LoginSocialCallback;
import com.fendedex.model.QueryLBoardInf;
import com.fendedex.model.QueryTimeCallback;
import com.fendedex.model.ShareContentRef;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiabloLOL extends Cocos2dxActivity{
	
	static{
    // Loaded in the static initializer so every native method declared below can resolve before
    // the class is first used.
    System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Created in onCreate; every method that obtains a message from it, such as queryForLBoard,
	 * isNetConnect and logEvent, must run after that or it dereferences null.
	 */
	private static Handler mHandler;
	/**
	 * Assigned near the end of onCreate; the static entry points post work to this activity, so
	 * calls arriving before then have no target.
	 */
	public static DiabloLOL instance = null;
	public static Context mContext = null; 
	/**
	 * Holds the last value returned by the native back-key handler onBackDownCall; false means the
	 * game did not consume the press.
	 */
	public static boolean flag = false;
	/**
	 * Scratch text that many methods overwrite or append to for diagnostics only.
	 */
	public static String infoString;
	public int partent=0;//0：官网包，1：韩国包,2:日本包
	public String account_id = "";
	
	public String exitString = "";
	/**
	 * Time in milliseconds of the last unconsumed back press; starting at 0 makes the first press
	 * always count as a single press.
	 */
	private long exitTime = 0;
	ProgressDialog waittingDialog;
	private Handler aHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
		}
	};
	//==================================================Facebook = START====================================/
	static String[] fbCallBackData = {"0","0","0"};// 0=是否完成  1 =成功OR失败  2 = 查询OR登陆
	/**
	 * Runs AppUtils.startAdmob on the UI thread, which requires instance to be set.
	 */
	public static  void startAdmob(){
		
		instance.runOnUiThread(new Runnable() {
			public void run() {
				AppUtils.startAdmob();
			}
		});
	}
	
	public static  void startMyMoreApp(){
		
		instance.runOnUiThread(new Runnable() {
			public void run() {
				AppUtils.startMyMoreApp(instance);
			}
		});
	}

	
	
	/**
	 * Reports through the native loginSucc rather than a polled slot. With a connected host,
	 * success depends on whether a non-empty Facebook display name comes back, and that name is
	 * passed as the user ID; otherwise the regular login runs and its boolean result is passed
	 * with the stored user alias.
	 */
	public static  void startLogin(){
		
		instance.runOnUiThread(new Runnable() {
			public void run() {
				if(AppUtils.isConnectHost()){
					AppUtils.loadConnectSocialFacebookName(new ArgCallback<String>() {
						public void callback(String callBack) {
							boolean flag =false;
							if(callBack!=null&&callBack.length()>0){
								flag  = true;
							}
							loginSucc(flag, callBack);
						}
					});
				}else{
					AppUtils.startLogin(instance, new LoginCallback() {
						public void callback(boolean r) {
							loginSucc(r,AppUtils.loadUserAlias());
						}
					});
					
				}
			}
		});

	}
	
	/**
	 * Queries the Facebook name on the calling thread and marks element 2 as "1", a query; a
	 * non-empty name yields {"1","1","1"}, an empty or null one {"1","0","1"}.
	 */
	public static void isLoginFacebook(){
		fbCallBackData = new String[]{"0","0","0"};
		AppUtils.loadConnectSocialFacebookName(new ArgCallback<String>() {
			public void callback(String callBack) {
				boolean flag = false;
				if(callBack!=null&&callBack.length()>0){
					flag  = true;
				}
				if(flag){//登陆
					fbCallBackData = new String[]{"1","1","1"};
				}else{//未登陆
					fbCallBackData = new String[]{"1","0","1"};
				}
			}
		});
	}
	
	/**
	 * Starts the social login on the UI thread and marks element 2 as "0", a connect attempt. Only
	 * auth states 0 and 1 write a result; any other state leaves element 0 at "0", so queryPayData
	 * delivers nothing for that attempt.
	 */
	public static void connectFacebook(){
		fbCallBackData = new String[]{"0","0","0"};
		instance.runOnUiThread(new Runnable() {
			public void run() {
				AppUtils.startLoginSocial(instance,new LoginSocialCallback() {
					
					public void callback(final int authState, final String userId) {
						if(authState==0||authState==1){
							if(authState==ActionConsts.ACTION_SNS_STATE_OK){//连接成功
								//通知界面
								fbCallBackData = new String[]{"1","1","0"};
							}else{//可能用户点击了取消
								//通知界面
								fbCallBackData = new String[]{"1","0","0"};
							}
						}
					}
				});	
			}
		});
		
		
	}
	
	static String[] shareCallBackData = {"0","0"};// 0=是否完成  1 =成功OR失败
	/**
	 * 社交分享，结果通过shareCallBackData返回
	 */
	public static void gotoShare(final String title,final String description,final String imgPath,final String shareText,final int flag) {
		
		// Clears the slot before starting so a stale result from an earlier share cannot be
		// delivered for this one.
		shareCallBackData = new String[]{"0","0"};
		
		Log.i("cocos2d-x","title="+title);
		Log.i("cocos2d-x","description="+description);
		Log.i("cocos2d-x","contentUrl="+imgPath);
		Log.i("cocos2d-x","imageUrl="+shareText);
		
		instance.runOnUiThread(new Runnable() {
			public void run() {
				ShareContentRef shareContentRef;

				AppShareContent appShareContent = new AppShareContent(
						description, imgPath,
						shareText);
				// The result callback writes {"1","1"} on success and {"1","0"} on failure;
				// queryPayData picks it up and passes element 1 to shareCallBack.
				shareContentRef = ShareContentRef.create(appShareContent,
						new ShareContentRef.ShareResultCallback() {

							public void callback(boolean flag) {
								if (flag) {
									// 进行分享成功确认
									
									shareCallBackData = new String[]{"1","1"};
										
                                    mHandler.obtainMessage().what = 2;
									
								} else {
									// 分享失败
								
									shareCallBackData = new String[]{"1","0"};
									mHandler.obtainMessage().what = 2;
								
								}
							}
						});

				AppUtils.doShare(instance, shareContentRef);
			}
		});
	}
	/**
	 * 分享本地图片
	 */
	public static void sharePhotoForEndless(String photoPath){
		// Runs on the calling thread. A file that cannot be decoded yields a null bitmap, which is
		// noted in infoString but still wrapped and shared; the result lands in the same
		// shareCallBackData slot as gotoShare.
		shareCallBackData = new String[]{"0","0"};
		//生成本地分享图片
		Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
		if(bitmap == null){
			infoString = "bitmap is null";

		}else{
			infoString = "bitmap is not null";

		}
		SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
		SharePhotoContent content = new SharePhotoContent.Builder()
				.addPhoto(photo).build();
		ShareContentRef share;
		share = ShareContentRef.create(content, new ShareContentRef.ShareResultCallback() {
			private static final long serialVersionUID = 812802702534411L;
			
			public void callback(boolean success) {
				if(success){

					shareCallBackData = new String[]{"1","1"};
				}else{

					shareCallBackData = new String[]{"1","0"};

				}
				mHandler.obtainMessage().what = 2;
			}
		});
		AppUtils.doShare(instance, share);
	}
	
	/**
	 * 朋友邀请
	 */
	public static void goFriendEndless(){
		//设置邀请链接
		AppInviteRef ref = new AppInviteRef(
		"https://applink.example/invite",
		"http://cdn.example/invite.jpg", new AppInviteRef.AppInviteResultCallback() {
			private static final long serialVersionUID = 1L;
			
			public void callback(boolean success) {
				if(success){
					shareCallBackData = new String[]{"1","1"};
				}else{
					shareCallBackData = new String[]{"1","0"};
				}
			}
		});
		// The invite result shares shareCallBackData with the share methods, so it reaches the
		// native side through shareCallBack and cannot be told apart from a share; starting one
		// while another is pending overwrites the earlier result.
		AppUtils.doAppInvites(instance, ref);
	}
	
	public static void unlockAchievements(final String achievementId) {
		Log.i("cocos2d-x", "unlockAchievements:"+achievementId);
		AppUtils.achievements_unlock(instance,achievementId);
	}
	
	public static void showAchievements() {
		Log.i("cocos2d-x", "showAchievements");
		AppUtils.achievements_show(instance);
	}	
	
	/**
	 * Six-slot results: 0 ready flag, 1 board id, 2 board type, 3 class, 4 own entry as JSON, 5
	 * other entries as a JSON array. The end-mode slot has the same layout but is filled only for
	 * queries with a non-zero dataPrefix.
	 */
	private static String[] rankingCallBackData = {"0","","","","",""};
	private static String[] rankingEndModeCallBackData = {"0","","","","",""};
	public static void putLBoard(String _b_id,int _lboard_type) {
		Log.i("cocos2d-x", "上传排行榜数据："+_b_id+" "+_lboard_type);
		AppUtils.putLBoard(_b_id, _lboard_type);
	}
	
	static String[] isBetweenTimesCallBackData = {"0","0","0"}; // 是否完成  是否在时间内(0 不在 1 在)  次数
	/**
	 * Resets the slot with times kept in element 2 so isBetweenTimesCallBack receives it back
	 * unchanged. The check runs on the UI thread; begin, end and now are all read in GMT and the
	 * range is inclusive at both ends.
	 */
	public static void isBetweenTimes(final String beginTime,final String endTime,int times,boolean isShowMessage){
		isBetweenTimesCallBackData = new String[]{"0","0",String.valueOf(times)};
		 Log.i("cocos2d-x", "startTime:"+beginTime + "  endTime:"+endTime);
		instance.runOnUiThread(new Runnable() {
			public void run() {
				int result =0;
				SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
				try {
					Date begin  = sdf.parse(beginTime);
					Date end = sdf.parse(endTime);
					// Formatting now and parsing it back drops the milliseconds, so now matches
					// the second precision of begin and end; a current time of 23:59:59.700
					// against an end of 23:59:59 becomes 23:59:59 and still counts as inside.
					String nowTimeStr = sdf.format(new Date()); //获取当前时间
					Log.i("cocos2d-x", "nowDay:"+nowTimeStr);
					Date now = sdf.parse(nowTimeStr);
					if (now.getTime() >= begin.getTime() && now.getTime() <= end.getTime()) {
						Log.i("cocos2d-x", "=========  in =============");
						result =1;
					} else {
						Log.i("cocos2d-x", "=========  out =============");
						result = 0;
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				// Element 1 is written before the ready flag so a poller that sees element 0 as
				// "1" also finds the result in place.
				isBetweenTimesCallBackData[1] = String.valueOf(result);
				isBetweenTimesCallBackData[0] = "1";
			}
		});
	}
	
	
	/**
	 * _classd 1:排行榜世界  2:本地  3:朋友；dataPrefix不为0时查询无尽模式朋友排行榜
	 */
	public static void queryForLBoard(final String _b_id,final int _lboard_type,final int _classd,final int dataPrefix) {
		Log.i("cocos2d-x", "b_id="+_b_id);
		Log.i("cocos2d-x", "classd="+_classd);
		Log.i("cocos2d-x", "lboard_type="+_lboard_type);
		infoString = infoString + "time_index = "+dataPrefix;
		Message msg = mHandler.obtainMessage();
		msg.what = 2;
		msg.sendToTarget();
		
  		if(dataPrefix==0){
  			
  			rankingCallBackData = new String[]{"0","","","","",""};
			if(_classd==1){
				
				// Both the remote and the cached result call the same handler, so one query can
				// fill the slot twice; if the first is not yet polled, the second overwrites it.
				AppUtils.queryForLBoardWorld(_b_id, _lboard_type, dataPrefix, new QueryLBoardInf() {
					
					public void remoteCallback(LBoardStatus status) {
						rankingCallback(_b_id,_lboard_type,_classd,status);
					}
					
					public void cacheCallback(LBoardStatus status) {
						rankingCallback(_b_id,_lboard_type,_classd,status);
					}
				});
			}
			else if(_classd==2){
				AppUtils.queryForLBoardLocation(_b_id, _lboard_type, dataPrefix, new QueryLBoardInf() {
					
					public void remoteCallback(LBoardStatus status) {
						rankingCallback(_b_id,_lboard_type,_classd,status);
					}
					
					public void cacheCallback(LBoardStatus status) {
						rankingCallback(_b_id,_lboard_type,_classd,status);
					}
				});
			}
			else if(_classd==3){
				AppUtils.queryForLBoardFriends(_b_id, _lboard_type, dataPrefix, new QueryLBoardInf() {
					
					public void remoteCallback(LBoardStatus status) {
						rankingCallback(_b_id,_lboard_type,_classd,status);
					}
					
					public void cacheCallback(LBoardStatus status) {
						rankingCallback(_b_id,_lboard_type,_classd,status);
					}
				});
			}
  		}else{
  			
  			rankingEndModeCallBackData = new String[]{"0","","","","",""};
  			
				AppUtils.queryForLBoardFriends(_b_id, _lboard_type, dataPrefix, new QueryLBoardInf() {
					
					public void remoteCallback(LBoardStatus status) {
						rankingEndModeCallback(_b_id,_lboard_type,_classd,status);
					}
					
					public void cacheCallback(LBoardStatus status) {
						rankingEndModeCallback(_b_id,_lboard_type,_classd,status);
					}
				});
  			
  		}
  		
		
	}
	
	/**
	 * Serializes an LBoardStatus into two JSON strings, storing every number as text and a null
	 * display name as empty; an entry with id 7, score 1200 and location 3 becomes
	 * {"NumId":"7","Score":"1200","Location":"3","Name":""}. A null status writes nothing, leaving
	 * the ready flag at "0".
	 */
	private static void rankingCallback(String _b_id,int _lboard_type,int _classd,LBoardStatus status){
		Log.i("cocos2d-x", "rankingCallback："+_b_id+" "+_lboard_type+" "+_classd);
		if(status != null){
			JSONObject myValueObj = new JSONObject();
			if(status != null && status.getMyValue()!= null){
				try {
					// accumulate on a fresh object acts like put; a JSON failure here leaves the
					// object partly filled instead of aborting the method.
					myValueObj.accumulate("NumId", String.valueOf(status.getMyValue().getNumId()));
					myValueObj.accumulate("Score", String.valueOf(status.getMyValue().getScore()));
					myValueObj.accumulate("Location", String.valueOf(status.getMyValue().getLocation()));
					
					if(status.getMyValue().getDisplayName() == null){
						myValueObj.accumulate("Name","");
					}
					else{
						myValueObj.accumulate("Name",status.getMyValue().getDisplayName());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			infoString = "myValue = "+myValueObj.toString() ;
			mHandler.obtainMessage().what = 2;
			
			JSONArray otherValueArray = new JSONArray();
			if(status != null && status.getOtherValues() != null) {
				// An entry that fails to serialize is skipped, so the array can be shorter than
				// the source list.
				for(int i = 0 ; i < status.getOtherValues().size() ; i ++){
					LBoardValue otherValue = status.getOtherValues().get(i);
					JSONObject otherValueObj = new JSONObject();
					try {
						otherValueObj.accumulate("NumId", String.valueOf(otherValue.getNumId()));
						otherValueObj.accumulate("Score", String.valueOf(otherValue.getScore()));
						otherValueObj.accumulate("Location", String.valueOf(otherValue.getLocation()));
						if(otherValue.getDisplayName() == null){
							otherValueObj.accumulate("Name", "");
						}else{
							otherValueObj.accumulate("Name",otherValue.getDisplayName());
						}
						
						otherValueArray.put(otherValueObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			infoString = "other = "+otherValueArray.toString() ;

  		mHandler.obtainMessage().what = 2;
			// Data elements are filled before element 0 is set to "1", so the record is complete
			// by the time it is flagged ready.
			rankingCallBackData[1] = _b_id;
			
			rankingCallBackData[2] = String.valueOf(_lboard_type);
			rankingCallBackData[3] = String.valueOf(_classd);
			rankingCallBackData[4] = myValueObj.toString();
			rankingCallBackData[5] = otherValueArray.toString();
			rankingCallBackData[0] = "1";
			
		}
	}
	
	
	/**
	 * Same serialization as rankingCallback, but the result goes to the end-mode slot and is
	 * delivered through getRankingEndModeDataSucc.
	 */
	private static void rankingEndModeCallback(String _b_id,int _lboard_type,int _classd,LBoardStatus status){
		Log.i("cocos2d-x", "rankingCallback："+_b_id+" "+_lboard_type+" "+_classd);
		if(status != null){
			JSONObject myValueObj = new JSONObject();
			if(status != null && status.getMyValue()!= null){
				try {
					myValueObj.accumulate("NumId", String.valueOf(status.getMyValue().getNumId()));
					myValueObj.accumulate("Score", String.valueOf(status.getMyValue().getScore()));
					myValueObj.accumulate("Location", String.valueOf(status.getMyValue().getLocation()));
					
					if(status.getMyValue().getDisplayName() == null){
						myValueObj.accumulate("Name","");
					}
					else{
						myValueObj.accumulate("Name",status.getMyValue().getDisplayName());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			infoString = "myValue = "+myValueObj.toString() ;
			Message msg = mHandler.obtainMessage();
			msg.what = 2;
			msg.sendToTarget();
	  		
			JSONArray otherValueArray = new JSONArray();
			if(status != null && status.getOtherValues() != null) {
				for(int i = 0 ; i < status.getOtherValues().size() ; i ++){
					LBoardValue otherValue = status.getOtherValues().get(i);
					JSONObject otherValueObj = new JSONObject();
					try {
						otherValueObj.accumulate("NumId", String.valueOf(otherValue.getNumId()));
						otherValueObj.accumulate("Score", String.valueOf(otherValue.getScore()));
						otherValueObj.accumulate("Location", String.valueOf(otherValue.getLocation()));
						if(otherValue.getDisplayName() == null){
							otherValueObj.accumulate("Name", "");
						}else{
							otherValueObj.accumulate("Name",otherValue.getDisplayName());
						}
						
						otherValueArray.put(otherValueObj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
	  		infoString = "endMode other = "+otherValueArray.toString() ;
	  		mHandler.obtainMessage().what = 2;
	  		
			rankingEndModeCallBackData[1] = _b_id;
			
			rankingEndModeCallBackData[2] = String.valueOf(_lboard_type);
			rankingEndModeCallBackData[3] = String.valueOf(_classd);
			rankingEndModeCallBackData[4] = myValueObj.toString();
			rankingEndModeCallBackData[5] = otherValueArray.toString();
			rankingEndModeCallBackData[0] = "1";
			
		}
	}
	
	/**
	 * Single-element flags: disConnectCallbackData turns "1" when the connection reports a
	 * disconnect, connectCallback once the start call has returned.
	 */
	static String[] disConnectCallbackData = {"0"};
	static String[] connectCallback = {"0"};
	/**
	 * Both flags are cleared before connecting so stale events are not delivered. Incoming bytes
	 * are queued in bluetoothDatas in arrival order, one array per write callback, and
	 * queryPayData later passes each array with its full length.
	 */
	public static  void startAppConnect(final int type){
		Log.i("cocos2d-x", "startAppConnect type="+type);
		disConnectCallbackData = new String[]{"0"};
		connectCallback = new String[]{"0"};
		instance.runOnUiThread(new Runnable() {
			public void run() {
				AppUtils.startAppConnect(instance,type,new AppConnectCallback() {

					public void writeCallback(byte[] data, int n) {
						bluetoothDatas.add(data);
					}
				}, new Callback() {
					public void callback() {
						disConnectCallbackData = new String[]{"1"};
					}
				});
				// Set as soon as AppUtils.startAppConnect returns, independent of whether a link
				// is later established, so connectCallback is always delivered with true.
				connectCallback = new String[]{"1"};
			}
		});
		
	}

	public static   void disAppConnect(){
		AppUtils.disAppConnect();
	}
	
	/**
	 * The logged value and the returned value come from two separate calls to
	 * AppUtils.isAppConnected.
	 */
	public static  boolean isAppConnected(){
		Log.i("cocos2d-x", "isAppConnected:"+AppUtils.isAppConnected());
		return AppUtils.isAppConnected();
	}

	public static boolean isConnectHost() {
		boolean r = AppUtils.isConnectHost();
		Log.i("cocos2d-x", "isConnectHost:"+r);
		return r;
	}
	
	/**
	 * Converts with the platform default charset before sending, so the receiver must decode with
	 * the same one.
	 */
	public static void writeDataToConnect(String str) {
		byte[] data = str.getBytes();
			AppUtils.writeDataToConnect(data);
	}
	
	public static String getOnlineConfig(String key, String defaultValue) {
		return AppUtils.getOnlineConfig(key, defaultValue);
	}
	
	/** 设备信息（mac与设备ID）的JSON字符串，失败时返回null */
	public static String getDeviceInfo(Context context) {
		String info;
		try {
			JSONObject json = new JSONObject();
			// Both system lookups can throw, for example when the needed permissions are missing,
			// and any exception makes the whole method return null.
			String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			// Fallback order for device_id: telephony ID, then the MAC address, then ANDROID_ID
			// when both are empty.
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = mac;
			}
			json.put("device_id", TextUtils.isEmpty(deviceId)
					? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
					: deviceId);
			info = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	/** 检查网络状态 */
	public static boolean isNetConnect() {

		// Becomes true if any network reported by ConnectivityManager is in the CONNECTED state;
		// relies on mContext from onCreate.
		boolean ret = false;
		//检查网络状态
		@SuppressWarnings("static-access")
		ConnectivityManager cm = (ConnectivityManager) mContext
		.getSystemService(mContext.CONNECTIVITY_SERVICE);
		if (cm != null){
			NetworkInfo[] infoArray = cm.getAllNetworkInfo();
			if (infoArray != null){
				for (int i = 0; i < infoArray.length; ++i)
				{
					if (infoArray[i].getState() == NetworkInfo.State.CONNECTED)
					{
						ret = true;
					}
				}
			}
		}
		infoString = "ret = " + String.valueOf(ret);
		Message msg = mHandler.obtainMessage();
		msg.what = 11;
		 
		msg.sendToTarget();
		return ret;
	}

	/**
	 * Hands the URL to whatever activity handles ACTION_VIEW, and needs instance to be set.
	 */
	public static void openUrl(String url) {
		Log.i("cocos2d-x", "url="+url);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		instance.startActivity( intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The interstitial is created and its first load requested before super.onCreate; later
		// loads are chained from the ad listener.
		mInterstitialAd = newInterstitialAd();
		loadInterstitial();
		super.onCreate(savedInstanceState);
		// mContext, mHandler and instance must all be assigned here before any static entry point
		// is used.
		mContext = getContext();
      mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) 
			{
	          super.handleMessage(msg);
	          switch(msg.what){
			default:
				break;
			}
			}
      };
		init();
		BLHelper.init(aHandler, DiabloLOL.this);
		instance = this;
		// The package name picks the partent value and, for some packages, a banner unit; an
		// unrecognized package keeps partent 0 and an empty bannerId, so no banner is added.
		String pkName = this.getPackageName();
		if (pkName.equals("com.fendedex.DiabloLOL")||pkName.equals("me.fendedex.leagueofstickman")) {
			partent = 0;
			if(pkName.equals("me.fendedex.leagueofstickman"))
			{
				bannerId = "YOUR_BANNER_AD_UNIT_ID";
			}
			
		} else if (pkName.equals("com.locojoyent.game.kr.cod.aos.common")||pkName.equals("com.locojoyent.game.kr.cod.aos.free")) {
			partent = 1;
			
			
		} 
		else if (pkName.equals("me.fendedex.leagueofstickmanjp")) {
			partent = 2;
			if(pkName.equals("me.fendedex.leagueofstickmanjp"))
			{
				bannerId = "YOUR_BANNER_AD_UNIT_ID";
			}
			
		} 
		else if (pkName.equals("me.fendedex.leagueofstickman.ymx")) {
			partent = 3;
			bannerId = "YOUR_BANNER_AD_UNIT_ID";
			
		} 
		
		Log.i("cocos2d-x", "partent="+partent +" pkName="+pkName);
			AppUtils.setSignCodeCheckEnabled(false);
			AppUtils.setLandscape(true);
			AppUtils.initial(this);
			AppUtils.onCreate(this);
			AppUtils.setDebugable(false);
		
		
		if(partent==0||partent == 2){
			if(!pkName.equals("com.fendedex.DiabloLOL")&&!pkName.equals("me.fendedex.leagueofstickman")){
				pkName.equals("me.fendedex.leagueofstickmanjp");
			}
		}
		
		// Each purchase result becomes a six-field record appended to payCallbackDataList: ready,
		// success, product, order id, the money gotoPay stored for that product (0 if none), and a
		// trailing "1" passed as isShowMessage.
		AppUtils.initChargeCallback( new ChargeCallback() {
			
			public void callback(boolean r, String productId, String id) {
				String[] payCallBackData =  { "0", "0", "", "", "0", "0" };
				Integer m = mvalueMap.get(productId);
				if (m == null) {
					m = 0;
				}
				
				if(r){
					payCallBackData = new String[]{"1","1",productId,id,String.valueOf(m),"1"};
				}else{
					payCallBackData = new String[]{"1","0",productId,id,String.valueOf(m),"1"};
					
				}
				if(r){
					if(partent==0||partent==2){
						Log.i("cocos2d-x","=====================友盟支付统计======================");						
						// The split form is logged only when the id has exactly two
						// underscore-separated parts.
						String[] idStr = id.split("_");
						if(idStr!=null&&idStr.length==2){
							Log.i("cocos2d-x", m*1.0+"");
							Log.i("cocos2d-x", Double.parseDouble(idStr[1])+"");
							Log.i("cocos2d-x", Integer.parseInt(idStr[0])+"");
						}
					}
				}
				payCallbackDataList.add(payCallBackData);
			}
		});
		
		
		// A reward with count above 0 is queued as a successful record whose id is "2_" plus the
		// count, with money 0 and isShowMessage 0; a count of 50 gives the id "2_50". A count of 0
		// or less queues nothing.
		AppUtils.initAdBuyCallback(this, new AdBuyCallback() {
			// 领金币成功时触发
			public void buyResultCallback(int count) {
				
				Log.i("cocos2d-x", "currency num："+count);
				String[] adBuyCallbackData  = new String[]{"0","0","","","0","0"};
				
				if(count>0){
					adBuyCallbackData = new String[]{"1","1","","2_"+count,"0","0"};
					payCallbackDataList.add(adBuyCallbackData);
				}
			}

			
			public void onContentDismiss() {
				// 可在此回调中重新开启用以支持广告领币游戏暂停及恢复的背景音乐	
				handler.post(new Runnable() {
					public void run() {
					}
				});
		
			}

			public void onContentShow() {
				// 可在此回调中暂停您的游戏背景音乐
				handler.post(new Runnable() {
					public void run() {
			
					}
				});
			}
		});
		handler = new Handler();
    	
    	// bannerId stays empty unless the package check set it, so only those builds add a banner
    	// at the top center.
    	if(bannerId!=null && !bannerId.equals("")){
    		AppUtils.addAdmobBanner(this, bannerId, Gravity.CENTER| Gravity.TOP);
    	}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.onResume(this);
		if(partent==0||partent==2){
		}else{
			
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppUtils.onPause(this);
		if(partent==0||partent == 2){
		}else{
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		AppUtils.onDestroy(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		AppUtils.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppUtils.onStop(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AppUtils.onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key is handled; the decision is posted to the GL thread,
		// where the native onBackDownCall runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			instance.runOnGLThread(new Runnable() {
				public void run() {
					flag = onBackDownCall();
					Log.i("cocos2d-x", "按下了back键  -----"+flag);
					if(!flag){
						// 1.5秒内再次按返回键视为双击
						if(System.currentTimeMillis()-exitTime>1500){
							// A first unconsumed press only raises the exit-message flag for
							// queryPayData; presses at 0 ms and 1200 ms call OnClickBackKeyDouble,
							// while presses 2000 ms apart raise the flag twice.
							exitMessageCallBackData[0]="1";
							exitTime = System.currentTimeMillis();
						}else{
							OnClickBackKeyDouble();
						}
					}
				}
			});
			// Returning true keeps the default back handling from closing the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/*BUY RECEIPT DISPATCH*/
	private static List<String[]> payCallbackDataList = new ArrayList<String[]>();
	
	private static void queryCharge(Activity activity, final String[] payCallBackData) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(payCallBackData[0].equals("1")){
					boolean r = payCallBackData[1].equals("1");
					Log.i("cocos2d-x", "====================payCallBack=======================");	
					Log.i("cocos2d-x", "payCallBackData[1]="+payCallBackData[1]);	
					Log.i("cocos2d-x", "payCallBackData[2]="+payCallBackData[2]);	
					Log.i("cocos2d-x", "payCallBackData[3]="+payCallBackData[3]);	
					Log.i("cocos2d-x", "payCallBackData[4]="+payCallBackData[4]);	
					Log.i("cocos2d-x", "payCallBackData[5]="+payCallBackData[5]);
					payCallBack(r,payCallBackData[2],payCallBackData[3],Integer.parseInt(payCallBackData[4]),Integer.parseInt(payCallBackData[5]));
				}
			}
		});
	}
	
	/**
	 * Delivers at most one pending result per call. Queued purchases come first; otherwise the
	 * first ready slot, checked in the order Facebook, share, ranking, end-mode ranking, redeem
	 * code, store upload, store reload, disconnect, connect, received bytes, time window,
	 * achievements, exit message and queued time queries, is passed to its native callback and
	 * reset, so results behind it wait for later calls.
	 */
	public static void queryPayData() {
		if(payCallbackDataList.size()>0){
			// Removing the head keeps purchases in arrival order; a record whose flag is not "1"
			// is dropped and the call falls through to the other slots.
			String[] payCallBackData = payCallbackDataList.remove(0);
			if(payCallBackData[0].equals("1")){
				boolean r = payCallBackData[1].equals("1");
				Log.i("cocos2d-x", "====================payCallBack=======================");	
				Log.i("cocos2d-x", "payCallBackData[1]="+payCallBackData[1]);	
				Log.i("cocos2d-x", "payCallBackData[2]="+payCallBackData[2]);	
				Log.i("cocos2d-x", "payCallBackData[3]="+payCallBackData[3]);	
				Log.i("cocos2d-x", "payCallBackData[4]="+payCallBackData[4]);	
				Log.i("cocos2d-x", "payCallBackData[5]="+payCallBackData[5]);							
				payCallBack(r,payCallBackData[2],payCallBackData[3],Integer.parseInt(payCallBackData[4]),Integer.parseInt(payCallBackData[5]));
				return ;
			}
		}
		if(fbCallBackData[0].equals("1")){
			boolean r = fbCallBackData[1].equals("1");
			loginFacebookCallBack(r, Integer.parseInt(fbCallBackData[2]));
			fbCallBackData = new String[]{"0","0","0"};
			
		}else if(shareCallBackData[0].equals("1")){
			boolean r = shareCallBackData[1].equals("1");
			shareCallBack(r);
			shareCallBackData = new String[]{"0","0"};
			
		}else 	if(rankingCallBackData[0].equals("1")){
			Log.i("cocos2d-x", "===========================================");
			Log.i("cocos2d-x", rankingCallBackData[1]);
			Log.i("cocos2d-x", rankingCallBackData[2]);
			Log.i("cocos2d-x", rankingCallBackData[3]);
			Log.i("cocos2d-x", rankingCallBackData[4]);
			Log.i("cocos2d-x", rankingCallBackData[5]);
			infoString = "endModeRankDataCall88"+rankingCallBackData[5];
			Message msg = mHandler.obtainMessage();
			msg.what = 2;
			msg.sendToTarget();
			getRankingDataSucc(rankingCallBackData[1],Integer.parseInt(rankingCallBackData[2]),Integer.parseInt(rankingCallBackData[3]),rankingCallBackData[4], rankingCallBackData[5]);//排行榜数据
			rankingCallBackData = new String[]{"0","","","","",""};
			
		}else 	if(rankingEndModeCallBackData[0].equals("1")){
			Log.i("cocos2d-x", "===========================================");
			Log.i("cocos2d-x", rankingEndModeCallBackData[1]);
			Log.i("cocos2d-x", rankingEndModeCallBackData[2]);
			Log.i("cocos2d-x", rankingEndModeCallBackData[3]);
			Log.i("cocos2d-x", rankingEndModeCallBackData[4]);
			Log.i("cocos2d-x", rankingEndModeCallBackData[5]);
			infoString = "endModeDataCall";
			Message msg = mHandler.obtainMessage();
			msg.what = 2;
			msg.sendToTarget();
			getRankingEndModeDataSucc(rankingEndModeCallBackData[1],Integer.parseInt(rankingEndModeCallBackData[2]),Integer.parseInt(rankingEndModeCallBackData[3]),rankingEndModeCallBackData[4], rankingEndModeCallBackData[5]);//排行榜数据
			rankingEndModeCallBackData = new String[]{"0","","","","",""};
			
		}else if(cdkCallBackData[0].equals("1")){
			Log.i("cocos2d-x", "=====================cdkCallBackData======================");	
			Log.i("cocos2d-x", "cdkCallBackData[1]="+cdkCallBackData[1]);	
			Log.i("cocos2d-x", "cdkCallBackData[2]="+cdkCallBackData[2]);
			Log.i("cocos2d-x", "cdkCallBackData[3]="+cdkCallBackData[3]);
			ckdCallBack(cdkCallBackData[1].equals("1"),cdkCallBackData[2],cdkCallBackData[3]);
			cdkCallBackData = new String[]{"0","0","",""};
			
		}else if(uploadStoreCallBackData[0].equals("1")){
			uploadStoreCallBack(uploadStoreCallBackData[1].equals("1"));
			uploadStoreCallBackData = new String[]{"0","0"};
			
		}else if(reloadStoreCallBackData[0].equals("1")){
			reloadStoreCallBack(reloadStoreCallBackData[1].equals("1"),reloadStoreCallBackData[2]);
			reloadStoreCallBackData = new String[]{"0","0",""};
			
		}
		else if(disConnectCallbackData[0].equals("1")){

			Log.i("cocos2d-x", "disConnectCallbackData==========================a");
			disConnectCallback();
			disConnectCallbackData = new String[]{"0"};
			
		}else if(connectCallback[0].equals("1")){
			connectCallback(true);
			connectCallback = new String[]{"0"};
			
		}
		else if(bluetoothDatas.size()>0){
			// Bytes are delivered one array per call, oldest first.
			byte[] data = bluetoothDatas.get(0);
			bluetoothDatas.remove(0);
			readCallback(data, data.length);
		}else if(isBetweenTimesCallBackData[0].equals("1")){
			isBetweenTimesCallBack(Integer.parseInt(isBetweenTimesCallBackData[1]),Integer.parseInt(isBetweenTimesCallBackData[2]));
			isBetweenTimesCallBackData = new String[]{"0","0","0"};
			
		}else if(ahievementsCallBackData[0].equals("1")){
			ahievementsCallBack(ahievementsCallBackData[1]);
			ahievementsCallBackData = new String[]{"0","0"};
		}else if(exitMessageCallBackData[0].equals("1")){
			exitMessageCallback();
			// Only element 0 is reset because onKeyDown edits this same array in place.
			exitMessageCallBackData[0]="0";
		}
		else if(queryTimeCallBackArray.size()>0){
				String[] data = queryTimeCallBackArray.get(0);
				queryTimeCallBackArray.remove(0);
				// Passes element 1 as the result, the tag in element 2 as the int argument and
				// elements 3 and 4 as the begin and end times; element 0 is not checked.
				queryTimeCallBack(data[1],Integer.parseInt(data[2]),data[3],data[4]);
		}
	}
	
	
	/**
	 * Maps product id to the money given to gotoPay so the charge callback can report it; a second
	 * gotoPay for the same product replaces the amount.
	 */
	private static final TreeMap<String, Integer> mvalueMap = new TreeMap<String, Integer>();
	public static void gotoPay(final String _product,final String _pay_load,int money) {
		Log.i("cocos2d-x", "gotoPay productId=" + _product + " pay_load=" + _pay_load + " money="+ money );
		
		mvalueMap.put(_product, money);
		instance.runOnUiThread(new Runnable() {
			
			public void run() {
				AppUtils.startPay(instance,_product,_pay_load);
			}
		});
	}

	public static void logEvent(String eventName, String eventParams) {
		infoString = "key = " +eventName+ "value = "+eventParams ;
		Message msg = mHandler.obtainMessage();
		msg.what = 11;
		msg.sendToTarget();
  		
	// The reply from AppUtils is ignored by this empty callback.
	AppUtils.logEventByUnid(eventName, eventParams, new ArgCallback<String>() {
			
			public void callback(String callback) {
			}
		});
		
	}
	
	public static void pushEvent(String eventName, String eventValue) {
		if(instance.partent==1){
			eventName.equals("stage");
		}
	}
	
	/**
	 * Answers through qureyEventToCpp directly from the AppUtils callback rather than through a
	 * polled slot. The reply supplies the last and current event times and, when present, the
	 * nested last_event fields; without last_event the defaults gamePlayNum and 6 are used. The
	 * six values are joined with semicolons plus a trailing one, and a value left null by a parse
	 * failure appears as the text null, as in "T1;T2;null;null;gamePlayNum;6;".
	 */
	public static void qureyEvent(final String unid) {
		
	AppUtils.queryLastEventByUnid(unid, new ArgCallback<String>() {
			
			public void callback(String callback) {
				String eventKey = null;
				String eventValue = null;
				String targetId = null;
				String appId = null;
				String lastEventTime = null;
				String nowTime =null;
				
				if(callback!="null"||callback!=null){
					try{
						JSONObject jsonObject = new JSONObject(callback);
						lastEventTime = jsonObject.getString("last_event_time");
						nowTime = jsonObject.getString("now_time");
						if(!jsonObject.has("last_event"))
						{
							
							 appId = "null";
							 targetId = "null";
							 eventKey = "gamePlayNum";
							 eventValue = "6";
							 infoString = "last_event is null";
						}
						else{
							String last_event = jsonObject.getString("last_event");
							JSONObject lastJsonObject = new JSONObject(last_event);
						 appId = lastJsonObject.getString("app_id");
						 targetId = lastJsonObject.getString("target_id");
						 eventKey = lastJsonObject.getString("event_key");
						 eventValue = lastJsonObject.getString("event_value");
						 infoString = "last_event is not null";
						}
						
						
			      		 
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}
				mHandler.obtainMessage().what = 2;
					String eventInfo = lastEventTime + ";" + nowTime + ";" +appId+";"
							+targetId + ";"+ eventKey + ";" + eventValue + ";" ;
		qureyEventToCpp(eventInfo);
			}
		});
	 
		
	}
	
	/**
	 * 使用兑换码
	 */
	static String[] cdkCallBackData = {"0","0","",""};// 是否领取  是否成功领取  cdkey  奖励
	
	/**
	 * The record holds ready, success, the redeemed key and the reward title read from the reply's
	 * cdKey and title fields; a missing or malformed reply leaves both as empty strings while
	 * keeping the reported success flag.
	 */
	public static void useCdkey(final String cdkey) {
		cdkCallBackData = new String[]{"0","0","",""};
		instance.runOnUiThread(new Runnable() {
			public void run() {
				AppUtils.cdKeyActive(cdkey, new CdkCallback() {
					
					public void callback(boolean flag, String data) {
						Log.i("cocos2d-x", "data="+data);
						String datarw = "";
						String datacdk = "";
						if(data!=null&&!data.equals("")){
							try {
								JSONObject dataJson = new JSONObject(data);
								datarw = dataJson.getString("title");
								datacdk = dataJson.getString("cdKey");
							} catch (JSONException e1) {
								datarw="";
								datacdk = "";
								e1.printStackTrace();
							}
						}
						cdkCallBackData = new String[]{"1",flag?"1":"0",datacdk,datarw};
					}
				});
			}
		});
	}
	
	/**
	 * 购买回调
	 */
	public static  native void payCallBack(boolean r, String productId, String id,int needMoney,int isShowMessage);
	/**
	 * 分享回调
	 */
	public static  native void shareCallBack(boolean r);
	
	/**
	 * Entry points implemented in the native library loaded at class initialization; the Java side
	 * calls them from queryPayData or straight from service callbacks.
	 */
	public static  native void isNet(int netState );
	

	public static  native void loginFacebookCallBack(boolean r,int isConnect);
	public static  native void qureyEventToCpp(String eventInfo);
	
	public static  native void getRankingDataSucc(String bid,int top,int left,String myRank,String top_end);
	public static  native void  getRankingEndModeDataSucc(String bid,int top,int left,String myRank,String top_end);
	public static  native void ckdCallBack(boolean r,String cdkey,String rw);
	public static native void uploadStoreCallBack(boolean r);
	public static native void reloadStoreCallBack(boolean r,String rwInfo);
	public static native void readCallback(byte[] result,int length);
	public static native void disConnectCallback();
	public static native void connectCallback(boolean r);
	public static native boolean onBackDownCall();
	public static native void isBetweenTimesCallBack(int isBetweenTime,int times);
	public static native void loginSucc(boolean flag,String userID);
	public static native void ahievementsCallBack(String result);
	public static native void exitMessageCallback();
	public static native void queryTimeCallBack(String result,int isDialog,String beginTime,String endTime);
	public static  native boolean OnClickBackKeyDouble();
	public static native void adPayStatus(boolean r);
	
	/**
	 * Queue of query-time records, delivered one per queryPayData call.
	 */
	static ArrayList<String[]> queryTimeCallBackArray =new ArrayList<String[]>();
	/**
	 * For tag 0 with a reply, the JSON's beginTime and endTime are queued with result "1"; a
	 * malformed reply starts an isBetweenTimes check with whatever times were read and queues
	 * result "0". Any other tag or a null reply calls queryTimeCallBack at once with nulls and 0,
	 * and also queues a "0" record.
	 */
	public static void queryTime(final String unid,final int tag,final boolean hasDialog){
		Log.i("cocos2d-x", "queryTime1:"+tag);
		instance.runOnUiThread(new Runnable() {		
			public void run() {
				AppUtils.queryTime(hasDialog, tag, unid, new QueryTimeCallback() {
					public void callback(String callBack) {
						String content = null;
						String beginTime = null;
						String endTime = null;
						if(tag==0&&callBack!=null){
							
							try {
								JSONObject jsonObject = new JSONObject(callBack);
								content = jsonObject.getString("content");
								beginTime = jsonObject.getString("beginTime");
								endTime = jsonObject.getString("endTime");
								queryTimeCallBackArray.add(new String[]{"0","1",tag+"",beginTime,endTime});
								
							} catch (JSONException e) {
								isBetweenTimes(beginTime, endTime, tag, hasDialog);//检测是否在开放时间
								queryTimeCallBackArray.add(new String[]{"0","0",tag+"","",""});
							}
							
						}else{
							queryTimeCallBack(content,0,beginTime,endTime);
							queryTimeCallBackArray.add(new String[]{"0","0",tag+"","","",""});
						}
					}
				});		
				Log.i("cocos2d-x", "queryTime3:"+tag);
			}
		});
	}
	
	static ArrayList<byte[]> bluetoothDatas = new ArrayList<byte[]>();
	
	/**
	 * Converts to whole seconds by truncating, so 1999 ms becomes 1.
	 */
	public static long timestampToLong(Timestamp time){
		return time.getTime()/1000;
	}
	@SuppressWarnings("deprecation")
	public static Timestamp strToTimestamp(String dateString){
		// Starting from the current time means any string that Timestamp.valueOf rejects returns
		// now instead of failing.
		Timestamp ts = new Timestamp(System.currentTimeMillis());
			try {
				ts = Timestamp.valueOf(dateString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ts;
	}
	
	/**
	 * Turns epoch seconds into a Timestamp whose local wall-clock fields show the UTC time: the
	 * zone and daylight offsets at that instant are subtracted before formatting locally. On a
	 * device at UTC+8, an instant shown locally as 08:00:00 is shifted back 28800000 ms, so it
	 * prints and reparses as 00:00:00.
	 */
	public static Timestamp longToTimestamp(long seconds){  
		  
        Calendar cal = Calendar.getInstance();   
        cal.setTimeInMillis(seconds*1000);  
          
        // 减去时区和夏令时偏移
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET)+cal.get(Calendar.DST_OFFSET)));  

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
       
        String str = sdf.format(cal.getTime());  
        return strToTimestamp(str);  
    }  
	/**
	 * Element 1 carries the semicolon-joined ids; exitMessageCallBackData below is edited in place
	 * by onKeyDown and queryPayData.
	 */
	private static String[] ahievementsCallBackData=new String[]{"0","0"};
	private static String[] exitMessageCallBackData = {"0"};
	/**
	 * Collects the achievementId of every entry whose state is 0, joined with semicolons, such as
	 * "a1;a3". The ready flag is set only when at least one id matched, so an empty list, a list
	 * with no state-0 entries or a malformed reply delivers nothing.
	 */
	public static void loadAhievementsData(){
	ahievementsCallBackData = new String[]{"0","0"};
	AppUtils.ahievements_load(instance, new ArgCallback<String>() {		
		public void callback(String data) {
			if(data!=null&&!data.equals("")){
				try {
					JSONArray jsonArray =new JSONArray(data);
					if(jsonArray!=null){
						StringBuffer sb =new StringBuffer();
						for(int i=0;i< jsonArray.length();i++){//遍历细节
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							 int state = jsonObject.getInt("state");
							 if(state==0){
								 if(sb.length()>0){
									 sb.append(";");
								 }
								 sb.append(jsonObject.getString("achievementId"));
							}
						}
						if(sb.length()>0){
							ahievementsCallBackData[1]=sb.toString();
							ahievementsCallBackData[0]="1";
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
					}
			}
		}
	});
 }
	
	
	/**
	 * 插屏广告
	 */
	 private String tempAd = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
	 private String bannerId = "";

	final  String  Ad1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
	final  String  Ad2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
	final  String  Ad3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_3";
	final  String  Ad4 = "YOUR_INTERSTITIAL_AD_UNIT_ID_4";
	final  String  Ad5 = "YOUR_INTERSTITIAL_AD_UNIT_ID_5";
	final  String  Ad6 = "YOUR_INTERSTITIAL_AD_UNIT_ID_6";
	final  String  Ad7 = "YOUR_INTERSTITIAL_AD_UNIT_ID_7";
	final  String  Ad8 = "YOUR_INTERSTITIAL_AD_UNIT_ID_8";
	final  String  Ad9 = "YOUR_INTERSTITIAL_AD_UNIT_ID_9";
    private InterstitialAd mInterstitialAd;

    /**
     * Used by the ad-buy callbacks to post work; assigned in onCreate.
     */
    private Handler handler;


	
	/**
	 * Each instance loads the unit in tempAd. A failed load moves tempAd to the next of Ad1
	 * through Ad9 and rebuilds, so each unit gets one attempt in order; a failure on Ad9 or on an
	 * unlisted unit, or closing a shown ad, schedules a fresh pass from Ad1 through waitload. A
	 * successful load leads to showint.
	 */
	private  InterstitialAd newInterstitialAd() {

		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(tempAd);
		interstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				showint();
			}

			public void onAdFailedToLoad(int errorCode) {
				// 加载失败时依次尝试下一个广告位
				if(tempAd == Ad1){
					tempAd = Ad2;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad2){
					tempAd = Ad3;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad3){
					tempAd = Ad4;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad4){
					tempAd = Ad5;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad5){
					tempAd = Ad6;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad6){
					tempAd = Ad7;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad7){
					tempAd = Ad8;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad8){
					tempAd = Ad9;
					mInterstitialAd = newInterstitialAd();
					loadInterstitial();
				}else if(tempAd == Ad9){
					waitload();
				}else{
					waitload();
				
				}


			}

			public void onAdClosed() {
				waitload();
			}

		});
		return interstitialAd;
	}

	/**
	 * The load result arrives through the listener set in newInterstitialAd.
	 */
	private void loadInterstitial() {
		// Load an interstitial.
		AdRequest adRequest = new AdRequest.Builder()
				.setRequestAgent("android_studio:ad_template").build();
		mInterstitialAd.loadAd(adRequest);
	}

	private void showInterstitial() {
		// Shows the ad only when it has fully loaded; otherwise a short toast is displayed.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Delays a restart from Ad1 by a random 8 to 13 whole minutes: nextInt(6) gives 0 to 5, plus
	 * 8, and 8 minutes becomes 1000*60*8 = 480000 ms.
	 */
	private void waitload() {
		Random rand=new Random();
		int waitMinutes = rand.nextInt(6)+8;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				tempAd = Ad1;
				mInterstitialAd = newInterstitialAd();
				loadInterstitial();
							}
		}, 1000*60*waitMinutes);
	}

	/**
	 * Warns the player with a long toast, then tries to show the ad 5000 ms later.
	 */
	private void showint() {
		Toast.makeText(DiabloLOL.this,"Game  continue after ads. \n               Thanks!",Toast.LENGTH_LONG).show();
		new Handler().postDelayed(new Runnable() {

			public void run() {
				showInterstitial();
			}
			
		},5000);
						
	}
	
	
	/**
	 * Stores the text on the activity instance, so it needs instance to be set.
	 */
	public static void initString(String eventString){
		instance.exitString = eventString;
		Log.i("cocos2d-x", instance.exitString);
	}
	
	/**
	 * Banner calls are skipped when bannerId is empty, matching the onCreate check that decided
	 * whether a banner was added.
	 */
	public static  void showAdmobBanner(){
	       instance.runOnUiThread(new Runnable() {
			public void run() {
				if(instance.bannerId!=null&&!"".equals(instance.bannerId)){
					AppUtils.showAdmobBanner(instance.bannerId);
				}
			}
		});
	}
    

	public static  void hiddenAdmobbanner(){
	       instance.runOnUiThread(new Runnable() {
			public void run() {
				if(instance.bannerId!=null&&!"".equals(instance.bannerId)){
						AppUtils.hiddenAdmobbanner(instance.bannerId);
				}
			}
		});
	}
	
	/**
	 * The enabled check runs on the calling thread; only the show call is posted to the UI thread.
	 */
	public static void startInterstitial(){
		boolean enabled = AppUtils.isInterstitialEnabled();
		Log.d("cocos2d-x", "startInterstitial=>"+enabled);
		if(enabled){
			instance.runOnUiThread(new Runnable() {
				public void run() {
					AppUtils.startInterstitial();
				}
			});
		}
	}
	
    public static  void startAdBuy(){
    	instance.runOnUiThread(new Runnable() {
		public void run() {
			AppUtils.startAdBuy(instance);
		}
		
    	});
    }
    
    /*STORE UPDATE*/
    static String[] uploadStoreCallBackData = {"0","0"};
    /**
     * Element 2 holds the payload from fetchStore or reloadStore; both methods share this slot, so
     * a later reply overwrites an earlier one that has not been polled.
     */
    static String[] reloadStoreCallBackData = {"0","0",""};
    
    /**
     * Either AppUtils callback marks the upload as successful without inspecting the status; if no
     * callback arrives, the flag stays "0".
     */
    public static  void uploadStore(){
    	uploadStoreCallBackData = new String[]{"0","0"};
		instance.runOnUiThread(new Runnable() {
		public void run() {
			AppUtils.uploadStore(new QueryLBoardInf() {
				
				public void remoteCallback(LBoardStatus status) {
					
					uploadStoreCallBackData = new String[]{"1","1"};
				}
				
				
				public void cacheCallback(LBoardStatus status) {
					uploadStoreCallBackData = new String[]{"1","1"};
				}
			});
			
		}
		});
	}	
    
    /**
     * A non-null, non-empty reply counts as success with the payload; anything else counts as
     * failure with an empty payload.
     */
    public static void fetchStore(){
    	reloadStoreCallBackData = new String[]{"0","0",""};
		instance.runOnUiThread(new Runnable() {
		public void run() {
			
			AppUtils.fetchStore(new ArgCallback<String>() {
				
				public void callback(String callback) {
					if(callback!=null&&!"".equals(callback)){
						reloadStoreCallBackData = new String[]{"1","1",callback};
					}else{
					reloadStoreCallBackData = new String[]{"1","0",""};
					}
				}
			});
		}
		});
    
	}
    
    /**
     * Same result handling as fetchStore, but through AppUtils.reloadStore.
     */
    public static void reloadStore(){
    	reloadStoreCallBackData = new String[]{"0","0",""};
		instance.runOnUiThread(new Runnable() {
		public void run() {
			
			AppUtils.reloadStore(new ArgCallback<String>() {
				
				public void callback(String callback) {
					if(callback!=null&&!"".equals(callback)){
					reloadStoreCallBackData = new String[]{"1","1",callback};
					}else{
				reloadStoreCallBackData = new String[]{"1","0",""};

					}
				}
			});
		}
		});
    
	}
}
