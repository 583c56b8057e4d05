/*
 * Binds a list of CityInfo to the city rows, showing each name. Rows are recycled through a
 * CityViewHolder kept in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.garrilin.czbbb.activity.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CityInfo;

import java.util.List;

class CityAdapter extends BaseAdapter{

	final CityListActivity activity;
	public List<CityInfo> items;
	
	public CityAdapter(CityListActivity activity, List cities) {
		this.activity = activity;
		items = cities;
	}
	
	@Override
	public int getCount() {
		// A null list is shown as an empty list instead of failing.
		return items != null ? items.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position, not the CityInfo, so callers look the city up in the activity's
		// list.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CityViewHolder vh = null;
		if(view == null){
			vh = new CityViewHolder(activity);
			view = activity.getLayoutInflater().inflate(R.layout.city_list_item, null);
			vh.nameView = (TextView) view.findViewById(R.id.cityName);
			view.setTag(vh);
		}else{
			vh = (CityViewHolder) view.getTag();
		}
		
		// Recycled rows are always rebound, so a reused view never keeps an old city name.
		vh.nameView.setText(items.get(position).getName());
		return view;
	}
}
