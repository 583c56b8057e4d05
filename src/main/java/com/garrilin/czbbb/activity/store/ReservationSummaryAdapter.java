/*
 * Lists a day's reservation time slots, each row with two capacity columns: one tied to the
 * activity's water items and one to its no-water items. Both columns get click listeners that
 * carry the row position. setSummaries only swaps the list, so the list redraws only after
 * notifyDataSetChanged.
 */
package com.garrilin.czbbb.activity.store;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.StoreReservationSummary;

import java.util.List;

class ReservationSummaryAdapter extends BaseAdapter {
  
  final StoreReservateActivity activity;
  List<StoreReservationSummary> summaries;
  
  public ReservationSummaryAdapter(StoreReservateActivity activity) {
    this.activity = activity;
  }
  
  public void setSummaries(List<StoreReservationSummary> summaries) {
    this.summaries = summaries;
  }

  @Override
  public int getCount() {
    return summaries != null ? summaries.size() : 0;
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
    StoreReservationSummary timeSlot = summaries.get(position);
    ReservationViewHolder holder;
    
    // A new row inflates the layout and caches its views in a holder kept as the tag; a recycled
    // row reuses that holder.
    if (convertView == null) {
      convertView = activity.getLayoutInflater().inflate(R.layout.item_with_favorite, null);
      holder = new ReservationViewHolder(activity);
      holder.nameView = (TextView) convertView.findViewById(R.id.loc_item_name);
      holder.selectCheckBox = (CheckBox) convertView.findViewById(R.id.loc_item_select);
      holder.favoriteCheckBox = (CheckBox) convertView.findViewById(R.id.loc_item_fivorate);
      holder.priceView = (TextView)convertView.findViewById(R.id.loc_item_price);
      holder.timeView = (TextView)convertView.findViewById(R.id.loc_item_time);
      holder.selectLayout = (RelativeLayout)convertView.findViewById(R.id.layout_select);
      holder.favoriteLayout = (RelativeLayout)convertView.findViewById(R.id.layout_favorite);
      convertView.setTag(holder);
    } else {
      holder = (ReservationViewHolder) convertView.getTag();
    }
    
    // Each column's layout is visible only while the activity holds at least one item of that
    // kind, and is GONE otherwise.
    if(activity.waterItems != null && activity.waterItems.size() > 0) {
      convertView.findViewById(R.id.layout_favorite).setVisibility(View.VISIBLE);
    } else {
      convertView.findViewById(R.id.layout_favorite).setVisibility(View.GONE);
    }
    if(activity.noWaterItems != null && activity.noWaterItems.size() > 0) {
      convertView.findViewById(R.id.layout_select).setVisibility(View.VISIBLE);
    } else {
      convertView.findViewById(R.id.layout_select).setVisibility(View.GONE);
    }
    
    holder.nameView.setText(timeSlot.getServiceTimeString());
    // Remaining capacity is capacity minus reserved; for example, capacity 5 with 3 reserved
    // leaves 2.
    int waterLeftCapacity = timeSlot.getCapacityWithWater() - timeSlot.getReservedQuantityWithWater();
    int noWaterLeftCapacity = timeSlot.getCapacityWithoutWater() - timeSlot.getReservedQuantityWithoutWater();
    
    // Clickability is set again on every bind because a recycled row keeps the previous row's
    // state; a remainder of exactly 0 disables the checkbox.
    if(waterLeftCapacity == 0) {
      holder.selectCheckBox.setClickable(false);
    } else {
      holder.selectCheckBox.setClickable(true);
    }

    if(noWaterLeftCapacity == 0) {
      holder.favoriteCheckBox.setClickable(false);
    } else {
      holder.favoriteCheckBox.setClickable(true);
    }
    
    // Fresh listeners are created on each bind so a recycled row acts on its current position.
    // Three views per row go to the water listener and three to the no-water listener.
    holder.selectCheckBox.setOnClickListener(new WaterSlotClickListener(this, position));
    holder.favoriteLayout.setOnClickListener(new WaterSlotClickListener(this, position));
    
    holder.priceView.setOnClickListener(new WaterSlotClickListener(this, position));
    holder.favoriteCheckBox.setOnClickListener(new NoWaterSlotClickListener(this, position));
    holder.selectLayout.setOnClickListener(new NoWaterSlotClickListener(this, position));
    holder.timeView.setOnClickListener(new NoWaterSlotClickListener(this, position));
    
    // A checked slot shows the reserved label in red and hides priceView. An unchecked slot shows
    // the remaining count padded with spaces, e.g. " 2 ", in black.
    if(timeSlot.isChecked1()) { // selected
      holder.selectCheckBox.setText("已预约");
      holder.selectCheckBox.setTextColor(activity.getResources().getColor(R.color.red));
      holder.priceView.setVisibility(View.GONE);
    } else {
      holder.selectCheckBox.setText(" " + waterLeftCapacity + " ");
      holder.selectCheckBox.setTextColor(Color.BLACK);
      holder.priceView.setVisibility(View.VISIBLE);
    }
    
    // The second column follows the same rule using isChecked2, the favorite checkbox and
    // timeView.
    if(timeSlot.isChecked2()) { // selected
      holder.favoriteCheckBox.setText("已预约");
      holder.favoriteCheckBox.setTextColor(activity.getResources().getColor(R.color.red));
      holder.timeView.setVisibility(View.GONE);
    } else {
      holder.favoriteCheckBox.setText(" " + noWaterLeftCapacity + " ");
      holder.favoriteCheckBox.setTextColor(Color.BLACK);
      holder.timeView.setVisibility(View.VISIBLE);
    }
    
    return convertView;
  }

}
