/*
 * Runs on the UI thread after a join request: toasts a success message when ret is 1, a failure
 * message otherwise, then closes the fragment's loading dialog.
 */
package com.garrilin.czbbb.activity.frags;

import android.content.Context;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.model.HttpResult;

class JoinResultRunnable implements Runnable {
		final JoinStoreTask task;
		private final HttpResult result;
		JoinResultRunnable(JoinStoreTask task,HttpResult result){
			this.task = task;
			this.result=result;
		}
		@Override
		public void run() {
			String msg="加入会员失败";
			if(result.getRet()==1){
				msg="加入会员成功";
			}
			CommonUtils.showToast((Context) task.fragment.getActivity(), msg);	
			task.fragment.progressDialog.dismiss();
		}		
	}
