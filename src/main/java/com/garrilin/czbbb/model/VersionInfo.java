/*
 * Holds the server's latest version code as a string, filled through the setter.
 */
package com.garrilin.czbbb.model;

/**
 * 服务器上最新版本的信息(version.txt)
 */
public class VersionInfo {

	String verCode;

	public String getVerCode() {
		return verCode;
	}

	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}
}
