/*
 * When a city is tapped, saves its id and name to PrefsStore under keyCityId and keyCityName. It
 * puts the CityInfo under "city" on the activity's launching intent, returns that intent as
 * RESULT_OK and closes the list.
 */
package com.garrilin.czbbb.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.carservice.PrefsStore;
import com.garrilin.czbbb.model.CityInfo;

class CityItemClickListener implements AdapterView.OnItemClickListener{

		final CityListActivity activity;
		CityItemClickListener(CityListActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int pos,
				long id) {
			Intent intent = activity.getIntent();
			// pos indexes activity.cities, the same list the adapter shows.
			CityInfo city = activity.cities.get(pos);
			intent.putExtra("city", city);
			PrefsStore prefsStore = new PrefsStore(activity.getApplicationContext());
			prefsStore.putString("keyCityId", city.getId()+"");
			prefsStore.putString("keyCityName", city.getName());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
