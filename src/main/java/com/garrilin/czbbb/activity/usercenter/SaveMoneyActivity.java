/*
 * Lists nearby discounted service items, with paging, pull-to-refresh and a filter by item type.
 * Location, city and page size come from preferences before the first fetch. The user can then
 * pick item types in MoreReserviceActivity (mode 2), and the result restarts loading from page 1
 * with that filter. Buying an item first makes sure the user is logged in, then opens
 * CommitOrderActivity with that single item and a minimal store.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.activity.orderform.CommitOrderActivity;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.ServiceItemType;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.pulltorefreshlistview.PullRefreshAndLoadMoreListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaveMoneyActivity extends BaseActivity {
	final int msgLoadDone = 1001;

	final int requestChooseItems = 1006;

	final int requestLogin = 1002;

	final int requestOrder = 1003;

	final int requestRefresh = 1004;

	final int requestMore = 1005;

	final int requestDetail = 1007;

	Handler handler = new SaveMoneyHandler(this);

	PullRefreshAndLoadMoreListView listView;

	ServiceItemAdapter adapter;

	Button filterButton;

	Dialog loadingDialog;

	String lat;

	String lng;

	/**
	 * Two page counters are kept. onActivityResult resets pageIndex to 1 when the filter changes.
	 */
	int page = 1;

	int pageSize;

	int cityId;

	int pageIndex = 1;

	/**
	 * 选择项目列表
	 */
	List<ServiceItemType> selectedItems;

	/**
	 * 1.先登录(如果需要),<br/>
	 * 2.后提交订单 <br/>
	 * 
	 * @param item
	 */
	void buyNow(ServiceItem item) {
		// The login state is read from a stored flag. When it is false, the item travels inside
		// ServiceItemCallback through the login flow, and nothing is ordered here.
		if (!ApplicationTool.getInstance().settings.getBoolean(
				"keyIsLoginedCzbbb", false)) {
			ApplicationTool.getInstance().ensureLogin(false,
					new ServiceItemCallback(this, item));
			return;
		} else {
			ArrayList<ServiceItem> items = new ArrayList<ServiceItem>();
			items.add(item);

			// Only the id and name are set. The order screen gets only what the item itself
			// carries about its store.
			StoreInfo store = new StoreInfo();
			store.setId(item.getStoreId());
			store.setName(item.getStoreName());

			Intent intent = new Intent(this, CommitOrderActivity.class);
			Bundle bundle = new Bundle();
			// CommitOrderActivity reads these keys, "buylist" as a one-element list and
			// "storeInfo".
			bundle.putSerializable("buylist", items);
			bundle.putSerializable("storeInfo", store);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

	/**
	 * 加载指定页数数据
	 * 
	 * @param pageNo
	 *            页码，从1开始
	 */
	void fetchData(int pageNo) {
		new NearbyServiceSearchThread(this, pageNo).start();
	}

	final void loadItems(List<ServiceItemType> itemTypes, int pageNo) {
		new ServiceItemTypeSearchThread(this, pageNo, itemTypes).start();
	}

	/**
	 * 控件初始化
	 */
	private void initViews() {
		// Preferences must load before fetchData, because the search thread works from cityId,
		// lat, lng and pageSize.
		loadPrefs();

		fetchData(1);

		filterButton = (Button) findViewById(R.id.filterButton);

		loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取数据~");
		loadingDialog.show();

		listView = (PullRefreshAndLoadMoreListView) findViewById(R.id.serviceItemListView);

		adapter = new ServiceItemAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreListener(new SaveMoneyLoadMoreListener(this));
		listView.setOnRefreshListener(new SaveMoneyRefreshListener(this));
	}

	/**
	 * 加载首选项。
	 */
	public void loadPrefs() {
		PrefsStore prefs = new PrefsStore(this);
		String strCityId = prefs.getString("keyCityId", null);

		int defaultCityId = 1;

		cityId = defaultCityId;

		// An unparsable value keeps the default. For example, "abc" throws NumberFormatException,
		// and cityId stays 1 from the assignment above.
		try {
			cityId = strCityId != null ? Integer.parseInt(strCityId)
					: defaultCityId;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Missing coordinates default to a single space, not null.
		lat = prefs.getString("keyLat", " ");
		lng = prefs.getString("keyLng", " ");

		// 省钱列表查询时加大分页数量
		pageSize = 30;

	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Matches the request code that tohost passes to startActivityForResult.
		if (1001 == requestCode) {
			if (resultCode == RESULT_OK) {
				selectedItems = (List<ServiceItemType>) data
						.getSerializableExtra("serviceItemType");
				StringBuffer buffer = new StringBuffer();
				// Names are joined with single spaces. For example, "洗车" and "打蜡" become "洗车 打蜡",
				// and an empty selection shows "全部".
				for (ServiceItemType item : selectedItems) {
					if (buffer.length() > 0) {
						buffer.append(" ");
					}
					buffer.append(item.getName());
				}
				filterButton.setText(buffer.length() == 0 ? "全部" : buffer
						.toString());
				filterButton.setTextColor(0xFFFF5001);
				loadingDialog.show();
				// The shown list is emptied and paging reset before the filtered page-1 query, so
				// old rows are not mixed with new ones.
				adapter.setItems(new ArrayList<ServiceItem>());
				adapter.notifyDataSetChanged();
				pageIndex = 1;
				loadItems(selectedItems, 1);
			} else {
				// Backing out of the picker without a result closes this screen as well.
				SaveMoneyActivity.this.finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_money);
		initViews();
	}

	/**
	 * 转到选择服务项目界面
	 * 
	 * @param view
	 */
	public void tohost(View view) {
		Intent intent = new Intent(this, MoreReserviceActivity.class);
		// Mode 2 makes the picker's hot group use the save-money flags. The current selection is
		// passed so its items show as already chosen.
		intent.putExtra("dataType", 2);
		intent.putExtra("selectedServiceItemTypeList", (Serializable) selectedItems);
		startActivityForResult(intent, 1001);
	}

}
