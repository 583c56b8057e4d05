/*
 * Holds static app settings: the list of server URLs and a debug switch.
 */
package com.garrilin;

/**
 * 配置选项类
 */
public class AppConfig {

	
	/**
	 * 所有服务器的列表
	 */
	public static final String[] serverUrls = {
			"http://www.carhelper.example"
	};
	
	public static boolean debugEnabled = false;

}
