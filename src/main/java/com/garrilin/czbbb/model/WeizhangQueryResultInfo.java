/*
 * Serializable bean for the detail of one query result: error code, reason, city, province, hpzl,
 * hphm and a list of WeizhangQueryResultItem records.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.List;

public class WeizhangQueryResultInfo implements Serializable{
	private static final long serialVersionUID = -2604636678881688994L;
	int recId;
	/**
	 * error_code and reason repeat the names used on WeizhangQueryResult; this class keeps its own
	 * copies, and nothing here keeps them in step.
	 */
	String error_code;
	String reason;
	int queryId;
	String city;
	String hpzl;
	String province;
	String hphm;
	/**
	 * Public, so callers can read or replace the list without getLists; it stays null until set,
	 * and getLists returns the same list instance.
	 */
	public List<WeizhangQueryResultItem> lists;
	public String getCity() {
		return city;
	}
	public String getError_code() {
		return error_code;
	}
	public String getHphm() {
		return hphm;
	}
	public String getHpzl() {
		return hpzl;
	}
	public List<WeizhangQueryResultItem> getLists() {
		return lists;
	}
	public String getProvince() {
		return province;
	}
	public int getQueryId() {
		return queryId;
	}
	public String getReason() {
		return reason;
	}
	public int getRecId() {
		return recId;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	public void setLists(List<WeizhangQueryResultItem> lists) {
		this.lists = lists;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setQueryId(int queryId) {
		this.queryId = queryId;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
}
