/*
 * Runs on the handler's looper and turns background-task messages into fragment calls: 4304
 * refreshes the coupon badge, 1201 builds the ad banner.
 */
package com.garrilin.czbbb.activity.frags;

import android.os.Handler;
import android.os.Message;

class HomeMessageHandler extends Handler {
	final HomeFragment fragment;

	HomeMessageHandler(HomeFragment parent) {
		this.fragment = parent;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
		case 4304:
			fragment.updateCouponBadge();
			break;
		case 1201:
			fragment.showAds();
			break;
		}
	}

}
