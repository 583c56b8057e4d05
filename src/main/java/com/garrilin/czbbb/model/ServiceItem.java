/*
 * Describes one service a store sells, or a short-term promotion of it, told apart by dataType. It
 * carries prices, location, rating totals, a purchase window by date, daily hours and weekday
 * flags, stock and sales counts, and a status code. Instance methods are plain getters and setters
 * with no checks or derived values. The discount-mode values sit in static fields with static
 * accessors, so changing one affects every instance in the JVM. Many fields start with defaults
 * (empty strings, "长期有效", "8:00" and "18:00", zeros, buyNum 1, "所有车型"), and the rest start null.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.sql.Date;

public class ServiceItem implements Serializable {
	private static long serialVersionUID = 6757257188768143344L;
	
	String storeId;// 服务所属门店id
	String storeName = "";// 服务所属门店名称

	String typeId;// 服务类别id
	String typeName = "";// 服务分类名称
	

	/**
	 * Package-private static ints with the values 1, 2 and 3. Because they are not final, the
	 * static setters below can change them at run time.
	 */
	static int discountModeDate = 1;
	static int discountModeTime = 2;
	static int discountModeFree = 3;


	/**
	 * Values for the status field. They are public static ints that are not final, so they can be
	 * reassigned and cannot be used as switch case labels.
	 */
	public static int STATUS_Stopped_Auto = -1; // 自动到达停止时间
	public static int STATUS_Stopped_Handed = -2; // 手动停止
	public static int STATUS_NONEFFECTIVE = 0; // 未生效
	public static int STATUS_EFFECTIVE = 1; // 生效中
	
	/**
	 * Values for dataType, which defaults to 0, DATA_TYPE_SERVICE_ITEM.
	 */
	public static int DATA_TYPE_SERVICE_ITEM = 0;	// 普通服务项目
	public static int DATA_TYPE_DISCOUNT_SERVICE_ITEM = 1;	// 近期促销
	
	String id;// 服务id
	String description = "";// 关于本服务的描述
	String description4period = "长期有效";// 服务有效期描述
	
	String name = "";// 服务名称
	/**
	 * price, priceRatio and newPrice are each stored as set; nothing in this class derives
	 * newPrice from price and priceRatio.
	 */
	Double price;// 服务价格
	Float priceRatio;// 价格比率，显示“折”
	
	String address;// 服务地址
	/**
	 * Both coordinates are null until set, so code that unboxes them must check for null.
	 */
	Double lat;// 服务地址的纬度
	Double lng;// 服务地址的经度
	
	Double newPrice;// 要显示的新价格
	
	/**
	 * A primitive int, so it reads 0 when unset rather than null.
	 */
	int saveMoneyHot;// 附近优惠热度
	
	/**
	 * totalScore and apprasalNum are stored separately and never divided here. A caller computing
	 * a mean, for example 45 over 9 giving 5, must handle apprasalNum being null or 0.
	 */
	Long totalScore;// 评论总分
	Integer apprasalNum;// 评论人数
	Integer bizType;// 业务类型
	Integer workWaterType=0; // 有水作业，无水作业类型:有水:1；无水:0
	
	/**
	 * Both dates may be null, and nothing checks that fromDate is not after toDate.
	 */
	Date fromDate; // 可购买起始日期
	Date toDate; // 可购买截止日期
	
	/**
	 * These are plain strings with a one-digit hour allowed, so compare them as parsed times: as
	 * strings, "8:00" sorts after "18:00".
	 */
	String fromTime = "8:00"; // 服务可购买时间（每天）-起始时间
	String toTime = "18:00"; // 服务可购买时间（每天）-截止时间
	
	/**
	 * Boolean wrappers that start null, not false, so each day has three states. Which index
	 * stands for which weekday is not defined in this class.
	 */
	Boolean day0 ;   // 每周各天选中态，true表示选中
	Boolean day1 ;
	Boolean day2 ;
	Boolean day3 ;
	Boolean day4 ;
	Boolean day5 ;
	Boolean day6 ;
	
	/**
	 * Null until set, like the day flags.
	 */
	Boolean cycleOnce; // 是否单次有效
	
	String description4car;// 本服务适用车型的描述
	String picUrl = ""; // 图片URL地址
	/**
	 * Setting status does not update statusDispName; the two are kept separately.
	 */
	Integer status;// 服务状态: 1 生效中, 0 未生效, -1 自动停止, -2 手动停止
	
	
	String discountId; // 优惠项目id
	
	Double threshold = 0.0; // 消息推送阀值
	/**
	 * Defaults to 0 minutes rather than null.
	 */
	Integer serviceWorkDurationMins = 0; // 服务项目需要花的时间，分为单位
	Integer forCarType; // 适用车型类型
	String forCarTypeSelfDefine="所有车型";// 适用车型描述
	Integer dataType=0; // 区分普通服务和近期促销
	
	/**
	 * stockQuantity and soldQuantity start at 0, and neither setter changes the other; buyNum
	 * starts at 1.
	 */
	Integer stockQuantity=0;// 库存剩余数量
	Integer soldQuantity=0;// 销量
	Integer buyNum = 1; // 购买数量
	String statusDispName = "";// 服务状态显示名
	

	/**
	 * Static accessors for the shared discount-mode fields; their lowercase names do not follow
	 * bean naming, so bean readers do not treat them as properties.
	 */
	public static int getDiscountmodedate() {
		return discountModeDate;
	}

	public static int getDiscountmodefree() {
		return discountModeFree;
	}

	public static int getDiscountmodetime() {
		return discountModeTime;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * These setters change the value seen by all code in the JVM, not a single instance.
	 */
	public static void setDiscountmodedate(int discountModeDate) {
		ServiceItem.discountModeDate = discountModeDate;
	}

	public static void setDiscountmodefree(int discountModeFree) {
		ServiceItem.discountModeFree = discountModeFree;
	}

	public static void setDiscountmodetime(int discountModeTime) {
		ServiceItem.discountModeTime = discountModeTime;
	}

	public static void setSerialversionuid(long serialVersionUID) {
		ServiceItem.serialVersionUID = serialVersionUID;
	}

	
	/**
	 * Declared after the static methods, but these are ordinary instance fields that start null.
	 */
	Date stopDate;
	Date createdDate;

	
	public String getAddress() {
		return address;
	}
	public Integer getApprasalNum() {
		return apprasalNum;
	}
	public Integer getBizType() {
		return bizType;
	}
	public Integer getBuyNum() {
		return buyNum;
	}
	public Date getCreatedDate() {
		return createdDate;
	}
	public Boolean getCycleOnce() {
		return cycleOnce;
	}
	public Integer getDataType() {
		return dataType;
	}
	public Boolean getDay0() {
		return day0;
	}

	public Boolean getDay1() {
		return day1;
	}
	public Boolean getDay2() {
		return day2;
	}
	public Boolean getDay3() {
		return day3;
	}
	public Boolean getDay4() {
		return day4;
	}
	public Boolean getDay5() {
		return day5;
	}
	public Boolean getDay6() {
		return day6;
	}
	public String getDescription() {
		return description;
	}
	public String getDescription4car() {
		return description4car;
	}
	public String getDescription4period() {
		return description4period;
	}
	public String getDiscountId() {
		return discountId;
	}
	public Integer getForCarType() {
		return forCarType;
	}
	public String getForCarTypeSelfDefine() {
		return forCarTypeSelfDefine;
	}
	public Date getFromDate() {
		return fromDate;
	}
	public String getFromTime() {
		return fromTime;
	}
	public String getId() {
		return id;
	}
	public Double getLat() {
		return lat;
	}
	public Double getLng() {
		return lng;
	}
	public String getName() {
		return name;
	}
	public Double getNewPrice() {
		return newPrice;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public Double getPrice() {
		return price;
	}
	public Float getPriceRatio() {
		return priceRatio;
	}
	public int getSaveMoneyHot() {
		return saveMoneyHot;
	}
	public Integer getServiceWorkDurationMins() {
		return serviceWorkDurationMins;
	}
	public Integer getSoldQuantity() {
		return soldQuantity;
	}
	public Integer getStatus() {
		return status;
	}
	public String getStatusDispName() {
		return statusDispName;
	}
	public Integer getStockQuantity() {
		return stockQuantity;
	}
	public Date getStopDate() {
		return stopDate;
	}
	public String getStoreId() {
		return storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public Double getThreshold() {
		return threshold;
	}
	public Date getToDate() {
		return toDate;
	}
	public String getToTime() {
		return toTime;
	}
	public Long getTotalScore() {
		return totalScore;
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
	public void setAddress(String address) {
		this.address = address;
	}

	public void setApprasalNum(Integer apprasalNum) {
		this.apprasalNum = apprasalNum;
	}
	public void setBizType(Integer bizType) {
		this.bizType = bizType;
	}
	public void setBuyNum(Integer buyNum) {
		this.buyNum = buyNum;
	}
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
	public void setCycleOnce(Boolean cycleOnce) {
		this.cycleOnce = cycleOnce;
	}
	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}
	public void setDay0(Boolean day0) {
		this.day0 = day0;
	}
	public void setDay1(Boolean day1) {
		this.day1 = day1;
	}
	public void setDay2(Boolean day2) {
		this.day2 = day2;
	}
	public void setDay3(Boolean day3) {
		this.day3 = day3;
	}
	public void setDay4(Boolean day4) {
		this.day4 = day4;
	}
	public void setDay5(Boolean day5) {
		this.day5 = day5;
	}
	public void setDay6(Boolean day6) {
		this.day6 = day6;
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
	public void setDiscountId(String discountId) {
		this.discountId = discountId;
	}
	public void setForCarType(Integer forCarType) {
		this.forCarType = forCarType;
	}
	public void setForCarTypeSelfDefine(String forCarTypeSelfDefine) {
		this.forCarTypeSelfDefine = forCarTypeSelfDefine;
	}
	public void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}
	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLat(Double lat) {
		this.lat = lat;
	}
	public void setLng(Double lng) {
		this.lng = lng;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNewPrice(Double newPrice) {
		this.newPrice = newPrice;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setPriceRatio(Float priceRatio) {
		this.priceRatio = priceRatio;
	}
	public void setSaveMoneyHot(int saveMoneyHot) {
		this.saveMoneyHot = saveMoneyHot;
	}
	public void setServiceWorkDurationMins(Integer serviceWorkDurationMins) {
		this.serviceWorkDurationMins = serviceWorkDurationMins;
	}
	public void setSoldQuantity(Integer soldQuantity) {
		this.soldQuantity = soldQuantity;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setStatusDispName(String statusDispName) {
		this.statusDispName = statusDispName;
	}
	public void setStockQuantity(Integer stockQuantity) {
		this.stockQuantity = stockQuantity;
	}

	public void setStopDate(Date stopDate) {
		this.stopDate = stopDate;
	}
	
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public void setThreshold(Double threshold) {
		this.threshold = threshold;
	}

	public void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}
	public void setTotalScore(Long totalScore) {
		this.totalScore = totalScore;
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
