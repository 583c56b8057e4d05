/*
 * Serializable bean for one review or reply: a score and text tied to an order item, a service
 * item and a store. It also holds a list of nested ApprasalInfo children and a parentId, so
 * entries can form a tree of replies. Constants give the codes for whether an entry was seen and
 * whether it came from a client or a store. The fields only hold values; nothing here checks that
 * parentId agrees with the nested list.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ApprasalInfo implements Serializable{

	private static final long serialVersionUID = -1166134176651640395L;

	/**
	 * Seen-state codes 1 and 0. ifSeen is a nullable Integer, so a caller comparing it with these
	 * constants must handle null before unboxing.
	 */
	public static final int STATUS_See=1;
	public static final int STATUS_NoSee=0;
	
	public static final int TYPE_CLIENT=0;//客户评论
	public static final int TYPE_STORE=1;//门店回复
	
    String appraise;
    /**
     * Child entries of the same type, null until set. The getter returns the stored list itself,
     * so changes made through it show up in this object.
     */
    List<ApprasalInfo> apprasals;
    /**
     * Holds TYPE_CLIENT (0) or TYPE_STORE (1) by convention, but the setter accepts any Integer,
     * including null.
     */
    Integer clientOrStore;
    Integer clientsStatus;
    String id;
    Integer ifSeen;
    String orderItemId;
    String orderSn;
    String parentId;
    /**
     * replyCount is stored apart from apprasals, so nothing here keeps it equal to the size of
     * that list.
     */
    Integer replyCount;
    Integer score;
    Integer serivceStatus;
    String serviceItemId;
    String storeId;
    Date submitDate;
    String userId;
    String userName;
	public String getAppraise() {
		return appraise;
	}
	public List<ApprasalInfo> getApprasals() {
		return apprasals;
	}
	public Integer getClientOrStore() {
		return clientOrStore;
	}
	public Integer getClientsStatus() {
		return clientsStatus;
	}
	public String getId() {
		return id;
	}
	public Integer getIfSeen() {
		return ifSeen;
	}
	public String getOrderItemId() {
		return orderItemId;
	}
	public String getOrderSn() {
		return orderSn;
	}
	public String getParentId() {
		return parentId;
	}
	public Integer getReplyCount() {
		return replyCount;
	}
	public Integer getScore() {
		return score;
	}
	public Integer getSerivceStatus() {
		return serivceStatus;
	}
	public String getServiceItemId() {
		return serviceItemId;
	}
	public String getStoreId() {
		return storeId;
	}
	public Date getSubmitDate() {
		return submitDate;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setAppraise(String appraise) {
		this.appraise = appraise;
	}
	public void setApprasals(List<ApprasalInfo> apprasals) {
		this.apprasals = apprasals;
	}
	public void setClientOrStore(Integer clientOrStore) {
		this.clientOrStore = clientOrStore;
	}
	public void setClientsStatus(Integer clientsStatus) {
		this.clientsStatus = clientsStatus;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIfSeen(Integer ifSeen) {
		this.ifSeen = ifSeen;
	}
	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}
	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}
	public void setScore(Integer score) {
		this.score = score;
	}
	public void setSerivceStatus(Integer serivceStatus) {
		this.serivceStatus = serivceStatus;
	}
	public void setServiceItemId(String serviceItemId) {
		this.serviceItemId = serviceItemId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setSubmitDate(Date submitDate) {
		this.submitDate = submitDate;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
    
    
}
