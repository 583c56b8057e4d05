/*
 * Lists city groups as single TextView rows, reusing recycled rows, and paints the row at
 * selectedIndex differently from the rest. The index is read only in getView, so after
 * setSelectedIndex the caller must refresh the list, for example with notifyDataSetChanged, before
 * the highlight moves.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CityInfo;

import java.util.List;

/**
 * 商圈弹出框的左列：城市分组的名字，选中的一行高亮。
 */
public class CityGroupAdapter extends BaseAdapter {
	final Context context;
	final List<CityInfo> groups;
	/**
	 * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
	 */
	int selectedIndex = -1;

	public CityGroupAdapter(Context context, List<CityInfo> groups) {
		this.context = context;
		this.groups = groups;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// layer_list_item must have a TextView at its root, because both recycled and newly
		// inflated views are cast to TextView.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = (TextView) LayoutInflater.from(context).inflate(R.layout.layer_list_item, parent,
					false);
		}
		view.setText(groups.get(position).getName());
		boolean selected = position == selectedIndex;
		// Both colours are set on every call, because a recycled row may still carry the highlight
		// from its previous position.
		view.setBackgroundColor(selected ? Color.WHITE : 0xFFEEEEEE);
		view.setTextColor(selected ? 0xFFFF5001 : 0xFF333333);
		return view;
	}
}
