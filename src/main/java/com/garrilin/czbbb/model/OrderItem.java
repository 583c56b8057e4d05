/*
 * Serializable line of an order: one service item with its prices, linked to a store, a type, an
 * order and an optional reservation date. Several fields start with defaults so a new item is
 * usable before any setter runs: empty descriptions and picture URL, a 30-minute work duration,
 * not reserved, status ordered, and selected. The dates use java.sql.Date, not java.util.Date.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.sql.Date;

public class OrderItem implements Serializable{
	private static final long serialVersionUID = -397489555819787115L;
	String id;
	String name;
	String description = "";
	String description4car = "";//分车型时候的分车型描述;
	String description4period = "";//分时段的描述;
	String storeId;
	String storeName;
	String typeId;
	String typeName;
	Double price;
	Double newPrice;
	String orderId;
	String orderSn;
	String serviceItemId;
	/**
	 * The 30-minute default holds until setServiceWorkDurationMins overrides it; that setter also
	 * accepts null.
	 */
	Integer serviceWorkDurationMins = 30;
	Integer workWaterType = ServiceItemType.WORK_TYPE_WITHOUTWATER;//施工类型
	Integer hasReserved = 0;//是否预约
	String picUrl="";
	/**
	 * Starts at STATUS_Order (0). These codes differ from OrderInfo's: here finished is 1 and -1
	 * marks invalid, while in OrderInfo finished is 2.
	 */
	Integer status = STATUS_Order;

	Integer quantity;
	/**
	 * Of type java.sql.Date because of the import, so a caller holding a java.util.Date must wrap
	 * it, for example new java.sql.Date(d.getTime()).
	 */
	Date reservedServiceDate;
	Date finishDate;
	ApprasalInfo lastApprasalInfo;
	
	/**
	 * Boxed Boolean starting at false. Calling setHasApprasalInfo(null) makes getHasApprasalInfo
	 * return null.
	 */
	Boolean hasApprasalInfo = false;
	/**
	 * Primitive flag starting at true. Because the accessor pair is isSelected/setSelected,
	 * bean-style property access sees a property named "selected".
	 */
	boolean isSelected = true;
	
	/**
	 * Line status codes, with 0 for ordered, 1 for finished and -1 for invalid.
	 */
	public final static int STATUS_Order = 0;
	public final static int STATUS_Finish = 1;
	public final static int STATUS_Invalid = -1;
	
	public String getDescription() {
		return description;
	}

	public String getDescription4car() {
		return description4car;
	}

	public String getDescription4period() {
		return description4period;
	}

	public Date getFinishDate() {
		return finishDate;
	}

	public Boolean getHasApprasalInfo() {
		return hasApprasalInfo;
	}

	public Integer getHasReserved() {
		return hasReserved;
	}

	public String getId() {
		return id;
	}

	public ApprasalInfo getLastApprasalInfo() {
		return lastApprasalInfo;
	}

	public String getName() {
		return name;
	}

	public Double getNewPrice() {
		return newPrice;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public Double getPrice() {
		return price;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public Date getReservedServiceDate() {
		return reservedServiceDate;
	}

	public String getServiceItemId() {
		return serviceItemId;
	}

	public Integer getServiceWorkDurationMins() {
		return serviceWorkDurationMins;
	}

	public Integer getStatus() {
		return status;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public Integer getWorkWaterType() {
		return workWaterType;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescription4car(String description4car) {
		this.description4car = description4car;
	}

	public void setDescription4period(String description4period) {
		this.description4period = description4period;
	}

	public void setFinishDate(Date finishDate) {
		this.finishDate = finishDate;
	}

	public void setHasApprasalInfo(Boolean hasApprasalInfo) {
		this.hasApprasalInfo = hasApprasalInfo;
	}

	public void setHasReserved(Integer hasReserved) {
		this.hasReserved = hasReserved;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastApprasalInfo(ApprasalInfo lastApprasalInfo) {
		this.lastApprasalInfo = lastApprasalInfo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewPrice(Double newPrice) {
		this.newPrice = newPrice;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public void setReservedServiceDate(Date reservedServiceDate) {
		this.reservedServiceDate = reservedServiceDate;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setServiceItemId(String serviceItemId) {
		this.serviceItemId = serviceItemId;
	}

	public void setServiceWorkDurationMins(Integer serviceWorkDurationMins) {
		this.serviceWorkDurationMins = serviceWorkDurationMins;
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

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setWorkWaterType(Integer workWaterType) {
		this.workWaterType = workWaterType;
	}

}
