/*
 * Holds one service row's cached views and its owning fragment, so ServiceItemAdapter can rebind a
 * recycled row without looking its views up again.
 */
package com.garrilin.czbbb.activity.store;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ServiceItemViewHolder {
  
  final StoreFragment owner;
  
  RelativeLayout container;
  public TextView nameView;// 项目名字
  public TextView priceView;// 项目价格
  public TextView oldPriceView;// 条目原价价格
  public TextView tagView;// 优惠标签
  
  Button button;
  
  ServiceItemViewHolder(StoreFragment activity) {
    this.owner = activity;
  }
}
