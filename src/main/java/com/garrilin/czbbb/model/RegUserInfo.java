/*
 * Holds one registered user's account data and the one car they keep on record, as a serializable
 * bean with a getter and a setter for each field. No method has logic: each setter stores its
 * argument unchanged and each getter returns the field, so any checks on phone numbers, codes or
 * plate numbers must be done by callers. Eight String fields start as the empty string rather than
 * null (userName, telephone, verifyNo, inviteNo, myCarBand, myCarModelName, myCarModel,
 * myCarPlateNo). A new instance returns "" from those getters until a setter stores something
 * else. id, userId, password and carLogo start null.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

public class RegUserInfo implements Serializable {
	/**
	 * Fixed id for Java serialization; if it changes, instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -4215442776124337147L;

	String id; // 主键

	/**
	 * A boxed Integer, so it is null until set; callers that unbox it must check for null first.
	 */
	Integer idNo; // 注册顺序号

	String userId; // 用户id号
	String userName = ""; // 用户名

	String telephone = ""; // 电话号码

	String verifyNo = ""; // 验证码
	String password; // 用户密码
	/**
	 * No status values are defined in this class; the field takes any Integer, including null.
	 */
	Integer status; // 状态

	/**
	 * getRegDate returns this same mutable Date object, so a caller that changes it also changes
	 * this instance.
	 */
	Date regDate; // 注册日期

	String inviteNo = ""; // 邀请码

	/**
	 * Primitive flags that default to false and use the is-prefixed getter form, so a bean reader
	 * sees properties named recvOrderServiceInformMsg and recvFavoriteStoreDiscountMsg.
	 */
	boolean recvOrderServiceInformMsg;
	boolean recvFavoriteStoreDiscountMsg;

	/**
	 * A compile-time constant field, not a method despite its name, so it is read without
	 * parentheses, and code compiled against it inlines the value 22.
	 */
	public static final int getModelCode = 22;

	// 我的车辆信息
	Integer myCarBrandId;// 我的车辆品牌id
	String myCarBand = ""; // 品牌名称
	Integer myCarSerialId; // 车系id
	/**
	 * Unlike most of the car name fields, this has no initializer, so it stays null until
	 * setCarLogo is called.
	 */
	String carLogo; // 车系品牌logo
	Integer myCarModelYearId; // 车型年款id
	Integer myCarModelId;// 我的车型id
	String myCarModelName = ""; // 车型名称

	String myCarModel = ""; // 车型
	String myCarPlateNo = "";// 车牌号

	/**
	 * A Boolean wrapper set to false, so getRetWeizhangMsg returns false, not null, on a new
	 * instance; the setter still accepts null.
	 */
	Boolean retWeizhangMsg = false;

	public String getCarLogo() {
		return carLogo;
	}

	public String getId() {
		return id;
	}

	public Integer getIdNo() {
		return idNo;
	}

	public String getInviteNo() {
		return inviteNo;
	}

	public String getMyCarBand() {
		return myCarBand;
	}

	public Integer getMyCarBrandId() {
		return myCarBrandId;
	}

	public String getMyCarModel() {
		return myCarModel;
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

	public String getPassword() {
		return password;
	}

	public Date getRegDate() {
		return regDate;
	}

	public Boolean getRetWeizhangMsg() {
		return retWeizhangMsg;
	}

	public Integer getStatus() {
		return status;
	}

	public String getTelephone() {
		return telephone;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getVerifyNo() {
		return verifyNo;
	}

	public boolean isRecvFavoriteStoreDiscountMsg() {
		return recvFavoriteStoreDiscountMsg;
	}

	public boolean isRecvOrderServiceInformMsg() {
		return recvOrderServiceInformMsg;
	}

	public void setCarLogo(String carLogo) {
		this.carLogo = carLogo;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdNo(Integer idNo) {
		this.idNo = idNo;
	}

	public void setInviteNo(String inviteNo) {
		this.inviteNo = inviteNo;
	}

	public void setMyCarBand(String myCarBand) {
		this.myCarBand = myCarBand;
	}

	public void setMyCarBrandId(Integer myCarBrandId) {
		this.myCarBrandId = myCarBrandId;
	}

	public void setMyCarModel(String myCarModel) {
		this.myCarModel = myCarModel;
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

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRecvFavoriteStoreDiscountMsg(boolean recvFavoriteStoreDiscountMsg) {
		this.recvFavoriteStoreDiscountMsg = recvFavoriteStoreDiscountMsg;
	}

	public void setRecvOrderServiceInformMsg(boolean recvOrderServiceInformMsg) {
		this.recvOrderServiceInformMsg = recvOrderServiceInformMsg;
	}

	public void setRegDate(Date regDate) {
		this.regDate = regDate;
	}

	public void setRetWeizhangMsg(Boolean retWeizhangMsg) {
		this.retWeizhangMsg = retWeizhangMsg;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVerifyNo(String verifyNo) {
		this.verifyNo = verifyNo;
	}

}
