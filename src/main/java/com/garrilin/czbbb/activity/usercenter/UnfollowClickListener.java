/*
 * Handles a row's unfollow button by building a confirmation dialog for that favourite and storing
 * it on FavouriteActivity, so both dialog listeners can dismiss it.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.AlertDialog;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.MyFavorite;

class UnfollowClickListener implements View.OnClickListener {
    final FavouriteAdapter adapter;

    UnfollowClickListener(FavouriteAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    private final int position;

    @Override
    public void onClick(View v) {
        String msg = "您确定取消关注吗？需要时可以重新关注";
        MyFavorite fav = adapter.favorites.get(position);
        // Member favourites get a stronger warning that unfollowing also ends the membership.
        if (fav.getFavoriteType() == MyFavorite.FavoriteTypeMember) {
            msg = "您是该商家的会员，取消关注将会失去会员资格！";
        }
        // The favourite object itself, not the position, goes to the confirm listener.
        adapter.activity.alertDialog = new AlertDialog.Builder(adapter.activity)
                .setTitle("确定取消？").setMessage(msg)
                .setIcon(R.drawable.logo_small)
                .setPositiveButton("确定", new UnfollowConfirmListener(this, fav))
                .setNegativeButton("取消", new UnfollowCancelListener(this)).create();
        adapter.activity.alertDialog.show();
    }
}
