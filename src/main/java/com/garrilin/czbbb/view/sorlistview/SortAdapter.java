/*
 * Adapter for a brand list that is already grouped by sort letter. Each row shows the brand name,
 * and only the first row of a group also shows the group's letter above it. getPositionForSection
 * finds where a group starts by scanning from the top. setList swaps in another list and notifies
 * the attached view.
 */
package com.garrilin.czbbb.view.sorlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CarBrandInfo;

import java.util.List;

/**
 * 按首字母分组的品牌列表（car_brand_item）：每组第一行上方显示该组的字母。
 */
public class SortAdapter extends BaseAdapter {
	private final Context context;
	private List<CarBrandInfo> list;

	public SortAdapter(Context context, List<CarBrandInfo> list) {
		this.context = context;
		this.list = list;
	}

	/** 换成过滤后的列表并刷新 */
	public void setList(List<CarBrandInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null; there is no empty fallback.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with a null parent drops the layout params of the XML root.
			convertView = LayoutInflater.from(context).inflate(R.layout.car_brand_item, null);
		}
		// The sort letters string must not be empty, since its first char is read.
		String letter = list.get(position).getSortLetters();
		TextView catalog = (TextView) convertView.findViewById(R.id.letterCatalog);
		// 组的第一行显示字母
		boolean first = position == getPositionForSection(letter.charAt(0));
		catalog.setVisibility(first ? View.VISIBLE : View.GONE);
		catalog.setText(letter);
		((TextView) convertView.findViewById(R.id.carInitial)).setText(list.get(position).getName());
		return convertView;
	}

	/** 首字母为 section 的第一行的位置，没有则 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			// A char is compared with an int, so section is a character code such as 'A', not a
			// group index.
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
