/*
 * Turns a tap in the service list into a ServiceItem holding that row's uid, name and type name.
 * It then opens ServiceItemActivity with the item as a Serializable extra under "service", the key
 * that activity reads in onCreate.
 */
package com.garrilin.czbbb.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.activity.store.ServiceItemActivity;
import com.garrilin.czbbb.model.ServiceItem;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;
	ServiceItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ServiceItem serviceItem = new ServiceItem();
		// This leaves the shared cursor at the tapped row. The three reads below depend on that
		// position.
		activity.serviceCursor.moveToPosition(position);
		serviceItem.setId(activity.serviceCursor.getString(activity.serviceCursor.getColumnIndex("uid")));
		serviceItem.setName(activity.serviceCursor.getString(activity.serviceCursor.getColumnIndex("name")));
		serviceItem.setTypeName(activity.serviceCursor.getString(activity.serviceCursor.getColumnIndex("typename")));
		
		Intent intent = new Intent(activity, ServiceItemActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("service", serviceItem);
		intent.putExtras(b);
		
		activity.startActivity(intent);
		
	}


}
