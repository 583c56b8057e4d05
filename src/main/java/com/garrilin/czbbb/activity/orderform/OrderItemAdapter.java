/*
 * Each row shows one OrderItem as name[type], ￥price x quantity, the validity period, and the
 * reserved service time. getItem and getItemId return the position itself, not the item.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * 订单结算时产品信息列表适配器
 * 
 */

class OrderItemAdapter extends BaseAdapter {
	final OrderCompleteFragment fragment;
	public List<OrderItem> items;

	public OrderItemAdapter(OrderCompleteFragment fragment, List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be created before items are known.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup paramViewGroup) {
		// A new row is inflated on every call, and the recycled view passed in is not used.
		view = fragment.getLayoutInflater().inflate(
				R.layout.activity_myproduct_order_detail_item, null);
		OrderItem orderItem = items.get(position);
		((TextView) view.findViewById(R.id.name_view)).setText((new StringBuilder())
				.append(orderItem.getName()).append("[")
				.append(orderItem.getTypeName()).append("]").toString());
		((TextView) view.findViewById(R.id.price_view)).setText((new StringBuilder("￥"))
				.append(orderItem.getNewPrice()).append(" x ")
				.append(orderItem.getQuantity()).toString());
		((TextView) view.findViewById(R.id.effective_date_view)).setText((new StringBuilder("[有效期]"))
				.append(orderItem.getDescription4period()).toString());
		// "未预约" stays as the text whenever formatting the reserved date throws, for example when
		// the item has no reservation date.
		String reservatedTime = "未预约";
		try {
			reservatedTime = CommonUtils.dateFormat.format(orderItem.getReservedServiceDate());
		} catch (Exception exception) {
		}
		((TextView) view.findViewById(R.id.reservate_view)).setText((new StringBuilder("[预约时间]"))
				.append(reservatedTime).toString());

		return view;
	}
}
