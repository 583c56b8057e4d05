/*
 * Application object that every screen reaches through the static instance to share the logged-in
 * user, location, city, push ids, HTTP clients, API service and message database. onCreate sets
 * these up in a fixed order: the activity list, crash handler, instance, map, API client, message
 * database, saved settings, and then a background auto-login. Settings must be loaded before any
 * login call, because the login methods read saved credentials from it. ensureLogin checks a saved
 * per-service login flag and, when it is unset, goes through autoLogin. shutdownAll closes both
 * shared HTTP clients and finishes every tracked activity.
 */
package com.garrilin.carservice;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.czbbb.database.AppDbHelper;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MyFavorite;
import com.garrilin.czbbb.model.RegUserInfo;
import com.garrilin.czbbb.net.ApiClient;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 程序工具类
 * 
 * 
 */
public class ApplicationTool extends FrontiaApplication {

	/*当前用户*/
	public RegUserInfo user;
	public List<MyFavorite> favorites;
	/*全局数据*/
	public String channelId;
	public String userId;
	/**
	 * Both shared clients are created lazily by HttpUtil on its first post of each kind and closed
	 * by shutdownAll; they are null until then.
	 */
	public DefaultHttpClient czbbbHttpClient;
	public DefaultHttpClient orderHttpClient;
	public boolean enabled = true;
	/**
	 * Created on the first initMap call and reused by later calls, which only run init again.
	 */
	public BMapManager mapManager = null;
	public ApiClient service;
	public GeoPoint mapPoint;
	public double latitude = 0.0;
	public double longitude = 0.0;
	public CityInfo city = new CityInfo();
	public BDLocation bdLocation;
	public List<CityInfo> cities;
	static String flagYes = "yes";
	static String flagNo = "no";
	public AppDbHelper messageManager;
	public String loginUserId;
	public String loginPassword;
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static ApplicationTool getInstance() {
		return instance;
	}

	public PrefsStore settings = null;

	/**
	 * Latitude and longitude stay 0.0 when they were never saved. The city is filled only when
	 * both name and id are saved, and a non-numeric id leaves the name set but the id unchanged.
	 */
	private void initSettings() {

		settings = new PrefsStore(this);
		String cityId = settings.getString("keyCityId", null);
		String cityName = settings.getString("keyCityName", null);
		String strLatitude = settings.getString("keyLat", null);
        if (!(CommonUtils.isEmpty(strLatitude))){
        	latitude = Double.parseDouble(strLatitude);
        }
		String strLongitude =  settings.getString("keyLng", null);
        if (!(CommonUtils.isEmpty(strLongitude))){
        	longitude = Double.parseDouble(strLongitude);
        }
        if (!CommonUtils.isEmpty(cityName) && !CommonUtils.isEmpty(cityId)){
			try{
	        	city.setName(cityName);
	        	city.setId(Integer.parseInt(cityId));
			}catch(Exception ex){
				ex.printStackTrace();
			}
        }
	}
	
	/**
	 * Created in onCreate, so addActivity must not be called before that.
	 */
	List<Activity> activityStack;
	/**
	 * 获取ApplicationTool实例 ,单例模式
	 */
	public static ApplicationTool instance = null;

	public void addActivity(Activity activity) {
		activityStack.add(activity);

	}

	/**
	 * 初始化地图
	 */
	public void initMap(Context context) {
		try {
			if (mapManager == null) {
				mapManager = new BMapManager(context);
			}
			if (!mapManager.init(new MapEventListener())) {
				CommonUtils.showToast(getInstance()
						.getApplicationContext(), "地图初始化出错");
			}
		} catch (Exception e) {
			CommonUtils.showToast(getInstance().getApplicationContext(),
					"地图初始化出错");
		}
	}

	public void setMessageManager(AppDbHelper messageManager) {
		this.messageManager = messageManager;
	}

	
	public void autoLogin(LoginCallback callback){

		// Saved credentials are copied into the public fields. With no saved id, the callback
		// (which may be null) fails at once on the caller's thread; otherwise login runs on a new
		// thread.
		loginUserId = settings.getString("keyLoginUserId", "");
		loginPassword = settings.getString("keyLoginPassword", "");
		if(CommonUtils.isEmpty(loginUserId)){
			//用户没有保存登录记录
			if(callback != null){
				callback.onFailure();
			}
		} else {
			new Thread(new LoginTask(this, callback)).start();					
		}
	}
	
	public void ensureLogin(final boolean isOrder, final VoidCallback callback){
		// && binds tighter than ||, so this reads (isOrder and the order flag unset) or (not
		// isOrder and the czbbb flag unset). For example, isOrder true with keyIsLoginedOrder true
		// goes straight to onSuccess, whatever keyIsLoginedCzbbb holds.
		if(isOrder && !settings.getBoolean("keyIsLoginedOrder", false)
				|| !isOrder && !settings.getBoolean("keyIsLoginedCzbbb", false)){
			autoLogin(new LoginCallbackImpl(this, callback));
		} else {
			if(callback != null){
				callback.onSuccess();
			}
		}
	}
	
	public HttpResult loginCzbbb(){
		loginUserId = settings.getString("keyLoginUserId", "");
		loginPassword = settings.getString("keyLoginPassword", "");
		// Returns null when no user id is saved, which HttpUtil treats as a failed re-login.
		if(CommonUtils.isEmpty(loginUserId)){
			//用户没有保存登录记录
			return null;
		} else {
			return service.login(loginUserId, loginPassword);
		}
	}
	
	public HttpResult loginOrder(){
		loginUserId = settings.getString("keyLoginUserId", "");
		loginPassword = settings.getString("keyLoginPassword", "");
		if(CommonUtils.isEmpty(loginUserId)){
			//用户没有保存登录记录
			return null;
		} else {
			return service.loginOrder(loginUserId, loginPassword);
		}
	}
	
	
	public AppDbHelper getMessageManager() {
		return messageManager;
	}

	/**
	 * 判断是否第一次启动
	 */
	public boolean isFirstRun() {
		// Only the first call after install returns true, because it writes false back at once;
		// every later call returns false, even within the same run.
		SharedPreferences sp = getSharedPreferences("isFirstRun", 0);
		boolean isFirstRun = sp.getBoolean("isFirstRun", true);
		Editor editor = sp.edit();
		if (isFirstRun) {
			editor.putBoolean("isFirstRun", false);
			editor.commit();
		}
		return isFirstRun;
	}

	public void shutdownAll( ) {
		if(czbbbHttpClient != null){
			czbbbHttpClient.getConnectionManager().shutdown();
			
		}
		if(orderHttpClient != null){
			orderHttpClient.getConnectionManager().shutdown();			
		}
		// Activities are finished but not removed from the list.
		Iterator<Activity> iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity != null) {
				try {
					activity.finish();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		activityStack = new ArrayList<Activity>();
		// 异常捕捉
		com.hlp.ExceptionCollector.CrashHandler.getInstance().init(getApplicationContext());
		// Must come before initMap and ApiClient, which reach the app through getInstance().
		instance = this;
		initMap(this);
		service = new ApiClient(getInstance());
		setMessageManager(new AppDbHelper(getInstance()
				.getApplicationContext()));
		// Settings must load before autoLogin, which reads saved credentials from them; with a
		// null callback, a failed auto-login does nothing.
		initSettings();
		autoLogin(null);
	}

	@Override
	public void onTerminate() {
		shutdownAll();
		super.onTerminate();
	}

}
