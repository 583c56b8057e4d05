/*
 * Receives whichever plate view was clicked, passed on unchanged.
 */
package com.garrilin.czbbb.view;

import android.view.View;

/**
 * Tap on a CarPlateView that is not editable.
 */
public interface OnPlateClickListener {
	void onPlateClick(View v);
}
