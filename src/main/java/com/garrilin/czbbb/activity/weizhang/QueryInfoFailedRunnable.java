/*
 * Shows the failure toast for a QueryInfoTask on the UI thread, using that task's activity as the
 * context.
 */
package com.garrilin.czbbb.activity.weizhang;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * 界面线程：违章通知的查询结果取不到
 */
class QueryInfoFailedRunnable implements Runnable {
	final QueryInfoTask owner;

	QueryInfoFailedRunnable(QueryInfoTask owner) {
		this.owner = owner;
	}

	public void run() {
		CommonUtils.showToast(owner.owner, "获取违章信息失败，请稍后再试");
	}
}
