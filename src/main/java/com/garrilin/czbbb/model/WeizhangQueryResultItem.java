/*
 * Serializable bean for one record in a query result list. Every detail, including money, fen,
 * date and the coordinates, is kept as a String, and the two ids are ints.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class WeizhangQueryResultItem implements Serializable{
	private static final long serialVersionUID = 1551191298916314996L;
	int recId;
	int queryId;
	/**
	 * The field name is capitalised while its accessors are getPayNo and setPayNo, so a tool
	 * reading fields sees PayNo and one reading bean getters sees payNo.
	 */
	private String PayNo;
	private String date;
	private String area;
	private String act;
	private String code;
	private String fen;
	/**
	 * Stored as text with no parsing, so any numeric use of money, fen, latitude or longitude
	 * needs the caller to convert it and handle bad values.
	 */
	private String money;
	private String handled;
	private String latitude;
	private String longitude;
	
	public String getAct() {
		return act;
	}
	public String getArea() {
		return area;
	}
	public String getCode() {
		return code;
	}
	public String getDate() {
		return date;
	}
	public String getFen() {
		return fen;
	}
	public String getHandled() {
		return handled;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getMoney() {
		return money;
	}
	public String getPayNo() {
		return PayNo;
	}
	public int getQueryId() {
		return queryId;
	}
	public int getRecId() {
		return recId;
	}
	public void setAct(String act) {
		this.act = act;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setFen(String fen) {
		this.fen = fen;
	}
	public void setHandled(String handled) {
		this.handled = handled;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPayNo(String payNo) {
		// No this. prefix is needed because the parameter name differs from the field only in
		// case.
		PayNo = payNo;
	}
	public void setQueryId(int queryId) {
		this.queryId = queryId;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
		
}
