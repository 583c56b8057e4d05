/*
 * Serializable bean for one query response: a reason text, an error code, the queried city and car
 * number, and a nested WeizhangQueryResultInfo holding the detail.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class WeizhangQueryResult implements Serializable{
	/**
	 * serialVersionUID is checked per class, so sharing this value with WeizhangQueryResultInfo
	 * does not tie the two classes together.
	 */
	private static final long serialVersionUID = -2604636678881688994L;
	int recId;
	int queryId;
	String reason;
	String error_code;
	String querycity;
	String queryCarno;
	/**
	 * Public as well as exposed through getResult and setResult, so it can be replaced directly;
	 * it is null until assigned.
	 */
	public WeizhangQueryResultInfo result;
	
	public String getError_code() {
		return error_code;
	}
	public String getQueryCarno() {
		return queryCarno;
	}
	public int getQueryId() {
		return queryId;
	}
	public String getQuerycity() {
		return querycity;
	}
	public String getReason() {
		return reason;
	}
	public int getRecId() {
		return recId;
	}
	public WeizhangQueryResultInfo getResult() {
		return result;
	}
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	public void setQueryCarno(String queryCarno) {
		this.queryCarno = queryCarno;
	}
	public void setQueryId(int queryId) {
		this.queryId = queryId;
	}
	public void setQuerycity(String querycity) {
		this.querycity = querycity;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public void setResult(WeizhangQueryResultInfo result) {
		this.result = result;
	}
	

}
