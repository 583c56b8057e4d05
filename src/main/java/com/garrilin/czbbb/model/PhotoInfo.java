/*
 * Serializable record that ties a photo id to a store and gives it a sort position. sortNo is a
 * nullable Integer and no ordering happens here, so any sorting by it is left to the callers.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable{
	private static final long serialVersionUID = -4187802077781593523L;
	String id;
	String storeId;
	Integer sortNo;

	public String getId() {
		return id;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
