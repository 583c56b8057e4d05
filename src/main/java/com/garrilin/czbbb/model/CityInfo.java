/*
 * Serializable city record with an id, a name, an optional parentId and the list of tags under it;
 * fields are package-private with plain accessors.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 城市，及其商圈
 */
public class CityInfo implements Serializable {

	private static final long serialVersionUID = 4270923395470101618L;

	int id;
	String name;
	/**
	 * Integer rather than int, so this field can hold null for a city that has no parent.
	 */
	Integer parentId;
	List<TagInfo> tagInfos;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public List<TagInfo> getTagInfos() {
		return tagInfos;
	}

	public void setTagInfos(List<TagInfo> tagInfos) {
		this.tagInfos = tagInfos;
	}
}
