package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.ui.widget.RoutePlanObserver;

/**
 * Stand-in for the Baidu navigation SDK's route planner. Planning here needs no offline data, so
 * the observer is kept but never asked to send the user to the download.
 */
public class BNRoutePlaner {
	static final BNRoutePlaner INSTANCE = new BNRoutePlaner();

	RoutePlanObserver observer;

	public static BNRoutePlaner getInstance() {
		return INSTANCE;
	}

	public void setObserver(RoutePlanObserver observer) {
		this.observer = observer;
	}
}
