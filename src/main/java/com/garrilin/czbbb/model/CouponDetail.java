/*
 * Serializable bean for one coupon held by a user: its value, threshold, expiry, the order it was
 * spent on and a status code. A static table, built once when the class loads, maps each status
 * code to a Chinese label. getStatusText looks the current status up in that table on each call,
 * so the label follows the latest setStatus without being stored. Two further constants mark
 * whether the coupon may be used on discounted items.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CouponDetail implements Serializable{

	/**
	 * Codes for notUseInDiscountItems: 0 allows use on discounted items and 1 forbids it. The
	 * field itself is a nullable Integer stored as given.
	 */
	public static final int CanUseInDiscountItem=0;
	public static final int NOUseInDiscountItem=1;
	
	//优惠券状态
	public static final int STATUS_Expired=-1;
	public static final int STATUS_NotAvailable=0;
	public static final int STATUS_Available=1;//在有效期内
	public static final int STATUS_Used=2;
	private static final long serialVersionUID = 7080089849948114543L;
	
	/**
	 * Shared by all instances and filled by the static block before any instance exists. It is
	 * package-visible and not final, and getStatusText guards against it being null.
	 */
	static Map<Integer,String> statusMap=null;
	
	static{
		// Keyed by the four status codes -1, 0, 1 and 2; any other code has no entry.
		statusMap=new HashMap<Integer, String>();
		statusMap.put(STATUS_Expired, "已过期");
		statusMap.put(STATUS_NotAvailable, "未生效");
		statusMap.put(STATUS_Available, "可用");
		statusMap.put(STATUS_Used, "已用");
	}
	
	String couponInfoId;
    Integer couponKey;
    Integer couponSn;
    /**
     * Money amounts are nullable Doubles kept exactly as received, with no rounding or range check
     * here.
     */
    Double cutDownMoney;
    Date expiryDate;
    String forServiceTypes;
    String forServiceTypesDisplayText;
    Date gotDate;
    String id;
    Integer isMember;
    String name;
    Integer notUseInDiscountItems;
    String orderInfoId;
    String orderInfoSn;
    Double orderMoney;
    String regUserId;
    String regUserTelephone;
    Integer status;
    String storeId;
    String storeName;
    Double thresholdMoney;
    /**
     * usedDate is a String while the other dates are Date objects, so it keeps whatever text form
     * it was given.
     */
    String usedDate;
	public String getCouponInfoId() {
		return couponInfoId;
	}
	public Integer getCouponKey() {
		return couponKey;
	}
	public Integer getCouponSn() {
		return couponSn;
	}
	public Double getCutDownMoney() {
		return cutDownMoney;
	}
	public Date getExpiryDate() {
		return expiryDate;
	}
	public String getForServiceTypes() {
		return forServiceTypes;
	}
	public String getForServiceTypesDisplayText() {
		return forServiceTypesDisplayText;
	}
	public Date getGotDate() {
		return gotDate;
	}
	public String getId() {
		return id;
	}
	public Integer getIsMember() {
		return isMember;
	}
	public String getName() {
		return name;
	}
	public Integer getNotUseInDiscountItems() {
		return notUseInDiscountItems;
	}
	public String getOrderInfoId() {
		return orderInfoId;
	}
	public String getOrderInfoSn() {
		return orderInfoSn;
	}
	public Double getOrderMoney() {
		return orderMoney;
	}
	public String getRegUserId() {
		return regUserId;
	}
	public String getRegUserTelephone() {
		return regUserTelephone;
	}
	public Integer getStatus() {
		return status;
	}
	
	/**
	 * For status 1 this returns the "可用" entry. For a null status or a code outside -1..2,
	 * HashMap.get returns null, so callers get null rather than an exception.
	 */
	public String getStatusText() {
		return statusMap!=null?statusMap.get(status):null;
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
	public String getUsedDate() {
		return usedDate;
	}
	public void setCouponInfoId(String couponInfoId) {
		this.couponInfoId = couponInfoId;
	}
	public void setCouponKey(Integer couponKey) {
		this.couponKey = couponKey;
	}
	public void setCouponSn(Integer couponSn) {
		this.couponSn = couponSn;
	}
	public void setCutDownMoney(Double cutDownMoney) {
		this.cutDownMoney = cutDownMoney;
	}
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
	public void setForServiceTypes(String forServiceTypes) {
		this.forServiceTypes = forServiceTypes;
	}
	public void setForServiceTypesDisplayText(String forServiceTypesDisplayText) {
		this.forServiceTypesDisplayText = forServiceTypesDisplayText;
	}
	public void setGotDate(Date gotDate) {
		this.gotDate = gotDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsMember(Integer isMember) {
		this.isMember = isMember;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNotUseInDiscountItems(Integer notUseInDiscountItems) {
		this.notUseInDiscountItems = notUseInDiscountItems;
	}
	public void setOrderInfoId(String orderInfoId) {
		this.orderInfoId = orderInfoId;
	}
	public void setOrderInfoSn(String orderInfoSn) {
		this.orderInfoSn = orderInfoSn;
	}
	public void setOrderMoney(Double orderMoney) {
		this.orderMoney = orderMoney;
	}
	public void setRegUserId(String regUserId) {
		this.regUserId = regUserId;
	}
	public void setRegUserTelephone(String regUserTelephone) {
		this.regUserTelephone = regUserTelephone;
	}
	public void setStatus(Integer status) {
		this.status = status;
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
	public void setUsedDate(String usedDate) {
		this.usedDate = usedDate;
	}
    
    
    
}
