/*
 * Shows one store's details. onCreateView reads the storeId argument and wires each view to a
 * listener, and onActivityCreated starts StoreInfoLoadTask and shows the message-history count.
 * When a store-info response arrives, StoreInfoResultCallback puts the parsed StoreInfo in
 * storeInfo and calls bindStoreInfo. That method fills the views, enables service-type tabs,
 * builds the photo pager and restores favorite state. The small listener and callback classes in
 * this package keep a reference to the fragment and call its package-visible fields and methods,
 * such as favoriteDialog, selectedServices, addFav and buildOrderIntent. The to* actions and
 * shareStore dereference storeInfo, so they assume the load has finished.
 */
package com.garrilin.czbbb.activity.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.activity.list.ChatActivity;
import com.garrilin.czbbb.activity.orderform.CommitOrderActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.MyFavorite;
import com.garrilin.czbbb.model.PhotoInfo;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.view.LineListView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends Fragment {
	Context context = getActivity();
	/**
	 * Read from the fragment arguments in onCreateView.
	 */
	String storeId;
	/**
	 * Set by StoreInfoResultCallback; null until the load succeeds, and bindStoreInfo returns
	 * early while it is null.
	 */
	StoreInfo storeInfo;
	ServiceItemAdapter serviceAdapter;
	AutoScrollViewPager photoPager;
	PageIndicator pageIndicator;
	TextView wantedCountText;
	TextView addressText;
	TextView distanceText;
	TextView couponTagText;
	TextView capacityText;
	TextView reservationText;
	TextView onlineText;
	TextView commentText;
	TextView nameText;
	RatingBar ratingBar;
	Button callButton;
	Button wantButton;
	RadioGroup serviceTypeGroup;
	RadioButton radioFirst;
	RadioButton radioSecond;
	RadioButton radioThird;
	RadioButton radioFourth;
	LineListView serviceList;
	Button shareButton;
	Button favoriteButton;
	View rootView;
	TextView buyCountText;
	ScrollView scrollView;
	RelativeLayout noServiceLayout;

	Drawable defaultDrawable;
	Drawable secondDrawable;
	Drawable chatDrawable;
	Drawable reserveDrawable;

	LinearLayout coupon1Layout;
	LinearLayout coupon2Layout;
	TextView coupon1Text;
	TextView coupon2Text;

	final int requestCodeLogin = 1001;
	/**
	 * Used both to start the order screen and to recognise its result in onActivityResult.
	 */
	final int requestCodeOrder = 1001;
	final int bizTypeWater = 1002;
	final int bizTypeGas = 1003;
	final int bizTypeOther = 1004;

	/**
	 * Radio buttons for biz types 1 to 4 in order: biz type n maps to radioIds[n - 1].
	 */
	int[] radioIds = new int[] { R.id.btnServiceWater, R.id.btnServiceGas,
			R.id.btnServiceBeauty, R.id.btnServiceAccessories };

	final int requestCodeServiceDetail = 1100;
	final int requestCodeChat = 1101;
	public Handler messageHandler = new StoreMessageHandler(this);
	/**
	 * -1 means the store is not a favorite; bindStoreInfo copies a saved favorite's type, and
	 * FavoriteResultCallback sets 0 after adding.
	 */
	int favoriteType = -1;
	/**
	 * Set by applyBizType; it is 5 when no service has a type from 1 to 4.
	 */
	int selectedBizType = -1;
	long lastLoadTime = 0;
	/**
	 * Full service list of the loaded store, copied from storeInfo in bindStoreInfo.
	 */
	List<ServiceItem> services;

	/**
	 * Services the user picked; they are sent with the order intent and cleared after an order
	 * returns RESULT_OK.
	 */
	List<ServiceItem> selectedServices = new ArrayList<ServiceItem>();

	// loading tip
	ImageView closeTipImage;
	/**
	 * Tutorial overlay, shown until the user dismisses it once.
	 */
	RelativeLayout firstOpenLayout;

	/**
	 * Created anew on each showFavoriteDialog call; the dismiss and confirm listeners close
	 * whichever instance is current.
	 */
	AlertDialog favoriteDialog;

	/**
	 * Must run before any binding, because every view field used later is looked up here.
	 */
	private void initViews(View rootView) {

		// loading tip
		closeTipImage = (ImageView) rootView.findViewById(R.id.imageClose);
		closeTipImage.setOnClickListener(clickListener);
		firstOpenLayout = (RelativeLayout) rootView
				.findViewById(R.id.laySrroeTip);
		firstOpenLayout.setOnClickListener(clickListener);

		// The key defaults to true, so the overlay shows until DismissTipClickListener stores
		// false.
		PrefsStore prefsStore = new PrefsStore(this.getActivity());
		boolean firstOpen = prefsStore.getBoolean(
				"keyFirstOpenStoreInfo", true);
		if (firstOpen) {
			firstOpenLayout.setVisibility(View.VISIBLE);
		} else {
			firstOpenLayout.setVisibility(View.GONE);
		}

		photoPager = (AutoScrollViewPager) rootView
				.findViewById(R.id.storePager);
		pageIndicator = (CirclePageIndicator) rootView
				.findViewById(R.id.storeIndicator);

		buyCountText = (TextView) rootView.findViewById(R.id.textBuyCount);
		nameText = (TextView) rootView.findViewById(R.id.textStoreName);
		addressText = (TextView) rootView.findViewById(R.id.textStoreAddress);
		distanceText = (TextView) rootView.findViewById(R.id.textStoceDistance);
		ratingBar = (RatingBar) rootView.findViewById(R.id.ratingCallService);
		callButton = (Button) rootView.findViewById(R.id.btnCallService);
		serviceTypeGroup = (RadioGroup) rootView
				.findViewById(R.id.radioServiceType);
		radioFirst = (RadioButton) rootView.findViewById(R.id.btnServiceWater);
		radioSecond = (RadioButton) rootView.findViewById(R.id.btnServiceGas);
		radioThird = (RadioButton) rootView
				.findViewById(R.id.btnServiceBeauty);
		radioFourth = (RadioButton) rootView
				.findViewById(R.id.btnServiceAccessories);

		serviceList = (LineListView) rootView.findViewById(R.id.linelistService);
		serviceAdapter = new ServiceItemAdapter(this);
		serviceList.setAdapter(serviceAdapter);
		noServiceLayout = (RelativeLayout) rootView
				.findViewById(R.id.layoutNoService);

		couponTagText = (TextView) rootView.findViewById(R.id.textCouponTag);
		couponTagText.setOnClickListener(new StoreCouponClickListener(this));
		wantedCountText = (TextView) rootView.findViewById(R.id.textWantedCount);
		wantButton = (Button) rootView.findViewById(R.id.btnCallBook);
		wantButton.setOnClickListener(new WantClickListener(this));
		callButton.setOnClickListener(new StoreCallClickListener(this));
		capacityText = (TextView) rootView.findViewById(R.id.textCapability);
		capacityText.setOnClickListener(new ReservateClickListener(this));
		reservationText = (TextView) rootView
				.findViewById(R.id.textCallReservation);
		reservationText.setOnClickListener(new MapClickListener(this));
		onlineText = (TextView) rootView.findViewById(R.id.textOnline);
		onlineText.setOnClickListener(new ChatClickListener(this));
		serviceTypeGroup.setOnCheckedChangeListener(new RadioChangeListener(
				this));
		shareButton = (Button) rootView.findViewById(R.id.btnShareStore);
		shareButton.setOnClickListener(new ShareClickListener(this));
		favoriteButton = (Button) rootView.findViewById(R.id.btnFavoriteStore);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		commentText = (TextView) rootView.findViewById(R.id.textAllComment);
		commentText.setOnClickListener(new ShowStoreInfoClickListener(this));

		orderButton = (Button) rootView.findViewById(R.id.btnConfirmOrder);
		orderButton.setOnClickListener(new OrderClickListener(this));

		defaultDrawable = getResources().getDrawable(R.drawable.comment_count);
		secondDrawable = getResources().getDrawable(R.drawable.buy_count);

		chatDrawable = getResources().getDrawable(R.drawable.global_ic_chat);
		// setBounds gives the chat and reserve drawables a size, which setCompoundDrawables needs;
		// the other two drawables are left without bounds.
		chatDrawable.setBounds(0, 0, chatDrawable.getMinimumWidth(),
				chatDrawable.getMinimumHeight());

		reserveDrawable = getResources().getDrawable(
				R.drawable.global_ic_orderstore);
		reserveDrawable.setBounds(0, 0, reserveDrawable.getMinimumWidth(),
				reserveDrawable.getMinimumHeight());
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollStoreServices);

		coupon1Text = (TextView) rootView.findViewById(R.id.textCoupon1);
		coupon2Text = (TextView) rootView.findViewById(R.id.textCoupon2);
		coupon1Layout = (LinearLayout) rootView.findViewById(R.id.layoutCoupon1);
		coupon2Layout = (LinearLayout) rootView.findViewById(R.id.layoutCoupon2);
	}

	/**
	 * The adapter gets the whole list each time, and selectedBizType stays on the fragment the
	 * adapter was built with.
	 */
	void applyBizType(int bizType) {
		selectedBizType = bizType;
		serviceAdapter.setServiceItems(services);
		serviceAdapter.notifyDataSetChanged();
	}

	public void showSearch(View v) {

	}

	/**
	 * Builds a one-key share with a fixed title link, the given text and a local image under the
	 * external storage root.
	 */
	private void shareWithText(String text) {
		String imgPath = null;
		// Without mounted external storage only a toast is shown and no image is copied; sharing
		// still goes ahead.
		if (!Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			CommonUtils.showToast(getActivity(),
					"内存卡不可用，无法发送微信朋友圈");
		} else {
			imgPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			// The bundled pics assets are copied to the czbang folder only when the image is
			// missing; a copy failure is printed and sharing continues.
			if (!CommonUtils.fileExists(imgPath + "/czbang/czbang.png")) {
				try {
					CommonUtils.copyAssets(getActivity(), "pics", imgPath + "/czbang");
				} catch (IOException e3) {
					e3.printStackTrace();
				}

			}
		}

		// The SDK is initialised on every share, before OnekeyShare is built.
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(getString(R.string.share));
		// 标题的超链接
		oks.setTitleUrl("http://www.carshop.example");
		// text是分享文本
		oks.setText(text);

		// imagePath是图片的本地路径
		oks.setImagePath(imgPath + "/czbang/czbang.png");

		oks.setUrl("http://www.carshop.example/download.html");

		oks.setComment("你也来下载使用吧");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));

		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.carshop.example/download.html");
		// 启动分享GUI
		oks.show(getActivity());
	}

	/**
	 * position indexes the adapter's items, and that item is what the detail screen receives; show
	 * is passed as false.
	 */
	void openServiceDetail(int position) {
		Intent intent = new Intent(getActivity(), ServiceItemActivity.class);
		intent.putExtra("service", serviceAdapter.getServiceItem(position));
		intent.putExtra("show", false);
		startActivity(intent);
	}

	/**
	 * Shows a radio button for each distinct biz type from 1 to 4 among the services, checks the
	 * lowest one and applies it. Example: types 3, 1, 3, 7 show buttons 1 and 3, ignore 7 and the
	 * repeated 3, and apply type 1.
	 */
	private void updateServiceTypes() {
		// Nothing happens while detached or before services are set.
		if (getActivity() == null || services == null) {
			return;
		}

		List<Integer> bizTypes = new ArrayList<Integer>();
		// Starts one above the largest valid type, so it stays 5 when no service has a type from 1
		// to 4.
		int firstBizType = 5;
		for (int index = 0; index < services.size(); index++) {
			ServiceItem service = services.get(index);
			int bizType = service.getBizType();
			// Types outside 1..radioIds.length would index outside the array, and repeats have
			// already been handled.
			if (bizType <= 0 || bizType > radioIds.length
					|| bizTypes.contains(bizType)) {
				continue;
			}

			bizTypes.add(bizType);
			if (bizType < 0 || bizType > radioIds.length) {
				continue;
			}

			// Looked up through the activity, so the fragment's view must already be attached to
			// it.
			getActivity().findViewById(radioIds[bizType - 1])
					.setVisibility(View.VISIBLE);
			if (firstBizType > bizType) {
				firstBizType = bizType;
			}
		}

		// no known service type found: nothing to check
		if (firstBizType <= radioIds.length) {
			// Checking a different button also fires the group's change listener set in initViews.
			serviceTypeGroup.check(radioIds[firstBizType - 1]);
		}
		// Runs even when the value is 5, so selectedBizType records that no type matched.
		applyBizType(firstBizType);
	}

	/**
	 * Fills the photo pager with one placeholder page when the photo list is null or empty, or
	 * else one network image page per photo, loaded through Volley with the shared bitmap cache.
	 */
	private void loadPhotos() {
		if (getActivity() == null) {
			return;
		}

		List<PhotoInfo> photos = storeInfo.getPhotos();
		// A new request queue is created on every call.
		RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
		// The shared cache is initialised with the activity before the loader uses it.
		BitmapImageCache.getInstance().init(getActivity());
		ImageLoader imageLoader = new ImageLoader(requestQueue,
				BitmapImageCache.getInstance());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ArrayList<NetworkImageView> views = new ArrayList<NetworkImageView>();

		if (photos != null) {
			if (photos.size() == 0) {
				NetworkImageView view = new NetworkImageView(getActivity());
				view.setDefaultImageResId(R.drawable.store_background);
				view.setErrorImageResId(R.drawable.store_background);
				view.setBackgroundResource(R.drawable.store_background);
				// An empty URL leaves the default image showing.
				view.setImageUrl("", imageLoader);
				view.setLayoutParams(params);
				views.add(view);
			}
			for (int i = 0; i < photos.size(); i++) {
				NetworkImageView view = new NetworkImageView(getActivity());
				view.setErrorImageResId(R.drawable.store_background);
				// Each URL is the image host path followed by the photo id; a failed load shows
				// the store background.
				view.setImageUrl("http://www.carshop-img.example/mnt/pics/" + photos.get(i).getId(),
						imageLoader);
				view.setLayoutParams(params);
				views.add(view);
			}
		} else {
			NetworkImageView view = new NetworkImageView(getActivity());
			view.setDefaultImageResId(R.drawable.store_background);
			view.setErrorImageResId(R.drawable.store_background);
			view.setBackgroundResource(R.drawable.store_background);
			view.setImageUrl("", imageLoader);
			view.setLayoutParams(params);
			views.add(view);
		}
		ImagePagerAdapter photoAdapter = new ImagePagerAdapter(this);
		photoAdapter.setViews(views);
		photoPager.setAdapter(photoAdapter);
		// The indicator is attached after the adapter is set, because it reads the pager's
		// adapter.
		pageIndicator.setViewPager(photoPager);
	}

	/**
	 * 信息分享
	 */
	final void shareStore() {
		// A guest only gets a toast urging login; the share still proceeds, without an invite
		// code.
		if (ApplicationTool.getInstance().user == null) {
			CommonUtils.showToast(getActivity(),
					"你未登录，登录后再分享会得到更多的回报啊！");
		}
		// The invite code from the user's getIdNo is appended only when a user is set.
		String text = "我觉得这家" + storeInfo.getName()
				+ getResources().getString(R.string.app_detail_share) + "  "
				+ getResources().getString(R.string.bottom_service_download)
				+ (ApplicationTool.getInstance().user == null ? "" : "  邀请码是："
						+ ApplicationTool.getInstance().user.getIdNo());
		shareWithText(text);
	}

	/**
	 * 我想要：为店面加一个想要
	 */
	protected void submitWant() {
		new SubmitWantTask(this).execute();
	}

	Button orderButton;
	/**
	 * Used by both the tutorial close image and the overlay itself; it is created at construction,
	 * so it already exists when initViews runs.
	 */
	private View.OnClickListener clickListener = new DismissTipClickListener(
			this);

	/**
	 * 处理加载店面信息结果
	 * 
	 * @param result
	 */
	protected void handleStoreInfoResult(HttpResult result) {
		// The response goes to HttpResult.procResult with StoreInfoResultCallback, which parses
		// the data and calls bindStoreInfo.
		HttpResult.procResult(getActivity(), result,
				new StoreInfoResultCallback(this));
	}

	/**
	 * Bind store info to views.
	 */
	final void bindStoreInfo() {
		// Called before any successful load, this does nothing.
		if (storeInfo == null) {
			return;
		}

		// Only a StoreActivity host receives the store, and it keeps the first one bound.
		if (getActivity() instanceof StoreActivity) {
			if (((StoreActivity) getActivity()).store == null) {
				((StoreActivity) getActivity()).store = storeInfo;
			}
		}

		String couponTag = storeInfo.getCouponTag();
		// Only the exact string "1" shows the coupon tag.
		if ("1".equals(couponTag)) {
			couponTagText.setVisibility(View.VISIBLE);
		} else {
			couponTagText.setVisibility(View.GONE);
		}
		nameText.setText(storeInfo.getName());

		// Shown as is when the store has no coordinates.
		String distanceText = "不详";
		if (storeInfo.getLat() != null && storeInfo.getLng() != null) {
			GeoPoint storePoint = new GeoPoint(
					CommonUtils.toMicroDegrees(storeInfo.getLat()),
					CommonUtils.toMicroDegrees(storeInfo.getLng()));
			// Distance in metres from the app's current map point. Example: 2500 becomes
			// formatDecimal(2.5) plus km, 800 shows <1.0km and 120000 shows >99km.
			Double distance = DistanceUtil.getDistance(
					ApplicationTool.getInstance().mapPoint, storePoint);
			if (distance < 1000) {
				distanceText = "<1.0km";
			} else if (distance > 99000) {
				distanceText = ">99km";
			} else {
				distanceText = CommonUtils.formatDecimal(distance / 1000) + "km";
			}
		}
		this.distanceText.setText(distanceText);

		// intValue drops any fraction, so a score of 4.7 gives four stars.
		ratingBar.setRating(storeInfo.getScore().intValue());
		String address = storeInfo.getAddress();
		// The second-level city is prefixed only when the address does not already contain it, so
		// getAddress must not be null in that case.
		if (!CommonUtils.isEmpty(storeInfo.getCity2())) {
			if (!address.contains(storeInfo.getCity2())) {
				address = storeInfo.getCity2() + address;
			}
		}
		addressText.setText(address);

		// services must be set before updateServiceTypes, which reads it.
		services = storeInfo.getServices();
		updateServiceTypes();
		loadPhotos();

		if (storeInfo.getServices() != null
				&& storeInfo.getServices().size() >= 1) {
			noServiceLayout.setVisibility(View.GONE);
		} else {
			noServiceLayout.setVisibility(View.VISIBLE);
			// The wanted count appears only when the store has no services.
			showWantedCount();
		}

		if (ApplicationTool.getInstance().favorites != null) {
			// The first favorite with this store id decides favoriteType and the icon.
			for (MyFavorite item : ApplicationTool.getInstance().favorites) {
				if (item.getStoreId().equals(storeInfo.getId())) {
					favoriteType = item.getFavoriteType();
					Drawable drawable = getResources().getDrawable(
							R.drawable.store_favorite);
					favoriteButton.setCompoundDrawablesWithIntrinsicBounds(
							drawable, null, null, null);
					break;
				}
			}
		}

		// Booking is hidden when both capacities are null or zero.
		if ((storeInfo.getCapacityWithoutWater() == null || storeInfo
				.getCapacityWithoutWater() == 0)
				&& (storeInfo.getCapacityWithWater() == null || storeInfo
						.getCapacityWithWater() == 0)) {
			capacityText.setVisibility(View.GONE);
		} else {
			capacityText.setVisibility(View.VISIBLE);
		}
		// Online chat is visible only when the flag is exactly 1.
		if (storeInfo.getIsUserOnline() == null
				|| 1 != storeInfo.getIsUserOnline()) {
			onlineText.setVisibility(View.GONE);
		} else {
			onlineText.setVisibility(View.VISIBLE);
		}

		// 非合作商家：隐藏优惠、预约、在线、分享、收藏
		if (!storeInfo.getIsCooperater()) {
			// Runs after the checks above, so it overrides their VISIBLE settings for
			// non-cooperating stores.
			couponTagText.setVisibility(View.GONE);
			capacityText.setVisibility(View.GONE);
			onlineText.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			favoriteButton.setVisibility(View.GONE);
		}

		// Coupon rows are only made visible here, never hidden.
		if (!CommonUtils.isEmpty(storeInfo.getCouponName1())) {
			coupon1Layout.setVisibility(View.VISIBLE);
			coupon1Text.setText(storeInfo.getCouponName1());
		}
		if (!CommonUtils.isEmpty(storeInfo.getCouponName2())) {
			coupon2Layout.setVisibility(View.VISIBLE);
			coupon2Text.setText(storeInfo.getCouponName2());
		}
	}

	/**
	 * 收藏商家
	 */
	public void showFavoriteDialog() {
		// 如果已经收藏。
		if (favoriteType > -1) {
			CommonUtils.showToast(getActivity(), "你已收藏");
			return;
		}

		// 收藏商家

		 favoriteDialog=new AlertDialog.Builder(getActivity()).create();
			 // The content is set on the window after show(), once the dialog window exists, and
			 // it replaces the default dialog body.
			 favoriteDialog.show();
			   Window window=favoriteDialog.getWindow();
			  window.setContentView(R.layout.dialog_orderstore_tip);
			  TextView content=(TextView)window.findViewById(R.id.textContent);
			  content.setText("确定收藏该商家?");
			  View.OnClickListener cancelListener=new DismissDialogClickListener(this);
			  window.findViewById(R.id.btnCancel).setOnClickListener(cancelListener);
			  // Confirm adds the favorite and then dismisses; cancel only dismisses.
			  window.findViewById(R.id.btnYes).setOnClickListener(new FavoriteConfirmClickListener(this));

	}

	/**
	 * 增加收藏
	 */
	public void addFav() {
		// Each call runs AddFavoriteRunnable on a new background thread.
		new Thread(new AddFavoriteRunnable(this)).start();
	}
	
	protected void handleFavoriteResult(HttpResult result) {
		// Ignored when the fragment has been detached by the time the response arrives.
		if (getActivity() == null) {
			return;
		}
		
		HttpResult.procResult(getActivity(), result, new FavoriteResultCallback(this));
	}

	/**
	 * Packs the selected services and the store for CommitOrderActivity; selectedServices is an
	 * ArrayList, so the Serializable cast holds.
	 */
	protected Intent buildOrderIntent() {
		Intent intent = new Intent(getActivity(), CommitOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("buylist",
				(Serializable) selectedServices);
		bundle.putSerializable("storeInfo", storeInfo);
		intent.putExtras(bundle);
		return intent;
	}

	final void showWantedCount() {
		// Shows 1 when the server gives no count.
		wantedCountText.setText(storeInfo.getWantedCount() == null ? "1" : ""
				+ storeInfo.getWantedCount());
	}

	/**
	 * Counts the message rows stored for the logged-in user's phone by stepping through the whole
	 * cursor; it returns 0 with no user, no phone or a null cursor.
	 */
	public int getHistoryCount() {
		int count = 0;
		if (ApplicationTool.getInstance().user == null
				|| ApplicationTool.getInstance().user.getTelephone() == null)
			return count;
		Cursor cursor = ApplicationTool.getInstance().getMessageManager()
				.queryByTelephone(ApplicationTool.getInstance().user.getTelephone());
		if (cursor != null) {
			while (cursor.moveToNext()) {
				count++;
			}
		}else
			count=0;
		return count;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading starts once the host activity exists, and the views from onCreateView are
		// already in place.
		new StoreInfoLoadTask(this).execute();
		buyCountText.setText(getHistoryCount() + "");

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a finished order clears the picks and refreshes the history count.
		if (requestCode == requestCodeOrder && resultCode == Activity.RESULT_OK) {
			selectedServices.clear();
			serviceAdapter.notifyDataSetChanged();
			buyCountText.setText(getHistoryCount()+"");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		// The fragment must be created with arguments, or getArguments returns null here.
		storeId = args.getString("storeId");

		// Inflated with no parent, so no container layout params are applied.
		rootView = inflater.inflate(R.layout.layout_store_info, null);
		initViews(rootView);
		return rootView;
	}

	public void toCall() {
		if (!CommonUtils.isEmpty(storeInfo.getPhone())) {
			// Splits on 、, space, non-breaking space, slash and comma. Example: "a/b c" gives
			// three numbers, while separators in a row leave an empty entry.
			String[] phones=storeInfo.getPhone().replaceAll("、", ",").replaceAll(" ", ",").replaceAll("\u00a0", ",").replaceAll("/", ",").split(",");
			new StorePhoneDialog(this, getActivity(), phones).show();
		} else {
			CommonUtils.showToast(getActivity(), "该商家未提供电话咨询");
		}

	}

	public void toChat() {
		// Without a user, StoreChatCallback receives the result of automatic login.
		if (ApplicationTool.getInstance().user == null) {
			ApplicationTool.getInstance().autoLogin(new StoreChatCallback(this));
		} else {
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("storeId", storeInfo.getId());
			startActivity(intent);
		}
	}

	public void toMap(View v) {
		// Needs both coordinates, and the host must be a StoreActivity for the cast below.
		if (storeInfo.getLat() == null || storeInfo.getLng() == null) {
			CommonUtils.showToast(getActivity(), "该商家缺少地理位置信息，无法在地图上显示");
			return;
		}
		((StoreActivity) getActivity()).toMap(v);
	}

	public void toReservate(View v) {
		// As in toChat, a missing user goes through automatic login, here with
		// StoreReserveCallback, which also receives the view.
		if (ApplicationTool.getInstance().user == null) {
			ApplicationTool.getInstance().autoLogin(
					new StoreReserveCallback(this, v));
		} else {
			Intent intent = new Intent(getActivity(),
					StoreReservateActivity.class);
			intent.putExtra("store", storeInfo);
			startActivity(intent);
		}
	}

}
