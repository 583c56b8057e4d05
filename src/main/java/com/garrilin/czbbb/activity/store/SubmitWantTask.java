/*
 * Runs as a raw AsyncTask. onPreExecute shows a loading dialog on the UI thread; doInBackground
 * calls submitWant, which posts the form through postData and reports the outcome through the
 * fragment's messageHandler; onPostExecute then dismisses the dialog. The outcome reaches the
 * fragment only through those handler messages. progressDialog is created on each execution, so
 * each task instance shows and closes its own dialog.
 */
package com.garrilin.czbbb.activity.store;

import android.app.Dialog;
import android.os.AsyncTask;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts one more want for the fragment's store off the main thread. It reports to the fragment's
 * handler with 1100 and the result, or 1101 and a message.
 */
class SubmitWantTask extends AsyncTask {
  
  final StoreFragment activity;
  
  Dialog progressDialog;
  
  SubmitWantTask(StoreFragment activity) {
    this.activity = activity;
  }
  
  /**
   * Arguments are ignored, the request carries only storeId, and the method always returns null.
   */
  protected String submitWant(String... banners) {
    try {
      // load data
      Map<String, Object> formData = new HashMap<String, Object>();
      // storeId is read from the fragment when the task runs in the background, not when the task
      // is built.
      formData.put("storeId", activity.storeId);
      HttpResult result = ApplicationTool.getInstance().service
          .postData(formData, "14");
      // Only ret 1 counts as success. A null result gets a fixed retry text, and any other result
      // passes the server's msg. Exceptions also report 1101, with their message.
      if(result != null && result.getRet().intValue() == 1) {
        activity.messageHandler.obtainMessage(1100, result).sendToTarget();
      } else {
        String msg = result == null ? "提交出错，请稍后再试" : result.getMsg();
        activity.messageHandler.obtainMessage(1101, msg).sendToTarget();
      }
      
    } catch (Exception e) {
      activity.messageHandler.obtainMessage(1101, e.getMessage()).sendToTarget();
    }
    
    return null;
  }
  
  protected void dismissLoading(String result) {
    super.onPostExecute(result);
  
    // Guarded so that a dialog that is missing or no longer showing is not dismissed again.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    
  }
  
  @Override
  protected Object doInBackground(Object... params) {
    return submitWant(); // execute() hands in an Object[], which is no String[]
  }

  @Override
  protected void onPostExecute(Object result) {
    // submitWant's null result passes the String cast unchanged.
    dismissLoading((String) result);
  }
  
  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    // Dismissed in onPostExecute on the UI thread, after success or failure.
    progressDialog = CommonUtils.createLoadingDialog(activity.getActivity(), "正在提交~");
    progressDialog.show();
  }
}
