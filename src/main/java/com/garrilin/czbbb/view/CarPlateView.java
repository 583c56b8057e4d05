/*
 * Provides a licence-plate input made of a province button holding a one-character prefix and an
 * edit text for the rest, inflated from a layout. Outside the layout editor, init gives the edit
 * text an upper-case display transformation, a PlateKeyListener and a PlateTextWatcher, and the
 * province button gets a PlateClickListener. showPopup lists the prefixes from a string array in a
 * six-column grid through PlateAdapter. getValue joins both parts in upper case and setValue
 * splits a value at its first character. setEditable(false) switches to a read-only mode that
 * spaces out six-character numbers and routes field clicks to PlateEditClickListener.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.garrilin.carservice.R;
import com.garrilin.util.UpperCaseTransformation;

public class CarPlateView extends RelativeLayout {

	Button provinceButton;
	EditText numberEdit;
	Context context;
	String[] plates;
	PopupWindow popupWindow;
	PlateAdapter plateAdapter;
	boolean editable = true;
	OnPlateClickListener clickListener;

	public CarPlateView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CarPlateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		LayoutInflater.from(context).inflate(R.layout.car_plate, this);
		// In the layout editor only a two-entry sample list is set and no child views are looked
		// up, so numberEdit and provinceButton stay null there.
		if (isInEditMode()) {
			plates = new String[] { "粤", "京" };
		} else {
			plates = getResources().getStringArray(R.array.plates);
			numberEdit = (EditText) findViewById(R.id.numberedit);
			SpannableString hint = new SpannableString("请输入车牌号");
			// An absolute size of 14 in dp (second argument true) covers the whole hint, so the
			// hint's size does not follow the typed text size.
			hint.setSpan(new AbsoluteSizeSpan(14, true), 0, hint.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			numberEdit.setHint(new SpannedString(hint));
			numberEdit.setTransformationMethod(new UpperCaseTransformation());
			numberEdit.setKeyListener(new PlateKeyListener(this));
			numberEdit.addTextChangedListener(new PlateTextWatcher(this));
			provinceButton = (Button) findViewById(R.id.province);
			provinceButton.setOnClickListener(new PlateClickListener(this));
		}

		plateAdapter = new PlateAdapter(this, plates);
	}

	protected void showPopup() {
		GridView gridView = new GridView(context);
		gridView.setAdapter(plateAdapter);
		gridView.setNumColumns(6);
		// The window is created once, with the first call's grid as its content. Later calls only
		// show it again below the number field.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置popupwindow的背景
			ColorDrawable cd = new ColorDrawable(0xffffffff);
			// A background drawable together with focus and outside-touchable lets a touch outside
			// the window dismiss it.
			popupWindow.setBackgroundDrawable(cd);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
		}
		popupWindow.showAsDropDown(numberEdit);
	}

	public OnPlateClickListener getOnClickListener() {
		return clickListener;
	}

	public String getValue() {
		// For example, button 粤 and text b12345 give 粤B12345; the Chinese prefix is unchanged by
		// toUpperCase.
		return new StringBuilder()
				.append(provinceButton.getText().toString())
				.append(numberEdit.getText().toString()).toString()
				.toUpperCase();
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		String value = numberEdit.getText().toString();
		// Only a six-character number gets the space. For example, B12345 becomes B 12345, with
		// the length limit raised to 7 to fit it. Calling again on the spaced 7-character text
		// leaves it alone.
		if (!editable && value.length() == 6) {
			numberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(7) });
			numberEdit.setText(new StringBuilder().append(value.substring(0, 1))
					.append(" ").append(value.substring(1)).toString());
		}
		// The whole view takes clicks only in read-only mode.
		this.setClickable(!editable);

		if (!editable) {
			// In read-only mode, clicks on the number field go to PlateEditClickListener.
			numberEdit.setOnClickListener(new PlateEditClickListener(this));
		}
	}

	/**
	 * This overload only stores an OnPlateClickListener for getOnClickListener. It does not
	 * replace View.setOnClickListener, which takes a different type.
	 */
	public void setOnClickListener(OnPlateClickListener l) {
		this.clickListener = l;
	}

	public void setValue(String value) {
		// Null values and values of length 0 or 1 are ignored. For example, 京A12345 sets the
		// button to 京 and the field to A12345, and in read-only mode setEditable then reapplies
		// the spacing.
		if (value != null && value.length() > 1) {
			provinceButton.setText(value.substring(0, 1));
			numberEdit.setText(value.substring(1));
			if (!editable) {
				setEditable(editable);
			}
		}
	}

}
