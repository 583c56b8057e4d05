/*
 * Turns common network exceptions into user-facing messages, falling back to the exception's own
 * message, which may be null.
 */
package com.garrilin.util;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkErrors {
	public static String getErrorMessage(Exception e){
		String message = null;
		if ( e instanceof ConnectException ) {
			// 连接错误
			message = "连接失败，请确认网络已经正常连接";
		} else if ( e instanceof UnknownHostException ) {
			message = "无法识别主机，请检查网络是否正常连接";
		} else if ( e instanceof SocketTimeoutException ) {
			message = "连接服务器超时";
		} else if ( e instanceof ConnectTimeoutException ) {
			// Needs its own branch because ConnectTimeoutException is not a
			// SocketTimeoutException.
			message = "连接服务器超时";
		}
		return message == null ? e.getMessage() : message;
	}
}
