/*
 * Serializable bean for a coupon campaign set up by a store: total quantity, how many have been
 * taken, value and threshold, a validity window or a period in days, and a lifecycle status.
 * Status codes map to Chinese labels through a shared static table. setStatus also caches the
 * matching label in statusText, while getStatusText ignores that cache and looks the status up
 * again. Both quantity getters turn null into 0, so callers can do arithmetic on them.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CouponInfo implements Serializable {

	/**
	 * Lifecycle codes: 0 for not enabled, 1 for enabled, and three negative codes for the ways a
	 * campaign stops, each paired with a label in statusMap.
	 */
	public static final int STATUS_Not4Got=0;
	public static final int STATUS_USABLE=1;
	public static final int STATUS_StoppedAuto=-1;
	public static final int STATUS_AppliedAll=-2;
	public static final int STATUS_StoppedManual=-3;
	
	private static final long serialVersionUID = 7080089849948114543L;

    Integer beGotQuantity;
    Integer couponKey;
    Date createdDate;
    Double cutDownMoney;
    String forServiceTypes;
    String forServiceTypesDisplayText;
    Date fromDate;
    String id;
    String memoInfo;
    String name;
    Integer notUseInDiscountItems;
    Integer quantity;
    Integer status;
    String statusText;
    Date stoppedDate;
    String storeId;
    String storeName;
    Double thresholdMoney;
    Date toDate;
    /**
     * validPeriodDays is stored next to fromDate and toDate, and nothing here picks one of them
     * over the other.
     */
    Integer validPeriodDays;
	/**
	 * Shared label table. Unlike the one in CouponDetail it has a public setter, so replacing it
	 * changes the labels for every instance at once.
	 */
	static Map<Integer,String> statusMap=null;
	
	static{
		statusMap=new HashMap<Integer, String>();
		statusMap.put(STATUS_Not4Got, "未启用");
		statusMap.put(STATUS_USABLE, "已启用");
		statusMap.put(STATUS_StoppedAuto, "已自动停止");
		statusMap.put(STATUS_AppliedAll, "已派发完");
		statusMap.put(STATUS_StoppedManual, "已手动停止");
	}
    
	public static Map<Integer, String> getStatusMap() {
		return statusMap;
	}
	/**
	 * Replaces the table for the whole class. statusText values already cached by setStatus keep
	 * their old labels until setStatus is called again.
	 */
	public static void setStatusMap(Map<Integer, String> statusMap) {
		CouponInfo.statusMap = statusMap;
	}
	public Integer getBeGotQuantity() {
		// Null becomes 0. For example, a fresh campaign with quantity 100 and no taken count gives
		// getQuantity() - getBeGotQuantity() = 100 - 0 = 100.
		return beGotQuantity==null?0:beGotQuantity;
	}
	public Integer getCouponKey() {
		return couponKey;
	}
	public Date getCreatedDate() {
		return createdDate;
	}
	public Double getCutDownMoney() {
		return cutDownMoney;
	}
	public String getForServiceTypes() {
		return forServiceTypes;
	}
	public String getForServiceTypesDisplayText() {
		return forServiceTypesDisplayText;
	}
	public Date getFromDate() {
		return fromDate;
	}
	public String getId() {
		return id;
	}
	public String getMemoInfo() {
		return memoInfo;
	}
	public String getName() {
		return name;
	}
	public Integer getNotUseInDiscountItems() {
		return notUseInDiscountItems;
	}
	public Integer getQuantity() {
		return quantity==null?0:quantity;
	}
	public Integer getStatus() {
		return status;
	}
	
	/**
	 * Reads statusMap on each call, so it can differ from the statusText field after setStatusText
	 * or setStatusMap.
	 */
	public String getStatusText() {
		return statusMap!=null?statusMap.get(status):null;
	}
	public Date getStoppedDate() {
		return stoppedDate;
	}
	public String getStoreId() {
		return storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public Double getThresholdMoney() {
		return thresholdMoney;
	}
	public Date getToDate() {
		return toDate;
	}
	public Integer getValidPeriodDays() {
		return validPeriodDays;
	}
	public void setBeGotQuantity(Integer beGotQuantity) {
		this.beGotQuantity = beGotQuantity;
	}
	public void setCouponKey(Integer couponKey) {
		this.couponKey = couponKey;
	}
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	public void setCutDownMoney(Double cutDownMoney) {
		this.cutDownMoney = cutDownMoney;
	}
	public void setForServiceTypes(String forServiceTypes) {
		this.forServiceTypes = forServiceTypes;
	}
	public void setForServiceTypesDisplayText(String forServiceTypesDisplayText) {
		this.forServiceTypesDisplayText = forServiceTypesDisplayText;
	}
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMemoInfo(String memoInfo) {
		this.memoInfo = memoInfo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNotUseInDiscountItems(Integer notUseInDiscountItems) {
		this.notUseInDiscountItems = notUseInDiscountItems;
	}
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
	public void setStatus(Integer status) {
		this.status = status;
		// Keeps statusText in step with status. A code with no entry, such as 5, stores null, and
		// a later setStatusText can overwrite the label on its own.
		this.statusText=statusMap.get(status);
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public void setStoppedDate(Date stoppedDate) {
		this.stoppedDate = stoppedDate;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setThresholdMoney(Double thresholdMoney) {
		this.thresholdMoney = thresholdMoney;
	}
	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}
	public void setValidPeriodDays(Integer validPeriodDays) {
		this.validPeriodDays = validPeriodDays;
	}
	
    
}
