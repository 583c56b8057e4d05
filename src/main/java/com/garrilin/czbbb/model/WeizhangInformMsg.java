/*
 * Serializable pair of an int query id and a text push content, each set and read through plain
 * accessors with nothing derived.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class WeizhangInformMsg implements Serializable {

	private static final long serialVersionUID = 7881434251461862614L;

	int queryId;
	String pushContent;
	
	public String getPushContent() {
		return pushContent;
	}
	public int getQueryId() {
		return queryId;
	}
	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}
	public void setQueryId(int queryId) {
		this.queryId = queryId;
	}
}
