/*
 * Serializable bean grouping a province's code and name with the list of its
 * WeizhangCityResultCity entries.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.List;

public class WeizhangCityResultProvince implements Serializable {

	private static final long serialVersionUID = -7811098604286957134L;
	String province_code;
	String province;
	List<WeizhangCityResultCity> citys;
	
	/**
	 * Returns the stored list itself, so changes made through it show up here; it is null until
	 * setCitys is called.
	 */
	public List<WeizhangCityResultCity> getCitys() {
		return citys;
	}
	
	public String getProvince() {
		return province;
	}
	public String getProvince_code() {
		return province_code;
	}
	public void setCitys(List<WeizhangCityResultCity> citys) {
		this.citys = citys;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setProvince_code(String province_code) {
		this.province_code = province_code;
	}
}
