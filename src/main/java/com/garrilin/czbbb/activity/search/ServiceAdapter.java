/*
 * Shows service search results: newView inflates one item layout, and bindView fills it from the
 * cursor's "name", "typename" and "price" columns. The cursor is read from SearchActivity's
 * serviceCursor once, in the constructor, so the field must already hold it when the adapter is
 * made.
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

class ServiceAdapter extends CursorAdapter {
	final SearchActivity activity;
	public ServiceAdapter(SearchActivity activity, Context context) {
		super(context, activity.serviceCursor);
		this.activity = activity;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView name = (TextView) view.findViewById(R.id.service_item_name);
		name.setText(cursor
				.getString(cursor.getColumnIndex("name")));
		
		TextView typename= (TextView) view.findViewById(R.id.service_item_typename);
		typename.setText(cursor
				.getString(cursor.getColumnIndex("typename")));
		
		TextView price= (TextView) view.findViewById(R.id.service_item_price);
		price.setText(cursor
				.getString(cursor.getColumnIndex("price")));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(R.layout.serviceitem_view_in_list, parent, false);
	}

}
