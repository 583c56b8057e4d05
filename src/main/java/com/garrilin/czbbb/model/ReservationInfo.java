/*
 * Describes one booked visit: the date and time window, store, car plate, booking user, a list of
 * per-service items and a status code. The four status constants are paired with labels in the
 * static statusMap, which is filled once when the class loads. getStatusName turns the current
 * status into its label through that map. Every other method is a plain getter or setter.
 * bookedDate uses java.sql.Date, not java.util.Date.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.sql.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReservationInfo implements Serializable {

	/**
	 * Fixed id for Java serialization; changing it stops earlier serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = -4215442776124337147L;

	/**
	 * The only reserveType value named here. The reserveType field is an Integer and is stored
	 * without any check against this value.
	 */
	public static final int ReserveTypeNoOrder = 1;

	/**
	 * These are boxed Integer constants and status is also an Integer that may be null, so compare
	 * with equals or a null-checked unbox.
	 */
	public static final Integer Status_Reserved = 0; // 已经预约
	public static final Integer Status_Arrived = 1; // 已经到店
	public static final Integer Status_Completed = 2; // 已经完成
	public static final Integer Status_Cancel = -1; // 取消
	
	/**
	 * Keys are the codes turned into decimal strings, for example "-1" for Status_Cancel. The
	 * LinkedHashMap keeps insertion order, so iteration yields 0, 1, 2, -1. The map is public,
	 * static and mutable, so a change made anywhere affects every instance.
	 */
	public static Map<String, String> statusMap = new LinkedHashMap<String, String>();
	static {
		statusMap.put("" + Status_Reserved, "已预约");
		statusMap.put("" + Status_Arrived, "已到店");
		statusMap.put("" + Status_Completed, "已完成");
		statusMap.put("" + Status_Cancel, "已取消");
	}

	String id; // 主键
	/**
	 * bookedDate and theDate are both kept for the booking date, but no setter updates one from
	 * the other.
	 */
	Date bookedDate; // 预约日期
	String beginTime; // 预约起始时间
	String endTime; // 预约截止时间
	/**
	 * setItems keeps the caller's list by reference, so later changes to that list show up here;
	 * the field is null until set.
	 */
	List<ReservationInfoItem> items;

	String carPlateNo; // 车牌号
	String storeId; // 门店Id
	String storeName; // 门店名字
	String orderSn; // 订单号

	Integer reserveType; // 预约生成类型: ReserveTypeNoOrder :1 无生成订单预约

	String telephone; // 电话号码
	String regUserId; // 用户Id
	String regUserName; // 用户名
	String tableNameSuffix;// 表的后缀
	Integer theDate; // 预约日期
	Integer status; // 状态: -1 取消, 0 预约, 1 到店, 2 完成

	public String getBeginTime() {
		return beginTime;
	}

	public Date getBookedDate() {
		return bookedDate;
	}

	public String getCarPlateNo() {
		return carPlateNo;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getId() {
		return id;
	}

	public List<ReservationInfoItem> getItems() {
		return items;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getRegUserId() {
		return regUserId;
	}

	public String getRegUserName() {
		return regUserName;
	}

	public Integer getReserveType() {
		return reserveType;
	}

	public Integer getStatus() {
		return status;
	}
	/**
	 * A null status gives "未知". Otherwise the code becomes a string key, so status 2 looks up "2"
	 * and gives "已完成", and -1 gives "已取消". A code with no map entry, such as 5, returns null.
	 */
	public String getStatusName() {
		return status != null ? statusMap.get("" + status) : "未知";
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTableNameSuffix() {
		return tableNameSuffix;
	}

	public String getTelephone() {
		return telephone;
	}

	public Integer getTheDate() {
		return theDate;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setBookedDate(Date bookedDate) {
		this.bookedDate = bookedDate;
	}

	public void setCarPlateNo(String carPlateNo) {
		this.carPlateNo = carPlateNo;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems(List<ReservationInfoItem> items) {
		this.items = items;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setRegUserId(String regUserId) {
		this.regUserId = regUserId;
	}

	public void setRegUserName(String regUserName) {
		this.regUserName = regUserName;
	}

	public void setReserveType(Integer reserveType) {
		this.reserveType = reserveType;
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

	public void setTableNameSuffix(String tableNameSuffix) {
		this.tableNameSuffix = tableNameSuffix;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTheDate(Integer theDate) {
		this.theDate = theDate;
	}
}
