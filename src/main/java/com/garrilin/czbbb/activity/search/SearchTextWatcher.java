/*
 * Runs on every edit. The trimmed text serves as the keyword for two queries on the app's shared
 * AppDbHelper, and setupAdapters runs after both assignments so it sees the new cursors.
 */
package com.garrilin.czbbb.activity.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.czbbb.database.AppDbHelper;

/**
 * Each change of the search text queries the local store and service keys again and rebinds both
 * lists to the new cursors.
 */
class SearchTextWatcher implements TextWatcher {
	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		AppDbHelper db = ApplicationTool.getInstance().getMessageManager();
		// Trimmed, so leading and trailing spaces do not change the queries.
		String keyword = s.toString().trim();
		activity.storeCursor = db.queryColumnKeys(keyword);
		activity.serviceCursor = db.queryStoreColumnKeys(keyword);
		activity.setupAdapters();
	}
}
