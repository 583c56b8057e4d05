/*
 * Shows a paged, pull-to-refresh store list for one city. Three popups (business area, type, sort)
 * edit the shared StoreKey query and then post MSG_RELOAD_STORES, which restarts loading at page
 * 1. City and business-area data come from Runnables on worker threads that write cityList or
 * categoryGroups into this fragment and then post to messageHandler, where all follow-up work
 * runs. At creation with no valid global city, the chain runs: city list, default city, groups,
 * rebuilt area popup, then the first page. With a city already set, the groups load while the
 * reload queued by resetFilters runs.
 */
package com.garrilin.czbbb.activity.frags;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.city.CityListActivity;
import com.garrilin.czbbb.activity.search.SearchActivity;
import com.garrilin.czbbb.activity.store.StoreActivity;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.model.StoreKey;
import com.garrilin.czbbb.model.TagInfo;
import com.garrilin.czbbb.view.CityGroupAdapter;
import com.garrilin.czbbb.view.LayerListView;
import com.garrilin.czbbb.view.TagListAdapter;
import com.garrilin.pulltorefreshlistview.OnRefreshListener;
import com.garrilin.pulltorefreshlistview.PullRefreshAndLoadMoreListView;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends BaseFragment implements OnClickListener {
	View rootView;
	Button btnCity;
	Button btnMap;
	Button btnSearch;
	
	Button btnBusinessArea;
	Button btnCategory;
	Button btnSort;
	
	PopupWindow typePopup;
	PopupWindow sortPopup;
	
	ArrayAdapter<String> typeAdapter;
	ArrayAdapter<String> sortAdapter;
	
	ListView typeListView;
	ListView sortListView;
	
	
	// 门店列表数据
	PullRefreshAndLoadMoreListView storeListView;
	StoreListAdapter storeAdapter;
	
	/**
	 * Name that selectDefaultCity looks for in cityList. loadCurrentCity replaces it with the
	 * global city's name when that city is valid.
	 */
	String cityName = "广州";
	
	/**
	 * Written by LoadCityListTask on its worker thread and read in the MSG_CITY_LIST_READY
	 * handler. Null there means nothing usable arrived.
	 */
	List<CityInfo> cityList;
	
	/**
	 * Set when the next MSG_CATEGORIES_READY must also reload page 1 after the city changed. That
	 * handler clears it once it has reloaded.
	 */
	boolean needRefreshAfterCity = false;

	
	
	/**
	 * Dismissing first means a second tap re-anchors the popup under the button. A null popup is
	 * ignored, which matters for areaPopup: until the first groups load has been built into it, a
	 * tap on the business-area button does nothing.
	 */
	private void showPopupBelow(PopupWindow popup,View parent){
		if(popup != null){
			if(popup.isShowing()){
				popup.dismiss();
			}
			popup.showAsDropDown(parent);
		}
	}
	
	
	/**
	 * Captions copied from the three filter buttons in onPause and put back by initViews when the
	 * view is rebuilt. Null means the fragment has not paused yet, so the default captions are
	 * used.
	 */
	String businessArea;
	String savedTypeName;
	String savedSortName;
	
	/**
	 * Page counter for store loads. Every reload path sets it back to 1 before loading.
	 */
	int pageNo = 1;
	
	public StoreListFragment() {
	}

	/**
	 * Handles only the three top-bar buttons; the three filter buttons go to filterClickListener.
	 * The map button assumes the host activity is a MainActivity.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCity:
			toCityListActivity(v);
			break;
		case R.id.btnSearch:
			showSearch(v);
			break;
		case R.id.btnMap:
			((MainActivity)this.getActivity()).toMap(v);
			break;
		default:
			break;
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 消息队列
	public final int MSG_STORE_SELECTED = 4011;
	public final int MSG_STORE_DETAIL = 4012;
	public final int MSG_LOAD_FAILED = 4014;
	public final int MSG_LOGIN_REQUIRED = 4015;
	public final int MSG_STORE_LIST_READY = 4016;
	public final int MSG_RESET_CODE = 124;
	public final int MSG_RELOAD_STORES = 224;
	public final int MSG_CATEGORIES_READY = 324;
	public final int MSG_TOAST_ERROR = 10013;
	/**
	 * Also serves as the request code for CityListActivity, and onCitySelected compares its
	 * argument against it, so both uses must keep the same number.
	 */
	final int MSG_CITY_LIST_READY = 1001;
	
	/**
	 * Query shared by every filter handler: each one edits it in place and then asks for a reload.
	 * Several methods create it when it is still null.
	 */
	StoreKey storeQuery;

	
	
	/**
	 * Worker threads post here, so the list, popup and toast updates below run on the looper
	 * thread this handler was bound to when the fragment was built. The switch runs after
	 * super.dispatchMessage.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case MSG_LOAD_FAILED:
				CommonUtils.showToast(StoreListFragment.this.getActivity(), (String) msg.obj);
				break;
			case MSG_STORE_LIST_READY:
				// Old rows are cleared only when pageNo reads 2 at this point, not when
				// hasMore is set, and a page came (a failed load, whose pageNo goes back, may
				// post null). Any change to page counting must keep this test in step.
				if(pageNo == 2 && msg.obj != null){
					storeAdapter.stores.clear();
				}
				List<StoreInfo> stores = (List<StoreInfo>) msg.obj;
				// A null or empty page adds nothing, but the list is notified either way, since page
				// 1 may have cleared it.
				if (stores != null && stores.size() > 0) {
					storeAdapter.addStores(stores);
				}
				storeAdapter.notifyDataSetChanged();
				break;
			// Filter handlers reload through the queue rather than calling refreshStoreList
			// directly, which lets loadCurrentCity drop a reload that is still queued.
			case MSG_RELOAD_STORES:
				refreshStoreList();
				break;
			// Runs for every groups load, failed ones too; in that case the popup holds only the
			// two fixed groups.
			case MSG_CATEGORIES_READY:
				buildCategoryPopup();
				if(needRefreshAfterCity){
					refreshStoreList();
					needRefreshAfterCity = false;
				}
				break;
			case MSG_TOAST_ERROR:
				CommonUtils.showToast(StoreListFragment.this.getActivity(), (String) msg.obj);
				break;
			// A usable list leads to the default city and then its groups. When loadCurrentCity
			// has set needRefreshAfterCity, the groups' arrival loads the first page.
			case MSG_CITY_LIST_READY:
				if(cityList == null){
					CommonUtils.showToast(StoreListFragment.this.getActivity(), "无法获取城市信息，请稍后再试");
				}else{
					selectDefaultCity();
					loadCategoryGroups();
				}
				break;
				
			}
		}

		
	};
	
	
	/**
	 * Set back to true each time paging restarts at page 1.
	 */
	boolean hasMore = true;
	/**
	 * 从第一页重新加载门店列表
	 */
	final void refreshStoreList(){
		// Without an activity there is nowhere to show the dialog, so the reload is skipped, not
		// retried.
		if(this.getActivity() == null){
			return;
		}
		loadingDialog = CommonUtils.createLoadingDialog(this.getActivity(), "正在获取数据~");
		loadingDialog.show();
		if(storeQuery == null){
			storeQuery = new StoreKey();
		}
		pageNo = 1;
		hasMore = true;
		
		// 如果选择的是按“距离由近到远”排序，必须设置经纬度
		if(storeQuery.getSortType() == StoreKey.SortType_DistanceMin){
			storeQuery.setLat(ApplicationTool.getInstance().latitude);
			storeQuery.setLng(ApplicationTool.getInstance().longitude);
		}
		storeQuery.setPageNo(pageNo);

		new StoreListLoadTask(this).execute();
	}
	
	/**
	 * Builds the type and sort popups once per view, each from its own inflation of the same
	 * single-list layout with the header hidden. The empty BitmapDrawable background together with
	 * outside-touchable lets a touch outside close a popup.
	 */
	private void initPopupMenus(){
		View menuPane;
		
		menuPane = this.getActivity().getLayoutInflater().inflate(R.layout.box_single_list, null);
		menuPane.findViewById(R.id.tag_list_header).setVisibility(View.GONE);
		typePopup = new PopupWindow(menuPane, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.setFocusable(true);
		typePopup.setOutsideTouchable(true);
		
		typeListView = (ListView) menuPane.findViewById(R.id.listView);
		
		((TextView)menuPane.findViewById(R.id.singleListTitle)).setText("类型");
		
		// Row order in storeTypeNames must match the index mapping in applyWorkTypeFilter: 0 means
		// all types, and 1 to 5 each pick one filter.
		String[] stringArrays = getResources().getStringArray(R.array.storeTypeNames);
		typeAdapter = new ArrayAdapter<String>(this.getActivity(),
				R.layout.list_group, R.id.groupCaption, stringArrays);
		typeListView.setAdapter(typeAdapter);
		typeListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				btnCategory.setText(typeAdapter.getItem(position).toString());
				pageNo = 1;
				applyWorkTypeFilter(position);
				messageHandler.sendEmptyMessage(MSG_RELOAD_STORES);
				typePopup.dismiss();
			}
		});

		
		menuPane = this.getActivity().getLayoutInflater().inflate(R.layout.box_single_list, null);
		menuPane.findViewById(R.id.tag_list_header).setVisibility(View.GONE);
		sortPopup = new PopupWindow(menuPane, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
		sortPopup.setFocusable(true);
		sortPopup.setOutsideTouchable(true);
		
		sortListView = (ListView) menuPane.findViewById(R.id.listView);
		
		((TextView)menuPane.findViewById(R.id.singleListTitle)).setText("排序");
		
		stringArrays = getResources().getStringArray(R.array.sortNames);
		sortAdapter = new ArrayAdapter<String>(this.getActivity(),
				R.layout.list_group, R.id.groupCaption, stringArrays);
		sortListView.setAdapter(sortAdapter);
		
		sortPopup.setFocusable(true);
		
		sortListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				btnSort.setText(sortAdapter.getItem(position).toString());
				// The row position is stored as the sort type code itself, so the second row sets
				// sort type 1 and also takes the current location. sortNames order must therefore
				// match the codes StoreKey uses.
				storeQuery.setSortType(position);
				if(position == 1){
					storeQuery.setLat(ApplicationTool.getInstance().latitude);
					storeQuery.setLng(ApplicationTool.getInstance().longitude);
				}
				messageHandler.sendEmptyMessage(MSG_RELOAD_STORES);
				sortPopup.dismiss();
			}
		});
	}
	
	private void loadCityList(){
		new Thread(new LoadCityListTask(this)).start();
	}
	
	/**
	 * Takes the first city whose name equals cityName exactly and makes it the global city. It
	 * shows the name and saves the id and name under keyCityId and keyCityName, the keys
	 * restoreSavedCity reads. With no match or no list nothing changes, and the groups are then
	 * loaded for whatever global city was already set.
	 */
	final void selectDefaultCity(){
		if(cityList != null){
			for(CityInfo city:cityList){
				if(city.getName().equals(cityName)){
					ApplicationTool.getInstance().city = city;
					btnCity.setText(city.getName());
					PrefsStore store = new PrefsStore(this.getActivity());
					store.putString("keyCityId", ""+city.getId());
					store.putString("keyCityName",city.getName());
					return;
				}
			}
		}
	}

	
	
	/**
	 * Copies the saved city into the existing global city object, so that object must not be null.
	 * A missing or empty saved id becomes 0, which starts a fresh city list load. Any other id
	 * loads that city's groups and shows its saved name; for example, a saved id of "20" sets id
	 * 20 and loads groups.
	 */
	private void restoreSavedCity(){
		PrefsStore store = new PrefsStore(this.getActivity());
		String savedCityName = store.getString("keyCityName", null);
		String savedCityId = store.getString("keyCityId", null);
		int cityId = 0;
		if(CommonUtils.isEmpty(savedCityId)){
			cityId = 0;
		}else{
			cityId = Integer.parseInt(savedCityId);
		}
		ApplicationTool.getInstance().city.setName(savedCityName);
		ApplicationTool.getInstance().city.setId(cityId);
		
		if(cityId == 0){
			loadCityList();
		}else{
			loadCategoryGroups();
			btnCity.setText(savedCityName);
		}

	}
	

	
	/**
	 * Written by LoadCategoryGroupsTask on a worker thread. After buildCategoryPopup, indices 0
	 * and 1 hold the nearby and all-areas groups, and the server groups follow.
	 */
	List<CityInfo> categoryGroups;

	/**
	 * 载地区商圈数据
	 */
	final void loadCategoryGroups() {
		new Thread(new LoadCategoryGroupsTask(this)).start();
	}
	CityGroupAdapter cityGroupAdapter;
	TagListAdapter tagAdapter;
	LayerListView groupListView;
	LayerListView subListView;
	/**
	 * Finds and wires the buttons and the list, restores the filter captions kept from onPause,
	 * then builds the type and sort popups.
	 */
	private void initViews() {
		btnCity = (Button) rootView.findViewById(R.id.btnCity);
		btnCity.setOnClickListener(this);
		btnMap = (Button) rootView.findViewById(R.id.btnMap);
		btnMap.setOnClickListener(this);
		btnSearch = (Button) rootView.findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		btnBusinessArea = (Button) rootView
				.findViewById(R.id.btnBusinessArea);
		btnBusinessArea.setOnClickListener(filterClickListener);
		
		btnBusinessArea.setText(businessArea == null ? "商圈" : businessArea);
		
		btnCategory = (Button) rootView.findViewById(R.id.btnCategory);
		btnCategory.setOnClickListener(filterClickListener);
		btnCategory.setText(savedTypeName == null ? "类型" : savedTypeName);
		
		btnSort = (Button) rootView.findViewById(R.id.btnSort);
		btnSort.setOnClickListener(filterClickListener);
		btnSort.setText(savedSortName == null ? "排序" : savedSortName);

		storeListView = (PullRefreshAndLoadMoreListView) rootView.findViewById(R.id.accountListView);
		storeAdapter = new StoreListAdapter(this);
		storeListView.setAdapter(storeAdapter);
		storeListView.setOnItemClickListener(new StoreItemClickListener());
		storeListView.setOnLoadMoreListener(new StoreListRefreshListener(this));
		// Pull-down refresh goes through RefreshListener, which restarts at page 1.
		storeListView.setOnRefreshListener(new RefreshListener());
		initPopupMenus();
	}
	
	String pendingKeyword = null;
	long lastRequestTime = 0;
	
	
	Dialog loadingDialog;
	
	/**
	 * 重置筛选条件并重新加载数据
	 */
	private void resetFilters(){
		if(storeQuery == null){
			storeQuery = new StoreKey();
		}
		storeQuery.setSortType(StoreKey.SortType_DistanceMin);
		storeQuery.setWorkTypeBaoyang(false);
		storeQuery.setWorkTypeGaizhuang(false);
		storeQuery.setWorkTypeMeirong(false);
		storeQuery.setWorkTypeWeixiu(false);
		storeQuery.setStoreType(0);
		
		btnBusinessArea.setText("商圈");
			
		btnCategory.setText("类型");
		
		btnSort.setText("排序");
		
		storeQuery.setLat(ApplicationTool.getInstance().latitude);
		storeQuery.setLng(ApplicationTool.getInstance().longitude);
		storeQuery.setTagId(null);
		storeQuery.setCityId(ApplicationTool.getInstance().city == null ? null: ApplicationTool.getInstance().city.getId());
		storeQuery.setCityId2(null);
		
		messageHandler.sendEmptyMessage(MSG_RELOAD_STORES);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.box_store_list, container, false);
		// This must come before resetFilters, which writes the button captions looked up here.
		initViews();
		resetFilters();
		
		// Runs after resetFilters. Without a saved city it drops the queued reload, and the first
		// page loads once the default city and its groups have arrived.
		loadCurrentCity();
		
		return rootView;
	}

	/**
	 * Opens, under the tapped filter button, the popup that belongs to it.
	 */
	OnClickListener filterClickListener = new OnClickListener(){
		public void onClick(View v){
			if(v.getId()== R.id.btnCategory){
				showPopupBelow(typePopup,v);
			}else if(v.getId() == R.id.btnBusinessArea){
				showPopupBelow(areaPopup,v);
			}else if(v.getId() == R.id.btnSort){
				showPopupBelow(sortPopup,v);
			}
		}
	};


	PopupWindow areaPopup;
	/**
	 * The two fixed groups from the last build, kept so the next build can take them out before
	 * adding fresh ones.
	 */
	CityInfo nearbyGroup;
	CityInfo allGroup;
	
	/**
	 * Rebuilds the business-area popup from categoryGroups on each groups load and resets the area
	 * filter to the whole current city, so it needs a non-null global city. The tag list on the
	 * right is filled only when a group is clicked.
	 */
	final void buildCategoryPopup(){
		if(this.getActivity() == null) return;
		if(categoryGroups == null){
			categoryGroups = new ArrayList<CityInfo>();
		}
		if(storeQuery == null){
			storeQuery = new StoreKey();
		}
			btnBusinessArea.setText("商圈");
			storeQuery.setTagId(null);
			storeQuery.setCityId(ApplicationTool.getInstance().city.getId());
			storeQuery.setCityId2(null);
			storeQuery.setDistance(null);
			// Two fixed groups are inserted at indices 0 ("nearby") and 1 ("all"). The click
			// handlers below rely on those two positions. Those of an earlier build (the same list
			// after a failed or repeated load) come out first.
			categoryGroups.remove(nearbyGroup);
			categoryGroups.remove(allGroup);
			categoryGroups.add(0,nearbyGroup = createNearbyCity());
			categoryGroups.add(1,allGroup = createAllCity());
			View menuPane = this.getActivity().getLayoutInflater().inflate(R.layout.box_two_layer_list, null);
			// Sized to its content, unlike the full-screen type and sort popups.
			areaPopup = new PopupWindow(menuPane, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			areaPopup.setBackgroundDrawable(new BitmapDrawable());
			areaPopup.setFocusable(true);
			areaPopup.setOutsideTouchable(true);
			
			groupListView = (LayerListView)menuPane.findViewById(R.id.groups);
			subListView = (LayerListView)menuPane.findViewById(R.id.tags);
			
			subListView.setCacheColorHint(0);
			groupListView.setCacheColorHint(0);
			cityGroupAdapter = new CityGroupAdapter(this.getActivity(), categoryGroups);
			groupListView.setAdapter(cityGroupAdapter);
			groupListView.setOnItemClickListener(new CategoryItemClickListener());
	}
	
	
	class StoreItemClickListener implements OnItemClickListener{
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Opens the store page with the tapped store as the serializable extra storeInfo.
			Intent intent = new Intent(StoreListFragment.this.getActivity(),StoreActivity.class);
			Bundle bundle = new Bundle();
			// 列表第一行是下拉刷新的头部，所以位置要减一
			bundle.putSerializable("storeInfo", storeAdapter.getStore(
					position - 1));
			intent.putExtras(bundle);
			StoreListFragment.this.getActivity().startActivity(intent);
			
		}
	}
	
	class RefreshListener implements OnRefreshListener{
		/**
		 * Restarts paging at page 1 like refreshStoreList, but shows no loading dialog and leaves
		 * storeQuery's coordinates as they are.
		 */
		public void onRefresh() {
			pageNo = 1;
			hasMore = true;
			new StoreListLoadTask(StoreListFragment.this).execute();
			
		}
		
	}

	
	/**
	 * 显示查询界面
	 * 
	 * @param v
	 */
	public void showSearch(View v) {
		this.startActivity(new Intent(this.getActivity(), SearchActivity.class));
		this.getActivity().overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}
	
	
	/**
	 * 显示城市列表
	 * 
	 * @param v
	 */
	private void toCityListActivity(View v) {
		Intent intent = new Intent(this.getActivity(), CityListActivity.class);
		// Started through the host activity, so the result arrives there first. onCitySelected
		// expects MSG_CITY_LIST_READY as the request code.
		this.getActivity().startActivityForResult(intent, MSG_CITY_LIST_READY);

	}

	public void onPause(){
		
		PrefsStore store = new PrefsStore(this.getActivity());
		// The captions are copied into fields so initViews can show them again when the view is
		// rebuilt. They are also written to preferences under tagName, typeName and sortName.
		businessArea = btnBusinessArea.getText().toString();
		savedTypeName = btnCategory.getText().toString();
		savedSortName = btnSort.getText().toString();
		
		store.putString("tagName", businessArea);
		store.putString("typeName", savedTypeName);
		store.putString("sortName", savedSortName);
		
		
		super.onPause();
	}
	
	public void onResume(){
		super.onResume();
	}
	
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Builds the fixed nearby group with id 0 and five distance tags. The loop takes i = 1, 3, 5,
	 * 7, 9, so the tags read 1公里 to 9公里 with ids 1000 to 9000. The tag id becomes the query
	 * distance when a nearby tag is picked; for example, 3公里 sets distance 3000.
	 */
	public CityInfo createNearbyCity(){
		CityInfo city = new CityInfo();
		city.setName("附近");
		city.setId(0);
		
		List<TagInfo> tagList = new ArrayList<TagInfo>();
		TagInfo tag;
		for(int i = 1;i<= 10;i+=2){
			tag = new TagInfo();
			tag.setName(i+"公里");
			tag.setId(i*1000);
			tagList.add(tag);
		}
		
		city.setTagInfos(tagList);
		
		return city;
	}
	
	/**
	 * Clears all four work-type flags and the store type first, so at most one filter is active.
	 * Index 0, or any index above 5, leaves none set; 5 selects StoreType4S rather than a work
	 * type. storeQuery must exist, which resetFilters ensures during onCreateView.
	 */
	public void applyWorkTypeFilter(int typeIndex){
		storeQuery.setWorkTypeBaoyang(false);
		storeQuery.setWorkTypeGaizhuang(false);
		storeQuery.setWorkTypeMeirong(false);
		storeQuery.setWorkTypeWeixiu(false);
		storeQuery.setStoreType(0);
		
		if(typeIndex == 0){
			// 全部
		}else if(typeIndex == 1){
			storeQuery.setWorkTypeBaoyang(true);
		}else if(typeIndex == 2){
			storeQuery.setWorkTypeMeirong(true);
		}else if(typeIndex == 3){
			storeQuery.setWorkTypeWeixiu(true);
		}else if(typeIndex == 4){
			storeQuery.setWorkTypeGaizhuang(true);
		}else if(typeIndex == 5){
			storeQuery.setStoreType(StoreInfo.StoreType4S);
		}
	}

	/**
	 * Reads the newly chosen city back from preferences, then reloads groups with
	 * needRefreshAfterCity set so the first page follows them. When a saved id exists,
	 * restoreSavedCity has already started one groups load, so two MSG_CATEGORIES_READY messages
	 * arrive. The first reloads the stores and clears the flag; the second only rebuilds the
	 * popup.
	 */
	public void onCitySelected(int requestCode, Intent data) {
		if(requestCode == MSG_CITY_LIST_READY){
			restoreSavedCity();
			storeQuery.setLat(ApplicationTool.getInstance().latitude);
			storeQuery.setLng(ApplicationTool.getInstance().longitude);
			
			needRefreshAfterCity = true;
			
			loadCategoryGroups();
		}
	}

	/**
	 * 加载当前设置好的城市，没有则获取城市列表
	 */
	private void loadCurrentCity(){
		CityInfo city = ApplicationTool.getInstance().city;
		if(city != null && !CommonUtils.isEmpty(city.getName()) && city.getId()>0){
			cityName = city.getName();
			btnCity.setText(cityName);
			loadCategoryGroups();
		}else{
			// 第一页等默认城市和它的商圈取到后再加载
			messageHandler.removeMessages(MSG_RELOAD_STORES);
			needRefreshAfterCity = true;
			loadCityList();
		}
		
	}

	
	/**
	 * Builds the fixed all-areas group, id 0, with a single tag of id 0. Clicking this group at
	 * position 1 applies the whole-city filter at once, so its tag list is not shown.
	 */
	public CityInfo createAllCity(){
		CityInfo city = new CityInfo();
		city.setName("全部商圈");
		city.setId(0);
		
		List<TagInfo> tagList = new ArrayList<TagInfo>();
		TagInfo tag = new TagInfo();
		tag.setName("全部商圈");
		tag.setId(0);
		
		tagList.add(tag);
		
		
		
		
		city.setTagInfos(tagList);
		
		return city;
	}
	
	
	/**
	 * Position 1 applies the whole city and closes the popup at once. Any other position
	 * highlights that group and shows its tags in the second list, with a listener that keeps the
	 * group's index.
	 */
	class CategoryItemClickListener implements OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// adjust group data
			if(position == 1){
				btnBusinessArea.setText("全部商圈");
				storeQuery.setCityId(ApplicationTool.getInstance().city.getId());
				storeQuery.setCityId2(null);
				storeQuery.setTagId(null);
				storeQuery.setDistance(null);
				
				messageHandler.sendEmptyMessage(MSG_RELOAD_STORES);
				areaPopup.dismiss();
				return;
			}
			
			cityGroupAdapter.setSelectedIndex(position);
			cityGroupAdapter.notifyDataSetInvalidated();
			tagAdapter = new TagListAdapter(StoreListFragment.this.getActivity(),categoryGroups.get(position).getTagInfos());
			subListView.setAdapter(tagAdapter);
			
			subListView.setOnItemClickListener(new TagItemClickListener(position));
		}
		
		class TagItemClickListener implements OnItemClickListener {
			private final int groupIndex;

			TagItemClickListener(int groupIndex) {
				this.groupIndex = groupIndex;
			}

			/**
			 * Group 0 filters by distance around the current location and drops all city and tag
			 * filters; for example, tag 3公里 shows 附近3公里 and sets distance 3000. Other groups
			 * filter by the group's parent id as the city, its own id as the second city id, and
			 * the tag's id. For those, the first tag row shows the group's name as the caption
			 * instead of the tag's.
			 */
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//adjust tag data
				if(groupIndex ==0){
					btnBusinessArea.setText("附近" + categoryGroups.get(groupIndex).getTagInfos().get(position).getName());
					storeQuery.setDistance(categoryGroups.get(groupIndex).getTagInfos().get(position).getId());
					storeQuery.setLat(ApplicationTool.getInstance().latitude);
					storeQuery.setLng(ApplicationTool.getInstance().longitude);
					storeQuery.setTagId(null);
					storeQuery.setCityId(null);
					storeQuery.setCityId2(null);
					
					messageHandler.sendEmptyMessage(MSG_RELOAD_STORES);
					
				}else if(groupIndex == 1){
					btnBusinessArea.setText("全部商圈");
					storeQuery.setCityId(ApplicationTool.getInstance().city.getId());
					storeQuery.setCityId2(null);
					storeQuery.setTagId(null);
					storeQuery.setDistance(null);
					
					messageHandler.sendEmptyMessage(MSG_RELOAD_STORES);
				}else{
					storeQuery.setCityId(categoryGroups.get(groupIndex).getParentId());
					storeQuery.setCityId2(categoryGroups.get(groupIndex).getId());
					storeQuery.setTagId(categoryGroups.get(groupIndex).getTagInfos().get(position).getId());
					storeQuery.setDistance(null);
					
					if(position == 0){
						btnBusinessArea.setText(categoryGroups.get(groupIndex).getName());
					}else{
						btnBusinessArea.setText(categoryGroups.get(groupIndex).getTagInfos().get(position).getName());
					}
					
					messageHandler.sendEmptyMessage(MSG_RELOAD_STORES);
				}
				areaPopup.dismiss();
			}
		}
	}

}
