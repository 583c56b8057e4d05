/*
 * Serializable node in a car brand and model tree. Each entry has an id, a name and a logo, a link
 * to its parent by id and by name, and child entries in items. It also carries pyName and
 * sortLetters strings, and it only holds values without computing any of them.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.List;

public class CarBrandInfo implements Serializable {

	/**
	 * 车型
	 */
	private static final long serialVersionUID = -420733208095439856L;

	String carLogo;
	Integer id;
	/**
	 * Children of the same type let a brand entry nest its models; the field is null until set,
	 * and the getter hands back that same list.
	 */
	List<CarBrandInfo> items;
	String name;
	Integer parentId;
	String parentName;
	String pyName;

	public String getCarLogo() {
		return carLogo;
	}

	public Integer getId() {
		return id;
	}

	public List<CarBrandInfo> getItems() {
		return items;
	}

	public String getName() {
		return name;
	}

	public Integer getParentId() {
		return parentId;
	}

	public String getParentName() {
		return parentName;
	}

	public String getPyName() {
		return pyName;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setCarLogo(String carLogo) {
		this.carLogo = carLogo;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setItems(List<CarBrandInfo> items) {
		this.items = items;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setPyName(String pyName) {
		this.pyName = pyName;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * Declared after the accessors that use it; field order in Java has no effect on them.
	 */
	private String sortLetters; // 显示数据拼音的首字母

}
