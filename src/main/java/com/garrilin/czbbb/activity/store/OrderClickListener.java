/*
 * Order button handler: it needs at least one selected service, logs in automatically when no user
 * is set, then opens the order screen.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.carservice.ApplicationTool;

/**
 * 向店家订服务
 */
class OrderClickListener implements View.OnClickListener {
	final StoreFragment owner;

	OrderClickListener(StoreFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(final View arg0) {
		if (owner.selectedServices.size() == 0) {
			CommonUtils.showToast(this.owner.getActivity(), "请先选择服务");
			return;
		}

		if (ApplicationTool.getInstance().user == null) {
			ApplicationTool.getInstance().autoLogin(
					new OrderLoginCallback(this));
		} else {
			// Started through the host activity with requestCodeOrder; the fragment's
			// onActivityResult clears the selection when it receives that code with RESULT_OK.
			owner.getActivity().startActivityForResult(
					owner.buildOrderIntent(), owner.requestCodeOrder);
		}
	}
}
