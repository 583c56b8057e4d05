package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a series tap: it records the choice in slot 2 and fills the year list from that series.
 */
class CarCategoryItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The stored name keeps a trailing comma.
		activity.selectedNames[2] = activity.seriesList.get(position)
				.getName() + ",";
		activity.selectedIds[2] = activity.seriesList.get(position).getId()
				.toString();
		activity.modelAdapter.setSelectedPosition(position);
		// Invalidating redraws the rows so the new selected item is highlighted.
		activity.modelAdapter.notifyDataSetInvalidated();
		// A new adapter and listener are built on each tap, so the year list always matches the
		// tapped position.
		activity.yearAdapter = new CarModelAdapter(activity, activity,
				activity.seriesList.get(position).getItems());
		activity.yearListView.setAdapter(activity.yearAdapter);
		activity.yearListView
				.setOnItemClickListener(new CarModelSelectListener(this, position));
	}

	final CarBrandActivity activity;

	CarCategoryItemClickListener(CarBrandActivity activity) {
		this.activity = activity;
	}
}
