/*
 * Fetches one page of the user's favourites on a worker thread and hands the outcome back to
 * FavouriteActivity through its handler. It clears the activity's list, posts the page number and
 * the activity's page size, and on success parses the data into MyFavorite objects and mirrors
 * them into the app-wide favourites. It then always sends a closing message.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MyFavorite;

import java.util.HashMap;
import java.util.Map;

class FavouriteLoader implements Runnable {
	final FavouriteActivity favouriteActivity;
	private final int pageNo;

	FavouriteLoader(FavouriteActivity activity, int pageNo) {
		this.favouriteActivity = activity;
		this.pageNo = pageNo;
	}

	@Override
	public void run() {
		// A page that fails leaves no list, so the previous page is not appended again.
		this.favouriteActivity.favourites = null;
		try {
			Map params = new HashMap<String, Object>();
			params.put("pageNo", this.pageNo);
			params.put("pageSize", this.favouriteActivity.pageSize);
			// If ret is null, intValue throws; like any other failure here, that lands in the
			// catch and still reaches the closing message below.
			HttpResult result = ApplicationTool.getInstance().service.postData(params, "50");
			if (result != null) {
				int ret = result.getRet().intValue();
				if (1 == ret) {
					// The data is written back to JSON text and parsed again, so whatever shape
					// getData returns becomes a typed MyFavorite list.
					String str = JSON.toJSONString(JSON.toJSON(result
							.getData()));
					this.favouriteActivity.favourites = JSON.parseArray(str,
							MyFavorite.class);
					this.favouriteActivity.handler.sendEmptyMessage(25);
					if (1 == result.getRet().intValue())
						ApplicationTool.getInstance().favorites = this.favouriteActivity.favourites;
				} else if (ret == 0)
					this.favouriteActivity.handler
							.sendEmptyMessage(24);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This message is sent on every path (success, failure, null result or exception), after
		// any result message above.
		Message message = new Message();
		message.what = 4324;
		this.favouriteActivity.handler.sendMessage(message);
	}
}
