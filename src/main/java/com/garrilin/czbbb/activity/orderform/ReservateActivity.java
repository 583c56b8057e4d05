/*
 * Lets the user pick a date among the next ten days and a start time for each of two groups of
 * order items: items with the with-water work type and all others. onCreate reads the items and an
 * order-created flag, builds the date tabs, splits the items, shows their names and durations,
 * then starts a background load of the store's reservations. The slot list summaries is shared
 * with ReservationAdapter. The two select methods mark a run of consecutive slots with checked1
 * (water) or checked2 (no water) and record the start index. getCommitReservation turns each
 * chosen run into a ReservationInfo and then either submits it on a thread or returns it to the
 * caller.
 */
package com.garrilin.czbbb.activity.orderform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.model.ReservationInfoItem;
import com.garrilin.czbbb.model.ServiceItemType;
import com.garrilin.czbbb.model.StoreReservationSummary;
import com.garrilin.czbbb.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReservateActivity extends BaseActivity {
	ListView timeListView;
	RadioGroup dateRadioGroup;
	ReservationAdapter summaryAdapter;
	/**
	 * One row per time point for the chosen day. The adapter reads the same list, so check flags
	 * set here show after notifyDataSetChanged.
	 */
	List<StoreReservationSummary> summaries;
	Date startDate;
	Dialog progressDialog;

	/**
	 * Follows Calendar's day-of-week numbering, where 1 is Sunday and 2 is Monday. Any other value
	 * gives an empty string.
	 */
	public String weekdayName(int weekday) {
		String weekdayText = "";

		if (weekday == 2) {
			weekdayText = "星期一";
		} else if (weekday == 3) {
			weekdayText = "星期二";
		} else if (weekday == 4) {
			weekdayText = "星期三";
		} else if (weekday == 5) {
			weekdayText = "星期四";
		} else if (weekday == 6) {
			weekdayText = "星期五";
		} else if (weekday == 7) {
			weekdayText = "星期六";
		} else if (weekday == 1) {
			weekdayText = "星期天";
		}

		return weekdayText;

	}

	/**
	 * 按资源中的时间点列表，为所选日期构建预约汇总。
	 */
	public void buildTimeSlots() {

		Calendar calendar = Calendar.getInstance();
		// The checked radio id is the tab's day offset, 0 to 9, set in initDateTabs. It is added
		// to today's day of month, and Calendar rolls over month ends leniently.
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.get(Calendar.DAY_OF_MONTH)
						+ dateRadioGroup.getCheckedRadioButtonId());
		Date aimDate = calendar.getTime();

		String[] timeConents = getResources().getStringArray(R.array.keys);
		// Appends without clearing, so the list must be emptied before rebuilding for another day.
		// Each row gets the target date as an integer and one time string from R.array.keys.
		for (int i = 0; i < timeConents.length; i++) {
			StoreReservationSummary sum = new StoreReservationSummary();
			sum.setTheDate(Integer.parseInt(CommonUtils.dateNumberFormat
					.format(aimDate)));
			sum.setServiceTimeString(timeConents[i]);
			summaries.add(sum);
		}

	}

	/**
	 * Index 0 holds total with-water minutes and index 1 holds without-water minutes, set in
	 * bindOrderItems.
	 */
	int[] durations = new int[2];
	List<OrderItem> orderItems;
	List<OrderItem> waterItems;
	List<OrderItem> noWaterItems;

	/**
	 * -1 means no block chosen yet. Commit refuses a group that has minutes but still has -1.
	 */
	int noWaterStartIndex = -1;
	int waterStartIndex = -1;

	/**
	 * 设置不需要用水的工作项目的起始点。
	 */
	public void selectNoWaterSlots(int i, boolean checked) {
		// Unchecking a row is ignored; the selection only moves when a row is checked.
		if (checked == false)
			return;
		// Each slot counts as 30 minutes, rounded up: 45 minutes gives (45+29)/30 = 2 slots, and 0
		// minutes gives 0.
		int size = (durations[1] + 29) / 30;
		// A start too near the end is pulled back so the block ends on the last slot: with 12
		// slots and size 3, i = 11 becomes 9. If size exceeds the list length, i goes negative and
		// the lookup throws, which the catch below reports.
		if (i + size > summaries.size())
			i = summaries.size() - size;
		if (checked) {
			try {
				boolean hasStock = true;
				// Every slot in the block needs at least one free place (capacity minus reserved)
				// and must not already be marked by the other group.
				for (int j = 0; j < size; j++) {
					int free = summaries.get(i + j).getCapacityWithoutWater().intValue() - summaries
							.get(i + j).getReservedQuantityWithoutWater().intValue();
					// 不能与用水项目已选的时间点重叠
					if (summaries.get(i + j).isChecked1() || free < 1) {
						hasStock = false;
						break;
					}
				}

				// Earlier no-water marks are cleared first, so at most one no-water block exists.
				if (hasStock) {
					for (int j = 0; j < summaries.size(); j++)
						summaries.get(j).setChecked2(false);
					for (int j = 0; j < size; j++)
						summaries.get(i + j).setChecked2(checked);
					noWaterStartIndex = i;
				} else {
					CommonUtils.showToast(ReservateActivity.this, "选择的时间点不能重叠或空位为0！");
				}
			} catch (Exception ex) {
				CommonUtils.showToast(ReservateActivity.this, "选择时间无效，请重新选择！");
			}
		}
		summaryAdapter.notifyDataSetChanged();

	}

	void bindOrderItems() {
		// With no items, the durations stay 0 and no reservations are loaded.
		if (orderItems == null)
			return;
		((TextView) findViewById(R.id.reserve_store_name)).setText("商家名称："
				+ orderItems.get(0).getStoreName());

		int waterDuration = 0;
		int noWaterDuration = 0;
		String waterItemNames = "";

		// Names are joined with commas and the minutes are summed per group, e.g. 20 + 25 gives
		// "用时45分钟".
		for (int i = 0; i < waterItems.size(); i++) {
			waterItemNames += (waterItemNames.length() > 0 ? "," : "")
					+ waterItems.get(i).getName();
			waterDuration += waterItems.get(i).getServiceWorkDurationMins();

		}
		String noWaterItemNames = "";

		for (int i = 0; i < noWaterItems.size(); i++) {
			noWaterItemNames += (noWaterItemNames.length() > 0 ? "," : "")
					+ noWaterItems.get(i).getName();
			noWaterDuration += noWaterItems.get(i).getServiceWorkDurationMins();

		}

		((TextView) findViewById(R.id.with_water_items))
				.setText(waterItemNames);
		((TextView) findViewById(R.id.with_water_duration)).setText("用时"
				+ waterDuration + "分钟");

		((TextView) findViewById(R.id.without_water_items))
				.setText(noWaterItemNames);
		((TextView) findViewById(R.id.without_water_duration)).setText("用时"
				+ noWaterDuration + "分钟");

		durations[0] = waterDuration;
		durations[1] = noWaterDuration;

		// A group with no items hides its whole section.
		if (waterItems.size() < 1) {
			findViewById(R.id.with_water_layout)
					.setVisibility(View.GONE);
		}
		if (noWaterItems.size() < 1) {
			findViewById(R.id.without_water_layout)
					.setVisibility(View.GONE);
		}

		// Runs last, so the durations are already set when slots are loaded.
		loadReservations();
	}

	public final int requestCodeCreate = 4324;
	public final int requestCodeList = 3111;
	public final int requestCodeOther = 311;
	int orderCreated = 1;// 0：未生成订单，1：已生成订单。
	ReservationInfo waterReservation;
	ReservationInfo noWaterReservation;

	public void getCommitReservation(View v) {
		// The tab id is the day offset, so tab 3 means three days after startDate.
		Date selectedDate = CommonUtils.addDays(startDate,
				dateRadioGroup.getCheckedRadioButtonId());
		// Built anew on each commit, so an earlier commit that stopped halfway adds nothing.
		reservations.clear();
		// A group is committed only if it has minutes. A missing start shows a toast and returns
		// before anything is submitted.
		if (durations[0] > 0) {
			if (this.waterStartIndex < 0) {
				CommonUtils.showToast(ReservateActivity.this, "请选择预约时间！");
				return;
			}
			waterReservation = new ReservationInfo();
			waterReservation.setTheDate(CommonUtils
					.toDateNumber(selectedDate));
			waterReservation.setOrderSn(this.orderItems.get(0).getOrderSn());
			waterReservation.setStoreId(this.orderItems.get(0).getStoreId());
			waterReservation.setStoreName(this.orderItems.get(0)
					.getStoreName());
			waterReservation.setItems(new ArrayList<ReservationInfoItem>());

			ReservationInfoItem relation = new ReservationInfoItem();
			// Assumes consecutive serial numbers from the first row. With a first serial of 16,
			// start 3 and 60 minutes, begin is 19 and end is 19 + 2 - 1 = 20, and the end time
			// comes from row 4.
			relation.setBeginTimeSn(this.summaries.get(0).getServiceTimeSn().intValue() + waterStartIndex);
			relation.setBeginTime(this.summaries.get(this.waterStartIndex)
					.getServiceTimeString());
			relation.setEndTimeSn(relation.getBeginTimeSn() + (durations[0] + 29) / 30 - 1);
			relation.setEndTime(this.summaries.get(this.waterStartIndex + (durations[0] + 29) / 30 - 1)
					.getServiceTimeString());
			String waterItemNames = "";
			String waterItemIds = "";

			for (int i = 0; i < waterItems.size(); i++) {
				waterItemIds += (i > 0 ? "," : "") + waterItems.get(i).getId();
				waterItemNames += (i > 0 ? "," : "")
						+ waterItems.get(i).getName();
			}

			relation.setOrderItemIds(waterItemIds);
			relation.setName(waterItemNames);
			relation.setWorkWaterType(ServiceItemType.WORK_TYPE_WITHWATER);
			waterReservation.getItems().add(relation);
			reservations.add(waterReservation);
		}
		if (durations[1] > 0) {
			if (this.noWaterStartIndex < 0) {
				CommonUtils.showToast(ReservateActivity.this, "请选择预约时间！");
				return;
			}
			noWaterReservation = new ReservationInfo();
			noWaterReservation.setTheDate(CommonUtils
					.toDateNumber(selectedDate));
			noWaterReservation.setOrderSn(this.orderItems.get(0).getOrderSn());
			noWaterReservation.setStoreId(this.orderItems.get(0).getStoreId());
			noWaterReservation.setStoreName(this.orderItems.get(0)
					.getStoreName());
			noWaterReservation.setItems(new ArrayList<ReservationInfoItem>());
			ReservationInfoItem noWaterRelation = new ReservationInfoItem();
			noWaterRelation.setBeginTimeSn(this.summaries.get(0).getServiceTimeSn().intValue() + noWaterStartIndex);
			noWaterRelation.setBeginTime(this.summaries.get(this.noWaterStartIndex)
					.getServiceTimeString());
			noWaterRelation.setEndTimeSn(noWaterRelation.getBeginTimeSn() + (durations[1] + 29) / 30 - 1);
			noWaterRelation.setEndTime(this.summaries.get(this.noWaterStartIndex + (durations[1] + 29) / 30 - 1)
					.getServiceTimeString());
			String noWaterItemNames = "";
			String noWaterItemIds = "";

			for (int i = 0; i < noWaterItems.size(); i++) {
				noWaterItemIds += (i > 0 ? "," : "") + noWaterItems.get(i).getId();
				noWaterItemNames += (i > 0 ? "," : "")
						+ noWaterItems.get(i).getName();
			}
			noWaterRelation.setOrderItemIds(noWaterItemIds);
			noWaterRelation.setName(noWaterItemNames);
			noWaterRelation.setWorkWaterType(ServiceItemType.WORK_TYPE_WITHOUTWATER);
			noWaterReservation.getItems().add(noWaterRelation);
			reservations.add(noWaterReservation);

		}
		// One dialog is shared with loadReservations. Whichever call creates it first fixes its
		// message.
		if (progressDialog == null) {
			progressDialog = CommonUtils.createLoadingDialog(
					ReservateActivity.this, "正在提交预约信息。。。");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// With an order already created, the reservations are submitted on a background thread.
		// Otherwise they go back to the caller in the starting intent as "riList" with RESULT_OK,
		// and the activity closes.
		if(this.orderCreated == 1){
			progressDialog.show();
			new Thread(new SubmitReservationTask(this)).start();
		}else{
			Intent reservationData = getIntent();
			// The list is an ArrayList, which is Serializable.
			reservationData.putExtra("riList", (Serializable)reservations);
			setResult(Activity.RESULT_OK, reservationData);
			finish();
		}
	}

	List<ReservationInfo> reservations = new ArrayList<ReservationInfo>();
	Handler handler = new ReservateHandler(ReservateActivity.this);

	/**
	 * 在后台线程中加载该商家的预约信息
	 */
	public void loadReservations() {
		if (progressDialog == null) {
			progressDialog = CommonUtils.createLoadingDialog(
					ReservateActivity.this, "正在获取预约信息。。。");
			progressDialog.setCanceledOnTouchOutside(false);
		}
		progressDialog.show();
		new Thread(new LoadReservationTask(ReservateActivity.this)).start();
	}

	public void selectWaterSlots(int i, boolean checked) {
		if (checked == false)
			return;
		// Mirrors selectNoWaterSlots, using with-water capacity and checked1 and refusing slots
		// already marked checked2.
		int size = (durations[0] + 29) / 30;
		if (i + size > summaries.size())
			i = summaries.size() - size;
		if (checked) {
			try {
				boolean hasStock = true;
				for (int j = 0; j < size; j++) {
					int free = summaries.get(i + j).getCapacityWithWater().intValue() - summaries
							.get(i + j).getReservedQuantityWithWater().intValue();
					// 不能与不用水项目已选的时间点重叠
					if (summaries.get(i + j).isChecked2() || free < 1) {
						hasStock = false;
						break;
					}
				}

				if (hasStock) {
					for (int j = 0; j < summaries.size(); j++)
						summaries.get(j).setChecked1(false);
					for (int j = 0; j < size; j++)
						summaries.get(i + j).setChecked1(checked);
					this.waterStartIndex = i;
				} else {
					CommonUtils.showToast(ReservateActivity.this, "选择的时间点不能重叠或空位为0！");
				}
			} catch (Exception ex) {
				CommonUtils.showToast(ReservateActivity.this, "选择时间无效，请重新选择！");
			}
		}
		summaryAdapter.notifyDataSetChanged();

	}

	void initList() {
		timeListView = (ListView) findViewById(R.id.reserve_time_list);
		summaryAdapter = new ReservationAdapter(ReservateActivity.this,
				summaries);
		timeListView.setAdapter(summaryAdapter);

	}

	/**
	 * Builds ten tabs from today, with ids 0 to 9 equal to the day offsets that other methods add
	 * as days. Tab 0 is checked before the listener is attached, so that first selection does not
	 * reach DateCheckedListener.
	 */
	void initDateTabs() {
		dateRadioGroup = (RadioGroup) findViewById(R.id.reserve_date_tabs);
		startDate = new Date();

		for (int i = 0; i < 10; i++) {
			Date date = CommonUtils.addDays(startDate, i);
			RadioButton rb = new RadioButton(this);
			rb.setId(i);
			rb.setButtonDrawable(android.R.color.transparent);
			rb.setBackgroundResource(R.drawable.reservation_date_selection);
			rb.setPadding(5, 5, 5, 5);
			rb.setGravity(Gravity.CENTER);
			rb.setText(CommonUtils.shortDateFormat.format(date) + "\n"
					+ weekdayName(CommonUtils.weekdayOf(date)));
			rb.setTextColor(Color.BLACK);
			rb.setTextSize(14f);
			dateRadioGroup.addView(rb, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		dateRadioGroup.check(0);
		dateRadioGroup.setOnCheckedChangeListener(new DateCheckedListener(this));
	}

	/**
	 * Only WORK_TYPE_WITHWATER goes to the water list; every other type goes to the no-water list.
	 * A null work type throws.
	 */
	public void splitOrderItems() {
		waterItems = new ArrayList<OrderItem>();
		noWaterItems = new ArrayList<OrderItem>();
		for (int i = 0; i < orderItems.size(); i++) {
			if (orderItems.get(i).getWorkWaterType().intValue() == ServiceItemType.WORK_TYPE_WITHWATER) {
				waterItems.add(orderItems.get(i));
			} else {
				noWaterItems.add(orderItems.get(i));
			}
		}

		bindOrderItems();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservate);

		// The "ol" extra is cast to List<OrderItem> without a check. If the flag extra is absent,
		// an already-created order (1) is assumed.
		orderItems = (List<OrderItem>) getIntent().getSerializableExtra("ol");
		this.orderCreated = getIntent().getIntExtra("orderHasCreated", 1);

		// The tabs are built first, so a selected date exists before splitOrderItems leads on to
		// loadReservations.
		initDateTabs();
		splitOrderItems();
	}

}
