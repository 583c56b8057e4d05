/*
 * Shows store search results using only the cursor's "name" column. Like the service adapter, it
 * takes SearchActivity's storeCursor once, at construction.
 */
package com.garrilin.czbbb.activity.search;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.garrilin.carservice.R;

class StoreAdapter extends CursorAdapter {
	final SearchActivity activity;
	public StoreAdapter(SearchActivity activity, Context context) {
		super(context, activity.storeCursor);
		this.activity = activity;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView name = (TextView) view.findViewById(R.id.store_item_name);
		name.setText(cursor
				.getString(cursor.getColumnIndex("name")));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing the parent with attachToRoot false gives the item the list's layout params while
		// leaving the ListView to add the view itself.
		return inflater.inflate(R.layout.store_view_in_list, parent, false);
	}
}
