/*
 * Plain holder for one cart row: a row id, a user id, a store id, the chosen ServiceItem and three
 * Boolean flags. Unlike most models here it is not Serializable.
 */
package com.garrilin.czbbb.model;

public class DBCart {

	String id;
	String uid;
	String storeId;
	ServiceItem serviceItem;
	/**
	 * The flags are boxed Booleans that start null. isBuy and isDelete return them directly, so
	 * unboxing one that was never set in a condition throws NullPointerException.
	 */
	Boolean buy;
	Boolean delete;
	Boolean isFirst;
	public String getId() {
		return id;
	}
	public Boolean getIsFirst() {
		return isFirst;
	}
	public ServiceItem getServiceItem() {
		return serviceItem;
	}
	public String getStoreId() {
		return storeId;
	}
	public String getUid() {
		return uid;
	}
	public Boolean isBuy() {
		return buy;
	}
	public Boolean isDelete() {
		return delete;
	}
	public void setBuy(Boolean buy) {
		this.buy = buy;
	}
	public void setDelete(Boolean delete) {
		this.delete = delete;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsFirst(Boolean isFirst) {
		this.isFirst = isFirst;
	}
	public void setServiceItem(ServiceItem serviceItem) {
		this.serviceItem = serviceItem;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
