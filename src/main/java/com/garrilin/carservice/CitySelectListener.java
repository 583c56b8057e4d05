/*
 * The intent extras cityName, cityCode and provinceName come from getName, getCode and
 * getExtraInfo, and the name is also kept in cityName. setResult runs before finish so the calling
 * screen receives the result.
 */
package com.garrilin.carservice;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.czbbb.activity.weizhang.OnSelectListener;
import com.garrilin.czbbb.activity.weizhang.WeizhangItem;

/**
 * 选中城市：把城市名、城市代码和省份交回调用者，关闭界面
 */
class CitySelectListener implements OnSelectListener {
	final QueryCityInfo owner;

	CitySelectListener(QueryCityInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onSelected(WeizhangItem item) {
		owner.cityName = item.getName();
		owner.setResult(Activity.RESULT_OK, new Intent().putExtra("cityName", item.getName())
				.putExtra("cityCode", item.getCode()).putExtra("provinceName", item.getExtraInfo()));
		owner.finish();
	}
}
