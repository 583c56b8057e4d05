/*
 * Feeds the reservation time-slot list. Each row shows one StoreReservationSummary, with the left
 * column for with-water capacity and the right column for without-water capacity. Free counts are
 * capacity minus reserved quantity, and a count of exactly 0 makes that checkbox unclickable. Taps
 * on a column's checkbox, row or badge go to WaterSlotClickListener or NoWaterSlotClickListener
 * with the row position. A checked slot shows 已预约 in place of its count.
 */
package com.garrilin.czbbb.activity.orderform;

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

class ReservationAdapter extends BaseAdapter {
    List<StoreReservationSummary> summaries;
    final ReservateActivity activity;
    
    /**
     * getCount counts this list while getView reads activity.summaries, so both must hold the same
     * entries in the same order.
     */
    public ReservationAdapter(ReservateActivity activity,List summaries) {
    this.activity = activity;
	this.summaries = summaries;
    }
    
    @Override
    public int getCount() {
	// A null list yields an empty list rather than an exception.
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
    public View getView(final int position, View convertView,
	    final ViewGroup parent) {
	final StoreReservationSummary summary = activity.summaries.get(position);
	final ReservationHolder holder;
	// Views are inflated and looked up only when no recycled row is given. The holder is stored as
	// the tag, so reuse skips findViewById.
	if (convertView == null) {
	    convertView = activity.getLayoutInflater().inflate(R.layout.reservation_item,
		    null);
	    holder = new ReservationHolder(activity);
	    holder.timeView = (TextView) convertView
		    .findViewById(R.id.TvServiceTime);

	    holder.leftCheckBox = (CheckBox) convertView
		    .findViewById(R.id.ReserveCheckBox1);
	    holder.rightCheckBox = (CheckBox) convertView
		    .findViewById(R.id.ReserveCheckBox2);
	    holder.leftBadge = (TextView)convertView
	    	    .findViewById(R.id.RBadge1);
	    holder.rightBadge = (TextView)convertView
	    	    .findViewById(R.id.RBadge2);
	    holder.leftRow = (RelativeLayout)convertView.findViewById(R.id.LeftRow);
	    holder.rightRow = (RelativeLayout)convertView.findViewById(R.id.RightRow);
	    // Each column is made visible only if the activity has items of that kind. Because this
	    // runs only at inflation, a recycled row keeps the visibility it was built with.
	    if (activity.noWaterItems.size() > 0) {
		convertView.findViewById(R.id.RightRow).setVisibility(
		    	View.VISIBLE);
	    }
	    if(activity.waterItems.size() > 0){
		convertView.findViewById(R.id.LeftRow).setVisibility(View.VISIBLE);
	    }
	    convertView.setTag(holder);
	} else {
	    holder = (ReservationHolder) convertView.getTag();
	}
	holder.timeView.setText(summary.getServiceTimeString());
	// Free places: for example, a capacity of 5 with 3 reserved shows 2. Only exactly 0 disables
	// the checkbox.
	int leftNum = summary.getCapacityWithWater()
		 - summary.getReservedQuantityWithWater();
	int rightNum = summary.getCapacityWithoutWater()
		 - summary.getReservedQuantityWithoutWater();
	holder.leftCheckBox.setText(" " + leftNum + " ");
	if(leftNum == 0){
		holder.leftCheckBox.setClickable(false);
	}
	else{
		holder.leftCheckBox.setClickable(true);
	}
	holder.rightCheckBox.setText(" " + rightNum + " ");
	if(rightNum == 0){
		holder.rightCheckBox.setClickable(false);
	}
	else{
		holder.rightCheckBox.setClickable(true);
	}
	// New listeners are set on every bind so a recycled row reports its current position, not the
	// one it was built for.
	holder.leftCheckBox.setOnClickListener(new WaterSlotClickListener(this,position));
	holder.leftRow.setOnClickListener(new WaterSlotClickListener(this,position));
	holder.leftBadge.setOnClickListener(new WaterSlotClickListener(this,position));
	holder.rightCheckBox.setOnClickListener(new NoWaterSlotClickListener(this,position));
	holder.rightRow.setOnClickListener(new NoWaterSlotClickListener(this,position));
	holder.rightBadge.setOnClickListener(new NoWaterSlotClickListener(this,position));
	
	// The checked state overrides the count text set above. Both branches set the text color and
	// badge visibility, so no state carries over from a recycled row.
	if(summary.isChecked1()){
		holder.leftCheckBox.setText("已预约");
		holder.leftCheckBox.setTextColor(activity.getResources().getColor(R.color.activity_tab));
		holder.leftBadge.setVisibility(View.GONE);
	}
	else{
		holder.leftCheckBox.setText(" " + leftNum + " ");
		holder.leftCheckBox.setTextColor(Color.BLACK);
		holder.leftBadge.setVisibility(View.VISIBLE);
	}
	if(summary.isChecked2()){
		holder.rightCheckBox.setText("已预约");
		holder.rightCheckBox.setTextColor(activity.getResources().getColor(R.color.activity_tab));
		holder.rightBadge.setVisibility(View.GONE);
	}
	else{
		holder.rightCheckBox.setText(" " + rightNum + " ");
		holder.rightCheckBox.setTextColor(Color.BLACK);
		holder.rightBadge.setVisibility(View.VISIBLE);
	}

	return convertView;
    }
}
