/*
 * A category of services, with a business type code, a with-water or without-water code,
 * popularity counters, an ordering number, an expected base duration in minutes and a selection
 * flag. Each getter and setter just reads or writes its field.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class ServiceItemType implements Serializable {
	private static final long serialVersionUID = 1L;

	String id;// 分类id
	String name;// 分类名称

	/**
	 * Values for bizType. They are public static ints that are not final. bizType starts at 0,
	 * which matches none of them, so a new instance has none of these types.
	 */
	public static int BIZ_TYPE_Meirong = 1;
	public static int BIZ_TYPE_Baoyang = 2;
	public static int BIZ_TYPE_Weixiu = 3;
	public static int BIZ_TYPE_Gaizhuang = 4;
	
	/**
	 * Values for workWaterType, which starts as WORK_TYPE_WITHOUTWATER.
	 */
	public static int WORK_TYPE_WITHOUTWATER = 0;
	public static int WORK_TYPE_WITHWATER = 1;
	
	Integer bizType = 0; // 业务类型:1美容，2保养，3维修，4改装
	Integer workWaterType=0; // 有水作业，无水作业类型:有水:1；无水:0
	
	Integer reserveHot; // 预约热度
	Integer saveMoneyHot;// 附近优惠热度
	/**
	 * Starts at 0, while reserveHot, saveMoneyHot and serviceWorkDurationMins start null and need
	 * a null check before unboxing.
	 */
	Integer orderSn = 0;
	/**
	 * With isSelected() and setSelected, bean readers see a property named selected, not
	 * isSelected.
	 */
	boolean isSelected;
	Integer serviceWorkDurationMins; // 预计基本施工时间，分为单位
	public Integer getBizType() {
		return bizType;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Integer getOrderSn() {
		return orderSn;
	}
	public Integer getReserveHot() {
		return reserveHot;
	}
	public Integer getSaveMoneyHot() {
		return saveMoneyHot;
	}
	public Integer getServiceWorkDurationMins() {
		return serviceWorkDurationMins;
	}
	public Integer getWorkWaterType() {
		return workWaterType;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setBizType(Integer bizType) {
		this.bizType = bizType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOrderSn(Integer orderSn) {
		this.orderSn = orderSn;
	}
	public void setReserveHot(Integer reserveHot) {
		this.reserveHot = reserveHot;
	}
	public void setSaveMoneyHot(Integer saveMoneyHot) {
		this.saveMoneyHot = saveMoneyHot;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setServiceWorkDurationMins(Integer serviceWorkDurationMins) {
		this.serviceWorkDurationMins = serviceWorkDurationMins;
	}
	public void setWorkWaterType(Integer workWaterType) {
		this.workWaterType = workWaterType;
	}
	
}
