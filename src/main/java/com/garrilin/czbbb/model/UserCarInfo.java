/*
 * Serializable bean for one car tied to a user: brand, serial, model and model-year ids, plus the
 * logo, model name, plate and a default-car flag. All of it is set and read through plain
 * accessors, with no checks.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class UserCarInfo implements Serializable {	
	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it makes those fail
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 8631333742501437660L;
	String userId;
	/**
	 * The four ids are boxed Integer, so each stays null until set, unlike recId and isDefaultCar,
	 * which default to 0.
	 */
	Integer myCarBrandId;
	Integer myCarSerialId;
	Integer myCarModelId;
	Integer myCarModelYearId;
	int recId;
	String carLogo;
	String myCarModelName;
	String myCarPlateNo;
	/**
	 * Kept as an int rather than a boolean; this class stores whatever value it is given without
	 * limiting it.
	 */
	int isDefaultCar;
	public String getCarLogo() {
		return carLogo;
	}
	public int getIsDefaultCar() {
		return isDefaultCar;
	}
	public Integer getMyCarBrandId() {
		return myCarBrandId;
	}
	public Integer getMyCarModelId() {
		return myCarModelId;
	}
	public String getMyCarModelName() {
		return myCarModelName;
	}
	public Integer getMyCarModelYearId() {
		return myCarModelYearId;
	}
	public String getMyCarPlateNo() {
		return myCarPlateNo;
	}
	public Integer getMyCarSerialId() {
		return myCarSerialId;
	}
	public int getRecId() {
		return recId;
	}
	public String getUserId() {
		return userId;
	}
	public void setCarLogo(String carLogo) {
		this.carLogo = carLogo;
	}
	public void setIsDefaultCar(int isDefaultCar) {
		this.isDefaultCar = isDefaultCar;
	}
	public void setMyCarBrandId(Integer myCarBrandId) {
		this.myCarBrandId = myCarBrandId;
	}
	public void setMyCarModelId(Integer myCarModelId) {
		this.myCarModelId = myCarModelId;
	}
	public void setMyCarModelName(String myCarModelName) {
		this.myCarModelName = myCarModelName;
	}
	public void setMyCarModelYearId(Integer myCarModelYearId) {
		this.myCarModelYearId = myCarModelYearId;
	}
	public void setMyCarPlateNo(String myCarPlateNo) {
		this.myCarPlateNo = myCarPlateNo;
	}

	public void setMyCarSerialId(Integer myCarSerialId) {
		this.myCarSerialId = myCarSerialId;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}
