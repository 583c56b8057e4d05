/*
 * Takes a written suggestion and sends it to the server. The submit button's listener is given
 * this activity, and submitSuggestion performs the post. finksuggestion switches to the list of
 * earlier suggestions.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends Activity {
	private Button submitButton;
	EditText suggestionInput;
	Dialog dialog;
	String suggestion;

	Handler handler = new FeedbackHandler(this);

	private void initViews() {
		suggestionInput = (EditText) findViewById(R.id.suggestion_input);
		submitButton = (Button) findViewById(R.id.submit_suggestion);
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	/**
	 * Sends data as the "suggestion" parameter with code "100". Any exception, including a failed
	 * String cast, is printed and null is returned.
	 */
	public HttpResult submitSuggestion(Object data) {
		ApiClient apiClient = null;
		HttpResult result = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("suggestion", (String) data);
			apiClient = new ApiClient(getApplicationContext());
			result = apiClient.postData(params, "100");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void finish(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
	}

	/**
	 * Closes this screen after opening the list, so returning from the list goes through its own
	 * reopen of this screen.
	 */
	public void finksuggestion(View v) {
		startActivity(new Intent(this, FindSuggestionActivity.class));
		finish();
	}
}
