/*
 * Reacts on the UI thread to codes posted for the favourites page. 4324 refreshes the list. 324
 * reloads page 1, restarts the page and shows the message text. 24 opens login with request code
 * 69.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.utils.CommonUtils;

/**
 * 收藏页面处理消息Handler
 */
class FavouriteHandler extends Handler {
    final FavouriteActivity activity;

    FavouriteHandler(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        switch (msg.what) {
            case 4324:
                activity.refreshList();
                break;
            case 324:
                activity.loadFavourites(1);
                Intent intent = new Intent(activity, FavouriteActivity.class);
                intent.putExtra("number", "1");
                activity.startActivity(intent);
                activity.finish();
                CommonUtils.showToast(activity, msg.obj.toString());
                break;
            case 24:
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivityForResult(loginIntent, 69);
                break;
        }
        // Runs after every message, unknown codes included, so the activity's dialog must exist
        // whenever this handler receives anything.
        activity.dialog.dismiss();
    }
}
