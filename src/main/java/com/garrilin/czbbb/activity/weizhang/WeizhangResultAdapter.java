/*
 * Adapts violation records for a ListView. It inflates weizhang_result_item only when no recycled
 * row is passed in and rebinds every field on each call, so a recycled row never keeps text from
 * its previous record.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.WeizhangQueryResultItem;

import java.util.List;

/**
 * 违章记录列表：时间、地点、行为、扣分、罚款、是否处理；列表为null时为空
 */
class WeizhangResultAdapter extends BaseAdapter {
	private final Context context;
	private final List<WeizhangQueryResultItem> items;

	WeizhangResultAdapter(Context context, List<WeizhangQueryResultItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Only getCount guards against a null list; the other methods are reached only for
		// positions below the count, and that count is zero in this case.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with parent and false takes the layout params from the list but does not
			// attach the row, because the list attaches it itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.weizhang_result_item, parent, false);
		}
		WeizhangQueryResultItem item = items.get(position);
		text(convertView, R.id.date, item.getDate());
		text(convertView, R.id.area, item.getArea());
		text(convertView, R.id.act, item.getAct());
		// Points and fine are wrapped in text; for example, fen 3 and money 200 give "扣3分" and
		// "罚款200元".
		text(convertView, R.id.fen, "扣" + item.getFen() + "分");
		text(convertView, R.id.money, "罚款" + item.getMoney() + "元");
		// Only the exact string "1" counts as handled; null or any other value shows 未处理.
		text(convertView, R.id.handled, "1".equals(item.getHandled()) ? "已处理" : "未处理");
		return convertView;
	}

	private static void text(View row, int id, String text) {
		((TextView) row.findViewById(id)).setText(text);
	}
}
