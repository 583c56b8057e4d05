/*
 * Lets the user reserve time at a store for with-water and without-water services on one of ten
 * days. onCreate rejects stores with no capacity and drops order items already reserved; for
 * reservateType 1 it first secures a car plate and one picked service, while other types show the
 * order's items as checkboxes. Time slots for the chosen day load on a background thread,
 * refreshSelection splits the selected items by water type, and the two select methods mark runs
 * of consecutive slots. submit turns each non-empty group into one ReservationInfo, posting them
 * from a thread for types 1 and 3 or returning them to the caller otherwise.
 */
package com.garrilin.czbbb.activity.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.activity.usercenter.CarPortActivity;
import com.garrilin.czbbb.activity.usercenter.MoreReserviceActivity;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.model.ReservationInfoItem;
import com.garrilin.czbbb.model.ServiceItemType;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.model.StoreReservationSummary;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.DayItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 商家预约和订单预约界面
 * 
 */
public class StoreReservateActivity extends BaseActivity {

	ImageView storeImage;

	// 可选的日期
	List<DayItemView> dayViews = new ArrayList<DayItemView>();
	// 选中的日期索引
	int selectedDay = 0;
	// 预约的类型
	Integer reservateType = 0;
	// 车牌号
	String carPlateNo;
	// 待预约的商品列表，订单
	List<OrderItem> orderItems;
	// 洗车时间
	List<StoreReservationSummary> timeSlots;
	// 选中的有水服务项
	List<OrderItem> waterItems;
	// 选中的无水服务项
	List<OrderItem> noWaterItems;
	// 有水的总时长
	int waterMinutes = 0;
	// 无水的洗车时长
	int noWaterMinutes = 0;
	// 无水和有水开始的索引
	int noWaterStartIndex = -1;
	/**
	 * Start indexes are positions in timeSlots, with -1 meaning no choice; refreshSelection resets
	 * both, and submit refuses a group whose index is still negative.
	 */
	int waterStartIndex = -1;

	// 商店
	StoreInfo store;

	// 选择的项目
	LinearLayout serviceContainer;
	RelativeLayout serviceLayout;
	TextView storeNameView;
	TextView serviceNameView;

	ListView timeList;
	ReservationSummaryAdapter timeAdapter;

	LinearLayout dayContainer;

	/**
	 * Day the ten-day picker starts from; selectedDay is an offset in days from it, 0 to 9.
	 */
	Date baseDate;

	Button submitButton;

	/**
	 * Created lazily and shared by loadTimeSlots and submit, so whichever of them creates it first
	 * fixes the message it shows.
	 */
	Dialog loadingDialog;

	// 每行显示2个服务
	int itemsPerRow = 2;

	final int requestMoreService = 1001;
	final int requestServiceItem = 1002;
	final int requestCarPort = 1003;
	public final int requestLogin = 1324;
	public final int requestPay = 2342;
	public final int requestDayPick = 1004;

	/**
	 * Same value as requestMoreService, so every result coming back with 1001 is handled by the
	 * requestServiceSelect branch of onActivityResult.
	 */
	public final int requestServiceSelect = 1001;

