/*
 * Main-thread side of city loading. On the data-loaded message it hides the progress dialog and
 * builds the list. On the result message it hides the dialog and reads the return code. The case
 * values equal CityListActivity's dataLoadedMessage and resultMessage.
 */
package com.garrilin.czbbb.activity.city;

import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.model.HttpResult;

class CityListHandler extends Handler{
		final CityListActivity activity; 
		
		CityListHandler(CityListActivity activity){
			this.activity = activity;
		}
		
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case 2342:{
				// One successful load sends both messages, so the dialog is dismissed only while
				// it is still showing.
				if(activity.progressDialog != null && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
				activity.initListView();
				break;
			}
			case 2334:{
				if(activity.progressDialog != null && activity.progressDialog.isShowing()){
					activity.progressDialog.dismiss();
				}
				if(msg.obj != null){
					HttpResult result = (HttpResult) msg.obj;
					result.getRet().intValue();
				}
			}
			}
		}
	}
