/*
 * Binds OrderItem rows for CommitOrderActivity: name, picture loaded by URL through Volley, price,
 * quantity and period, with increase and decrease buttons wired to listeners that receive the
 * adapter, the item and the row's holder. Rows are recycled through an OrderItemViewHolder kept in
 * the view tag, and the image loader is created lazily and stored on the activity.
 */
package com.garrilin.czbbb.activity.orderform;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.model.OrderItem;

import java.util.List;

class CommitOrderItemAdapter extends BaseAdapter {
	final CommitOrderActivity activity;
	/**
	 * Null until setItems; the adapter keeps the caller's list reference, so changes to that list
	 * show up here.
	 */
	List<OrderItem> items;

	CommitOrderItemAdapter(final CommitOrderActivity a) {
		super();
		activity = a;
	}

	public void setItems(final List<OrderItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// A list that was never set counts as empty.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		// Needs setItems first. getCount guards the null case, so positions stay within the list.
		final OrderItem item = items.get(position);
		OrderItemViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new OrderItemViewHolder(activity);
			view = activity.getLayoutInflater().inflate(R.layout.order_item2, null);
			holder.pictureView = (NetworkImageView) view.findViewById(R.id.item_thumbnail);
			holder.nameText = (TextView) view.findViewById(R.id.item_name);
			holder.priceText = (TextView) view.findViewById(R.id.item_price);
			holder.periodText = (TextView) view.findViewById(R.id.item_period);
			holder.increaseButton = (Button) view.findViewById(R.id.increase_button);
			holder.decreaseButton = (Button) view.findViewById(R.id.decrease_button);
			// The quantity view is a Button in the layout and is cast as one, though this adapter
			// only sets its text.
			holder.quantityText = (Button) view.findViewById(R.id.quantity_text);
			view.setTag(holder);
			// The image loader is built once, on the first inflated row, and shared through the
			// activity by every later row.
			if (activity.imageLoader == null) {
				// prepare the Request queue;
				final RequestQueue mQueue = Volley.newRequestQueue(activity);
				// The bitmap cache singleton is initialised with the activity before the
				// ImageLoader is built on top of it.
				BitmapImageCache.getInstance().init(activity);
				activity.imageLoader = new ImageLoader(mQueue, BitmapImageCache.getInstance());
			}
		} else {
			view = convertView;
			// A recycled row reuses the holder stored in its tag, which skips the findViewById
			// calls.
			holder = (OrderItemViewHolder) view.getTag();
		}
		holder.nameText.setText(item.getName());

		// The item's picture path is appended to a fixed base, so it must be relative.
		final String imageUrl = "http://www.service.example/mnt/pics/" + item.getPicUrl();
		// The no_image drawable serves as the placeholder while loading, as the error image and as
		// the background behind the picture.
		holder.pictureView.setDefaultImageResId(R.drawable.no_image);
		holder.pictureView.setErrorImageResId(R.drawable.no_image);
		holder.pictureView.setBackgroundResource(R.drawable.no_image);
		holder.pictureView.setImageUrl(imageUrl, activity.imageLoader);
		// The price prints after a ￥ sign in getNewPrice's own string form, with no fixed number
		// of decimals.
		holder.priceText.setText("￥" + item.getNewPrice());
		// Concatenating with "" passes a String. setText(int) would treat the quantity as a
		// resource id.
		holder.quantityText.setText("" + item.getQuantity());
		holder.periodText.setText(item.getDescription4period());
		// Listeners are rebound on every call because a recycled row may now show a different
		// item.
		holder.increaseButton.setOnClickListener(new IncrementClickListener(this, item, holder));
		holder.decreaseButton.setOnClickListener(new DecrementClickListener(this, item, holder));
		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		// Only delegates to the base class; there is no extra refresh work.
		super.notifyDataSetChanged();
	}
}
