/*
 * Lists activity.stores with one row per store, showing its name and address, plus a click
 * listener per row that opens the store. Count and rows both read the activity's list directly, so
 * the list has to be set before the adapter is used.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.StoreInfo;

class LastViewAdapter extends BaseAdapter {

    final LastViewActivity activity;

    LastViewAdapter(LastViewActivity currentActivity) {
        this.activity = currentActivity;
    }

    @Override
    public int getCount() {
        return activity.stores.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the store; callers get the StoreInfo from
        // activity.stores instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is not reused.
        View item = activity.getLayoutInflater().inflate(R.layout.last_view_item, null);
        StoreInfo store = activity.stores.get(position);
        //设置商店名称
        TextView textView = (TextView) item.findViewById(R.id.store_name);
        textView.setText(store.getName());
        //设置商店地址
        textView = (TextView) item.findViewById(R.id.store_address);
        textView.setText(store.getAddress());
        //设置单击事件
        item.setOnClickListener(new LastViewItemClickListener(this, position));
        return item;
    }
}
