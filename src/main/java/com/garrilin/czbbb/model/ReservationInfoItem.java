/*
 * One service line inside a reservation, tied to its parent through reservationInfoId. It has its
 * own time window, given both as display strings and as begin and end sequence numbers, and a
 * string of related order item ids. It is a plain serializable bean: each setter stores its
 * argument unchanged and each getter returns the field.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class ReservationInfoItem implements Serializable {

	private static final long serialVersionUID = -4215442776124337147L;

	String id; // 主键
	String reservationInfoId;// 预约信息主id
	String name; // 服务项目名称
	String beginTime; // 预约起始时间
	String endTime; // 预约截止时间
	/**
	 * Nothing here checks that beginTimeSn does not come after endTimeSn, or that the numbers
	 * match beginTime and endTime.
	 */
	Integer beginTimeSn; // 预约起始时间序号
	Integer endTimeSn; // 预约截止时间序号
	/**
	 * A single String; this class does not define how several ids are separated inside it.
	 */
	String orderItemIds;// 该服务对应的订单Item主键id
	/**
	 * Starts at 0, so an item that was never set reads as the without-water type; the setter
	 * accepts any Integer, including null.
	 */
	Integer workWaterType=0; // 有水作业，无水作业类型:有水:1；无水:0
	
	public String getBeginTime() {
		return beginTime;
	}
	public Integer getBeginTimeSn() {
		return beginTimeSn;
	}

	public String getEndTime() {
		return endTime;
	}

	public Integer getEndTimeSn() {
		return endTimeSn;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
	public String getOrderItemIds() {
		return orderItemIds;
	}
	public String getReservationInfoId() {
		return reservationInfoId;
	}
	public Integer getWorkWaterType() {
		return workWaterType;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setBeginTimeSn(Integer beginTimeSn) {
		this.beginTimeSn = beginTimeSn;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEndTimeSn(Integer endTimeSn) {
		this.endTimeSn = endTimeSn;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderItemIds(String orderItemIds) {
		this.orderItemIds = orderItemIds;
	}
	public void setReservationInfoId(String reservationInfoId) {
		this.reservationInfoId = reservationInfoId;
	}
	public void setWorkWaterType(Integer workWaterType) {
		this.workWaterType = workWaterType;
	}
	
}
