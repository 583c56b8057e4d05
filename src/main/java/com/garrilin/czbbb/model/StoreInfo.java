/*
 * Holds one store's profile as a serializable bean: contact and location data, service flags,
 * coupon and free-of-charge status, group membership, counters, and lists of photos, tags and
 * service items. Every field is package-private and is read or written through a plain getter and
 * setter. These accessors do no validation or copying, so callers can set any field to null, and
 * the lists are shared by reference. Each field starts either at a non-null default (empty string,
 * zero, false, "0") or at null, and that decides whether its getter can return null before
 * anything is set. Static constants list the code values used for grouping, store type and free
 * status.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

public class StoreInfo implements Serializable {

	/**
	 * Grouping codes are plain ints and are not contiguous: 0, 1, 2 and 4 are defined here, so a
	 * switch or range check over them must not assume 3 exists.
	 */
	public final static int GROUP_STORE = 0;
	public final static int GROUP_GROUP = 1;
	public final static int GROUP_OTHER = 4;
	public final static int GROUP_ONE = 2;

	/**
	 * Store type codes 1 to 4 match the list in the comment above storeType. They are boxed
	 * Integers, so compare them with equals rather than ==, which tests identity between two
	 * Integer objects.
	 */
	public final static Integer StoreType4S = 1;
	public final static Integer StoreTypeZhiyingLiansuo = 2;
	public final static Integer StoreTypeJiamengLiansuo = 3;
	public final static Integer StoreTypeGeti = 4;
	
	/**
	 * Primitive 0 lies outside the 1 to 4 type codes. Comparing it with == against an Integer
	 * unboxes the Integer, which throws NullPointerException when that Integer is null.
	 */
	public final static int StoreTypeAll = 0;

	/**
	 * These status strings are not final and are compared as text, so match freeStatus against
	 * them with equals. freeStatus starts at "0", the not-free value.
	 */
	public static String FreeStatusFree = "1"; // 免单状态，1表示免单,0表示未免单
	public static String FreeStatusNotFree = "0";

	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2817506164499366550L;
	/**
	 * Text fields initialised to "" return an empty string until a caller explicitly sets null.
	 * Fields without an initialiser, such as city2, id and salesmanId, start as null.
	 */
	String address = "";
	String agentBrandIds = "";// 代理品牌Ids
	String agentBrands = ""; // 代理品牌列表
	/**
	 * Capacities have no default, so they are null until set and need a null check before
	 * unboxing.
	 */
	Integer capacityWithWater;
	Integer capacityWithoutWater;

	// 每月结算日
	Integer theDate4SettleAccountsPerMonth;
	String city = "";// 区
	String city2;

	// 分享获得优惠券信息1
	String couponName1;
	// 分享获得优惠券信息2
	String couponName2;

	String couponTag = "0"; // 是否含有优惠券: 1表示有，0表示无

	/**
	 * Uses java.sql.Date, not the java.util.Date used by the other model classes, so
	 * setCreatedDate needs a java.sql.Date argument.
	 */
	Date createdDate;

	String freeStatus = "0"; // 免单状态：1表示免单
	Long setFreeTime; // 设置免单的时间
	

	String id;
	/**
	 * Numeric defaults of 0 here and for score, seenCount and soldCount mean those getters return
	 * a value, not null, on a new instance.
	 */
	Integer discountType = 0;
	String info = "";
	/**
	 * Cooperation and work-type flags start false rather than null, though a setter can still
	 * store null in them.
	 */
	Boolean isCooperater = false;
	Boolean workTypeMeirong = false;
	Boolean workTypeBaoyang = false;
	Boolean workTypeWeixiu = false;
	Boolean workTypeGaizhuang = false;
	String serviceScope = "";// 服务范围

	Integer isUserOnline;
	// 纬度
	Double lat;
	// 经度
	Double lng;

	String logoUrl = "";

	String name = "";

	String phone = "";

	String salesmanId;
	Integer score = 0;

	String workTimeBegin = "";
	String workTimeEnd = "";
	

	Long seenCount = 0L;// 被查看次数
	/**
	 * Lists start null, not empty, so callers must null-check before iterating. Setters store the
	 * given list itself, so later changes to it show through getPhotos, getTagInfos and
	 * getServices.
	 */
	List<PhotoInfo> photos;
	String storeGroupId; // 门店组ID
	Integer storeGroupLevel; // 门店组级别
	

	String storeGroupLevelDispName = "";
	String tabNameSuffix = "";

	// 门店来源类型：1：4S店
	//  2：直营连锁
	//  3：加盟连锁
	//  4：个体

	Integer storeType;

	String defaultLoginName = "";

	List<TagInfo> tagInfos;

	List<ServiceItem> services;

	String top2itemStr;
	Integer wantedCount;
	
	

	public String getAddress() {
		return address;
	}

	public String getAgentBrandIds() {
		return agentBrandIds;
	}

	public String getAgentBrands() {
		return agentBrands;
	}

	public Integer getCapacityWithWater() {
		return capacityWithWater;
	}

	public Integer getCapacityWithoutWater() {
		return capacityWithoutWater;
	}

	public String getCity() {
		return city;
	}

	public String getCity2() {
		return city2;
	}

	public String getCouponName1() {
		return couponName1;
	}

	public String getCouponName2() {
		return couponName2;
	}

	public String getCouponTag() {
		return couponTag;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public String getDefaultLoginName() {
		return defaultLoginName;
	}

	public Integer getDiscountType() {
		return discountType;
	}

	public String getFreeStatus() {
		return freeStatus;
	}

	public String getId() {
		return id;
	}

	public String getInfo() {
		return info;
	}

	public Boolean getIsCooperater() {
		return isCooperater;
	}

	public Integer getIsUserOnline() {
		return isUserOnline;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public List<PhotoInfo> getPhotos() {
		return photos;
	}

	public String getSalesmanId() {
		return salesmanId;
	}

	public Integer getScore() {
		return score;
	}

	public Long getSeenCount() {
		return seenCount;
	}

	public String getServiceScope() {
		return serviceScope;
	}

	public List<ServiceItem> getServices() {
		return services;
	}

	public Long getSetFreeTime() {
		return setFreeTime;
	}

	public Long getSoldCount() {
		return soldCount;
	}

	public String getStoreGroupId() {
		return storeGroupId;
	}

	public Integer getStoreGroupLevel() {
		return storeGroupLevel;
	}

	public String getStoreGroupLevelDispName() {
		return storeGroupLevelDispName;
	}

	public Integer getStoreType() {
		return storeType;
	}

	public String getTabNameSuffix() {
		return tabNameSuffix;
	}

	public String getTag() {
		return tag;
	}

	public List<TagInfo> getTagInfos() {
		return tagInfos;
	}

	public Integer getTheDate4SettleAccountsPerMonth() {
		return theDate4SettleAccountsPerMonth;
	}

	public String getTop2itemStr() {
		return top2itemStr;
	}

	public Integer getWantedCount() {
		return wantedCount;
	}

	public String getWorkTimeBegin() {
		return workTimeBegin;
	}

	public String getWorkTimeEnd() {
		return workTimeEnd;
	}

	public Boolean getWorkTypeBaoyang() {
		return workTypeBaoyang;
	}

	public Boolean getWorkTypeGaizhuang() {
		return workTypeGaizhuang;
	}

	public Boolean getWorkTypeMeirong() {
		return workTypeMeirong;
	}

	public Boolean getWorkTypeWeixiu() {
		return workTypeWeixiu;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAgentBrandIds(String agentBrandIds) {
		this.agentBrandIds = agentBrandIds;
	}

	public void setAgentBrands(String agentBrands) {
		this.agentBrands = agentBrands;
	}

	public void setCapacityWithWater(Integer capacityWithWater) {
		this.capacityWithWater = capacityWithWater;
	}

	public void setCapacityWithoutWater(Integer capacityWithoutWater) {
		this.capacityWithoutWater = capacityWithoutWater;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity2(String city2) {
		this.city2 = city2;
	}

	public void setCouponName1(String couponName1) {
		this.couponName1 = couponName1;
	}

	public void setCouponName2(String couponName2) {
		this.couponName2 = couponName2;
	}

	public void setCouponTag(String couponTag) {
		this.couponTag = couponTag;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setDefaultLoginName(String defaultLoginName) {
		this.defaultLoginName = defaultLoginName;
	}

	public void setDiscountType(Integer discountType) {
		this.discountType = discountType;
	}

	public void setFreeStatus(String freeStatus) {
		this.freeStatus = freeStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setIsCooperater(Boolean isCooperater) {
		this.isCooperater = isCooperater;
	}

	public void setIsUserOnline(Integer isUserOnline) {
		this.isUserOnline = isUserOnline;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhotos(List<PhotoInfo> photos) {
		this.photos = photos;
	}

	public void setSalesmanId(String salesmanId) {
		this.salesmanId = salesmanId;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public void setSeenCount(Long seenCount) {
		this.seenCount = seenCount;
	}

	public void setServiceScope(String serviceScope) {
		this.serviceScope = serviceScope;
	}

	public void setServices(List<ServiceItem> services) {
		this.services = services;
	}

	public void setSetFreeTime(Long setFreeTime) {
		this.setFreeTime = setFreeTime;
	}

	public void setSoldCount(Long soldCount) {
		this.soldCount = soldCount;
	}

	public void setStoreGroupId(String storeGroupId) {
		this.storeGroupId = storeGroupId;
	}

	public void setStoreGroupLevel(Integer storeGroupLevel) {
		this.storeGroupLevel = storeGroupLevel;
	}

	public void setStoreGroupLevelDispName(String storeGroupLevelDispName) {
		this.storeGroupLevelDispName = storeGroupLevelDispName;
	}

	public void setStoreType(Integer storeType) {
		this.storeType = storeType;
	}

	public void setTabNameSuffix(String tabNameSuffix) {
		this.tabNameSuffix = tabNameSuffix;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTagInfos(List<TagInfo> tagInfos) {
		this.tagInfos = tagInfos;
	}

	/**
	 * Stores whatever value is passed; no range check against the days of a month is made here.
	 */
	public void setTheDate4SettleAccountsPerMonth(
			Integer theDate4SettleAccountsPerMonth) {
		this.theDate4SettleAccountsPerMonth = theDate4SettleAccountsPerMonth;
	}

	public void setTop2itemStr(String top2itemStr) {
		this.top2itemStr = top2itemStr;
	}

	public void setWantedCount(Integer wantedCount) {
		this.wantedCount = wantedCount;
	}

	public void setWorkTimeBegin(String workTimeBegin) {
		this.workTimeBegin = workTimeBegin;
	}

	public void setWorkTimeEnd(String workTimeEnd) {
		this.workTimeEnd = workTimeEnd;
	}

	public void setWorkTypeBaoyang(Boolean workTypeBaoyang) {
		this.workTypeBaoyang = workTypeBaoyang;
	}

	public void setWorkTypeGaizhuang(Boolean workTypeGaizhuang) {
		this.workTypeGaizhuang = workTypeGaizhuang;
	}

	public void setWorkTypeMeirong(Boolean workTypeMeirong) {
		this.workTypeMeirong = workTypeMeirong;
	}

	public void setWorkTypeWeixiu(Boolean workTypeWeixiu) {
		this.workTypeWeixiu = workTypeWeixiu;
	}

	/**
	 * soldCount and tag are declared after the accessors, which has no effect in Java. Both start
	 * non-null, at 0 and the empty string.
	 */
	Long soldCount = 0L;
	String tag = "";

}
