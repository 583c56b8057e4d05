/*
 * Backs the order list screen. Pages of orders are appended with addOrders and emptied with clear.
 * Each row is bound through an OrderViewHolder kept in the view's tag. Each bind attaches three
 * listeners: the row opens the order detail, the detail button starts store navigation, and the QR
 * button shows a popup of the trimmed password.
 */
package com.garrilin.czbbb.activity.orderform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.OrderInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class OrderListAdapter extends BaseAdapter {
	final MyOrderFormActivity activity;
	public List<OrderInfo> orders;

	public OrderListAdapter(MyOrderFormActivity myOrderFormActivity,
			Context context) {
		activity = myOrderFormActivity;
	}

	/**
	 * Empties the existing list in place rather than dropping it. Before the first addOrders call
	 * it does nothing.
	 */
	public void clear() {
		if (orders != null) {
			orders.clear();
		}
	}

	/**
	 * The list is created on first use. Null or empty pages are ignored and later pages are
	 * appended after earlier ones.
	 */
	public void addOrders(List<OrderInfo> orderInfos) {
		if (orders == null) {
			orders = new ArrayList();
		}
		if (orderInfos != null && orderInfos.size() > 0) {
			orders.addAll(orderInfos);
		}
	}

	public int getCount() {
		return orders != null ? orders.size() : 0;
	}

	public Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View view,
			ViewGroup viewgroup) {
		final OrderViewHolder viewHolder;
		// Without a recycled view, a new row is inflated, its child views are looked up once, and
		// they are stored in the tag. A recycled view reuses those references.
		if (view == null) {
			viewHolder = new OrderViewHolder(activity);
			view = activity.getLayoutInflater().inflate(
					R.layout.activity_myproduct_order_thumb, null);
			viewHolder.orderSnView = (TextView) view
					.findViewById(R.id.productid);
			viewHolder.orderDateView = (TextView) view
					.findViewById(R.id.time);
			viewHolder.priceView = (TextView) view
					.findViewById(R.id.price);
			viewHolder.storeNameView = (TextView) view
					.findViewById(R.id.store_name);
			viewHolder.storeAddressView = (TextView) view
					.findViewById(R.id.address);
			viewHolder.storePhoneView = (TextView) view
					.findViewById(R.id.phone);
			viewHolder.detailButton = (Button) view
					.findViewById(R.id.detail_button);
			viewHolder.passwordView = (TextView) view
					.findViewById(R.id.password);
			viewHolder.qrCodeButtonView = (TextView) view
					.findViewById(R.id.qr_code_btn);
			view.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder) view.getTag();
		}

		viewHolder.orderSnView.setText(orders.get(position)
				.getOrderSn());
		viewHolder.orderDateView.setText(CommonUtils.dateFormat
				.format(orders.get(position).getOrderDate()));
		// The "0.00" pattern always gives two decimals, so a price of 12.5 shows as ￥12.50.
		DecimalFormat decimalformat = new DecimalFormat("0.00");
		viewHolder.priceView.setText((new StringBuilder("￥"))
				.append(decimalformat.format(orders
						.get(position).getNewPrice()))
				.toString());
		viewHolder.storeNameView.setText(orders.get(position)
				.getStoreName());
		viewHolder.storeAddressView.setText(orders.get(position)
				.getStoreInfo().getAddress());
		viewHolder.storePhoneView.setText(orders.get(position)
				.getStoreInfo().getPhone());

		// Example: a store id "S12" (length 3) and an order password "S12889900" leave "889900" as
		// the shown and encoded password.
		int i = orders.get(position).getStoreId().length();

		// skip a leading part as long as the store id
		String password = orders.get(position).getOrderPassword()
				.substring(i);
		viewHolder.passwordView.setText(password);

		// The listeners are replaced on every bind, so a reused row never keeps the previous
		// order's position or password.
		viewHolder.detailButton.setOnClickListener(new StoreInfoClickListener(
				this, position));

		view.setOnClickListener(new OrderItemClickListener(this, position));

		viewHolder.qrCodeButtonView
				.setOnClickListener(new QrCodeClickListener(this, password));

		return view;
	}
}
