/*
 * Receives the tapped row's view and its position in the list.
 */
package com.garrilin.czbbb.view;

import android.view.View;

/**
 * Tap on a row of a LineListView.
 */
public interface ItemClickListener {
	void onItemClick(View view, int position);
}
