/*
 * Click handler of the city button: each click opens the city list for a result through
 * toCityListActivity.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

class CityButtonListener implements View.OnClickListener {
		final HomeFragment fragment;

		CityButtonListener(HomeFragment parent) {
			this.fragment = parent;
		}

		@Override
		public void onClick(View v) {
			fragment.toCityListActivity(v);
		}

	}
