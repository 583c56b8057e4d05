/*
 * Routes result messages back into the store fragment, choosing the action by the message's what
 * code. Store info and favorite results go to the fragment's own handlers. The other codes show
 * toasts, refresh the cart count or bump the wanted count, and unknown codes are ignored.
 */
package com.garrilin.czbbb.activity.store;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

class StoreMessageHandler extends Handler {

	final StoreFragment storeFragment;

	StoreMessageHandler(StoreFragment storeFragment) {
		this.storeFragment = storeFragment;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			storeFragment.handleStoreInfoResult((HttpResult) msg.obj);
			break;
		case 1002:
			CommonUtils.showToast((Context) storeFragment.getActivity(), (String) msg.obj);
			break;
		case 1003:
			// Reads the current count from the fragment's history rather than adding one to the
			// shown number.
			storeFragment.buyCountText.setText(storeFragment.getHistoryCount() + "");
			CommonUtils.showToast(storeFragment.getActivity(), "加入购物车成功！");
			break;
		case 1004:
			storeFragment.handleFavoriteResult((HttpResult) msg.obj);
			break;
		case 1100:
			// A null wanted count counts as zero, so the first successful submission shows 1.
			storeFragment.storeInfo.setWantedCount((storeFragment.storeInfo.getWantedCount() == null ? 0 : storeFragment.storeInfo.getWantedCount().intValue()) + 1);
			storeFragment.showWantedCount();
			break;
		case 1101:
			CommonUtils.showToast(storeFragment.getActivity(), "提交失败");
			break;

		default:
			break;
		}
	}

}
