/*
 * Plain holder for a column entry: id and name, plus type name, latest price and creation date.
 * These match the uid, name, typename, price and createdate columns of the keyword tables.
 */
package com.garrilin.czbbb.model;

import java.util.Date;

/**
 * 栏目(服务类别)，商家栏目带类型名和最新价格
 */
public class ColumnKey {

	String id;
	String name;
	String typeName;
	/**
	 * A boxed Double, so an entry without a price can keep null here.
	 */
	Double newPrice;
	Date createdDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public Double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(Double newPrice) {
		this.newPrice = newPrice;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}
}
