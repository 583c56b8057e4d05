/*
 * Turns a cascade-menu choice into a shown city. The item's code finds the city through the
 * activity, and the item's extra info becomes that city's province before showCity is called.
 */
package com.garrilin.czbbb.activity.weizhang;

import com.garrilin.czbbb.model.WeizhangCityResultCity;

class CitySelectAdapter implements OnSelectListener {
	final WeizhangActivity activity;

	CitySelectAdapter(WeizhangActivity weizhangActivity) {
		activity = weizhangActivity;
	}

	@Override
	public void onSelected(WeizhangItem result) {
		String code = result.getCode();
		String province = result.getExtraInfo();
		WeizhangCityResultCity city = activity.findCityByCode(code);
		city.setProvince(province);
		activity.showCity(city);
	}
}
