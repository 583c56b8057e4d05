/*
 * Shows the common-questions screen from activity_question and, through feedback, opens
 * FeedbackActivity.
 */
package com.garrilin.czbbb.activity.problem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.activity.usercenter.FeedbackActivity;

/**
 * 常见问题；问题没有解答的可以去意见反馈
 */
public class QuestionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question);
	}

	/**
	 * Has the click-handler signature so the layout can call it; the view argument is ignored.
	 */
	public void feedback(View view) {
		startActivity(new Intent(this, FeedbackActivity.class));
	}
}