	/**
	 * Built while the activity object is constructed, so it is tied to the main thread's looper
	 * and its messages are handled on the UI thread.
	 */
	Handler handler = new ReservateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		store = (StoreInfo) getIntent().getSerializableExtra("store");
		// A store whose with-water and without-water capacities are both null or 0 takes no
		// reservations, so the screen closes before any layout is set; a null store skips this
		// check.
		if (store != null
				&& (store.getCapacityWithoutWater() == null || store
						.getCapacityWithoutWater() == 0)
				&& (store.getCapacityWithWater() == null || store
						.getCapacityWithWater() == 0)) {
			CommonUtils.showToast(getApplicationContext(), "该商家不提供预约功能");
			finish();
			return;
		}
		carPlateNo = getIntent().getStringExtra("carPlateNo");
		// A missing type defaults to 1, the type that reserves with a car plate and one picked
		// service rather than an order number.
		reservateType = getIntent().getIntExtra("reservateType", 1);
		orderItems = (List<OrderItem>) getIntent().getSerializableExtra(
				"orderItems");
		if (orderItems != null) {
			// Reserved items (hasReserved 1) are collected first and removed afterwards, because
			// removing while the for-each iterates can make the iterator throw.
			List<OrderItem> itemsToRemove = new ArrayList<OrderItem>();
			for (OrderItem item : orderItems) {
				if (item.getHasReserved() != null
						&& item.getHasReserved() == 1) {
					itemsToRemove.add(item);
				}
			}
			orderItems.removeAll(itemsToRemove);
			if (orderItems.size() == 0) {
				CommonUtils.showToast(getApplicationContext(), "该订单的所有服务项都已经预约，不需要再预约");
				// finish() only requests closing: without items there is nothing to load for.
				finish();
				return;
			}
		}
		setContentView(R.layout.store_reservate);
		initViews();
		// Type 1 needs a plate: if none was passed and the logged-in user has none either,
		// CarPortActivity opens first and onActivityResult goes on to the service picker or
		// closes; with no logged-in user the picker opens directly.
		if (reservateType == 1) {
			if (CommonUtils.isEmpty(carPlateNo)
					&& ApplicationTool.getInstance().user != null
					&& CommonUtils.isEmpty(ApplicationTool.getInstance().user
							.getMyCarPlateNo())) {
				CommonUtils.showToast(getApplicationContext(), "请先设置你的车牌");
				Intent intent = new Intent(this, CarPortActivity.class);
				startActivityForResult(intent, requestCarPort);
			} else {
				openServicePicker();
			}
		}
		// Runs at once, even while a picker is open; for type 1 without items it only fills the
		// names and loads no slots.
		refreshHeader();
	}

	/**
	 * 打开服务项选择窗体
	 */
	private void openServicePicker() {
		// The result returns under requestServiceSelect, where anything but RESULT_OK closes this
		// screen.
		Intent intent = new Intent(this, MoreReserviceActivity.class);
		intent.putExtra("dataType", 1);
		intent.putExtra("store", store);
		this.startActivityForResult(intent, requestServiceSelect);
	}

	private void onServiceItemPicked(Intent intent) {
		if (intent != null) {
			List<ServiceItemType> types = (List<ServiceItemType>) intent
					.getSerializableExtra("serviceItemType");
			// Only the first picked type is used and it replaces any existing items, so after a
			// pick the list holds exactly that one service with quantity 1.
			if (types != null && types.size() > 0) {
				ServiceItemType type = types.get(0);
				OrderItem item = new OrderItem();
				item.setId(type.getId());
				item.setServiceItemId(type.getId());
				item.setWorkWaterType(type.getWorkWaterType());
				item.setServiceWorkDurationMins(type.getServiceWorkDurationMins());
				item.setName(type.getName());
				item.setQuantity(1);
				item.setStoreId(store.getId());
				item.setStoreName(store.getName());

				if (orderItems == null) {
					orderItems = new ArrayList<OrderItem>();
					orderItems.add(item);
				} else {
					orderItems.clear();
					orderItems.add(item);
				}
			}
			// The header is refreshed whenever an intent came back, even with no types, which
			// reloads slots if items already exist.
			refreshHeader();
		}
	}

	/**
	 * 提交按钮
	 * 
	 * @param v
	 */
	void submit(View v) {
		// Without a plate from the caller, the user's own plate is the one reserved for.
		if (CommonUtils.isEmpty(carPlateNo) && ApplicationTool.getInstance().user != null) {
			carPlateNo = ApplicationTool.getInstance().user.getMyCarPlateNo();
		}
		// The reservation date is baseDate plus the selected offset, so offset 2 means two days
		// after the picker's first day.
		Date today = CommonUtils.addDays(this.baseDate, selectedDay);
		List<ReservationInfo> reserveInfos = new ArrayList<ReservationInfo>();
		// Both lists are built by splitSelectedItems when the slots arrive (refreshSelection);
		// before that there is nothing to reserve.
		boolean hasProduct = waterItems != null && (waterItems.size() > 0 || noWaterItems.size() > 0);
		if (!hasProduct) {
			CommonUtils.showToast(this, "请选择预约服务项！");
			return;
		}
		// 有水
		if (waterItems.size() > 0) {
			// A group with items needs a chosen start; the first group missing one stops the whole
			// submit before anything is sent.
			if (waterStartIndex < 0) {
				CommonUtils.showToast(this, "请选择预约时间！");
				return;
			}
			if (waterItems.size() == 0) {
				CommonUtils.showToast(this, "请选择预约服务项！");
				return;
			}
			List<ReservationInfoItem> items = new ArrayList<ReservationInfoItem>();
			ReservationInfoItem item = new ReservationInfoItem();
			// Slot numbers assume timeSlots holds consecutive numbers from its first entry: with a
			// first number of 16, start index 3 and 70 minutes, begin is 19, (70+29)/30 gives 3
			// slots, end is 21, and the end time string comes from timeSlots[5].
			item.setBeginTimeSn(waterStartIndex
					+ timeSlots.get(0).getServiceTimeSn());
			String beginTime = timeSlots.get(waterStartIndex)
					.getServiceTimeString();
			String endTime = timeSlots.get(
					waterStartIndex + (waterMinutes + 29) / 30 - 1)
					.getServiceTimeString();
			item.setEndTimeSn(item.getBeginTimeSn()
					+ (waterMinutes + 29) / 30 - 1);
			item.setBeginTime(beginTime);
			item.setEndTime(endTime);
			// Item ids are joined with commas and names with newlines, and the name text is cut to
			// 1000 characters.
			StringBuffer sbIds = new StringBuffer();
			StringBuffer sbNames = new StringBuffer();
			for (OrderItem orderItem : waterItems) {
				if (sbIds.length() > 0) {
					sbIds.append(",");
					sbNames.append("\n");
				}
				sbIds.append(orderItem.getId());
				sbNames.append(orderItem.getName());
			}
			item.setOrderItemIds(sbIds.toString());
			if (sbNames.length() > 1000) {
				item.setName(sbNames.subSequence(0, 1000).toString());
			} else {
				item.setName(sbNames.toString());
			}

			item.setWorkWaterType(ServiceItemType.WORK_TYPE_WITHWATER);
			items.add(item);

			ReservationInfo reservationInfo = new ReservationInfo();
			reservationInfo.setTheDate(CommonUtils.toDateNumber(today));
			// Store and order number come from the first order item, so all items are treated as
			// sharing one store and one order.
			reservationInfo.setStoreId(orderItems.get(0).getStoreId());
			reservationInfo.setStoreName(orderItems.get(0).getStoreName());
			reservationInfo.setItems(items);
			reservationInfo.setBeginTime(item.getBeginTime());
			reservationInfo.setEndTime(item.getEndTime());
			// Type 1 reservations carry the plate and reserve type 1; other types are tied to the
			// order by its number instead.
			if (reservateType == 1) {
				reservationInfo.setCarPlateNo(carPlateNo);
				reservationInfo.setReserveType(1);
			} else {
				reservationInfo.setOrderSn(orderItems.get(0).getOrderSn());
			}

			reserveInfos.add(reservationInfo);
		}
		// 无水
		if (noWaterItems.size() > 0) {
			if (noWaterStartIndex < 0) {
				CommonUtils.showToast(this, "请选择预约时间！");
				return;
			}
			if (noWaterItems.size() == 0) {
				CommonUtils.showToast(this, "请选择预约服务项！");
				return;
			}
			List<ReservationInfoItem> items = new ArrayList<ReservationInfoItem>();
			ReservationInfoItem item = new ReservationInfoItem();
			item.setBeginTimeSn(noWaterStartIndex
					+ timeSlots.get(0).getServiceTimeSn());
			String beginTime = timeSlots.get(noWaterStartIndex)
					.getServiceTimeString();
			String endTime = timeSlots.get(
					noWaterStartIndex + (noWaterMinutes + 29) / 30 - 1)
					.getServiceTimeString();
			item.setEndTimeSn(item.getBeginTimeSn()
					+ (noWaterMinutes + 29) / 30 - 1);
			item.setBeginTime(beginTime);
			item.setEndTime(endTime);
			StringBuffer sbIds = new StringBuffer();
			StringBuffer sbNames = new StringBuffer();
			for (OrderItem orderItem : noWaterItems) {
				if (sbIds.length() > 0) {
					sbIds.append(",");
					sbNames.append("、");
				}
				sbIds.append(orderItem.getId());
				sbNames.append(orderItem.getName());
			}
			item.setOrderItemIds(sbIds.toString());
			// The without-water name joins with 、 and is cut to 50 characters, much shorter than
			// the with-water limit.
			if (sbNames.length() > 50) {
				item.setName(sbNames.subSequence(0, 50).toString());
			} else {
				item.setName(sbNames.toString());
			}

			item.setWorkWaterType(ServiceItemType.WORK_TYPE_WITHOUTWATER);
			items.add(item);

			ReservationInfo reservationInfo = new ReservationInfo();
			reservationInfo.setTheDate(CommonUtils.toDateNumber(today));
			reservationInfo.setStoreId(orderItems.get(0).getStoreId());
			reservationInfo.setStoreName(orderItems.get(0).getStoreName());
			reservationInfo.setItems(items);
			reservationInfo.setBeginTime(item.getBeginTime());
			reservationInfo.setEndTime(item.getEndTime());
			if (reservateType == 1) {
				reservationInfo.setCarPlateNo(carPlateNo);
				reservationInfo.setReserveType(1);
			} else {
				reservationInfo.setOrderSn(orderItems.get(0).getOrderSn());
			}

			reserveInfos.add(reservationInfo);
		}
		// 提交请求
		if (loadingDialog == null) {
			loadingDialog = CommonUtils.createLoadingDialog(this,
					"正在提交预约信息。。。");
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		// Types 1 and 3 are sent from a background thread while the non-cancellable dialog is
		// shown; any other type hands riList back with RESULT_OK through the same intent that
		// started this screen.
		if (reservateType == 3 || reservateType == 1) {
			loadingDialog.show();
			new Thread(new SubmitReservationRunnable(this,
					reserveInfos)).start();
		} else {
			// 把预约信息返回给调用方
			Intent intent = getIntent();
			intent.putExtra("riList", (Serializable) reserveInfos);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 刷新头部
	 */
	private void refreshHeader() {
		// The store name comes from the store when one was passed, otherwise from the first order
		// item.
		if (store != null) {
			storeNameView.setText(store.getName());
		} else if (this.orderItems != null && this.orderItems.size() > 0) {
			storeNameView.setText(this.orderItems.get(0).getStoreName());
		}
		// Type 1 shows only the first item's name, lets the row reopen service selection and loads
		// slots once an item exists; other types hide the store image, build checkbox rows for all
		// items and load slots at once.
		if (reservateType == 1) {
			String firstName = "";
			if (orderItems != null && orderItems.size() != 0) {
				firstName = orderItems.get(0).getName();
			}
			serviceNameView.setText("服务项：" + firstName);
			serviceLayout.setOnClickListener(new MoreServiceClickListener(this));
			if (orderItems != null && orderItems.size() > 0) {
				loadTimeSlots(selectedDay);
			}
		} else {
			storeImage.setVisibility(View.GONE);
			buildServiceRows();
			loadTimeSlots(selectedDay);
		}
	}

	/**
	 * 产生服务项选择控件
	 */
	private void buildServiceRows() {
		// Rows are the item count divided by itemsPerRow, rounded up: 5 items make 3 rows, the
		// last holding one checkbox.
		int rows = (orderItems.size() + itemsPerRow - 1) / itemsPerRow;
		for (int i = 0; i < rows; i++) {
			LinearLayout item = (LinearLayout) getLayoutInflater().inflate(
					R.layout.checkbox_row, null);
			for (int j = 0; j < itemsPerRow; j++) {
				int p = i * itemsPerRow + j;
				if (p >= orderItems.size()) {
					break;
				}
				OrderItem orderItem = orderItems.get(p);
				CheckBox cb = null;
				if (j == 0) {
					cb = (CheckBox) item.findViewById(R.id.cb_1);
					// When the last item lands in the first column, that row's second checkbox is
					// hidden so no empty box shows.
					if (p == orderItems.size() - 1) {
						((CheckBox) item.findViewById(R.id.cb_2))
								.setVisibility(View.GONE);
					}
				} else if (j == 1) {
					cb = (CheckBox) item.findViewById(R.id.cb_2);
				} else {
					// This branch is reached only when itemsPerRow is above 2.
					cb = (CheckBox) item.findViewById(R.id.cb_3);
				}
				cb.setVisibility(View.VISIBLE);
				cb.setText(orderItem.getName());
				// Each checkbox starts from the item's selected flag and gets its own listener
				// bound to that item.
				cb.setChecked(orderItem.isSelected());
				cb.setOnClickListener(new OrderItemCheckListener(this,
						orderItem));
			}
			serviceContainer.addView(item);
		}
	}

	/**
	 * 初始化界面布局
	 */
	private void initViews() {
		storeImage = (ImageView) findViewById(R.id.store_img);
		storeNameView = (TextView) findViewById(R.id.store_name);
		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(new ReservationClickListener(this));
		serviceContainer = (LinearLayout) findViewById(R.id.service_layout);
		serviceLayout = (RelativeLayout) findViewById(R.id.service_select_layout);
		serviceNameView = (TextView) findViewById(R.id.service_name);

		dayContainer = (LinearLayout) findViewById(R.id.day_layout);
		// 日期选项
		baseDate = new Date();
		// Ten days starting today; each view keeps its offset as its index, matching selectedDay
		// and the argument of loadTimeSlots, and day 0 starts selected to agree with selectedDay's
		// initial 0.
		for (int i = 0; i < 10; i++) {
			Date theDate = CommonUtils.addDays(baseDate, i);
			DayItemView dv = new DayItemView(this);
			dv.setDate(theDate);
			dv.setIndex(i);
			if (i == 0) {
				dv.setSelected(true);
			}
			dayViews.add(dv);
			dayContainer.addView(dv);
			dv.setOnClickListener(new DaySelectListener(this, dv));
		}
		timeList = (ListView) findViewById(R.id.reservation_info_list);
		timeAdapter = new ReservationSummaryAdapter(this);
		timeList.setAdapter(timeAdapter);
	}

	/**
	 * 把选中的服务分拆
	 */
	private void splitSelectedItems() {
		// Fresh lists on every call, so items deselected since the last split drop out; only
		// selected items are kept.
		waterItems = new ArrayList<OrderItem>();
		noWaterItems = new ArrayList<OrderItem>();
		for (int i = 0; i < orderItems.size(); i++) {
			if (orderItems.get(i).isSelected()) {
				// Any type other than WORK_TYPE_WITHWATER counts as without water.
				if (orderItems.get(i).getWorkWaterType() == ServiceItemType.WORK_TYPE_WITHWATER) {
					waterItems.add(orderItems.get(i));
				} else {
					noWaterItems.add(orderItems.get(i));
				}
			}
		}
		// 计算时间
		waterMinutes = 0;
		// Each total is the plain sum of durations, later turned into a count of 30-minute slots
		// by rounding up.
		for (OrderItem item : waterItems) {
			waterMinutes += item.getServiceWorkDurationMins();
		}
		noWaterMinutes = 0;
		for (OrderItem item : noWaterItems) {
			noWaterMinutes += item.getServiceWorkDurationMins();
		}
	}

	/**
	 * 强制刷新
	 */
	final void refreshSelection() {
		// Recomputes the groups from the current selections before drawing the summaries, so the
		// panels match the checkboxes.
		splitSelectedItems();
		if (waterItems != null && waterItems.size() > 0) {
			findViewById(R.id.onkeyServiceScrollView).setVisibility(
					View.VISIBLE);
			TextView serviceSummary = (TextView) findViewById(R.id.rsa_water_service);
			StringBuffer sb = new StringBuffer();
			for (OrderItem orderItem : waterItems) {
				if (sb.length() > 0) {
					sb.append("、");
				}
				sb.append(orderItem.getName());
			}
			serviceSummary.setText(sb.toString());
		} else {
			findViewById(R.id.onkeyServiceScrollView).setVisibility(View.GONE);
		}
		if (noWaterItems != null && noWaterItems.size() > 0) {
			findViewById(R.id.rsa_nowater_layout).setVisibility(View.VISIBLE);
			TextView noWaterServiceSummary = (TextView) findViewById(R.id.rsa_nowater_service);
			StringBuffer sbNow = new StringBuffer();
			for (OrderItem orderItem : noWaterItems) {
				if (sbNow.length() > 0) {
					sbNow.append("、");
				}
				sbNow.append(orderItem.getName());
			}
			noWaterServiceSummary.setText(sbNow.toString());
		} else {
			findViewById(R.id.rsa_nowater_layout).setVisibility(View.GONE);
		}
		// An empty or missing slot list only warns; the adapter still receives it.
		if (timeSlots == null || timeSlots.size() == 0) {
			CommonUtils.showToast(this.getApplicationContext(),
					"该日期没有可约的时段，请选择其他日期");
		}
		timeAdapter.setSummaries(timeSlots);
		timeAdapter.notifyDataSetChanged();
		// Start indexes reset to -1 so earlier picks are not reused with new groups or slots, and
		// submit asks for a time again.
		waterStartIndex = -1;
		noWaterStartIndex = -1;
		findViewById(R.id.time_scrollview).setVisibility(View.VISIBLE);
	}

	/**
	 * 获取约洗车Summary
	 * @param position 所选的预约日期
	 */
	public void loadTimeSlots(int position) {
		// position is the day offset from baseDate; the dialog stays up while LoadSummaryRunnable
		// fetches that day's slots on its own thread.
		findViewById(R.id.scm_time_hint).setVisibility(View.GONE);
		if (loadingDialog == null) {
			loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取预约信息。。。");
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.show();
		new Thread(new LoadSummaryRunnable(this, position)).start();
	}

	/**
	 * 选择无水时间段
	 * 
	 * @param index
	 * @param isTap
	 */
	public void selectNoWaterSlots(int index, boolean isTap) {
		// 要点中的时间段数
		int slots = (noWaterMinutes + 29) / 30;
		// A run that would pass the end is pulled back: with 12 slots, index 11 and 45 minutes (2
		// slots) it starts at 10. If the run is longer than the whole list the index turns
		// negative and the lookup throws, which the catch reports as an invalid time.
		if (index + slots > timeSlots.size()) {
			index = timeSlots.size() - slots;
		}
		// 选中的点是否可用
		if (isTap) {
			// Every slot in the run must be free of the with-water marks (checked1) and have at
			// least one without-water place left after reservations.
			boolean canSelect = true;
			try {
				for (int i = 0; i < slots; i++) {
					int capacity = timeSlots.get(index + i)
							.getCapacityWithoutWater()
							- timeSlots.get(index + i)
									.getReservedQuantityWithoutWater();
					if (timeSlots.get(index + i).isChecked1()) {
						canSelect = false;
						break;
					}
					if (capacity < 1) {
						canSelect = false;
						break;
					}
				}
				// Only a fully valid run replaces the old without-water marks, so a rejected tap
				// keeps the previous choice and start index.
				if (canSelect) {
					// 重置选中状态
					for (int i = 0; i < timeSlots.size(); i++) {
						timeSlots.get(i).setChecked2(false);
					}
					for (int i = 0; i < slots; i++) {
						timeSlots.get(index + i).setChecked2(isTap);
					}
					noWaterStartIndex = index;
				} else {
					CommonUtils.showToast(this, "选择的时间点不能重叠或空位为0！");
				}
			} catch (Exception e) {
				CommonUtils.showToast(this, "选择时间无效，请重新选择！");
			}
		}
		// The list redraws in every case, including isTap false, where no marks change.
		timeAdapter.notifyDataSetChanged();
	}

	/**
	 * 选择有水时间段
	 * 
	 * @param index
	 * @param isTap
	 */
	public void selectWaterSlots(int index, boolean isTap) {
		// 要点中的时间段数
		int slots = (waterMinutes + 29) / 30;
		if (index + slots > timeSlots.size()) {
			index = timeSlots.size() - slots;
		}
		// 选中的点是否可用
		if (isTap) {
			boolean canSelect = true;
			try {
				// Mirrors selectNoWaterSlots with the flags swapped: checked1 marks with-water
				// slots and checked2 blocks them, so the two runs never overlap.
				for (int i = 0; i < slots; i++) {
					int capacity = timeSlots.get(index + i)
							.getCapacityWithWater()
							- timeSlots.get(index + i)
									.getReservedQuantityWithWater();
					if (timeSlots.get(index + i).isChecked2()) {
						canSelect = false;
						break;
					}
					if (capacity < 1) {
						canSelect = false;
						break;
					}
				}
				if (canSelect) {
					// 重置选中状态
					for (int i = 0; i < timeSlots.size(); i++) {
						timeSlots.get(i).setChecked1(false);
					}
					for (int i = 0; i < slots; i++) {
						timeSlots.get(index + i).setChecked1(isTap);
					}
					waterStartIndex = index;
				} else {
					CommonUtils.showToast(this, "选择的时间点不能重叠或空位为0！");
				}
			} catch (Exception e) {
				CommonUtils.showToast(this, "选择时间无效，请重新选择！");
			}
		}
		timeAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Leaving the service picker without a result closes the screen.
		if (requestServiceSelect == requestCode) {
			if (resultCode != Activity.RESULT_OK) {
				finish();
			} else {
				onServiceItemPicked(data);
			}
		}
		// A result under requestServiceItem only counts when OK; cancelling keeps the current
		// items.
		if (requestServiceItem == requestCode) {
			if (resultCode == Activity.RESULT_OK) {
				// 设置成功，继续
				onServiceItemPicked(data);
			}
		}
		// Without a plate set the screen closes; with one, service selection follows, continuing
		// the sequence begun in onCreate.
		if (requestCarPort == requestCode) {
			if (resultCode != Activity.RESULT_OK) {
				finish();
			} else {
				openServicePicker();
			}
		}
	}
}
