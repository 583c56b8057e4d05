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
			Map localMap = new HashMap<String, Object>();
			localMap.put("pageNo", this.pageNo);
			localMap.put("pageSize", this.favouriteActivity.pageSize);
			HttpResult localHttpResult = ApplicationTool.getInstance().service.postData(localMap, "50");
			if (localHttpResult != null) {
				int i = 1;
				int j = localHttpResult.getRet().intValue();
				if (i == j) {
					String str = JSON.toJSONString(JSON.toJSON(localHttpResult
							.getData()));
					this.favouriteActivity.favourites = JSON.parseArray(str,
							MyFavorite.class);
					this.favouriteActivity.handler.sendEmptyMessage(25);
					if (i == localHttpResult.getRet().intValue())
						ApplicationTool.getInstance().favorites = this.favouriteActivity.favourites;
				} else if (j == 0)
					this.favouriteActivity.handler
							.sendEmptyMessage(24);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		Message localMessage = new Message();
		localMessage.what = 4324;
		this.favouriteActivity.handler.sendMessage(localMessage);
	}
}
