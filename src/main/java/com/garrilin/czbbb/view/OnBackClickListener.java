/*
 * Single-method callback that receives the back view that was clicked.
 */
package com.garrilin.czbbb.view;

import android.view.View;

/**
 * Replaces the title bar's default back action (finishing the activity).
 */
public interface OnBackClickListener {
	void onBackClick(View v);
}
