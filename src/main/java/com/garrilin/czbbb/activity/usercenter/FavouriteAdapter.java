/*
 * List adapter for the favourites screen. Pages of favourites are appended into one list, and each
 * row shows a store's name, logo and member badge plus an action button. The button depends on the
 * activity's number field: "1" gives an unfollow button, and anything else gives a reserve button.
 * Logo, name and button each get a listener holding the row position, which later indexes back
 * into favorites.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.model.MyFavorite;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class FavouriteAdapter extends BaseAdapter {
    final FavouriteActivity activity;
    /**
     * Stays null until the first addFavorites call; getCount treats null as zero rows.
     */
    public List<MyFavorite> favorites;
    ImageLoader imageLoader = null;

    public FavouriteAdapter(FavouriteActivity activity,
                            Context context) {
        this.activity = activity;
        // One Volley queue and the shared bitmap cache back every logo load for this adapter; the
        // cache is initialised before the ImageLoader wraps it.
        RequestQueue requestQueue = Volley.newRequestQueue(this.activity);
        BitmapImageCache.getInstance().init(this.activity);
        imageLoader = new ImageLoader(requestQueue, BitmapImageCache.getInstance());
    }

    /**
     * Appends rather than replaces, so page 2 follows page 1; a null or empty page only makes sure
     * the list exists.
     */
    public void addFavorites(List<MyFavorite> favorites) {
        if (this.favorites == null) {
            this.favorites = new ArrayList<MyFavorite>();
        }
        if (favorites != null && favorites.size() > 0) {
            this.favorites.addAll(favorites);
        }
    }

    @Override
    public int getCount() {
        return (favorites != null ? this.favorites.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.item_favour, null);
        MyFavorite data = this.favorites.get(position);

        TextView nameView = (TextView) view.findViewById(R.id.fav_text);
        nameView.setText(data.getStoreName());
        // The position handed to the listeners is the adapter index, not the list view position.
        NetworkImageView logoView = (NetworkImageView) view.findViewById(R.id.fav_icon);
        Button btn = (Button) view.findViewById(R.id.fav_btn);
        logoView.setOnClickListener(new FavouriteStoreClickListener(this, position));
        nameView.setOnClickListener(new FavouriteStoreClickListener(this, position));
        if ("1".equals(activity.number)) {
            btn.setBackgroundResource(R.drawable.btn_common_height_green_bg_selector);
            btn.setPadding(0, 0, -5, 0);
            btn.setText("取消关注");
            btn.setOnClickListener(new UnfollowClickListener(this, position));
        } else {
            btn.setBackgroundResource(R.drawable.full_green_radio_selector);
            btn.setPadding(0, 0, 15, 0);
            btn.setText("立即预约");
            btn.setOnClickListener(new ReserveClickListener(this, position));
        }

        String url = "http://www.carservice.example/mnt/pics/" + data.getLogoUrl();
        if (!CommonUtils.isEmpty(url)) {
            logoView.setImageUrl(url, imageLoader);
        }

        ImageView memberIcon = (ImageView) view.findViewById(R.id.member_icon);
        // Only member favourites show the badge; GONE hides it otherwise, so the row keeps no
        // space for it.
        if (data.getFavoriteType() == MyFavorite.FavoriteTypeMember) {
            memberIcon.setVisibility(View.VISIBLE);
        } else {
            memberIcon.setVisibility(View.GONE);
        }

        return view;
    }
}
