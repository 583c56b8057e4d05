/*
 * Wraps every request the app makes to its two server paths, `czbbb` and `order`, and turns each
 * reply into an `HttpResult`. Each call builds a URL ending in `method=<action>`, serialises its
 * payload with fastjson into a single `data` form field, and posts it. `HttpUtil.post` carries the
 * main path and `HttpUtil.postOrder` the order path. A reply whose `ret` is 1 counts as success,
 * and its `data` is re-serialised into typed models; the login methods also store the user in the
 * `ApplicationTool` singleton and its settings. Most failures reach the caller as unchecked
 * exceptions through `sneakyThrow`, while the two login methods instead return a result with `ret`
 * -1.
 */
package com.garrilin.czbbb.net;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.czbbb.model.AdInfo;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MyFavorite;
import com.garrilin.czbbb.model.RegUserInfo;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.model.StoreKey;
import com.garrilin.czbbb.model.VersionInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.util.HttpUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ApiClient {

	/**
	 * Used by `refreshFavorites` to read login state, and by `login` to look up meta-data and
	 * start push, so those calls need a non-null context.
	 */
	Context context;
	public ApiClient(Context context) {
		super();
		this.context = context;
	}
	public  HttpResult postData(Object obj,String action) {
		HttpResult hr=null;
		try {
			String json=null;
			// The action is appended without URL encoding, so callers must pass a value that is
			// already safe in a query string.
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method="+action;
			Map<String,String> params=new HashMap<String,String>();
			// The whole payload travels as one JSON string in the form field `data`, and every
			// posting method here uses this same shape.
			params.put("data", JSON.toJSONString(obj));
			json =HttpUtil.post(url,params);
			// A null reply from `HttpUtil` is treated as a communication failure and turned into
			// an exception.
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (JSONException e) {
			hr=new HttpResult();
			hr.setMsg("接收数据不完整!");
		} catch (Exception e) {
			// Any other failure, including the no-reply exception above, reaches the caller
			// unchecked even though this method declares no exceptions.
			throw sneakyThrow(e);
		}
		return hr;
	}
	public  HttpResult getResult(String action) {
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method="+action;
			// Passes null as the form parameters, so no `data` field is sent.
			json =HttpUtil.post(url,null);
			System.out.println(json);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return hr;
	}
	/**
	 * 登录订单服务器
	 */
	public  HttpResult loginOrder(String mobileno,String vno) {
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/order/czbbb.action?method="+"1";
			Map<String,Object> data=new HashMap<String,Object>();
			data.put("loginId", mobileno);
			data.put("password", vno);
			data.put("userType", 0);
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(data));
			json =HttpUtil.postOrder(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			hr = JSON.parseObject(json,HttpResult.class);
			// Only `ret` 1 counts as success, and any other code is logged and returned as is.
			if(null!=hr&&1==hr.getRet()){
				// `getData()` holds generic parsed JSON; writing it out and parsing it again is
				// how it becomes a `RegUserInfo`.
				String retJson = JSON.toJSONString(JSON.toJSON(hr.getData()));
				ApplicationTool.getInstance().user = JSON.parseObject(retJson, RegUserInfo.class);
				ApplicationTool.getInstance().settings.putBoolean("keyIsLoginedOrder", true); 
				
			}else{
				Log.e("bizlogic", "登录order失败："+(hr==null?" hr is null":hr.getMsg()));
			}
		} catch (Exception e) {
			// Every failure here, network or parsing, is folded into a result with `ret` -1 rather
			// than thrown, unlike the generic posting methods.
			hr = new HttpResult();
			hr.setMsg("无法与服务器通信，请稍后再试！");
			hr.setRet(-1);
			Log.e("bizlogic", "登录order失败："+e.getMessage());
		}
		return hr;
	}
	public  HttpResult sendMap(Map<String,Object> obj) {
		HttpResult hr=null;
		try {
			String json=null;
			// Same as `sendMapToMethod` with the action fixed to 31.
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method="+"31";
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(obj));
			json =HttpUtil.post(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return hr;
	}
	
	public  HttpResult sendMapToMethod(Map<String,Object> obj,String action) {
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method="+action;
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(obj));
			json =HttpUtil.post(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			// There is no separate `JSONException` catch here, so a malformed reply is rethrown
			// instead of producing an `HttpResult` with a message.
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return hr;
	}
	
	
	/**
	 * Returns null whenever `ret` is not 1, so callers must tell "no list" apart from an empty
	 * list.
	 */
	public List<StoreInfo> getStores(StoreKey key){
		HttpResult hr = null;
		String json=null;
		List<StoreInfo> stores = null;
		try {
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method=" + "10";
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(key));
			json = HttpUtil.post(url, params);
			System.out.println(json);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			hr = JSON.parseObject(json, HttpResult.class);
			if (hr != null && 1 == hr.getRet()) {
				String jsonStr = JSON.toJSONString(JSON.toJSON(hr.getData()));
				stores = JSON.parseArray(jsonStr, StoreInfo.class);
				for (StoreInfo storeInfo : stores) {
					// Each store carries its top items as an embedded JSON string. It is parsed
					// into `ServiceItem` objects only when non-empty, otherwise the services stay
					// as they were.
					String top2itemStr=storeInfo.getTop2itemStr();
					if(!CommonUtils.isEmpty(top2itemStr))
						storeInfo.setServices(JSON.parseArray(top2itemStr, ServiceItem.class));
				}
			}
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return stores;
	}
	
	/**
	 * Does nothing unless `PrefsStore` reports a logged-in user, in which case the shared
	 * favourites list on `ApplicationTool` is left untouched.
	 */
	public void refreshFavorites(){
		if(new PrefsStore(context).isLoggedIn()){
			HttpResult r=null;
			try {
				r = getResult("50");
				if (null != r && 1 == r.getRet()) {
					String jsonStr = JSON.toJSONString(JSON.toJSON(r.getData()));
					List<MyFavorite> favs = JSON.parseArray(jsonStr, MyFavorite.class);
					if (r.getRet() == 1) {
						ApplicationTool.getInstance().favorites=favs;
					}
				}
			} catch (Exception e) {
				// Because `getResult` throws only unchecked exceptions as far as the compiler
				// knows, this rethrow needs no `throws` clause.
				throw e;
			}
		}  
	}
	/**
	 * Unlike its neighbours this method lets checked exceptions propagate directly, declaring them
	 * rather than wrapping them.
	 */
	public HttpResult addFav(Map<String,Object> map) throws Exception {
		HttpResult hr=null;
			String json=null;
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method=" + "51";
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(map));
			json = HttpUtil.post(url, params);
			if (json == null) {
				throw new Exception("无法与服务器通信，请稍后再试！");
			}
			hr = JSON.parseObject(json, HttpResult.class);
			// Runs a second request whatever `ret` the add returned, so a failure while refreshing
			// surfaces even when the add itself succeeded.
			refreshFavorites();
		return hr;
	}
	public HttpResult postOrderData(Object obj,String action) {
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/order/czbbb.action?method="+action;
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(obj));
			json =HttpUtil.postOrder(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
		
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (JSONException e) {
			hr=new HttpResult();
			hr.setMsg("接收数据不完整!");
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return hr;
	}
	
	public HttpResult getOrderResult(String action) {
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/order/czbbb.action?method="+action;
			json =HttpUtil.postOrder(url,null);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return hr;
	}
	
	public  HttpResult postOrderMap(Map<String,Object> obj,String action) {
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/order/czbbb.action?method="+action;
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(obj));
			json =HttpUtil.postOrder(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return hr;
	}
	
	/**
	 * `str` is sent as the `data` field verbatim, so it must already be the JSON text the server
	 * expects.
	 */
	public  HttpResult postOrderString(String str) {
		HttpResult hr=null;
		try {
			String json=null;
			String action="40";
			String url = "http://api.server.example:8080/order/czbbb.action?method="+action;
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", str);  
			json =HttpUtil.postOrder(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		return hr;
	}
	
	/**
	 * 取得广告列表
	 */
	public List<AdInfo> loadAdvInfos() {
		List<AdInfo> ads = null;
		// Exceptions from `getResult` propagate unchecked, while a non-success `ret` yields null.
		HttpResult r = getResult("140");
		if (null != r && 1 == r.getRet()) {
			String jsonStr = JSON.toJSONString(JSON.toJSON(r.getData()));
			ads = JSON.parseArray(jsonStr, AdInfo.class);
		}
		return ads;
	}
	
	/**
	 * 释放空闲的连接；共用的HttpClient和它的cookie（登录状态）保留
	 */
	public void close() {
		ApplicationTool app = ApplicationTool.getInstance();
		if (app.czbbbHttpClient != null)
			app.czbbbHttpClient.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
		if (app.orderHttpClient != null)
			app.orderHttpClient.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
	}
	
	/**
	 *安卓检测最新版本  
	 * @param url 服务器地址
	 */
	public  VersionInfo getVersionInfo(String url) throws Exception {
		try {
			String json = HttpUtil.get(url);
			Type type = new TypeToken<VersionInfo>(){}.getType();
			// The anonymous `TypeToken` subclass captures `VersionInfo` as the target type for
			// Gson, which here parses the reply instead of fastjson.
			return new Gson().fromJson(json, type);
		} catch (Exception e) {
			// Network and parse failures alike become this one message, and the original cause is
			// not attached.
			throw new Exception("获取最新版本信息出错！");
		}

	}
	/**
	 * 车主帮server
	 */
	public HttpResult login(String mobileno,String vno){
		// Delegates with a null invite code, which fastjson leaves out of the serialised map by
		// default.
		return login(mobileno,vno,null);
	}
	public HttpResult login(String mobileno,String vno,String invitecode){
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method="+"6";
			Map<String,Object> data=new HashMap<String,Object>();
			data.put("telephoneNo", mobileno);
			data.put("verifyNo", vno);
			data.put("inviteNo", invitecode);
			data.put("userType", 0);
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(data));
			json =HttpUtil.post(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			hr = JSON.parseObject(json,HttpResult.class);
			if(null!=hr&&1==hr.getRet()){
				String retJson = JSON.toJSONString(JSON.toJSON(hr.getData()));
				ApplicationTool.getInstance().user = JSON.parseObject(retJson, RegUserInfo.class);
				PrefsStore ps = ApplicationTool.getInstance().settings;
				// On success the login flag, phone number and verification code are kept in
				// settings before push registration starts.
				ps.putBoolean("keyIsLoginedCzbbb", true); 
				ps.putString("keyLoginUserId", mobileno);
				ps.putString("keyLoginPassword",vno);
				// The push API key is read from the manifest meta-data entry `api_key` through the
				// stored context.
				String apikey=CommonUtils.getMetaValue(context, "api_key");
				//百度推送
				PushManager.startWork(context.getApplicationContext(), 0,apikey);
			}else{
				Log.e("bizlogic", "登录失败："+(hr==null?" hr is null":hr.getMsg()));
			}
		} catch (Exception e) {
			// As in `loginOrder`, failures become a result with `ret` -1 and are logged rather
			// than thrown.
			hr = new HttpResult();
			hr.setMsg("无法与服务器通信，请稍后再试！");
			hr.setRet(-1);
			Log.e("bizlogic", "登录失败："+e.getMessage());
		}
		return hr;
	}

	public HttpResult regedit(Object userInfo){
		HttpResult hr=null;
		try {
			String json=null;
			String url = "http://api.server.example:8080/czbbb/czbbb.action?method="+"0";
			Map<String,String> params=new HashMap<String,String>();
			params.put("data", JSON.toJSONString(userInfo));
			json =HttpUtil.post(url,params);
			if (json == null)
				throw new Exception("无法与服务器通信，请稍后再试！");
			
			hr = JSON.parseObject(json,HttpResult.class);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
		
		return hr;
	}

	//不声明地重新抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		// The cast to `T` is erased at runtime, so the original exception is thrown unchanged. The
		// `RuntimeException` return type lets callers write `throw sneakyThrow(e)` so the compiler
		// sees the branch end.
		throw (T) e;
	}
}
