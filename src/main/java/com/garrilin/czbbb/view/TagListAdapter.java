/*
 * Adapter that shows each tag's name in a row inflated from layer_list_item.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.TagInfo;

import java.util.List;

/**
 * 商圈弹出框的右列：所选分组下的商圈（标签）名字。
 */
public class TagListAdapter extends BaseAdapter {
	final Context context;
	final List<TagInfo> tags;

	public TagListAdapter(Context context, List<TagInfo> tags) {
		this.context = context;
		this.tags = tags;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list asks for no items.
		return tags == null ? 0 : tags.size();
	}

	@Override
	public Object getItem(int position) {
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			// Passing the parent with false gives the row the parent's layout params without
			// attaching it; the layout's root must be a TextView or the cast fails.
			view = (TextView) LayoutInflater.from(context).inflate(R.layout.layer_list_item, parent,
					false);
		}
		view.setText(tags.get(position).getName());
		return view;
	}
}
