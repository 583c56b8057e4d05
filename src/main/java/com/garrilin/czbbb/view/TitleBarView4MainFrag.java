/*
 * Builds a title bar like TitleBarView but with no back button. It inflates its own layout and
 * takes its initial title from the first TitleBarView styleable attribute. titleValue follows the
 * text only through setTitleValue.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;

public class TitleBarView4MainFrag extends RelativeLayout {

	Context context;
	TextView titleTextView;
	String titleValue;

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public String getTitleValue() {
		return titleValue;
	}

	public TitleBarView4MainFrag(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}

	public TitleBarView4MainFrag(Context context) {
		super(context);
		this.context = context;
		initView(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater.from(this.context).inflate(R.layout.titlebar_mainfrag,
				this);
		titleTextView = (TextView) findViewById(R.id.titletext);
		if (!isInEditMode()) {
		}

		// Reads TitleBarView's styleable, so the same XML title attribute serves both bars.
		TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
				R.styleable.TitleBarView);
		if (typedArray.length() > 0) {
			titleTextView.setText((String) typedArray.getText(0));
		}
	}

	/**
	 * getTitleValue stays null after inflation, since only this method sets the field.
	 */
	public void setTitleValue(String titleValue) {
		titleTextView.setText(titleValue);
		this.titleValue = titleValue;
	}
}
