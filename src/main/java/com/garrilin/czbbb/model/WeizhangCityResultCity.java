/*
 * Serializable bean for one city entry, holding its codes, its names and its province, plus six
 * int settings that are read and written only through accessors.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class WeizhangCityResultCity implements Serializable {

	private static final long serialVersionUID = -3181785843352008371L;
	/**
	 * The fields have no access modifier, so other classes in this package can read and write them
	 * without the accessors.
	 */
	String abbr;
	String city_code;
	String city_name;
	/**
	 * The six int fields default to 0 rather than null, so an unset value cannot be told apart
	 * from an explicit 0.
	 */
	int classa;
	int classno;
	int engine;
	int engineno;
	String province;
	int regist;
	int registno;
	
	public String getAbbr() {
		return abbr;
	}
	/**
	 * Under JavaBeans naming this getter exposes the property as city_code, keeping the
	 * underscore.
	 */
	public String getCity_code() {
		return city_code;
	}
	public String getCity_name() {
		return city_name;
	}
	public int getClassa() {
		return classa;
	}
	public int getClassno() {
		return classno;
	}
	public int getEngine() {
		return engine;
	}
	public int getEngineno() {
		return engineno;
	}
	public String getProvince() {
		return province;
	}
	public int getRegist() {
		return regist;
	}
	public int getRegistno() {
		return registno;
	}
	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}
	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setClassa(int classa) {
		this.classa = classa;
	}
	public void setClassno(int classno) {
		this.classno = classno;
	}
	public void setEngine(int engine) {
		this.engine = engine;
	}
	public void setEngineno(int engineno) {
		this.engineno = engineno;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRegist(int regist) {
		this.regist = regist;
	}
	public void setRegistno(int registno) {
		this.registno = registno;
	}
	
	
}
