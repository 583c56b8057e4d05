/*
 * Sends HTTP requests for the app and returns response bodies as strings. post and postOrder use
 * two long-lived pooled clients kept on ApplicationTool, built on first use. When a reply contains
 * "ret":0, they log in again through ApplicationTool and repeat the request once. Their failures
 * are rethrown as checked exceptions that carry user-facing messages but are not declared, so
 * callers must catch Exception. get and upload build a new client per call and let IOException
 * propagate.
 */
package com.garrilin.util;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Http工具类
 * 
 */
public class HttpUtil {

	/**
	 * GET方式获取网络数据
	 * 
	 * @param url
	 * @throws IOException 
	 */
	public static String get(String url) throws IOException {
		HttpGet httpGet = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();
		HttpResponse httpResponse = httpClient
				.execute(httpGet);
		// Any status other than 200 gives an empty string rather than an error.
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			String response = EntityUtils.toString(
					httpResponse.getEntity(), "UTF-8");
			return response;
		}	
		return "";
	}

	/**
	 * 通过特定URL，POST方式获取返回服务器端的数据
	 * @param url
	 * @param postParams 
	 */
	public static String post(String url,
			Map<String, String> postParams){
		// retryTimes 0 marks the first attempt, which may still trigger one re-login.
		return postWithRetry(url, postParams, "UTF-8", 0);
	}
	
	public static String postWithRetry(String url,
			Map<String, String> postParams,String charset, int retryTimes){
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (postParams != null) {
				for (Entry<String, String> entry : postParams.entrySet()) {
					params.add(new BasicNameValuePair(entry.getKey(), entry
							.getValue()));
				}
			}
			HttpPost httpPost = new HttpPost(url);
			HttpEntity httpEntity;
			httpEntity = new UrlEncodedFormEntity(params, charset);
			/**
			 * 封装POST请求参数
			 */
			httpPost.setEntity(httpEntity);
			DefaultHttpClient czbbbHttpClient = ApplicationTool.getInstance().czbbbHttpClient;
			if(czbbbHttpClient == null){
				
				/** 连接超时 */
				HttpParams httpParams = new BasicHttpParams();
				// Timeouts in milliseconds: 10 s to connect and 30 s waiting for data.
				int connectionTimeoutInt = 10 * 1000;
				int soTimeoutInt = 30 * 1000;
				
				HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeoutInt);
				HttpConnectionParams.setSoTimeout(httpParams, soTimeoutInt);
				
				/** 使用管理器连接的情况 */
				 SchemeRegistry registry = new SchemeRegistry();
				    // Only http is registered, with 8080 as its default port, so an http URL
				    // without a port goes to 8080.
				    registry.register(new Scheme("http", PlainSocketFactory
				            .getSocketFactory(), 8080));

				    ClientConnectionManager manager = new ThreadSafeClientConnManager(
				            httpParams, registry);
				    
					ApplicationTool.getInstance().czbbbHttpClient = new DefaultHttpClient(manager, httpParams);
					czbbbHttpClient = ApplicationTool.getInstance().czbbbHttpClient;
			}
			HttpResponse response = czbbbHttpClient.execute(httpPost);

			/** 判断返回状态码 */
			if (response.getStatusLine().getStatusCode() == 200) {

				/** 将返回的内容封装成字符串 */
				String result = EntityUtils.toString(response.getEntity());
				// A body containing "ret":0 starts a re-login, unless this is already the retry or
				// the URL is this login URL. If the login returns ret 1, the request is sent again
				// with retryTimes 1, and that result replaces this one. If the login returns null
				// or another ret, the original body is returned.
				if(result.contains("\"ret\":0")
						&& retryTimes == 0
						&& !url.equals("http://api.server.example:8080/czbbb/czbbb.action?method=6")){
					//登录信息
					HttpResult loginInfo = ApplicationTool.getInstance().loginCzbbb();
					//返回成功信息
					if(loginInfo!=null && loginInfo.getRet() == 1){
						result = postWithRetry(url, postParams, charset, retryTimes + 1);
					}
				}					
				return result;
			} else {
				if (response.getEntity() != null)
					response.getEntity().consumeContent(); // 读完回应，连接才交还给连接池
				// This plain Exception is not an IOException, so the catch below rethrows it with
				// its message unchanged.
				throw new Exception("无法获取数据，请检查网络是否正常！");
			}
		} catch (Exception e) {

			// HttpHostConnectException and ConnectTimeoutException are both IOExceptions, so they
			// must be tested before the general branch. For example, an
			// UnsupportedEncodingException from a bad charset lands in that general branch and
			// gets the network message.
			if (e instanceof HttpHostConnectException) {
				throw sneakyThrow(new Exception("无法获取数据，请检查网络是否正常！"));
			} else if (e instanceof ConnectTimeoutException) {
				throw sneakyThrow(new Exception("连接超时，请检查网络是否正常！"));
			} else if (e instanceof IOException) {
				throw sneakyThrow(new Exception("无法获取数据，请检查网络是否正常！"));
			} else {
				// Everything else is rethrown as it is, including the non-200 exception above and
				// already-mapped exceptions from the retry call.
				throw sneakyThrow(e);
			}
		}
	}

	public static String upload(String url, Map<String, String> postParams,
			Map<String, String> filesUri, String strfilter) throws IOException {
		// Unlike post, this uses a fresh client with default timeouts and never re-logs in.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(url);

		MultipartEntity entity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		if (postParams != null) {
			for (Entry<String, String> entry : postParams.entrySet()) {
				entity.addPart(entry.getKey(), new StringBody(
						entry.getValue(), Charset.forName("UTF-8")));
			}
		}
		if (filesUri != null) {
			for (Entry<String, String> entry : filesUri.entrySet()) {
				String key = entry.getKey();
				String path = entry.getValue();
				// Entries whose path fails CommonUtils.isFilePath are skipped without error.
				if (CommonUtils.isFilePath(path)) {
					FileBody fileBody = new FileBody(new File(path));
					entity.addPart(key, fileBody);
				}
			}
		}
		httpPost.setEntity(entity);

		HttpResponse httpResponse = httpClient
				.execute(httpPost);
		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			String response = EntityUtils.toString(
					httpResponse.getEntity());
			return response;
		}
		// A non-200 reply gives null here, unlike get's empty string.
		return null;
	}

	/**
	 * 通过特定URL，POST方式获取返回服务器端的数据
	 * @param url
	 * @param postParams 
	 */
	public static String postOrder(String url,
			Map<String, String> postParams){
		return postOrderWithRetry(url, postParams, "UTF-8", 0);
	}
	
	/**
	 * Same flow as postWithRetry, but with orderHttpClient, loginOrder and the order login URL
	 * exempt; retryTimes < 1 matches only the first attempt for the values passed here.
	 */
	public static String postOrderWithRetry(String url,
			Map<String, String> postParams,String charset, int retryTimes){
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			if (postParams != null) {
				for (Entry<String, String> entry : postParams.entrySet()) {
					params.add(new BasicNameValuePair(entry.getKey(), entry
							.getValue()));
				}
			}
			HttpPost httpPost = new HttpPost(url);
			HttpEntity httpEntity;
			httpEntity = new UrlEncodedFormEntity(params, charset);
			/**
			 * 封装POST请求参数
			 */
			httpPost.setEntity(httpEntity);
			DefaultHttpClient orderHttpClient = ApplicationTool.getInstance().orderHttpClient;
			if(orderHttpClient == null){
				
				/** 连接超时 */
				HttpParams httpParams = new BasicHttpParams();
				int connectionTimeoutInt = 10 * 1000;
				int soTimeoutInt = 30 * 1000;
				
				HttpConnectionParams.setConnectionTimeout(httpParams, connectionTimeoutInt);
				HttpConnectionParams.setSoTimeout(httpParams, soTimeoutInt);
				
				/** 使用管理器连接的情况 */
				 SchemeRegistry registry = new SchemeRegistry();
				    registry.register(new Scheme("http", PlainSocketFactory
				            .getSocketFactory(), 8080));

				    ClientConnectionManager manager = new ThreadSafeClientConnManager(
				            httpParams, registry);
				    
					ApplicationTool.getInstance().orderHttpClient = new DefaultHttpClient(manager, httpParams);
					orderHttpClient = ApplicationTool.getInstance().orderHttpClient;
			}
			HttpResponse response = orderHttpClient.execute(httpPost);

			/** 判断返回状态码 */
			if (response.getStatusLine().getStatusCode() == 200) {

				/** 将返回的内容封装成字符串 */
				String result = EntityUtils.toString(response.getEntity());
				if(result.contains("\"ret\":0")
						&& retryTimes < 1
						&& !url.equals("http://api.server.example:8080/order/czbbb.action?method=1")){
					//登录信息
					HttpResult loginInfo = ApplicationTool.getInstance().loginOrder();
					//返回成功信息
					if(loginInfo!=null && loginInfo.getRet() == 1){
						result = postOrderWithRetry(url, postParams, charset, retryTimes + 1);
					}
				}					
				return result;
			} else {
				if (response.getEntity() != null)
					response.getEntity().consumeContent(); // 读完回应，连接才交还给连接池
				throw new Exception("无法获取数据，请检查网络是否正常！");
			}
		} catch (Exception e) {

			if (e instanceof HttpHostConnectException) {
				throw sneakyThrow(new Exception("无法获取数据，请检查网络是否正常！"));
			} else if (e instanceof ConnectTimeoutException) {
				throw sneakyThrow(new Exception("连接超时，请检查网络是否正常！"));
			} else if (e instanceof IOException) {
				throw sneakyThrow(new Exception("无法获取数据，请检查网络是否正常！"));
			} else {
				throw sneakyThrow(e);
			}
		}
	}

	/** 抛出受检异常而无需在方法上声明 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, and T is inferred as RuntimeException at each
		// call, so any Throwable escapes without a throws clause. Callers write throw
		// sneakyThrow(...) only so the compiler sees the branch end.
		throw (T) thrown;
	}

}
