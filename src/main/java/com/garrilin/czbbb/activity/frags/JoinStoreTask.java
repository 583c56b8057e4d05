/*
 * Background job of joinStore: posts the store id with status 1 as service request "5", reduces
 * the reply to ret 1 or -1 in a fresh HttpResult, and hands that to JoinResultRunnable on the UI
 * thread.
 */
package com.garrilin.czbbb.activity.frags;

import android.app.Activity;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;

import java.util.HashMap;
import java.util.Map;

class JoinStoreTask implements Runnable {
		final HomeFragment fragment;
		private final String storeId;
		JoinStoreTask(HomeFragment parent,String storeId){
			this.fragment=parent;
			this.storeId=storeId;
		}
		@Override
		public void run() {
			HttpResult httpResult=new HttpResult();
			try {
				Map<String,Object> params=new HashMap<String,Object>();
				params.put("storeId", storeId);
				params.put("status", 1);
				HttpResult result=ApplicationTool.getInstance().service
						.postData(params, "5");				
				// A null reply counts as failure, as does any ret other than 1.
				if(result!=null&&result.getRet()==1){
					httpResult.setRet(1);
				}else{
					httpResult.setRet(-1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
			// A fragment that the user left meanwhile has no activity: nothing is shown then.
			Activity activity = fragment.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new JoinResultRunnable(this,httpResult));
			}
		}		
	}
