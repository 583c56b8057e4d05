/*
 * Shows the user's earlier suggestions. onCreate shows a loading dialog, finds the views and
 * builds the adapter, then starts SuggestionLoadThread with this activity. The adapter is created
 * here but not yet attached to listView.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.Suggestion;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

public class FindSuggestionActivity extends Activity {

	TextView emptyText;
	ListView listView;
	SuggestionAdapter adapter;
	Dialog dialog;

	List<Suggestion> suggestions;

	Handler handler = new SuggestionHandler(this);

	private void initViews() {
		// The dialog is shown before the views are looked up and stays up while the load thread
		// runs.
		dialog = CommonUtils.createLoadingDialog(this, "正在获取数据~");
		dialog.show();
		emptyText = (TextView) findViewById(R.id.text_empty_suggestion);
		listView = (ListView) findViewById(R.id.my_suggestion);
		adapter = new SuggestionAdapter(this, this);
	}

	private void loadSuggestions() {
		SuggestionLoadThread thread = new SuggestionLoadThread(this);
		thread.start();
	}

	/**
	 * The back button opens a fresh feedback screen before closing, the reverse of finksuggestion
	 * there.
	 */
	public void finish(View v) {
		startActivity(new Intent(this, FeedbackActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_suggestion);
		initViews();
		loadSuggestions();
	}

}
