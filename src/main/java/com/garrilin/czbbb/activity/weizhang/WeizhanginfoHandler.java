/*
 * Moves the info screen's load messages onto the UI thread. 1001 parses the activity's httpResult
 * data into queryResult and lists the records, 1002 falls back to showResult, and other codes are
 * ignored.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.garrilin.czbbb.model.WeizhangQueryResult;

class WeizhanginfoHandler extends Handler {
	final WeizhanginfoActivity owner;

	WeizhanginfoHandler(WeizhanginfoActivity owner) {
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1001:
			try {
				// If parsing throws, the exception is swallowed and queryResult keeps its earlier
				// value.
				owner.queryResult = JSON.parseObject(
						owner.httpResult.getData().toString(), WeizhangQueryResult.class);
			} catch (Exception e) {
			}
			owner.showRecordList();
			break;
		case 1002:
			owner.showResult();
			break;
		default:
			break;
		}
	}
}
