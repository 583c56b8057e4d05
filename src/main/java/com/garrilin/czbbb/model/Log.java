/*
 * Serializable record of one logged message for a device: who sent it and when, the text, and
 * whether it went out or came in. Every field is reached only through plain getters and setters,
 * with no checks or defaults, so each one stays null until it is set.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

public class Log implements Serializable {
	private static final long serialVersionUID = 4858821141702402058L;
	/**
	 * Values meant for sendOrRecv, with 1 for a sent message and 2 for a received one. The setter
	 * accepts any Integer, so only callers keep the field to these two values.
	 */
	public final static int TYPE_SEND = 1;
	public final static int TYPE_RECV = 2;

	Long deviceId;
	Integer id;
	String deviceName;
	Date theTime;
	String userId;
	Integer sendOrRecv;
	String content;

	public String getContent() {
		return content;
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

	public Integer getSendOrRecv() {
		return sendOrRecv;
	}

	public Date getTheTime() {
		return theTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setContent(String content) {
		this.content = content;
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

	public void setSendOrRecv(Integer sendOrRecv) {
		this.sendOrRecv = sendOrRecv;
	}

	public void setTheTime(Date theTime) {
		this.theTime = theTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
