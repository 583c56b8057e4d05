/*
 * Carries the search criteria for a store query: text and location filters, city ids, service-type
 * and tag filters, work-type flags, a sort code and paging values. Fields are set through plain
 * setters with no checks and read back by getters. Most filters start null, while sortType,
 * storeType, pageNo and pageSize start with non-null defaults.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class StoreKey implements Serializable {

	/**
	 * 检索条件中的排序条件类型常数
	 */
	public static final Integer SortType_Default = 0;
	/**
	 * Sort codes run from 0 to 5 as boxed Integers, so compare a received sortType with equals,
	 * not ==.
	 */
	public static final Integer SortType_DistanceMin = 1;
	public static final Integer SortType_PersonCountMax = 2;
	public static final Integer SortType_SoldCountMax = 3;
	public static final Integer SortType_PriceMin2Max = 4;
	public static final Integer SortType_PriceMax2Min = 5;

	/**
	 * Fixed serialization version; changing it breaks reading instances serialized under the old
	 * value.
	 */
	private static final long serialVersionUID = -3990697651677957961L;

	String address;
	Integer cityId;
	Integer cityId2;
	Integer distance;
	String freeStatus;
	String id;
	Double lat;
	Double lng;
	String name;

	/**
	 * Price filters are Boolean flags only; this class holds no threshold number for them.
	 */
	Boolean priceGt; // 价格大于指定数字
	Boolean priceLt; // 价格小于指定数字

	/**
	 * The default is SortType_DistanceMin (1), not SortType_Default (0), so a key built without
	 * setSortType carries the distance code.
	 */
	Integer sortType = StoreKey.SortType_DistanceMin;
	String serviceTypeId;
	/**
	 * 0 equals StoreInfo.StoreTypeAll and lies outside the 1 to 4 store type codes.
	 */
	Integer storeType = 0;
	Integer tagId;
	Boolean workTypeBaoyang;
	Boolean workTypeGaizhuang;
	Boolean workTypeMeirong;
	Boolean workTypeWeixiu;

	/**
	 * Numbering is zero-based, so with the default pageSize of 10 the first page is pageNo 0 and
	 * the third page is pageNo 2.
	 */
	Integer pageNo = 0;// 页码/页号：从0开始
	Integer pageSize = 10;// 页容量（最大容量）

	public String getAddress() {
		return address;
	}

	public Integer getCityId() {
		return cityId;
	}

	public Integer getCityId2() {
		return cityId2;
	}

	public Integer getDistance() {
		return distance;
	}

	public String getFreeStatus() {
		return freeStatus;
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

	public Integer getPageNo() {
		return pageNo;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public Boolean getPriceGt() {
		return priceGt;
	}

	public Boolean getPriceLt() {
		return priceLt;
	}

	public String getServiceTypeId() {
		return serviceTypeId;
	}

	public Integer getSortType() {
		return sortType;
	}

	public Integer getStoreType() {
		return storeType;
	}

	public Integer getTagId() {
		return tagId;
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

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setCityId2(Integer cityId2) {
		this.cityId2 = cityId2;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public void setFreeStatus(String freeStatus) {
		this.freeStatus = freeStatus;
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

	/**
	 * No check is made, so null or negative page numbers are stored as given.
	 */
	public void setPageNo(Integer pageNo) {
		this.pageNo = pageNo;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setPriceGt(Boolean priceGt) {
		this.priceGt = priceGt;
	}

	public void setPriceLt(Boolean priceLt) {
		this.priceLt = priceLt;
	}

	public void setServiceTypeId(String serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public void setSortType(Integer sortType) {
		this.sortType = sortType;
	}

	public void setStoreType(Integer storeType) {
		this.storeType = storeType;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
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

}
