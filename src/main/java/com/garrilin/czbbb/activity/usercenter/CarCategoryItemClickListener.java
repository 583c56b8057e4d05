/*
 * Writes the tapped category into index 2 of the activity's selectedNames and selectedIds and
 * marks it in categoryAdapter. modelListView then gets a new adapter over that category's items,
 * together with a CarModelSelectListener that receives this listener and the tapped position.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a category tap: it records the choice in slot 2 and fills the model list from it.
 */
class CarCategoryItemClickListener implements AdapterView.OnItemClickListener {
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The stored name keeps a trailing comma.
		activity.selectedNames[2] = activity.categoryList.get(position)
				.getName() + ",";
		// The id is converted with toString, so a category must have a non-null id.
		activity.selectedIds[2] = activity.categoryList.get(position).getId()
				.toString();
		// Must be set before the invalidate below so that the rows redraw with the new selection.
		activity.categoryAdapter.setSelectedPosition(position);
		// Invalidating redraws the rows so the new selected item is highlighted.
		activity.categoryAdapter.notifyDataSetInvalidated();
		// A new adapter and listener are built on each tap, so the model list always matches the
		// tapped position.
		activity.modelAdapter = new CarModelAdapter(activity, activity,
				activity.categoryList.get(position).getItems());
		activity.modelListView.setAdapter(activity.modelAdapter);
		activity.modelListView
				.setOnItemClickListener(new CarModelSelectListener(this, position));
	}

	final CarBrandActivity activity;

	CarCategoryItemClickListener(CarBrandActivity activity) {
		this.activity = activity;
	}
}
