/*
 * Caches one history row's plate view, city text and container, so recycled rows skip
 * findViewById.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.czbbb.view.CarPlateView;

class ViewHolder {
	final HistoryAdapter owner;

	ViewHolder(HistoryAdapter owner) {
		this.owner = owner;
	}

	public CarPlateView plateView;
	public TextView cityText;
	public RelativeLayout container;
}
