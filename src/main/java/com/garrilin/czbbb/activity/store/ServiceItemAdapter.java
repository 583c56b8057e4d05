/*
 * Binds the store fragment's service items to list rows and shows only items whose biz type
 * matches the fragment's selectedBizType. Each shown row is marked by whether its item is in
 * selectedServices. The select button toggles that selection, and the name opens the detail for
 * that row's position.
 */
package com.garrilin.czbbb.activity.store;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

class ServiceItemAdapter extends BaseAdapter {
  
  final StoreFragment activity;
  List<ServiceItem> items;
  
  ServiceItemAdapter(StoreFragment activity) {
    this.activity = activity;
  }
  
  public ServiceItem getServiceItem(int position) {
    // With no list or an out-of-range position it returns null instead of throwing.
    if(items != null && position > -1 && position < items.size()) {
      return items.get(position);
    }
    
    return null;
  }
  
  public void setServiceItems(List<ServiceItem> items) {
    this.items = items;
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
    ServiceItemViewHolder holder = null;
    
    // A new row inflates its layout and caches its views in a holder kept as the tag; a recycled
    // row reuses that holder.
    if(convertView == null) {
      holder = new  ServiceItemViewHolder(activity);
      
      convertView = activity.getActivity().getLayoutInflater().inflate(R.layout.store_header_item_row, null);
      holder.container = (RelativeLayout)convertView.findViewById(R.id.item_selct_layout);
      holder.nameView = (TextView)convertView.findViewById(R.id.item_name);
      holder.priceView = (TextView)convertView.findViewById(R.id.item_new_price);
      holder.oldPriceView = (TextView)convertView.findViewById(R.id.item_old_price);
      holder.button = (Button)convertView.findViewById(R.id.item_select_btn);
      holder.tagView = (TextView)convertView.findViewById(R.id.item_discount_tag);
      
      convertView.setTag(holder);
      
    } else {
      holder = (ServiceItemViewHolder)convertView.getTag();
    }
    
    ServiceItem item = items.get(position);
    
    // Non-matching items are hidden rather than filtered out, so getCount and positions stay
    // identical to the full items list.
    if(item.getBizType().intValue() != activity.selectedBizType) {
      holder.container.setVisibility(View.GONE);
      
    } else {
      boolean selected = activity.selectedServices.contains(item);
      // defaultDrawable marks a selected item and secondDrawable an unselected one. The check
      // relies on ServiceItem equality within selectedServices.
      holder.button.setBackgroundDrawable(selected ? activity.defaultDrawable : activity.secondDrawable);
      
      holder.container.setVisibility(View.VISIBLE);
      holder.nameView.setText(item.getName());
      // The new price is shown with a yuan sign through CommonUtils.priceFormat.
      holder.priceView.setText("￥" + CommonUtils.priceFormat.format(item.getNewPrice()));
      // An old price appears only when it is set and not zero; a value of 0.0 clears the text and
      // hides the view.
      if(item.getPrice() != null && item.getPrice().doubleValue() != 0) {
        holder.oldPriceView.setText("￥" + CommonUtils.priceFormat.format(item.getPrice()));
        holder.oldPriceView.setVisibility(View.VISIBLE);
        
      } else {
        holder.oldPriceView.setText("");
        holder.oldPriceView.setVisibility(View.GONE);
      }
      
      // Discount items get a red price and a visible discount tag; other items hide the tag.
      if(item.getDataType().intValue() == ServiceItem.DATA_TYPE_DISCOUNT_SERVICE_ITEM) {
        holder.priceView.setTextColor(activity.getResources().getColor(R.color.red));
        holder.tagView.setVisibility(View.VISIBLE);
      } else {
        holder.tagView.setVisibility(View.GONE);
      }
      
      // 设置删除线
      holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      
      // The select listener captures the item itself, while the detail listener below captures the
      // position.
      holder.button.setOnClickListener(new ServiceItemSelectListener(this, item));
      
      // 单击 项目服务点击弹出服务详情
      holder.nameView.setOnClickListener(new ServiceItemClickListener(this, position));
      
      holder.nameView.setOnClickListener(new ServiceItemClickListener(this, position));
    }
    
    return convertView;
  }
  
}
