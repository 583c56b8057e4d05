/*
 * Runnable that fetches one page of reservations under code "83", sending pageNo and pageSize, and
 * parses the data into ReservationInfo objects posted as message 2342. Failures post 2334 with a
 * message, and return code 0 posts 2352.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.ReservationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReservationPageLoader implements Runnable {
	final MyReservateActivity activity;
	private final int page;

	ReservationPageLoader(MyReservateActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageNo", page);
		params.put("pageSize", activity.pageSize);
		try {
			HttpResult hr = ApplicationTool.getInstance().service.postData(
					params, "83");
			if (hr != null && hr.getRet().intValue() == 1) {
				String jsonData = JSON.toJSONString(hr.getData());
				List<ReservationInfo> reservations = JSON.parseArray(jsonData,
						ReservationInfo.class);
				activity.handler.obtainMessage(2342,
						reservations).sendToTarget();
				// A full page means more may follow: with pageSize 10, a page of 10 rows keeps
				// hasMore true and a page of 7 rows ends paging. The flag is set on this thread,
				// after the message has been posted.
				activity.hasMore = reservations.size() == activity.pageSize;
			} else if (hr.getRet().intValue() == -1) {
				activity.handler.obtainMessage(2334,
						hr.getMsg()).sendToTarget();
			} else if (hr.getRet().intValue() == 0) {
				activity.handler.sendEmptyMessage(2352);
			} else {
				activity.handler.obtainMessage(2334,
						"查询失败").sendToTarget();
			}

		} catch (Exception e) {
			activity.handler.obtainMessage(2334, "查询失败").sendToTarget();
		}
	}
}
