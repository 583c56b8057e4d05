/*
 * Serializable wrapper for the city list response; result holds one entry per province and stays
 * null when absent, which FetchCitiesTask treats as a failure.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 违章查询支持的城市，按省份分组
 */
public class WeizhangCityResult implements Serializable {

	private static final long serialVersionUID = 3158470416263377590L;
	List<WeizhangCityResultProvince> result;

	public List<WeizhangCityResultProvince> getResult() {
		return result;
	}

	public void setResult(List<WeizhangCityResultProvince> result) {
		this.result = result;
	}
}
