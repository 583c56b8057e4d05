/*
 * Opens the search screen from the map with a slide transition.
 */
package com.garrilin.czbbb.activity.frags;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.activity.search.SearchActivity;

class SearchClickListener implements View.OnClickListener {

	final StoreMapFragment fragment;

	SearchClickListener(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), SearchActivity.class));
		// This must follow startActivity directly, because overridePendingTransition applies to
		// the transition that was just started.
		fragment.getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

}
