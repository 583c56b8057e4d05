/*
 * Lets the user pick service items, shown as groups of buttons that can be toggled. onCreate reads
 * the display mode, an optional store and earlier selections from the intent, and then starts
 * ServiceItemLoadTask on a worker thread. buildGroups then sorts serviceItems into a "hot" group
 * and one group per business type, keeping only the types the store offers. bindItem draws each
 * item and attaches a toggle listener, and the confirm button is wired to ServiceConfirmListener.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.ServiceItemType;
import com.garrilin.czbbb.model.StoreInfo;

import java.util.ArrayList;
import java.util.List;

public class MoreReserviceActivity extends BaseActivity {
	List<ServiceGroup> groups;

	List<ServiceItemType> serviceItems;

	ServiceGroupAdapter adapter;

	Drawable selectedBackground;

	Drawable normalBackground;

	Button confirmButton;

	ListView listView;

	/**
	 * Indexed by business type number, so every type used must be between 0 and 4.
	 */
	String[] groupNames = new String[] { "热门", "美容", "保养", "维修", "改装" };

	/**
	 * 1 means the hot group uses the reserve-hot flags, and 2 means it uses the save-money-hot
	 * flags. SaveMoneyActivity opens this screen with 2.
	 */
	Integer dataType = 1;

	Handler handler = new ServiceHandler(this);

	StoreInfo store;

	List<ServiceItemType> selectedItems;

	/**
	 * 构造服务项目分组数据
	 */
	final void buildGroups() {
		// The hot group is always created first with order 0. A non-hot item whose business type
		// is 0 therefore joins it too, because its order matches.
		groups = new ArrayList<ServiceGroup>();

		ServiceGroup groupHot = new ServiceGroup(this);
		groupHot.order = 0;
		groupHot.title = "热门";

		groups.add(groupHot);

		List<String> workTypes = new ArrayList<String>();
		// With a store, only the work types it offers are kept. Without a store, all four are
		// allowed. Types are compared as strings, so the int from getBizType must print the same
		// as the constant.
		if (store != null) {
			if (store.getWorkTypeBaoyang()) {
				workTypes.add(ServiceItemType.BIZ_TYPE_Baoyang + "");
			}
			if (store.getWorkTypeMeirong()) {
				workTypes.add(ServiceItemType.BIZ_TYPE_Meirong + "");
			}
			if (store.getWorkTypeWeixiu()) {
				workTypes.add(ServiceItemType.BIZ_TYPE_Weixiu + "");
			}
			if (store.getWorkTypeGaizhuang()) {
				workTypes.add(ServiceItemType.BIZ_TYPE_Gaizhuang + "");
			}
		}else{
			workTypes.add(ServiceItemType.BIZ_TYPE_Baoyang + "");
			workTypes.add(ServiceItemType.BIZ_TYPE_Meirong + "");
			workTypes.add(ServiceItemType.BIZ_TYPE_Weixiu + "");
			workTypes.add(ServiceItemType.BIZ_TYPE_Gaizhuang + "");
		}

		// 固定标记的热门项目
		serviceItems.get(2).setReserveHot(1);
		serviceItems.get(8).setReserveHot(1);
		serviceItems.get(16).setReserveHot(1);

		serviceItems.get(2).setSaveMoneyHot(1);
		serviceItems.get(9).setSaveMoneyHot(1);
		serviceItems.get(16).setSaveMoneyHot(1);

		for (ServiceItemType item : serviceItems) {
			if (workTypes.contains(item.getBizType() + "")) {
				// An item is marked selected when its id equals the id of any earlier selected
				// item. Ids must be non-null, because equals is called on item.getId().
				if (selectedItems != null) {
					for (ServiceItemType selected : selectedItems) {
						if (item.getId().equals(selected.getId())) {
							item.setSelected(true);
						}
					}
				}

				// Example: with dataType 2, item 9 (save-money hot) goes to the hot group. Item 8
				// is only reserve-hot, so it falls through to its business-type group.
				if ((dataType.intValue() == 1)
						&& (item.getReserveHot() != null)
						&& (item.getReserveHot().intValue() == 1)) {
					groupHot.items.add(item);
				} else if ((dataType.intValue() == 2)
						&& (item.getSaveMoneyHot() != null)
						&& (item.getSaveMoneyHot().intValue() == 1)) {
					groupHot.items.add(item);
				} else {
					boolean added = false;
					for (ServiceGroup group : groups) {
						if (group.order != item.getBizType().intValue()) {
							continue;
						}

						group.items.add(item);

						added = true;
						break;
					}

					// Groups are created lazily in the order their type first appears, with the
					// title taken from groupNames. A type of 3 met first therefore gives a "维修"
					// group before any others.
					if (!added) {
						ServiceGroup newGroup = new ServiceGroup(this);
						newGroup.order = item.getBizType().intValue();
						newGroup.title = groupNames[item.getBizType()
								.intValue()];
						newGroup.items.add(item);

						groups.add(newGroup);
					}
				}
			}
		}
	}

	final void bindItem(ServiceItemType item, TextView itemView) {
		itemView.setText(item.getName());

		// Selected items get white text on the green background, and the rest get black text on
		// the hollow box.
		if (item.isSelected()) {
			itemView.setBackgroundDrawable(selectedBackground);
			itemView.setTextColor(0xFFFFFFFF);
		} else {
			itemView.setBackgroundDrawable(normalBackground);
			itemView.setTextColor(0xFF000000);
		}

		// A new listener is set on every bind, so a recycled view always acts on the item it
		// currently shows.
		itemView.setOnClickListener(new ServiceItemToggleListener(this, item));
	}

	private void initViews() {
		selectedBackground = getResources().getDrawable(
				R.drawable.bg_btn_green_selected);
		normalBackground = getResources().getDrawable(R.drawable.bg_hollow_box);

		listView = (ListView) findViewById(R.id.serviceListView);
		listView.setOnItemClickListener(new ServiceItemSelectListener(this));

		confirmButton = (Button) findViewById(R.id.confirmButton);
		confirmButton.setOnClickListener(new ServiceConfirmListener(this));
	}

	private void loadData() {
		new Thread(new ServiceItemLoadTask(this)).start();
	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_reservice);

		dataType = getIntent().getIntExtra("dataType", 1);
		store = (StoreInfo) getIntent().getSerializableExtra("store");
		// The extra is cast without a check. An absent list becomes empty, so buildGroups always
		// finds a list to match against.
		selectedItems = (List<ServiceItemType>) getIntent().getSerializableExtra("selectedServiceItemTypeList");
		if(selectedItems==null){
			selectedItems = new ArrayList<ServiceItemType>();
		}
		initViews();
		loadData();
	}
}
