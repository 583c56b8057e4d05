/*
 * Feeds the service list of the save-money screen: the activity sets or appends pages of
 * ServiceItem objects, and getView fills a recycled row layout from each item with price, rating,
 * sales count and distance from the user's map point. Each bind attaches fresh click listeners
 * that send buy taps to the activity and open the item or its store by position.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.utils.CommonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class ServiceItemAdapter extends BaseAdapter {

    final SaveMoneyActivity activity;

    /**
     * Null until the first setItems or appendItems; getCount treats null as empty, so no rows are
     * requested then.
     */
    public List<ServiceItem> items;

    public ServiceItemAdapter(SaveMoneyActivity activity, Context context) {
        this.activity = activity;
    }

    /**
     * Returns null rather than throwing when no list is set or the position lies outside 0 to
     * size-1, e.g. position 5 on a list of 5.
     */
    public ServiceItem getServiceItem(int position) {
        if (items == null || !(position > -1 && position < items.size())) {
            return null;
        } else {
            return items.get(position);
        }
    }

    /**
     * Keeps the given list object itself, so later appendItems calls add into that same list.
     */
    public void setItems(List<ServiceItem> items) {
        this.items = items;
    }

    /**
     * Creates an empty list on first use; a null or empty page leaves the list unchanged, so
     * appending never removes rows already shown.
     */
    public void appendItems(List<ServiceItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<ServiceItem>();
        }
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getServiceItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 当前位置的服务
        ServiceItem storeService = items.get(position);
        ServiceItemViewHolder holder;
        // A new row is inflated and its child views looked up once; the holder stored as the
        // view's tag lets recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ServiceItemViewHolder(activity);
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.activity_save_money_store_service_detail, null);

            // 服务名称
            holder.nameView = (TextView) convertView.findViewById(R.id.store_service_name);
            // 评价条数
            holder.commentCountView = (TextView) convertView.findViewById(R.id.store_comment_count);
            // 实际价格
            holder.priceView = (TextView) convertView.findViewById(R.id.store_service_price);
            // 原价
            holder.oldPriceView = (TextView) convertView.findViewById(R.id.store_service_old_price);
            // 店铺名称
            holder.storeNameView = (TextView) convertView.findViewById(R.id.store_name);
            // 距离
            holder.distanceView = (TextView) convertView.findViewById(R.id.store_distance);
            // 已售数量
            holder.soldView = (TextView) convertView.findViewById(R.id.store_sold_quantity);
            // 评分
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.store_comment);
            // 购买
            holder.buyButton = (Button) convertView.findViewById(R.id.store_buy);
            // 店铺地址
            holder.addressView = (TextView) convertView.findViewById(R.id.store_name_detail);
            holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.store_service_layout);

            convertView.setTag(holder);
        } else {
            holder = (ServiceItemViewHolder) convertView.getTag();
        }
        // Each field is set on both branches because a recycled row still shows the previous
        // item's values.
        if (storeService.getAddress() != null) {
            holder.addressView.setText(storeService.getAddress());
        } else {
            holder.addressView.setText("");
        }
        // 设置商品详细信息--商品名称
        holder.nameView.setText(storeService.getName());
        // 设置商品详细信息--商品折扣价格
        holder.priceView.setText("￥" + CommonUtils.priceFormat.format(storeService.getNewPrice()));
        // 原价
        if (storeService.getPrice().doubleValue() == 0) {
            holder.oldPriceView.setVisibility(View.GONE);
        } else {
            holder.oldPriceView.setVisibility(View.VISIBLE);
            holder.oldPriceView.setText("￥" + CommonUtils.priceFormat.format(storeService.getPrice()));
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing.
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 删除线
        }
        // 已售数量
        holder.soldView.setText("已售" + storeService.getSoldQuantity() + "件");
        // 商铺名称
        holder.storeNameView.setText(storeService.getStoreName());
        // 评价
        if (storeService.getTotalScore() != null) {
            // The stars show the average score rounded half up to a whole number, e.g. a total of
            // 14 over 3 ratings gives 4.67 and so 5 stars; no score or no ratings gives 0.
            if (storeService.getApprasalNum() != null && storeService.getApprasalNum() != 0) {
                BigDecimal ba = new BigDecimal(storeService.getTotalScore() * 1.0
                        / storeService.getApprasalNum()).setScale(0, 4);
                holder.ratingBar.setRating(ba.floatValue());
            } else {
                holder.ratingBar.setRating(0);
            }
        } else {
            holder.ratingBar.setRating(0);
        }
        if (storeService.getApprasalNum() == null) {
            holder.commentCountView.setText("(0评价)");
        } else {
            holder.commentCountView.setText("(" + storeService.getApprasalNum() + "评价)");
        }

        // Store coordinates go through toMicroDegrees for GeoPoint, and the distance in metres
        // from the application's map point is divided by 1000, e.g. 2350 m gives 2.35 before
        // formatting.
        if (storeService.getLat() != null && storeService.getLng() != null) {
            // 商铺位置
            GeoPoint storePoint = new GeoPoint(CommonUtils.toMicroDegrees(storeService.getLat()),
                    CommonUtils.toMicroDegrees(storeService.getLng()));
            double distance = DistanceUtil.getDistance(
                    ApplicationTool.getInstance().mapPoint, storePoint) / 1000D;
            // 距离
            holder.distanceView.setText(" " + CommonUtils.formatDecimal(distance) + "km");
        } else {
            holder.distanceView.setText("");
        }
        // 立即购买
        holder.buyButton.setOnClickListener(new BuyClickListener(this, storeService));
        // Listeners are created on every bind because a recycled row now stands for a different
        // position; store name and address open the same store.
        holder.itemLayout.setOnClickListener(new ServiceItemDetailClickListener(this, position));
        holder.storeNameView.setOnClickListener(new StoreClickListener(this, position));
        holder.addressView.setOnClickListener(new StoreClickListener(this, position));
        return convertView;
    }

}
