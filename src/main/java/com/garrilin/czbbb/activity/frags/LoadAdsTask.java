/*
 * Fetches ads on a background thread with service request "140"; only when ret is 1 are they
 * parsed into fragment.ads and message 1201 posted, so showAds builds the banner.
 */
package com.garrilin.czbbb.activity.frags;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.AdInfo;
import com.garrilin.czbbb.model.HttpResult;

class LoadAdsTask implements Runnable {
		final HomeFragment fragment;
		LoadAdsTask(HomeFragment parent){
			this.fragment=parent;
		}
		@Override
		public void run() {
			try {
				HttpResult httpResult = ApplicationTool.getInstance().service
						.getResult("140");
				if (httpResult.getRet() == 1) {
					fragment.ads = JSON.parseArray(httpResult.getData()
							.toString(), AdInfo.class);
					fragment.handler.sendEmptyMessage(1201);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
