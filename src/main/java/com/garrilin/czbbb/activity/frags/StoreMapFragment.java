/*
 * Shows stores on a map as markers coloured by category and launches navigation to a tapped store.
 * Setup runs in onActivityCreated: the map and navigation SDKs are set up, location tracking
 * starts, and initMessage goes to messageHandler. Network loads run on worker threads, write their
 * results into fields here, and then post a message so the handler redraws the map on its own
 * thread. The location listener keeps locationData current, and the store query, the location
 * marker and the start point for navigation all read it.
 */
package com.garrilin.czbbb.activity.frags;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.baidu.navisdk.BNaviPoint;
import com.baidu.navisdk.BNaviPoint.CoordinateType;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.verify.BNKeyVerifyListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.MapEventListener;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.model.StoreKey;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.StoreOverlay;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class StoreMapFragment extends Fragment implements MKOfflineMapListener {
	MapView mapView = null;
	MyLocationOverlay myLocationOverlay;
	/**
	 * Filled by the location listener; initMap must create it before locating starts.
	 */
	LocationData locationData;

	public double latitude;
	public double longitude;

	List<CityInfo> cities;

	Button backButton;
	Button searchButton;

	/**
	 * The context must be an Activity, or the cast fails. mode is handed to every StoreOverlay.
	 */
	public StoreMapFragment(final Context context, final int mode) {
		activity = (Activity) context;
		this.mode = mode;
	}

	Activity activity;

	private LocationClient locationClient;

	private LocationClientOption locationOption;

	boolean locationStarted = false;

	List<StoreInfo> stores = new ArrayList<StoreInfo>();
	/**
	 * The store passed in the "store" argument; it is drawn apart from the other stores, and the
	 * map is centred on it.
	 */
	StoreInfo selectedStore;
	StoreKey storeKey;
	/**
	 * Holds zero or one item, the selected store, so that store can get its own overlay.
	 */
	List<StoreInfo> selectedStores = new ArrayList<StoreInfo>();
	int mode;

	/**
	 * Message codes. MapMessageHandler matches them by literal value, so a change here needs the
	 * same change there. tapMessage carries the tapped OverlayItem to navigateTo.
	 */
	public final int tapMessage = 2;
	public final int navigateMessage = 1;
	public final int nameMessage = 4012;
	public final int cityMessage = 324;
	public final int storesMessage = 556;
	public final int initMessage = 4001;
	public final int drawMessage = 213;

	/**
	 * Built at construction with the default Handler constructor, so it runs on that thread's
	 * looper; worker threads reach the fragment only through it.
	 */
	public Handler messageHandler = new MapMessageHandler(this);

	/**
	 * Makes sure that only the first redraw with a selected store opens its popup.
	 */
	boolean firstTapDone = false;

	GeoPoint centerPoint = null;

	/**
	 * Launches navigation from the last fix to the item's point, converting microdegrees back to
	 * degrees, e.g. 31230400 gives 31.2304.
	 */
	final void navigateTo(final OverlayItem item) {
		// addOverlayItems places stores without coordinates at (0,0); an item with both values
		// below 1 is taken to be such a store and gets a toast instead.
		if (item.getPoint().getLatitudeE6() < 1 && item.getPoint().getLongitudeE6() < 1) {
			CommonUtils.showToast(activity, "找不到目的地点~");
			return;
		}
		BNaviPoint startPoint = new BNaviPoint(longitude, latitude, "", CoordinateType.BD09_MC);
		BNaviPoint endPoint = new BNaviPoint(item.getPoint().getLongitudeE6() * 0.000001,
				item.getPoint().getLatitudeE6() * 0.000001, "", CoordinateType.BD09_MC);
		BaiduNaviManager.getInstance().launchNavigator(activity, startPoint,
				endPoint,
				2, // 算路方式
				true, // 真实导航
				1,
				new NavigationStartListener(this));
	}

	View.OnClickListener topButtonsListener = new PopupToggleListener(this);

	/**
	 * 灵活的覆盖物添加
	 */
	private void addOverlayItems(List<StoreInfo> storesToFill, StoreOverlay toOverlay) {
		// Every store gets an item, in list order. A store missing lat or lng is put at (0,0)
		// instead of being skipped, and navigateTo later rejects it.
		for (int i = 0; i < storesToFill.size(); i++) {
			if (storesToFill.get(i).getLat() == null || storesToFill.get(i).getLng() == null) {
				toOverlay.addItem(new OverlayItem(new GeoPoint(0, 0), storesToFill.get(i).getName(), storesToFill.get(i)
						.getAddress()));
				continue;
			}
			// Degrees become truncated microdegrees, e.g. 31.2304 gives 31230400.
			int p1 = (int) (storesToFill.get(i).getLat() * 1e6);
			int p2 = (int) (storesToFill.get(i).getLng() * 1e6);
			toOverlay.addItem(new OverlayItem(new GeoPoint(p1, p2), storesToFill.get(i).getName(), storesToFill.get(i)
					.getAddress()));
		}
	}

	PopupWindow popupFilter;
	PopupWindow popupSort;
	PopupWindow popupType;

	/**
	 * Returns the external storage root when it is mounted, otherwise null; the result is handed
	 * to the navigation engine.
	 */
	private String getStoragePath() {
		return Environment.getExternalStorageState().equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().toString() : null;
	}

	public boolean engineReady = false;

	private NaviEngineInitListener engineListener = new NaviEngineListener(this);

	private BNKeyVerifyListener keyListener = new KeyVerifyResultListener(this);

	/**
	 * Uses activity.findViewById, so the inflated view must already be attached; onActivityCreated
	 * calls this after onCreateView.
	 */
	void initMap() {
		mapView = (MapView) activity.findViewById(R.id.mainMapView);
		mapView.setBuiltInZoomControls(false);
		mapView.getController().setZoom(14);
		mapView.getController().enableClick(true);
		offlineMap = new MKOfflineMap();
		offlineMap.init(mapView.getController(), this);
		initOfflineMap();
		// Created before the client starts, so the location listener always has a target to write
		// to.
		locationData = new LocationData();

		locationClient = new LocationClient(activity);
		locationClient.registerLocationListener(new FragmentLocationListener(this));
		startLocating();
		this.activity.findViewById(R.id.btnRelocate).setOnClickListener(new RelocateClickListener(this));
	}

	/**
	 * Expects a non-null popup; a second tap on the same button dismisses it.
	 */
	public void togglePopup(PopupWindow target, View position) {
		if (target.isShowing()) {
			target.dismiss();
			return;
		}
		target.showAsDropDown(position);
	}

	public void loadCities() {
		new Thread(new CityListLoader(this)).start();
	}

	/**
	 * Clears all overlays, adds the plain location marker centred on the last fix, and then lets
	 * showStores redraw the store markers.
	 */
	public void showMyLocation() {
		mapView.getOverlays().clear();
		myLocationOverlay = new MyLocationOverlay(mapView);
		myLocationOverlay.setMarker(getResources().getDrawable(R.drawable.icon_geo));
		myLocationOverlay.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
		mapView.getOverlays().add(myLocationOverlay);
		GeoPoint p = new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6));
		mapView.getController().setCenter(p);
		myLocationOverlay.setData(locationData);
		showStores();
		mapView.refresh();
	}

	/**
	 * Starts a fresh query: all four work-type filters are off, and it asks for page 1 of up to
	 * 1000 stores around the current fix in the app's current city. Any earlier name filter is
	 * dropped.
	 */
	public void buildStoreKey() {
		storeKey = new StoreKey();
		storeKey.setWorkTypeBaoyang(false);
		storeKey.setWorkTypeGaizhuang(false);
		storeKey.setWorkTypeMeirong(false);
		storeKey.setWorkTypeWeixiu(false);
		storeKey.setPageNo(1);
		storeKey.setLat(locationData.latitude);
		storeKey.setLng(locationData.longitude);
		storeKey.setPageSize(1000);
		storeKey.setCityId(ApplicationTool.getInstance().city.getId());
	}

	public void loadStores() {
		new Thread(new StoreListLoader(this)).start();
	}

	/**
	 * Returns before clearing anything, so a hidden map keeps its old markers.
	 */
	public void showStores() {
		if (!this.isVisible()) {
			return;
		}

		mapView.getOverlays().clear();
		// With no stores the map is left empty, without even the location marker.
		if (null == stores || stores.size() < 1) {
			return;
		}

		List<StoreInfo> free = new ArrayList<StoreInfo>();
		List<StoreInfo> normal = new ArrayList<StoreInfo>();
		List<StoreInfo> cooperator = new ArrayList<StoreInfo>();
		List<StoreInfo> discount = new ArrayList<StoreInfo>();
		List<StoreInfo> freeAndDiscount = new ArrayList<StoreInfo>();
		// Each store goes into one bucket by priority: discounted and free, then discounted, then
		// free, then cooperator, and otherwise normal. E.g. a store with a nonzero discount type
		// and free status goes into the first bucket.
		for (final StoreInfo item : stores) {
			// The selected store is drawn only in its own overlay.
			if (null != selectedStore && item.getId().equals(selectedStore.getId())) {
				continue;
			}

			if (item.getDiscountType().intValue() != 0 && StoreInfo.FreeStatusFree.equals(item.getFreeStatus())) {
				freeAndDiscount.add(item);
				continue;
			}

			if (item.getDiscountType().intValue() != 0) {
				discount.add(item);
				continue;
			}

			if (StoreInfo.FreeStatusFree.equals(item.getFreeStatus())) {
				free.add(item);
				continue;
			}

			if (item.getIsCooperater()) {
				cooperator.add(item);
				continue;
			}

			normal.add(item);

		}

		// Each redraw starts the selected overlay afresh, so the store is not stacked again.
		selectedStores.clear();
		if (null != selectedStore) {
			selectedStores.add(selectedStore);
		}

		// Each bucket gets its own marker icon. All overlays share messageHandler and tapMessage,
		// and the handler's case for that message calls navigateTo.
		StoreOverlay freeAndDiscountOverlay = new StoreOverlay(activity, this.messageHandler,
				tapMessage, activity.getResources().getDrawable(R.drawable.icon_marka), mapView, freeAndDiscount, mode);
		StoreOverlay normalOverlay = new StoreOverlay(activity, this.messageHandler,
				tapMessage, activity.getResources().getDrawable(R.drawable.icon_markd), mapView, normal, mode);
		StoreOverlay cooperatorOverlay = new StoreOverlay(activity, this.messageHandler,
				tapMessage, activity.getResources().getDrawable(R.drawable.icon_geo), mapView, cooperator, mode);
		StoreOverlay freeOverlay = new StoreOverlay(activity, this.messageHandler, tapMessage, activity
				.getResources().getDrawable(R.drawable.icon_gcomm), mapView, free, mode);
		StoreOverlay discountOverlay = new StoreOverlay(activity, this.messageHandler, tapMessage,
				activity.getResources().getDrawable(R.drawable.icon_mform), mapView, discount, mode);
		StoreOverlay selectedOverlay = new StoreOverlay(activity, this.messageHandler, tapMessage, activity
				.getResources().getDrawable(R.drawable.icon_markc), mapView, selectedStores, mode);

		addOverlayItems(normal, normalOverlay);
		addOverlayItems(cooperator, cooperatorOverlay);
		addOverlayItems(freeAndDiscount, freeAndDiscountOverlay);
		addOverlayItems(free, freeOverlay);
		addOverlayItems(discount, discountOverlay);
		addOverlayItems(selectedStores, selectedOverlay);

		mapView.getOverlays().add(normalOverlay);
		mapView.getOverlays().add(cooperatorOverlay);
		mapView.getOverlays().add(discountOverlay);
		mapView.getOverlays().add(freeOverlay);
		mapView.getOverlays().add(freeAndDiscountOverlay);
		mapView.getOverlays().add(selectedOverlay);
		mapView.refresh();

		// selectedStores then holds exactly one item, so index 0 is the selected store.
		if (null != selectedStore) {
			// animate to this point. show its popup
			mapView.getController().animateTo(selectedOverlay.getItem(0).getPoint());
			if (!firstTapDone) {
				firstTapDone = true;
				selectedOverlay.onTap(0);
			}

		} else {
			// animate to my location
			showCurrentLocation();
		}
	}

	/**
	 * Replaces the location marker with the arrow icon at the last fix, then centres and animates
	 * the map there; it does nothing while the fragment is hidden.
	 */
	public void showCurrentLocation() {
		if (!this.isVisible()) {
			return;
		}

		// remove old overlay first
		if (null != myLocationOverlay) {
			// Removing the old overlay first keeps only one location marker on the map.
			mapView.getOverlays().remove(myLocationOverlay);
			myLocationOverlay = null;
		}
		myLocationOverlay = new MyLocationOverlay(mapView);
		myLocationOverlay.setMarker(getResources().getDrawable(R.drawable.icon_geo_arrow));
		myLocationOverlay.setLocationMode(MyLocationOverlay.LocationMode.NORMAL);
		mapView.getOverlays().add(myLocationOverlay);

		centerPoint = new GeoPoint((int) (locationData.latitude * 1e6), (int) (locationData.longitude * 1e6));
		mapView.getController().setCenter(centerPoint);
		myLocationOverlay.setData(locationData);
		mapView.getController().animateTo(centerPoint);
		mapView.refresh();
	}

	/**
	 * Starts the client only if it is not already running. A failure is printed, and
	 * locationStarted stays false.
	 */
	public void startLocating() {
		try {
			if (!locationClient.isStarted()) {
				locationOption = new LocationClientOption();// 设置参数
				locationOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
				locationOption.setOpenGps(true);
				locationOption.setCoorType("bd09ll");// 设置坐标类型
				locationOption.setScanSpan(1000 * 15);// 设置发起定位请求的间隔时间为15000ms
				locationOption.setAddrType("detail");// 设置需要地址信息，默认不需要
				locationClient.setLocOption(locationOption);
				locationClient.start();
				locationStarted = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private MKOfflineMap offlineMap = null;

	public void initOfflineMap() {
		offlineMap = new MKOfflineMap();

		offlineMap.init(mapView.getController(), this);

		int num = offlineMap.scan();
		if (0 != num) {
			String msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
		}

	}

	/**
	 * Runs after onCreateView, so the views exist. Any exception is printed, and the steps after
	 * it are skipped.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// The map manager lives on the application object and is created once; later fragments
			// share it.
			if (ApplicationTool.getInstance().mapManager == null) {
				ApplicationTool.getInstance().mapManager = new BMapManager(ApplicationTool.getInstance());
				ApplicationTool.getInstance().mapManager.init(new MapEventListener());
			}

			// Read from the manifest meta-data once and kept in the static field for later
			// instances.
			if (null == apiKey) {
				apiKey = CommonUtils.getMetaValue(activity, "com.baidu.lbsapi.API_KEY");
			}

			BaiduNaviManager.getInstance().initEngine(activity, // context
					getStoragePath(), // sd卡路径
					engineListener, // 引擎初始化回调
					apiKey, // api_key
					keyListener); // key校验结果回调
			
			// Needs fragment arguments; without them the exception skips the map setup.
			selectedStore = (StoreInfo) getArguments().get("store");
			// initMap runs before initMessage is sent, because the handler then reads mapView and
			// locationData.
			initMap();
			loadCities();
			messageHandler.sendEmptyMessage(initMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	View rootView;

	public static String apiKey = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.main_page, null);

		this.searchButton = (Button) this.rootView.findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(new SearchClickListener(this));

		this.backButton = (Button) this.rootView.findViewById(R.id.btnBack);
		backButton.setOnClickListener(new BackClickListener(this));

		return rootView;
	}

	/**
	 * initMap makes a new location client each time the view is made, so this one stops with its
	 * view.
	 */
	@Override
	public void onDestroyView() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroyView();
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		// type selects the event: for 0 the state is passed to getUpdateInfo, for 6 it is logged
		// as a count, and other types are ignored.
		switch (type) {
			case 0: {
				offlineMap.getUpdateInfo(state);

				break;
			}
			case 6: { // 有新离线地图安装
				Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
				break;
			}
			default:
				break;
		}
	}
	

}
