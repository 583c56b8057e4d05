/*
 * One line of a shopping cart: a service reference with its name, original and new price,
 * quantity, line total and store information. The setters store values unchanged. Nothing here
 * derives totalPrice from the prices and quatity, so each is only what the caller set.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class ShoppingCart implements Serializable {

	private static final long serialVersionUID = -3297240318346933697L;

	String id; // 主键
	String serviceId;// 服务id
	Double price; // 服务原始价格
	Double newPrice; // 服务新价格
	String serviceName; // 服务名称
	/**
	 * A Double, so fractional amounts such as 1.5 are accepted; it is null until set.
	 */
	Double quatity; // 数量
	Double totalPrice; // 该服务对应的总价
	
	
	/**
	 * All store details are held in this one String; this class does not define its layout.
	 */
	String storeInfo; // 门店信息
	
	
	public String getId() {
		return id;
	}
	public Double getQuatity() {
		return quatity;
	}
	public String getServiceId() {
		return serviceId;
	}
	public String getServiceName() {
		return serviceName;
	}
	public String getStoreInfo() {
		return storeInfo;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNewPrice(Double newPrice) {
		this.newPrice = newPrice;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public void setQuatity(Double quatity) {
		this.quatity = quatity;
	}
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public void setStoreInfo(String storeInfo) {
		this.storeInfo = storeInfo;
	}
	public void setTotalPrice(Double totalPrice) {
		this.totalPrice = totalPrice;
	}	
}
