/*
 * Shows a swipeable series of full-screen help images and, on the last one, a button that moves on
 * to MainActivity. initViews sizes that button relative to the screen and fills the ViewFlipper
 * with one ImageView per drawable. Touches go through the GestureDetector to onFling, which keeps
 * currentPage in step with the flipper and shows the button only on the final page. Back presses
 * are swallowed, so finish(View) is the way forward from this screen.
 */
package com.garrilin.czbbb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.frags.MainActivity;

public class InitialStartActivity extends BaseActivity implements GestureDetector.OnGestureListener {

	/**
	 * The array order is the page order, and the last entry is the page that reveals the button.
	 */
	int imageResIds[] = { R.drawable.help_hd1, R.drawable.help_hd2, R.drawable.help_hd3 };

	int screenWidth, screenHeight;

	ViewFlipper flipper;

	private GestureDetector gestureDetector = null;

	int bottomMargin = 0;

	RelativeLayout pageLayout;

	int currentPage = 0;

	/**
	 * Must run after setContentView, because every view is looked up in that layout.
	 */
	void initViews() {
		flipper = (ViewFlipper) findViewById(R.id.viewFlipper);
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Integer scaling keeps the same proportion on any screen: a height of 1922 gives
		// 1922*188/961 = 376 pixels.
		bottomMargin = (screenHeight * 188) / 961;
		gestureDetector = new GestureDetector(this);
		pageLayout = (RelativeLayout) findViewById(R.id.pagelayout);

		View okButton = findViewById(R.id.okbutton);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) okButton.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, bottomMargin);
		// Width scales with the screen and height follows at 140:400, so a width of 1284 gives
		// 1284*400/642 = 800 by 800*140/400 = 280.
		layoutParams.width = (screenWidth * 400) / 642;
		layoutParams.height = (layoutParams.width * 140) / 400;
		okButton.setLayoutParams(layoutParams);

		// One params object is shared by every page, and each image fills the flipper.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView view = new ImageView(this);
			view.setBackgroundColor(Color.parseColor("#ffa540"));
			view.setImageResource(imageResIds[i]);
			view.setLayoutParams(params);
			flipper.addView(view);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initial_start);

		initViews();

	}

	/**
	 * Takes a View so it can be bound as a click handler; finishing after the start keeps back
	 * from returning to the guide.
	 */
	public void finish(View view) {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * The empty body keeps back from closing the guide.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Only horizontal drags longer than 120 pixels turn pages, and the vertical branches do
	 * nothing; returning true consumes every fling.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1.getX() - e2.getX() > 120) {
			currentPage++;
			// With 3 images, swiping left on page 2 makes 3, which is clamped back to 2 without
			// advancing, so the flipper never wraps to the first image.
			if (currentPage > imageResIds.length - 1) {
				currentPage = imageResIds.length - 1;
			} else {
				// The button shows only when the new page is the last index, which is 2 for three
				// images.
				if (currentPage == imageResIds.length - 1) {
					findViewById(R.id.okbutton).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.okbutton).setVisibility(View.GONE);
				}
				flipper.showNext();
			}
		} else if (e1.getX() - e2.getX() < -120) {
			currentPage--;
			// A backward swipe always leaves or stays off the last page, so the button is hidden.
			findViewById(R.id.okbutton).setVisibility(View.GONE);
			// Clamps at page 0 and skips showPrevious, so the flipper does not wrap to the last
			// image.
			if (currentPage < 0) {
				currentPage = 0;
			} else {
				flipper.showPrevious();
			}
		} else if (e1.getY() - e2.getY() > 120) {
		} else if (e1.getY() - e2.getY() < -120) {
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Touches on the activity are forwarded so the detector can report flings.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
