/*
 * Builds each order line row from OrderFormDetail's order: name, quantity, line total, reserved
 * service date, a validity range of one month from the order date, and a comment action shown only
 * for status 2. Holders are cached in view tags, and the divider, date and action views are set in
 * both branches so recycled rows are reset.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Adapter for the line items of an order shown by OrderFormDetail. Rows are built from
 * detailActivity.order.getItems(), while getCount and getOrderItem use the list from
 * setOrderItems, so both must hold the same items.
 */
class OrderDetailItemAdapter extends BaseAdapter {

	/**
	 * Set from outside by setOrderItems and read by getCount, getOrderItem and the divider check
	 * in getView.
	 */
	List<OrderItem> orderItems;
	final OrderFormDetail detailActivity;
	
	OrderDetailItemAdapter(OrderFormDetail detail) {
		this.detailActivity = detail;
	}
	
	// 供外部直接获取订单项
	public OrderItem getOrderItem(int position) {
		// Returns null rather than throwing when the list is unset or the position is out of
		// range.
		return orderItems != null && position > -1 && position < orderItems.size() ? orderItems.get(position): null;
	}

	public void setOrderItems(List<OrderItem> orderItems) {
		this.orderItems = orderItems;
	}

	@Override
	public int getCount() {
		// An unset list gives a count of 0, so the list asks for no rows.
		return orderItems != null ? orderItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Shares the bounds check of getOrderItem, so the list gets null for a bad position.
		return getOrderItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderItemHolder holder = null;
		// Positions outside the order's items produce no row view.
		if (detailActivity.order != null && detailActivity.order.getItems() != null && position != -1 && position < detailActivity.order.getItems().size()) {
			// Row data comes from the order itself, not from orderItems.
			final OrderItem oi = detailActivity.order.getItems().get(position);

			// Recycled rows keep their holder in the view tag, so findViewById runs once per
			// inflated row.
			if (convertView == null) {
				holder = new OrderItemHolder(detailActivity);
				convertView = detailActivity.getLayoutInflater().inflate(R.layout.order_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.OrderItemName);
				holder.quantityView = (TextView) convertView.findViewById(R.id.OrderItemQuantity);
				holder.priceView = (TextView) convertView.findViewById(R.id.OrderItemPrice);
				holder.dateRangeView = (TextView) convertView.findViewById(R.id.OrderItemDateRange);
				holder.timeView = (TextView) convertView.findViewById(R.id.OrderItemTime);
				holder.serviceDateView = (TextView) convertView.findViewById(R.id.TvOrderDate);
				holder.actionButton = (Button)convertView.findViewById(R.id.BtOrderCritique);
				holder.actionLabel = (TextView)convertView.findViewById(R.id.TvCritiqueComplete);
				holder.dividerView = convertView.findViewById(R.id.OrderItemBottomLine);
				convertView.setTag(holder);
			} else {
				holder = (OrderItemHolder) convertView.getTag();
			}
			// The last row hides its bottom divider. The else branch restores it, because a
			// recycled view may have been a last row.
			if (position == orderItems.size() - 1) {
				// For three items only position 2 reaches this branch.
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.dividerView.setVisibility(View.VISIBLE);
			}
			holder.nameView.setText(oi.getName());
			holder.quantityView.setText("X" + oi.getQuantity());
			// DecimalFormat rounds HALF_EVEN by default and always prints two decimals, so a price
			// of 4 with quantity 2 shows 8.00.
			DecimalFormat df = new DecimalFormat("0.00");
			// The total is unit price times quantity with two decimals; for example 12.5 × 3
			// prints "￥37.50".
			holder.priceView.setText("￥" + df.format(oi.getNewPrice().doubleValue() * oi.getQuantity().intValue()));

			if(oi.getReservedServiceDate() != null){
				// The reserved date uses CommonUtils.dateFormat, the same formatter as the start
				// of the range below.
				holder.serviceDateView.setText(CommonUtils.dateFormat.format(oi.getReservedServiceDate()));				
			}
			else{
				// The date is cleared so a recycled row does not keep the previous item's date.
				holder.serviceDateView.setText("");
									
			}

			// This hides the activity's reserve button, not a row view, and it runs again for
			// every bound row.
			if("1".equals(detailActivity.completedFlag)){
				detailActivity.reserveButton.setVisibility(View.INVISIBLE);
			}
			
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			Calendar ca = Calendar.getInstance();
			// getOrderDate() must not be null here; the Calendar starts from it.
			ca.setTime(detailActivity.order.getOrderDate());
			// The end date is one month after the order date. Calendar clamps to the last day of a
			// shorter month, so the 31st maps to the 30th or to the end of February.
			ca.add(Calendar.MONTH, 1);
			String valiDate = sf.format(ca.getTime());
			// The start date uses CommonUtils.dateFormat and the end date the local yyyy-MM-dd
			// pattern, joined by 至.
			holder.dateRangeView.setText(CommonUtils.dateFormat.format(detailActivity.order.getOrderDate()) + "至" + valiDate);

			// The comment button appears only for status 2. An item with no appraisal opens the
			// comment form; otherwise the service item page opens.
			if(detailActivity.order.getStatus().intValue() == 2)
			{
				holder.actionLabel.setVisibility(View.VISIBLE);
				holder.actionButton.setVisibility(View.VISIBLE);
				// The appraisal flag decides which label and listener the shared button gets.
				if(!oi.getHasApprasalInfo())
				{
					holder.actionButton.setText("评论");
					// A new listener carrying this row's item replaces the old one on every bind,
					// so a recycled button never acts on an earlier item.
					holder.actionButton.setOnClickListener(new OpenCommentListener(this,oi));
				}
				else
				{
					// In status 2 actionLabel ends up visible for both appraisal cases.
					holder.actionLabel.setVisibility(View.VISIBLE);
					holder.actionButton.setText("查看评论");
					holder.actionButton.setOnClickListener(new ServiceItemClickListener(this,oi));
				}
			}
			else
			{
				// Any other status hides both, undoing a status-2 row this view may have shown
				// before.
				holder.actionLabel.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
			}
		} else {
			convertView = null;
		}
		return convertView;
	}
}
