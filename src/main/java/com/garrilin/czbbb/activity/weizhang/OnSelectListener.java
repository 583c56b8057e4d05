/*
 * Callback that receives the city item picked in the city selection menu.
 */
package com.garrilin.czbbb.activity.weizhang;

/**
 * 城市选择菜单选中一个城市时的回调
 */
public interface OnSelectListener {
	void onSelected(WeizhangItem item);
}
