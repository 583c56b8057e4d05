/*
 * Dialog button handler that posts a message to the overlay's handler, with what set to the
 * overlay's tapMessage and obj set to the tapped OverlayItem.
 */
package com.garrilin.czbbb.view;

import android.content.DialogInterface;

import com.baidu.mapapi.map.OverlayItem;

/**
 * 商家标注弹框的“导航”：把标注交给地图页的handler去导航
 */
class NavigateClickListener implements DialogInterface.OnClickListener {
	final StoreOverlay overlay;
	final OverlayItem item;

	NavigateClickListener(StoreOverlay overlay, OverlayItem item) {
		this.overlay = overlay;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// sendToTarget only queues the message, so the handler runs it later on its own looper.
		overlay.handler.obtainMessage(overlay.tapMessage, item).sendToTarget();
	}
}
