/*
 * Adapter over WeizhangSetting entries that never holds a null list, with the single checked row
 * kept as an index the caller sets. Changing settings or selectedPosition does not notify the
 * list, so the caller must call notifyDataSetChanged for the rows to redraw. Rows are recycled, so
 * the checked state is written on every getView call, not only when a row is inflated.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.WeizhangSetting;
import com.garrilin.czbbb.view.CarPlateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章通知的车辆列表：车牌、省份城市，接收通知的那辆打勾
 */
class CarPlateAdapter extends BaseAdapter {
	private final Context context;
	private List<WeizhangSetting> settings = new ArrayList<WeizhangSetting>();
	private int selectedPosition = -1;

	CarPlateAdapter(Context context) {
		this.context = context;
	}

	void setSettings(List<WeizhangSetting> settings) {
		// Null becomes an empty list, so getCount returns 0 instead of throwing.
		this.settings = settings != null ? settings : new ArrayList<WeizhangSetting>();
	}

	/** -1为未选 */
	void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	int getSelectedPosition() {
		return selectedPosition;
	}

	WeizhangSetting getSetting(int position) {
		return settings.get(position);
	}

	@Override
	public int getCount() {
		return settings.size();
	}

	@Override
	public Object getItem(int position) {
		return settings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Plate views here are display-only. setEditable(false) runs once per inflated view,
			// because recycled views keep that setting.
			convertView = LayoutInflater.from(context).inflate(R.layout.tongzhi_item, parent, false);
			((CarPlateView) convertView.findViewById(R.id.tz_carPlateView)).setEditable(false);
		}
		WeizhangSetting setting = settings.get(position);
		((CarPlateView) convertView.findViewById(R.id.tz_carPlateView)).setValue(setting.getPlateNumber());
		((TextView) convertView.findViewById(R.id.tz_provinceAndcity)).setText(setting.getProvinceName() + " "
				+ setting.getCityName());
		((RadioButton) convertView.findViewById(R.id.tz_gou)).setChecked(position == selectedPosition);
		return convertView;
	}
}
