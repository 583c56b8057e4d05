/*
 * Updates the suggestion list screen from load results. On 1001 it shows the list, hides the empty
 * text, gives the adapter activity.suggestions and attaches it. On 1003 it swaps to the empty
 * text, and on 1002 it shows a toast. The loading dialog is dismissed in all three cases.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.czbbb.utils.CommonUtils;

/**
 * Codes from SuggestionLoadThread: 1001 list loaded, 1002 request threw or was refused (obj the
 * refusal's text), 1003 list empty.
 */
class SuggestionHandler extends Handler {

    final FindSuggestionActivity activity;

    SuggestionHandler(FindSuggestionActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                activity.listView.setVisibility(ListView.VISIBLE);
                activity.emptyText.setVisibility(TextView.GONE);
                activity.adapter.setSuggestions(activity.suggestions);
                activity.listView.setAdapter(activity.adapter);
                activity.dialog.dismiss();
                break;
            case 1002:
                activity.dialog.dismiss();
                // A 1002 sent after an exception carries no obj, so the fixed network text is
                // shown instead.
                CommonUtils.showToast(activity, msg.obj != null ? (String) msg.obj : "获取失败，网络故障~");

                break;
            case 1003:
                activity.dialog.dismiss();
                activity.listView.setVisibility(ListView.GONE);
                activity.emptyText.setVisibility(TextView.VISIBLE);
                break;
        }
    }
}
