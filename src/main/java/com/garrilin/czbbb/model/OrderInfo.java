/*
 * Serializable order record holding the order's identity, prices, status, payment and settlement
 * fields, plus the reservations, appraisals, coupon details, service items and order items that
 * callers attach. Three static LinkedHashMaps are filled once in the static block and turn numeric
 * codes into display labels, keyed by the code's decimal string. getPaidTypeName and
 * getToAccountName look their label up on every call. The status label is different: it is
 * computed only when procDispName runs and is then kept in statusDispName. Callers therefore must
 * call procDispName after setting status before reading getStatusDispName.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderInfo implements Serializable {

	private static final long serialVersionUID = -2849747257796223141L;
	String carPlateNo;
	public String id;
	String userId;
	String storeId;
	String orderSn;
	Date orderDate;
	Date finishDate;
	Double newPrice;
	Double price;
	Integer status;
	String orderPassword;
	String storeName;
	String userName;
	String userPhone;
	String tabNameSuffix;
	String typeNames;
	String couponId;
	Date expiryDate;
	String statusDispName;
	String regUserWords;//用户留言

	/**
	 * paidType and toAccountStatus start at 0, the not-paid and not-settled codes. A freshly built
	 * order therefore reports those labels without any setter being called.
	 */
	Integer paidType = 0;
	Date paidDate;
	String paidInfo;
	/**
	 * Only setPaidTypeName writes this field, and getPaidTypeName never reads it; the label it
	 * returns always comes from paidType.
	 */
	String paidTypeName;
	Date toAccountDate;
	Integer toAccountStatus = 0;
	
	List<ReservationInfo> reservationInfos;
	List<ApprasalInfo> apprasals;

	/**
	 * Status labels keyed "0" (order placed) and "2" (finished). STATUS_Defray (1) has no key, so
	 * a lookup for it returns null.
	 */
	public static Map<String, String> statusMap = new LinkedHashMap<String, String>();
	
	/**
	 * Payment labels for codes 0 to 4: not paid, pay in store, Alipay, WeChat and online banking.
	 * They match the PaidType constants below.
	 */
	public static Map<String, String> paidTypeMap = new LinkedHashMap<String, String>();
	
	/**
	 * Settlement labels for code 0 (not settled) and code 1 (settled). They match
	 * STATUS_ToAccount_No and STATUS_ToAccount_Yes.
	 */
	public static Map<String, String> toAccountStatusMap = new LinkedHashMap<String, String>();

	static {
		// The keys are Strings, not Integers, so every lookup must build its key with "" + code;
		// passing an Integer would find nothing.
		statusMap.put("0", "已经下单");
		statusMap.put("2", "已经完成");
		paidTypeMap.put("0", "未支付");
		paidTypeMap.put("1", "到店支付");
		paidTypeMap.put("2", "支付宝");
		paidTypeMap.put("3", "微信");
		paidTypeMap.put("4", "网银");
		toAccountStatusMap.put("0", "未出账");
		toAccountStatusMap.put("1", "已出账");
	}
	
	public final static int PaidTypeNotPaid = 0;
	public final static int PaidTypePaidInStore = 1;
	public final static int PaidTypeAliPay = 2;
	public final static int PaidTypeWeixin = 3;
	public final static int PaidTypeBank = 4;
	
	/**
	 * Order status codes. Only 0 and 2 have labels in statusMap.
	 */
	public final static int STATUS_Order = 0;
	public final static int STATUS_Defray = 1;
	public final static int STATUS_Finish = 2;

	public final static int STATUS_ToAccount_No = 0;
	public final static int STATUS_ToAccount_Yes = 1;

	public List<ApprasalInfo> getApprasals() {
		return apprasals;
	}

	public String getCarPlateNo() {
		return carPlateNo;
	}

	public List<CouponDetail> getCouponDetails() {
		return couponDetails;
	}

	public String getCouponId() {
		return couponId;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public String getId() {
		return id;
	}

	public List<OrderItem> getItems() {
		return items;
	}

	public Double getNewPrice() {
		return newPrice;
	}

	public Date getOrderDate() {
		return orderDate;
	}
	
	public String getOrderPassword() {
		return orderPassword;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public Date getPaidDate() {
		return paidDate;
	}

	public String getPaidInfo() {
		return paidInfo;
	}
	
	public Integer getPaidType() {
		return paidType;
	}

	/**
	 * Builds the label from paidType. A null paidType gives the not-paid label; a code of 3
	 * becomes key "3" and gives the WeChat label. A code outside 0 to 4, such as 7, finds no key
	 * "7" and returns null.
	 */
	public String getPaidTypeName() {
		return paidType != null ? paidTypeMap.get("" + paidType) : "未支付";
	}

	public Double getPrice() {
		return price;
	}

	public RegUserInfo getRegUserInfo() {
		return regUserInfo;
	}

	public String getRegUserWords() {
		return regUserWords;
	}
	
	public List<ReservationInfo> getReservationInfos() {
		return reservationInfos;
	}

	public List<ServiceItem> getServiceItems() {
		return serviceItems;
	}

	public Integer getStatus() {
		return status;
	}

	public String getStatusDispName() {
		return statusDispName;
	}

	public String getStoreId() {
		return storeId;
	}

	public StoreInfo getStoreInfo() {
		return storeInfo;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTabNameSuffix() {
		return tabNameSuffix;
	}

	public Date getToAccountDate() {
		return toAccountDate;
	}

	/**
	 * Works like getPaidTypeName, but for the settlement state. A null status gives the
	 * not-settled label, 0 or 1 give their own labels, and any other code returns null.
	 */
	public String getToAccountName() {
		return toAccountStatus != null ? toAccountStatusMap.get("" + toAccountStatus) : "未出账";
	}
	
	public Integer getToAccountStatus() {
		return toAccountStatus;
	}

	public String getTypeNames() {
		return typeNames;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	/**
	 * Caches the status label. For example, status 2 becomes key "2" and stores the finished
	 * label. Status 1 finds no key and overwrites any earlier label with null. A null status
	 * leaves the previous statusDispName untouched.
	 */
	public void procDispName(){
		if(status != null){
			statusDispName = statusMap.get("" + status);
		}
	}
	public void setApprasals(List<ApprasalInfo> apprasals) {
		this.apprasals = apprasals;
	}

	public void setCarPlateNo(String carPlateNo) {
		this.carPlateNo = carPlateNo;
	}

	public void setCouponDetails(List<CouponDetail> couponDetails) {
		this.couponDetails = couponDetails;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems(List<OrderItem> items) {
		this.items = items;
	}

	public void setNewPrice(Double newPrice) {
		this.newPrice = newPrice;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderPassword(String orderPassword) {
		this.orderPassword = orderPassword;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setPaidDate(Date paidDate) {
		this.paidDate = paidDate;
	}

	public void setPaidInfo(String paidInfo) {
		this.paidInfo = paidInfo;
	}

	public void setPaidType(Integer paidType) {
		this.paidType = paidType;
	}

	public void setPaidTypeName(String paidTypeName) {
		this.paidTypeName = paidTypeName;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setRegUserInfo(RegUserInfo regUserInfo) {
		this.regUserInfo = regUserInfo;
	}

	public void setRegUserWords(String regUserWords) {
		this.regUserWords = regUserWords;
	}

	public void setReservationInfos(List<ReservationInfo> reservationInfos) {
		this.reservationInfos = reservationInfos;
	}

	public void setServiceItems(List<ServiceItem> serviceItems) {
		this.serviceItems = serviceItems;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setStatusDispName(String statusDispName) {
		this.statusDispName = statusDispName;
	}
	
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreInfo(StoreInfo storeInfo) {
		this.storeInfo = storeInfo;
	}
	
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	
	public void setTabNameSuffix(String tabNameSuffix) {
		this.tabNameSuffix = tabNameSuffix;
	}

	public void setToAccountDate(Date toAccountDate) {
		this.toAccountDate = toAccountDate;
	}

	public void setToAccountStatus(Integer toAccountStatus) {
		this.toAccountStatus = toAccountStatus;
	}

	public void setTypeNames(String typeNames) {
		this.typeNames = typeNames;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	

	/**
	 * These fields are declared after the accessors but belong to the same instance state as the
	 * ones at the top. Their getters return the stored list references themselves, so a caller
	 * that changes a returned list changes this order's list.
	 */
	List<CouponDetail> couponDetails;
	RegUserInfo regUserInfo;
	StoreInfo storeInfo;
	List<ServiceItem> serviceItems;
	List<OrderItem> items;
}
