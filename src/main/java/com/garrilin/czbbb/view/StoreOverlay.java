/*
 * Baidu map overlay of store markers, where marker i stands for entry i of stores. A tap opens a
 * dialog with that store's name and address. Its navigate button hands the marker to
 * NavigateClickListener, which reads handler and tapMessage from this overlay to post it to the
 * page.
 */
package com.garrilin.czbbb.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.List;

/**
 * 地图上的一组商家标注，第i个标注对应stores的第i个商家。点击标注弹出商家名称和地址，
 * “导航”把该标注以tapMessage发给handler。
 */
public class StoreOverlay extends ItemizedOverlay<OverlayItem> {
	final Activity activity;
	final Handler handler;
	final int tapMessage;
	final List<StoreInfo> stores;

	public StoreOverlay(Activity activity, Handler handler, int tapMessage, Drawable marker, MapView mapView,
			List<StoreInfo> stores, int mode) {
		super(marker, mapView);
		this.activity = activity;
		this.handler = handler;
		this.tapMessage = tapMessage;
		this.stores = stores;
	}

	@Override
	public boolean onTap(int index) {
		// The index must also be valid in stores, so the list and the overlay's items need the
		// same length and order; a shorter list throws IndexOutOfBoundsException here.
		StoreInfo store = stores.get(index);
		// The cancel button has a null listener, so it only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle(store.getName()).setMessage(store.getAddress())
				.setPositiveButton("导航", new NavigateClickListener(this, getItem(index)))
				.setNegativeButton("取消", null).show();
		// Returning true marks the tap as handled by this overlay.
		return true;
	}
}
