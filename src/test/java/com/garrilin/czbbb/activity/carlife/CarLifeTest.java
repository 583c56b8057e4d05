/*
 * Checks the car-life tab's entries. An open entry starts its screen at once, while a gated one
 * sends a user who is not logged in to the login screen. It also checks that the questions page
 * links to feedback.
 */
package com.garrilin.czbbb.activity.carlife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garrilin.carservice.AppTestBase;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;
import com.garrilin.czbbb.activity.frags.MainActivityTest;
import com.garrilin.czbbb.activity.login.LoginActivity;
import com.garrilin.czbbb.activity.problem.QuestionActivity;
import com.garrilin.czbbb.activity.usercenter.FeedbackActivity;
import com.garrilin.czbbb.activity.usercenter.SaveMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The car-life tab's entries, and the questions page with its way to feedback. */
public class CarLifeTest extends AppTestBase {

	/**
	 * Reads the next activity started anywhere in the app. It fails with a null pointer if none
	 * was started.
	 */
	String next() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void carLifeEntriesOpenTheirScreensTheGatedOnesAfterLogin() {
		// No login is done in this test, so the gated entry must open the login screen.
		MainActivity m = MainActivityTest.main(new Intent(app, MainActivity.class));
		click(m.findViewById(R.id.btn_n_carLife));
		click(m, "省钱");
		assertEquals(SaveMoneyActivity.class.getName(), next());
		click(m, "我的车");
		assertEquals(LoginActivity.class.getName(), next());
	}

	@Test
	public void theQuestionsPageLeadsToFeedback() {
		QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		click(q, "意见反馈");
		assertEquals(FeedbackActivity.class.getName(), next());
	}
}
