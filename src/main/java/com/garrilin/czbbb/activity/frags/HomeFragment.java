/*
 * Drives the home screen: city and scan buttons, an auto-scrolling ad banner, a car summary and a
 * coupon-count badge. onCreateView wires the two buttons, onActivityCreated finds the other views
 * through the activity, measures the screen, sizes the header and starts loading ads, and onResume
 * fills the car summary and reloads coupons. Network work runs on plain threads (LoadAdsTask,
 * LoadCouponsTask, JoinStoreTask) that write fields such as ads and coupons and then post to
 * handler, whose callbacks rebuild the banner or badge. The scanner and the city list share
 * requestCode, and onActivityResult tells them apart by result code.
 */
package com.garrilin.czbbb.activity.frags;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.city.CityListActivity;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.activity.qrcode.activity.CaptureActivity;
import com.garrilin.czbbb.model.AdInfo;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.CouponDetail;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.IrregularTextview;
import com.readystatesoftware.viewbadger.BadgeView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

	Button scanButton;
	Button cityButton;
	/**
	 * Written by LoadAdsTask on a background thread and read by showAds once message 1201 arrives.
	 */
	List<AdInfo> ads;

	
	AutoScrollViewPager adPager;
	CirclePageIndicator adIndicator;
	LinearLayout carInfoLayout;
	ImageView badgeAnchor;
	BadgeView badge;
	/**
	 * Replaced by LoadCouponsTask and null until its first successful load; updateCouponBadge does
	 * nothing while it is null.
	 */
	List<CouponDetail> coupons;
	List<CouponDetail> availableCoupons;
	DisplayMetrics displayMetrics;
	LinearLayout topLeftLayout;
	LinearLayout topRightLayout;
	LinearLayout bottomLeftLayout;
	LinearLayout bottomRightLayout;
	IrregularTextview irregularTextView	;
    private TextView carModelText;
    private TextView plateNoText;
    private NetworkImageView carLogoView;
    /**
     * Created with the fragment, so it is bound to the looper of the constructing thread; the
     * background tasks post 1201 and 4304 here instead of touching views.
     */
    Handler handler = new HomeMessageHandler(this);
	/**
	 * Shared by the scanner and the city list; a scan answers with result code 22, a chosen city
	 * with RESULT_OK.
	 */
	final int requestCode = 1001;
	/**
	 * Loading dialog of the latest join request, replaced by each joinStore and closed by
	 * JoinResultRunnable.
	 */
	Dialog progressDialog ;
	private RequestQueue requestQueue;
	/**
	 * The button shows the city name only for a city with a non-empty name and a positive id;
	 * otherwise it keeps its layout text. Needs displayMetrics, so it runs after onActivityCreated
	 * has measured the screen.
	 */
	private void layoutHeader() {
		CityInfo city = ApplicationTool.getInstance().city;
		if(city==null||CommonUtils.isEmpty(city.getName())||city.getId()<=0){
	 	}else{
	 		this.cityButton.setText(city.getName());
	 	}
		int screenHeight=displayMetrics.heightPixels;
		int screenWidth=displayMetrics.widthPixels;
		// Divides before multiplying, so the side is a multiple of 3: 1920 pixels give 160*3 =
		// 480, 1000 pixels give 83*3 = 249 rather than 250. The irregular text view is made a
		// square of that side.
		int layoutHeight=screenHeight/12*3;
		int paddingWidth=screenWidth/2;
		irregularTextView.setWidth(layoutHeight);
		irregularTextView.setHeight(layoutHeight);
		// Each corner layout gets padding on its outer side of a twelfth of half the width: 1080
		// pixels give 540/12 = 45.
		topLeftLayout.setPadding(paddingWidth/12, 0, 0, 0);
		topRightLayout.setPadding(0, 0, paddingWidth/12, 0);
		bottomLeftLayout.setPadding(paddingWidth/12, 0, 0, 0);
		bottomRightLayout.setPadding(0, 0, paddingWidth/12, 0);
	}
	
	/**
	 * Reads the login flag on every call; when it is false a login is requested and
	 * LoginSuccessCallback comes back here, so the flag is checked again before the scanner opens.
	 */
	final void openScanOrLogin(){
		boolean loggedin = ApplicationTool.getInstance().settings
				.getBoolean("keyIsLoginedCzbbb", false);
		
		if(loggedin==false){
			ApplicationTool.getInstance().ensureLogin(false, new LoginSuccessCallback(this));
		}else{
			Intent intent = new Intent(getActivity(), CaptureActivity.class);
			// Started from the activity with requestCode; a reply with result code 22 carries the
			// scanned text under "result".
			getActivity().startActivityForResult(intent,
					requestCode);
		}
	}
	final void toCityListActivity(View v){
		Intent intent = new Intent(getActivity(), CityListActivity.class);
		getActivity().startActivityForResult(
				intent, requestCode);
	}
	
	/**
	 * Counts coupons with status 1 and shows the count on the one badge of badgeAnchor, hidden
	 * when none is available. Returns at once when coupons is null or the fragment has no
	 * activity.
	 */
	public void updateCouponBadge(){
		if(coupons!=null){
		}else{
			return;
		}
		this.availableCoupons = new ArrayList<CouponDetail>();
		for(CouponDetail tmp:coupons){
			if(tmp.getStatus()==1){
				availableCoupons.add(tmp);
			}
		}
		// availableCoupons is rebuilt before this check, so it is current even when a detached
		// fragment skips the badge.
		if(this.getActivity()==null){
			return;
		}
		if(availableCoupons.size()==0){
			badge.hide();
			return;
		}
		badge.setText(""+availableCoupons.size());
		badge.show();
	}
	
	/**
	 * Closing an earlier dialog first keeps a single loading dialog on screen; the request itself
	 * runs on a new thread.
	 */
	public void joinStore(String storeId){
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		progressDialog = CommonUtils.createLoadingDialog(this.getActivity(), "正在获取数据~");
		progressDialog.show();
		Thread thread = new Thread(new JoinStoreTask(this, storeId));
		thread.start();
	}
	/**
	 * Called from each onResume, so each return to the screen starts a fresh coupon fetch and
	 * badge update.
	 */
	public void loadCoupons() {
		Thread thread = new Thread(new LoadCouponsTask(this));
		thread.start();
	}
	/**
	 * Copies the city saved in preferences into the shared city object and the button; a missing
	 * or empty id becomes 0, otherwise it is parsed as a decimal int.
	 */
	public void restoreSelectedCity(){
		PrefsStore prefsStore = new PrefsStore(getActivity());
		String cityName = prefsStore.getString("keyCityName", null);
		String cityId = prefsStore.getString("keyCityId", null);
		int id = CommonUtils.isEmpty(cityId)==true?0:Integer.parseInt(cityId);
		ApplicationTool.getInstance().city.setName(cityName);
		ApplicationTool.getInstance().city.setId(id);
		cityButton.setText(cityName);	
	}
	public void loadAds() {
		Thread thread = new Thread(new LoadAdsTask(this));
		thread.start();
	}

	/**
	 * Runs when message 1201 arrives, after LoadAdsTask has filled ads. It builds one image per
	 * ad, in list order, and clicking an image opens that ad. A fragment left before the ads came
	 * shows nothing.
	 */
	public void showAds() {
		if (getActivity() == null) {
			return;
		}
		RequestQueue queue = requestQueue();
		BitmapImageCache.getInstance().init(getActivity());
		ImageLoader loader = new ImageLoader(queue, BitmapImageCache.getInstance());

		ArrayList<NetworkImageView> imageList = new ArrayList<NetworkImageView>();
		BannerPagerAdapter adapter = new BannerPagerAdapter(HomeFragment.this);
		for (int i = 0; i < ads.size(); i++) {
			NetworkImageView imageView = new NetworkImageView(getActivity());
			// An ad picture that fails to load shows a fixed drawable instead.
			imageView.setErrorImageResId(R.drawable.restaurant_logo);

			final AdInfo ad = ads.get(i);
			// The ad's picture path is appended to the fixed image base address.
			final String url = String.format("http://www.service.example/mnt/pics/%s",
					ad.getAdPic());

			imageView.setImageUrl(url, loader);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageList.add(imageView);
			// Each listener holds its own ad, so a click opens the ad of that page.
			imageView.setOnClickListener(new AdClickListener(this,ad));
		}

		adapter.setImages(imageList);
		this.adPager.setAdapter(adapter);
		adPager.startAutoScroll();
		// Pages advance every 4000 ms.
		adPager.setInterval(4000);
		this.adIndicator.setViewPager(adPager);
	}

	/**
	 * The one request queue (with its dispatcher threads) of the ads and the car logo, made when
	 * first needed and stopped when the fragment is destroyed.
	 */
	private RequestQueue requestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getActivity());
		}
		return requestQueue;
	}

	@Override
	public void onDestroy() {
		// Stopping ends the dispatcher threads; clearing the field makes a later requestQueue()
		// build a new queue rather than hand out a stopped one.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adIndicator = (CirclePageIndicator) getActivity().findViewById(
				R.id.indicator);
		adPager = (AutoScrollViewPager) getActivity().findViewById(R.id.adPager);
		irregularTextView = (IrregularTextview) getActivity().findViewById(R.id.transferView);
		carModelText = (TextView) getActivity().findViewById(R.id.carModelText);
		this.carInfoLayout=(LinearLayout)getActivity().findViewById(R.id.carInfoLayout);
		plateNoText = (TextView) getActivity().findViewById(R.id.plateNoText);
		carLogoView = (NetworkImageView) getActivity().findViewById(R.id.carLogoView);		
		badgeAnchor = (ImageView) getActivity().findViewById(R.id.imageView3);
		badge = new BadgeView(getActivity(), badgeAnchor);
		badge.setBadgeMargin(0,0);
		badge.setTextSize(10);
		WindowManager manager=(WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
		topLeftLayout = (LinearLayout) getActivity().findViewById(R.id.topLeftLayout);
		topRightLayout = (LinearLayout) getActivity().findViewById(R.id.topRightLayout);
		bottomLeftLayout = (LinearLayout) getActivity().findViewById(R.id.bottomLeftLayout);
		bottomRightLayout = (LinearLayout) getActivity().findViewById(R.id.bottomRightLayout);

		displayMetrics=new DisplayMetrics();
		manager.getDefaultDisplay().getMetrics(displayMetrics);
		layoutHeader();	
		loadAds();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store id is everything after the first "=": "x=17" gives "17", "a=b=c" gives "b=c";
		// text without "=" only shows a toast.
		if(requestCode == this.requestCode && resultCode==22){
			Bundle bundle = data.getExtras();
			String remoteJoinUrl = bundle.getString("result");
			int pos = remoteJoinUrl.indexOf("=");
			if(pos!=-1){
				String storeId = remoteJoinUrl.substring(pos+1,remoteJoinUrl.length());
				this.joinStore(storeId);
			}else{
				CommonUtils.showToast(getActivity(), "未发现商家信息！");
			}
		}else if(requestCode == this.requestCode && resultCode==Activity.RESULT_OK){		//从CityListActivity页面返回			
			restoreSelectedCity();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the two buttons are looked up here; the rest are found in onActivityCreated.
		View root = inflater.inflate(R.layout.home_fragment, null);
		scanButton = (Button) root.findViewById(R.id.openScanButton);
		scanButton.setOnClickListener(new ScanButtonListener(this));
		cityButton = (Button) root.findViewById(R.id.cityButton);
		cityButton.setOnClickListener(new CityButtonListener(this));
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
	    String modelName;
	    if(ApplicationTool.getInstance().user!=null){
	    	modelName=ApplicationTool.getInstance().user.getMyCarModelName();
		}else{
			modelName=null;
		}
	    if(!CommonUtils.isEmpty(modelName)){
			// The model name is comma-separated and only its first two parts are shown, joined
			// without a space: "A,B,C" shows "AB", "A" shows "A".
			String[] modes=modelName.split(",");
			if(modes!=null&&modes.length>1){
			    this.carModelText.setText(modes[0]+modes[1]);
			}else{
				this.carModelText.setText(modes[0]);
			}
		    this.plateNoText.setText(ApplicationTool.getInstance().user.getMyCarPlateNo());
		    RequestQueue queue = requestQueue();
			BitmapImageCache.getInstance().init(getActivity());
			ImageLoader loader = new ImageLoader(queue, BitmapImageCache.getInstance());
			// Clears any background left from an earlier no-car state so only the logo, or
			// car_icon while loading or on error, shows.
			this.carLogoView.setBackgroundDrawable(null);
			this.carLogoView.setImageUrl(String.format("http://www.service.example/mnt/pics/%s", ApplicationTool.getInstance().user.getCarLogo()),loader);
			this.carLogoView.setDefaultImageResId(R.drawable.car_icon);
			this.carLogoView.setErrorImageResId(R.drawable.car_icon);
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)this.carLogoView.getLayoutParams();
			// The logo is a square a twelfth of the screen height: 1920 pixels give 160 by 160.
			params.height=displayMetrics.heightPixels/12;
			params.width=params.height;
	    }else if(ApplicationTool.getInstance().user==null){
			this.carLogoView.setBackgroundResource(R.drawable.camera);
			this.carModelText.setText("");
			this.plateNoText.setText("");
	    }else {
	    	this.carLogoView.setBackgroundResource(R.drawable.car_icon);
	    	this.carModelText.setText("点击头像");
	    	this.plateNoText.setText("建立属于自己的车库");
	    }
	    this.loadCoupons();
	    // The car summary takes the screen width divided by 2.5, truncated: 1080 pixels give 432.
	    this.carInfoLayout.getLayoutParams().width= (int)(displayMetrics.widthPixels/2.5);

	}

}
