/*
 * Handles a successful add-favorite response: shows a toast, marks the store as favorited and
 * swaps the button icon.
 */
package com.garrilin.czbbb.activity.store;

import android.graphics.drawable.Drawable;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.HttpResult;

class FavoriteResultCallback implements HttpResult.DataResult{
	final StoreFragment owner;

	FavoriteResultCallback(StoreFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(HttpResult result) {
		CommonUtils.showToast(owner.getActivity(), "收藏成功");
		// Any value above -1 makes showFavoriteDialog refuse a second add.
		owner.favoriteType = 0;
		Drawable drawable = owner.getResources().getDrawable(R.drawable.store_favorite);
		owner.favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
				drawable, null, null, null);
	}
}
