/*
 * Builds two equal-width ListViews side by side, both reporting clicks to this view, and
 * onItemClick tells them apart by parent. A province click replaces cities with that province's
 * children and gives cityList a new adapter, so cityList stays empty until the first province tap.
 * A city click passes the chosen WeizhangItem to the listener, if one is set.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garrilin.carservice.R;

import java.util.ArrayList;

/**
 * 两级菜单：左边省份，右边所选省份的城市；点城市时通知监听者
 */
public class CascadingMenuView extends LinearLayout implements AdapterView.OnItemClickListener {
	private final ArrayList<WeizhangItem> provinces;
	private ArrayList<WeizhangItem> cities = new ArrayList<WeizhangItem>();
	final ListView provinceList;
	final ListView cityList;
	private OnSelectListener selectListener;

	public CascadingMenuView(Context context, ArrayList<WeizhangItem> provinces) {
		super(context);
		this.provinces = provinces;
		setBackgroundColor(getResources().getColor(R.color.weizhang_menu_bg));
		provinceList = addList(context, names(provinces));
		provinceList.setBackgroundColor(getResources().getColor(R.color.weizhang_menu_group_bg));
		cityList = addList(context, new ArrayList<String>());
	}

	private ListView addList(Context context, ArrayList<String> names) {
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		// A width of 0 with weight 1 gives each list half of the width.
		addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		return list;
	}

	private static ArrayList<String> names(ArrayList<WeizhangItem> items) {
		ArrayList<String> names = new ArrayList<String>();
		for (WeizhangItem item : items) {
			names.add(item.getName());
		}
		return names;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == provinceList) {
			// cities must stay in step with cityList's adapter, because city clicks index into
			// cities by position.
			cities = provinces.get(position).getChildren();
			cityList.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1,
					names(cities)));
		} else if (selectListener != null) {
			// With no listener set, city clicks are ignored.
			selectListener.onSelected(cities.get(position));
		}
	}

	public void setCascadingMenuViewOnSelectListener(OnSelectListener listener) {
		selectListener = listener;
	}
}
