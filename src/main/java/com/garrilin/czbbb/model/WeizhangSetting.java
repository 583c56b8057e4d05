/*
 * Serializable bean for a user's query setting: vehicle identifiers, city, province, address and
 * an autoPush switch. All fields are private and reached only through accessors.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class WeizhangSetting  implements Serializable {
	private static final long serialVersionUID = -2648489655659144685L;
	
	/**
	 * Boxed Integer, so it reads null until set rather than 0.
	 */
	private Integer id;

    private String regUserId;

    private String cityCode;

    private String cityName;

    private String provinceName;
    
    private String plateNumber;

    private String vehicleIdNumber;

    private String engineNumber;
    
    /**
     * address has no counterpart in WeizhangQuery, while the other location and vehicle fields
     * share its names.
     */
    private String address;
    
    private String registno;

    /**
     * Starts as false for each new instance, but it is a boxed Boolean, so setAutoPush(null)
     * leaves getAutoPush returning null, and unboxing that to a boolean would throw
     * NullPointerException.
     */
    private Boolean autoPush = false;
    
	public String getAddress() {
		return address;
	}
	public Boolean getAutoPush() {
		return autoPush;
	}
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	
	public String getEngineNumber() {
		return engineNumber;
	}
	public Integer getId() {
		return id;
	}
	public String getPlateNumber() {
		return plateNumber;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public String getRegUserId() {
		return regUserId;
	}
	public String getRegistno() {
		return registno;
	}
	public String getVehicleIdNumber() {
		return vehicleIdNumber;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Accepts null; no default is restored when null is passed.
	 */
	public void setAutoPush(Boolean autoPush) {
		this.autoPush = autoPush;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setRegUserId(String regUserId) {
		this.regUserId = regUserId;
	}
	public void setRegistno(String registno) {
		this.registno = registno;
	}
	public void setVehicleIdNumber(String vehicleIdNumber) {
		this.vehicleIdNumber = vehicleIdNumber;
	}
	
}
