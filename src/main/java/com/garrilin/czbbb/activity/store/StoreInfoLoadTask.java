/*
 * Loads the store fragment's store info off the UI thread and shows a loading dialog for the
 * duration. The outcome goes to the fragment's messageHandler as 1001 with the HttpResult, or as
 * 1002 with the error text. The task itself returns null, and completion only dismisses the
 * dialog.
 */
package com.garrilin.czbbb.activity.store;

import android.app.Dialog;
import android.os.AsyncTask;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

class StoreInfoLoadTask extends AsyncTask {
  
  final StoreFragment activity;
  
  Dialog progressDialog;
  
  StoreInfoLoadTask(StoreFragment activity) {
    this.activity = activity;
  }
  
  /**
   * Sends only the fragment's storeId, under request code "12".
   */
  protected String loadStoreInfo(String... banners) {
    try {
      // load data
      Map<String, Object> formData = new HashMap<String, Object>();
      formData.put("storeId", activity.storeId);
      HttpResult result = ApplicationTool.getInstance().service
          .postData(formData, "12");
      activity.messageHandler.obtainMessage(1001, result).sendToTarget();
    } catch (Exception e) {
      activity.messageHandler.obtainMessage(1002, e.getMessage()).sendToTarget();
    }
    
    return null;
  }
  
  protected void dismissLoading(String result) {
    super.onPostExecute(result);
  
    // The dialog is dismissed only while it is still showing, so one already closed elsewhere is
    // left alone.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    
  }
  
  @Override
  protected Object doInBackground(Object... params) {
    return loadStoreInfo(); // execute() hands in an Object[], which is no String[]
  }

  @Override
  protected void onPostExecute(Object result) {
    dismissLoading((String) result);
  }
  
  @Override
  protected void onPreExecute() {
    // onPreExecute runs on the UI thread before doInBackground, so the dialog is up before the
    // request starts.
    super.onPreExecute();
    progressDialog = CommonUtils.createLoadingDialog(activity.getActivity(), "正在拼命加载数据~");
    progressDialog.show();
  }
}
