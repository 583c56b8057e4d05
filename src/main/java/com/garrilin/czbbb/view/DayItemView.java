/*
 * One cell of the booking date strip. The constructor inflates day_item into this view and caches
 * its text views and marker; setDate fills the text and setSelected recolours it. index is only
 * stored and returned for the caller, and nothing here reads it.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilin.carservice.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 预约日期的一格：星期、日、月；选中时文字变色并显示下面的横条。
 */
public class DayItemView extends LinearLayout {
	/**
	 * Indexed by DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1.
	 */
	private static final String[] WEEK_DAYS = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

	TextView weekDayView;
	TextView dayView;
	TextView monthView;
	View selectedView;
	int index;

	public DayItemView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// 10dp converted to pixels; at density 2 this gives 20px on the sides and 10px on top.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad / 2, pad, 0);
		LayoutInflater.from(context).inflate(R.layout.day_item, this);
		weekDayView = (TextView) findViewById(R.id.weekDay_textView);
		dayView = (TextView) findViewById(R.id.day_textView);
		monthView = (TextView) findViewById(R.id.month_textView);
		selectedView = findViewById(R.id.selected_view);
		// Starts unselected, so the colours and marker match the default state from the start.
		setSelected(false);
	}

	public void setDate(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		weekDayView.setText(WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1]);
		dayView.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
		// Calendar months start at 0, hence the +1; May, stored as 4, is shown as "5月".
		monthView.setText((c.get(Calendar.MONTH) + 1) + "月");
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// super 的构造函数也会调用，那时还没有子 View
		if (selectedView == null) {
			return;
		}
		int color = selected ? 0xFFFF5001 : 0xFF666666;
		weekDayView.setTextColor(color);
		dayView.setTextColor(color);
		monthView.setTextColor(color);
		// INVISIBLE rather than GONE keeps the marker's space, so a cell does not change height
		// when it is selected.
		selectedView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
	}
}
