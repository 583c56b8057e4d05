/*
 * Serializable bean for a device tied to a user and an app id, with a status and a timestamp. It
 * has only plain getters and setters.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

public class Device implements Serializable {

	/**
	 * 推送的device
	 */
	private static final long serialVersionUID = 390973714674627807L;

	/**
	 * NOT_LINE and ON_LINE are ints 0 and 1 while status is a String, so comparing them takes a
	 * conversion such as String.valueOf(ON_LINE).
	 */
	public static int NOT_LINE=0;
	public static int ON_LINE=1;
	
	String appId;
    /**
     * deviceId is a Long and id is an Integer; the two are separate identifiers.
     */
    Long deviceId;
    String deviceName;
    Integer id;
    String status;
    Date theDate;
    String userId;
    
	public String getAppId() {
		return appId;
	}
	public Long getDeviceId() {
		return deviceId;
	}
	public String getDeviceName() {
		return deviceName;
	}

	public Integer getId() {
		return id;
	}
	public String getStatus() {
		return status;
	}
	public Date getTheDate() {
		return theDate;
	}
	public String getUserId() {
		return userId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTheDate(Date theDate) {
		this.theDate = theDate;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
