/*
 * Holds a tag with an id, a name, a pinyin name and two city id and name pairs; only setPyName
 * transforms its input.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class TagInfo implements Serializable {

	private static final long serialVersionUID = -420733208095439856L;

	Integer cityId;
	Integer cityId2;
	String cityName;
	String cityName2;

	/**
	 * id is a boxed Integer and is null until set.
	 */
	Integer id;

	String name;

	String pyName;

	public Integer getCityId() {
		return cityId;
	}

	public Integer getCityId2() {
		return cityId2;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCityName2() {
		return cityName2;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPyName() {
		return pyName;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public void setCityId2(Integer cityId2) {
		this.cityId2 = cityId2;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityName2(String cityName2) {
		this.cityName2 = cityName2;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Uses toUpperCase() with the default locale, so "abc" is stored as "ABC". Null is stored
	 * unchanged, and getPyName returns the stored form.
	 */
	public void setPyName(String pyName) {
		// 拼音名统一保存为大写
		this.pyName = pyName != null ? pyName.toUpperCase() : pyName;
	}

}
