/*
 * One node of the two-level city menu. A group item is a province whose cities sit in children; a
 * city item adds its query code and, in extraInfo, its province.
 */
package com.garrilin.czbbb.activity.weizhang;

import java.util.ArrayList;

/**
 * 城市选择菜单的一项：省份(带所属城市)或城市(带代码和所属省份)
 */
public class WeizhangItem {
	private final boolean group;
	private final String name;
	private String code;
	private String extraInfo;
	private final ArrayList<WeizhangItem> children;

	/** 省份 */
	public WeizhangItem(boolean group, String name, ArrayList<WeizhangItem> children) {
		this.group = group;
		this.name = name;
		this.children = children;
	}

	/** 城市；所需的发动机号、车架号、证书号位数由调用者按城市代码从城市列表读取 */
	public WeizhangItem(boolean group, String name, String code, String cityName, String abbr, int engine,
			int engineno, int classa, int classno, int regist, int registno, ArrayList<WeizhangItem> children,
			String extraInfo) {
		// Name and children are set through the group constructor, then only code and extraInfo
		// are set; items built with the first constructor keep both null.
		this(group, name, children);
		this.code = code;
		this.extraInfo = extraInfo;
	}

	public boolean isGroup() {
		return group;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	/** 城市所属的省份 */
	public String getExtraInfo() {
		return extraInfo;
	}

	public ArrayList<WeizhangItem> getChildren() {
		return children;
	}
}
