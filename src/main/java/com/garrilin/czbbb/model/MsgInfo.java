/*
 * Serializable holder for a system message: title, body text, and start, end and fill dates, all
 * settable and all nullable.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统消息
 */
public class MsgInfo implements Serializable {

	/**
	 * Serialized copies can be read back only while this value stays the same; changing it makes
	 * previously stored data fail to deserialize.
	 */
	private static final long serialVersionUID = -6418932785103642271L;

	String title;
	String msg;
	Date startDate;
	Date endDate;
	Date fillDate;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getFillDate() {
		return fillDate;
	}

	public void setFillDate(Date fillDate) {
		this.fillDate = fillDate;
	}
}
