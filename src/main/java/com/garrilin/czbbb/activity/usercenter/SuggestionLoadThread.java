/*
 * Loads the suggestions in the background through service method "101" and stores them in
 * activity.suggestions. It sends 1003 for an empty list and 1001 otherwise; a ret other than 1
 * sends 1002 with a fixed text.
 */
package com.garrilin.czbbb.activity.usercenter;

import com.alibaba.fastjson.JSON;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.Suggestion;

class SuggestionLoadThread extends Thread {

    final FindSuggestionActivity activity;

    SuggestionLoadThread(FindSuggestionActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void run() {
        try {
            HttpResult result = ApplicationTool.getInstance().service.getResult("101");
            // A null result makes getRet throw, which lands in the catch and sends 1002 with no
            // text.
            if (1 == result.getRet()) {
                String jsonResult = JSON.toJSONString(JSON.toJSON(result.getData()));
                activity.suggestions = JSON.parseArray(jsonResult, Suggestion.class);
                System.out.println(activity.suggestions);
                if (activity.suggestions.isEmpty()) {
                    activity.handler.sendEmptyMessage(1003);
                } else {
                    activity.handler.sendEmptyMessage(1001);
                }
            } else {
                activity.handler.obtainMessage(1002, "获取意见列表失败").sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(1002);
            e.printStackTrace();
        }
    }
}
