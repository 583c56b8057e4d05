/*
 * Describes a message tied to a store, with send and read counts and display names for the store
 * and its creator. Only getMessageTagName holds logic: it turns msgTag into a display label, so
 * msgTag must be set before that call.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;

public class StoreMessageInfo implements Serializable {
	private static final long serialVersionUID = -5609777778350410222L;
	/**
	 * Tag codes are primitive ints; getMessageTagName compares them by value with the Integer
	 * msgTag through boxing.
	 */
	public static final int MsgTagDiscountInfo = 1; // 消息标识：折扣活动消息：1
	public static final int MsgTagCouponInfo = 2; // 消息标识：优惠券通知消息：2

	String couponInfoId; // 通知消息标识：2，则此处时优惠券信息ID

	Date createdDate;

	String creatorId;

	String creatorName; // 为用户端显示信息用

	String dataId; // 通知消息标识（msgTag）：2，则此处是优惠券信息ID，其他另做处理

	String msg;

	Integer msgTag;

	/**
	 * Counts have no default and stay null until set.
	 */
	Integer readCount;

	Integer sentCount;

	String storeId;

	String storeName; // 为用户端显示信息用

	String title;

	public String getCouponInfoId() {
		return couponInfoId;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public String getDataId() {
		return dataId;
	}

	/**
	 * 根据消息分类代码，显示文字分类名称
	 */
	public String getMessageTagName() {
		// Integer.equals boxes the int constant and compares by value; calling it on a null msgTag
		// throws NullPointerException. For example, msgTag 2 returns the coupon label.
		if (this.msgTag.equals(MsgTagDiscountInfo)) {
			return "折扣活动";
		} else if (this.msgTag.equals(MsgTagCouponInfo)) {
			return "优惠劵";
		} else {
			// Any code other than 1 or 2, such as 0 or 3, falls through to the unknown label.
			return "未知";
		}
	}

	public String getMsg() {
		return msg;
	}

	public Integer getMsgTag() {
		return msgTag;
	}

	public Integer getReadCount() {
		return readCount;
	}

	public Integer getSentCount() {
		return sentCount;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getTitle() {
		return title;
	}

	public void setCouponInfoId(String couponInfoId) {
		this.couponInfoId = couponInfoId;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setMsgTag(Integer msgTag) {
		this.msgTag = msgTag;
	}

	public void setReadCount(Integer readCount) {
		this.readCount = readCount;
	}

	public void setSentCount(Integer sentCount) {
		this.sentCount = sentCount;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
