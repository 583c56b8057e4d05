/*
 * Adapter over a fixed array of province abbreviations, each shown as a centered TextView cell.
 * The adapter is also the click listener of every cell, so one instance serves them all. A tap
 * copies the cell's text onto the CarPlateView's province button and dismisses the popup if one is
 * set.
 */
package com.garrilin.czbbb.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 省份简称的选择格子：点一个省份就填到车牌的省份按钮上并关闭弹出框。
 */
class PlateAdapter extends BaseAdapter implements View.OnClickListener {
	final CarPlateView plateView;
	final String[] plates;

	PlateAdapter(CarPlateView plateView, String[] plates) {
		this.plateView = plateView;
		this.plates = plates;
	}

	@Override
	public int getCount() {
		return plates.length;
	}

	@Override
	public Object getItem(int position) {
		return plates[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is assumed to be one of the TextViews built below, so setup and the
		// listener are done once and only the text is reset for each position.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(parent.getContext());
			view.setGravity(Gravity.CENTER);
			view.setTextSize(18);
			// setPadding takes raw pixels, while setTextSize(18) is in scaled pixels.
			view.setPadding(0, 20, 0, 20);
			view.setOnClickListener(this);
		}
		view.setText(plates[position]);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Reads the tapped cell's current text, so the result stays right after the cell has been
		// reused for another position.
		plateView.provinceButton.setText(((TextView) v).getText());
		if (plateView.popupWindow != null) {
			plateView.popupWindow.dismiss();
		}
	}
}
