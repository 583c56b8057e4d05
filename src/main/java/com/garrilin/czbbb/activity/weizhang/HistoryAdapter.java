/*
 * List adapter for the history screen that reads directly from the activity's settings list, so
 * rows change only when that list changes and the adapter is notified. Each row shows a read-only
 * plate and "province city" text, and its views are cached in a ViewHolder kept as the row's tag.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.view.CarPlateView;

class HistoryAdapter extends BaseAdapter {
	final WeizhangHistoryActivity owner;
	private Context context;

	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return owner.settings != null ? owner.settings.size() : 0;
	}

	public HistoryAdapter(WeizhangHistoryActivity owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public Object getItem(int position) {

		// A negative or too-large position, or a null list, gives null instead of throwing.
		// getView, by contrast, indexes the list directly.
		return (position > -1 && owner.settings != null && position < owner.settings
				.size()) ? owner.settings.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id; the setting's own id is not used here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = owner.getLayoutInflater().inflate(
					R.layout.history_item, null);
			holder.plateView = (CarPlateView) convertView
					.findViewById(R.id.weizhang_history_item_plate);

			holder.cityText = (TextView) convertView
					.findViewById(R.id.weizhang_history_item_city);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.weizhang_history_item_container);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// This is set on every bind because a recycled row can come from any earlier position.
		holder.plateView.setEditable(false);
		holder.plateView.setValue(owner.settings.get(position).getPlateNumber());
		holder.cityText.setText(owner.settings.get(position).getProvinceName()
				+ " " + owner.settings.get(position).getCityName());
		return convertView;
	}
}
