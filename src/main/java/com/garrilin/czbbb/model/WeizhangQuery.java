/*
 * Serializable bean for one query request: who made it, the city and province, the vehicle
 * identifiers, a flag for saving the car, and the query date kept both as a Date and as an int.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

public class WeizhangQuery implements Serializable{
	private static final long serialVersionUID = 1904231838553476202L;
	/**
	 * An int, so it reads 0 until set, and 0 cannot be told apart from an unassigned record.
	 */
	int recId;
	
	String key;
	//是否保存车辆信息
	int saveCarInfo;
	String regUserId;
	String cityCode;
	String cityName;
	String provinceName;
	//车牌号
	String plateNumber;
	//车辆识别代号
	String vehicleIdNumber;
	//车辆发动机号
	String engineNumber;
	String registno;
	/**
	 * queryDate and queryDateInt are separate fields; setting one does not update the other, so a
	 * caller that needs both must set both.
	 */
	Date queryDate;
	//压缩成int型的日期
	int queryDateInt;
	public String getCityCode() {
		return cityCode;
	}
	public String getCityName() {
		return cityName;
	}
	public String getEngineNumber() {
		return engineNumber;
	}
	public String getKey() {
		return key;
	}
	public String getPlateNumber() {
		return plateNumber;
	}
	public String getProvinceName() {
		return provinceName;
	}
	/**
	 * Returns the same mutable Date held here, so changing that object changes this query's date
	 * too.
	 */
	public Date getQueryDate() {
		return queryDate;
	}
	public int getQueryDateInt() {
		return queryDateInt;
	}
	public int getRecId() {
		return recId;
	}
	public String getRegUserId() {
		return regUserId;
	}
	public String getRegistno() {
		return registno;
	}
	public int getSaveCarInfo() {
		return saveCarInfo;
	}
	public String getVehicleIdNumber() {
		return vehicleIdNumber;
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
	public void setKey(String key) {
		this.key = key;
	}
	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public void setQueryDate(Date queryDate) {
		this.queryDate = queryDate;
	}
	public void setQueryDateInt(int queryDateInt) {
		this.queryDateInt = queryDateInt;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public void setRegUserId(String regUserId) {
		this.regUserId = regUserId;
	}
	public void setRegistno(String registno) {
		this.registno = registno;
	}
	public void setSaveCarInfo(int saveCarInfo) {
		this.saveCarInfo = saveCarInfo;
	}
	public void setVehicleIdNumber(String vehicleIdNumber) {
		this.vehicleIdNumber = vehicleIdNumber;
	}
	
	
}
