/*
 * Builds a title bar from an inflated layout: a title text view and, outside the layout editor, an
 * optional back button whose clicks go to BackClickListener. The title comes from the first
 * TitleBarView styleable attribute at inflation, or later from setTitleValue. An
 * OnBackClickListener is stored for other code to read through getOnBackClick.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;

public class TitleBarView extends RelativeLayout {

	Context context;
	Button backButton;
	TextView titleTextView;
	String titleValue;
	OnBackClickListener onBackClick;

	public Button getBackButton() {
		return backButton;
	}

	public OnBackClickListener getOnBackClick() {
		return onBackClick;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public String getTitleValue() {
		return titleValue;
	}

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context, attrs);
	}

	public TitleBarView(Context context) {
		super(context);
		this.context = context;
		initView(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater.from(this.context).inflate(R.layout.titlebar, this);
		titleTextView = (TextView) findViewById(R.id.titletext);
		if (!isInEditMode()) {
			backButton = (Button) findViewById(R.id.btn_back);
			// The layout may lack a back button; then no listener is attached, and getBackButton
			// returns null, as it also does in the layout editor.
			if (backButton != null) {
				backButton.setOnClickListener(new BackClickListener(this));
			}
		}

		// With null attrs, from the code-only constructor, a TypedArray is still returned. Index 0
		// is the first attribute of the TitleBarView styleable.
		TypedArray typedArray = this.context.obtainStyledAttributes(attrs,
				R.styleable.TitleBarView);
		// length() counts the styleable's entries, so this test holds whenever the styleable
		// declares any attribute.
		if (typedArray.length() > 0) {
			titleTextView.setText((String) typedArray.getText(0));
		}
	}

	public void setOnBackClick(OnBackClickListener onBackClick) {
		this.onBackClick = onBackClick;
	}

	public void setTitleValue(String titleValue) {
		// Only this method sets titleValue, so getTitleValue returns null until it is called, even
		// when XML gave a title.
		titleTextView.setText(titleValue);
		this.titleValue = titleValue;
	}
}
