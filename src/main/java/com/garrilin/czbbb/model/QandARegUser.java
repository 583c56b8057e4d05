/*
 * Serializable record that pairs a registered user with a store they have asked or answered
 * questions with, stamped by lastUpdateDate. id, regUserId, storeId and lastUpdateDate identify
 * and date the pairing. The names and logo URLs of both sides sit alongside as display data. Every
 * field is set only through its own setter, with no checks.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

//相关提问或者回答的注册用户
public class QandARegUser implements Serializable {
	private static final long serialVersionUID = -4710631070697081293L;
	String id;
	String regUserId;
	String storeId;
	Date lastUpdateDate;

	/**
	 * Display fields kept next to the ids. Setting regUserId or storeId does not update these
	 * names or logo URLs; each field has to be set on its own.
	 */
	String regUserName;
	String regUserLogoUrl;
	String storeName;
	String storeLogoUrl;
	
	
	public String getId() {
		return id;
	}

	public Date getLastUpdateDate() {
		return lastUpdateDate;
	}

	public String getRegUserId() {
		return regUserId;
	}

	public String getRegUserLogoUrl() {
		return regUserLogoUrl;
	}

	public String getRegUserName() {
		return regUserName;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreLogoUrl() {
		return storeLogoUrl;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastUpdateDate(Date lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setRegUserId(String regUserId) {
		this.regUserId = regUserId;
	}

	public void setRegUserLogoUrl(String regUserLogoUrl) {
		this.regUserLogoUrl = regUserLogoUrl;
	}

	public void setRegUserName(String regUserName) {
		this.regUserName = regUserName;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreLogoUrl(String storeLogoUrl) {
		this.storeLogoUrl = storeLogoUrl;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
