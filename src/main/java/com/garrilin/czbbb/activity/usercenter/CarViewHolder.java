/*
 * Holds the views of one car_info_item row. MyCarAdapter.getView looks them up once, when the row
 * is inflated, and afterwards reuses them through the view's tag.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garrilin.czbbb.view.CarPlateView;

class CarViewHolder {
	final MyCarActivity activity;
	CarPlateView plateView;
	TextView modelName1;
	TextView modelName2;
	TextView modelName3;
	TextView modelName4;

	LinearLayout detailLayout;
	LinearLayout infoLayout;

	NetworkImageView logo;
	Button deleteButton;
	Button setDefaultButton;
	TextView defaultLabel;
	LinearLayout setDefaultLayout;

	CarViewHolder(MyCarActivity activity) {
		this.activity = activity;
	}
}
