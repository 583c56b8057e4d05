/*
 * Hosts the main bottom-tab screen. It swaps fragments into R.id.content for the home, store list,
 * map, message, car life and user center tabs. For coupons, insurance, favourites, cars, savings
 * and toweizhang it starts separate activities instead. onCreate first sets the layout, then
 * starts the Baidu map, navigation engine and location client, then runs column loading and
 * version checking on background threads. Last, it opens the store list or the home tab according
 * to the "index" extra. Login-gated actions read the "keyIsLoginedCzbbb" setting and, when it is
 * false, hand ApplicationTool.ensureLogin a callback instead of continuing. Location state is
 * shared by startLocation, stopLocation, onBackPressed and onDestroy.
 */
package com.garrilin.czbbb.activity.frags;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.util.verify.BNKeyVerifyListener;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.MapEventListener;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseFragmentActivity;
import com.garrilin.czbbb.activity.carlife.CarLifeFragment;
import com.garrilin.czbbb.activity.coupon.CouponActivity;
import com.garrilin.czbbb.activity.message.MessageFragment;
import com.garrilin.czbbb.activity.usercenter.FavouriteActivity;
import com.garrilin.czbbb.activity.usercenter.InsuranceActivity;
import com.garrilin.czbbb.activity.usercenter.MyCarActivity;
import com.garrilin.czbbb.activity.usercenter.SaveMoneyActivity;
import com.garrilin.czbbb.activity.usercenter.UserCenterActivity;
import com.garrilin.czbbb.activity.weizhang.WeizhangActivity;
import com.garrilin.czbbb.model.ColumnKey;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

public class MainActivity extends BaseFragmentActivity {
    /**
     * Given to BaiduNaviManager.initEngine together with naviInitListener, and created in the
     * constructor so both exist before onCreate runs.
     */
    private BNKeyVerifyListener keyVerifyListener;
    public double latitude;
    public double longitude;
    List<ColumnKey> storeColumnKeys;
    Fragment indexFragment;
    // 以下是服务相关
    private LocationClient locationClient;
    private LocationClientOption locationOption;
    Fragment messageFragment;
    Fragment mapFragment;
    Fragment carLifeFragment;
    Fragment userCenterFragment;

    /**
     * Handler message codes. Of these, only msgPollCode is used in this class, to drop pending
     * poll messages when the app exits.
     */
    final int msgVersionInfo = 1001;
    final int msgOpenStoreList = 1003;
    final int msgVersionFailed = 1002;
    final int msgShowMessage = 1004;
    final int msgPollCode = 1005;
    final int msgStopLocation = 1006;

    /**
     * Set true only after startLocation starts the client, and false after a stop that does not
     * throw.
     */
    boolean locationStarted = false;

    /**
     * Taken while the activity object is constructed, and used by every tab switch.
     */
    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Shared by toStoreList, toNearStoreList and onActivityResult, so both store-list entry points
     * show the same instance.
     */
    StoreListFragment storeListFragment;
    /**
     * Value of the "index" intent extra. Only "StoreList" opens the store list at startup, and
     * null or any other value opens home.
     */
    String launchIndex;

    List<ColumnKey> columnKeys;
    public Handler handler;
    boolean pollingEnabled;
    // 以下是地图和导航相关
    private BNaviEngineManager.NaviEngineInitListener naviInitListener;
    public boolean naviInitialized = false;

    /**
     * Display size in pixels, read once in onCreate.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Runs before onCreate, so handler and the two navigation listeners are ready when
     * initMapAndNavi passes them on.
     */
    public MainActivity() {
        super();
        handler = new MainHandler(this);
        lastBackPressTime = 0;
        pollingEnabled = false;
        naviInitListener = new NaviInitListener(this);
        keyVerifyListener = new KeyVerifyListener(this);

    }

    /**
     * Upserts each column key into the message manager: existing ids are updated and new ones
     * inserted, with the created date as epoch milliseconds. A null list does nothing, and a key
     * with a null created date throws.
     */
    void syncColumnKeys(List<ColumnKey> list) {
        if (list != null)
        {
            for (ColumnKey columnkey : list)
            {
                if (ApplicationTool.getInstance().getMessageManager().hasColumnKey(columnkey.getId()))
                {
                	ApplicationTool.getInstance().getMessageManager().updateColumnKey(columnkey.getId(), columnkey.getName(), columnkey.getCreatedDate()
                            .getTime());
                } else
                {
                	ApplicationTool.getInstance().getMessageManager().insertColumnKey(columnkey.getId(), columnkey.getName(), columnkey.getCreatedDate()
                            .getTime());
                }
            }
        }
    }
    
    

    /**
     * A mode of 1 reads the column keys, and any other mode reads the store column keys. Returns
     * the "createdate" value of the first row, or 0 when reading it fails, for example on an empty
     * cursor where moveToFirst finds no row. Only the read is inside the try, so a null cursor
     * throws to the caller.
     */
    long getLastCreatedDate(int mode) {
        Cursor cursor = null;

        if (mode == 1)
        {
            cursor = ApplicationTool.getInstance().getMessageManager().queryColumnKeys("");
        } else
        {
            cursor = ApplicationTool.getInstance().getMessageManager().queryStoreColumnKeys("");
        }
        cursor.moveToFirst();
        try
        {
            return cursor.getLong(cursor.getColumnIndex("createdate"));
        }
        catch(Exception exception)
        {
            return 0;
        }
    }

    

    /**
     * Same upsert as syncColumnKeys but against the store column keys, also storing the type name
     * and the new price as a double. A null price or created date throws.
     */
    void syncColumnKeysWithPrice(List<ColumnKey> list) {
        if (list != null)
        {
            for (ColumnKey columnkey : list)
            {
                if (ApplicationTool.getInstance().getMessageManager().hasStoreColumnKey(columnkey.getId()))
                {
                	ApplicationTool.getInstance().getMessageManager().updateStoreColumnKey(columnkey.getId(), columnkey.getName(), columnkey.getTypeName(), columnkey
                            .getNewPrice().doubleValue(), columnkey.getCreatedDate()
                            .getTime());
                } else
                {
                	ApplicationTool.getInstance().getMessageManager().insertStoreColumnKey(columnkey.getId(), columnkey.getName(), columnkey.getTypeName(), columnkey
                            .getNewPrice().doubleValue(), columnkey.getCreatedDate()
                            .getTime());
                }
            }
        }
    }
    
    /**
     * Configures and starts the client only when it is not already running, so repeated calls are
     * harmless. A scan span of 15000 ms asks for a fix every 15 seconds, in Baidu bd09ll
     * coordinates and with a detailed address. Failures, such as a null client, are printed only.
     */
    private void startLocation() {
        try
        {
            if (!locationClient.isStarted())
            {
                locationOption = new LocationClientOption();
                locationOption.setOpenGps(true);
                locationOption.setScanSpan(15000);
                locationOption.setCoorType("bd09ll");
                locationOption.setAddrType("detail");
                locationOption.setIsNeedAddress(true);
                locationClient.setLocOption(locationOption);
                locationClient.start();
                locationStarted = true;
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Called from both onBackPressed and onDestroy, so it can run twice or before the client
     * exists. The catch turns those cases into printed traces.
     */
    final void stopLocation() {
        try
        {
            locationClient.stop();
            locationStarted = false;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the external storage path only when the state is "mounted"; otherwise returns null,
     * which is then passed to the navigation engine as its path.
     */
    private String getSdcardPath() {
        String sdcardPath = null;

        if (Environment.getExternalStorageState().equalsIgnoreCase("mounted"))
        {
            sdcardPath = Environment.getExternalStorageDirectory().toString();
        }

        return sdcardPath;
    }

    /**
     * Runs VersionCheckTask on a new thread so the check stays off the UI thread.
     */
    private void updateOnline() {
        Thread thread = new Thread(new VersionCheckTask(this));
        thread.start();
    }
    
    /**
     * 初始化百度地图和导航
     */
    void initMapAndNavi() {
        // Steps run in order inside one try, so a failure skips the rest. For example, if
        // initEngine throws, no location client is created and no notify task is posted.
        // BMapManager is created only once, since ApplicationTool keeps it. The API key comes from
        // the manifest meta-data. ResultNotifyTask is posted after 15 * 60 * 1000 = 900000 ms,
        // which is 15 minutes.
        try {
            ApplicationTool tool = ApplicationTool.getInstance();
            if (tool.mapManager == null) {
                tool.mapManager = new BMapManager(getApplicationContext());
                tool.mapManager.init(new MapEventListener());
            }
            String metaValue = CommonUtils.getMetaValue(getApplicationContext(), "com.baidu.lbsapi.API_KEY");
            BaiduNaviManager.getInstance().initEngine(this, this.getSdcardPath(),
                    this.naviInitListener,
                    metaValue, this.keyVerifyListener);
            this.locationClient = new LocationClient(this);
            this.locationClient.registerLocationListener(new MainLocationListener(this));
            startLocation();
            handler.postDelayed(new ResultNotifyTask(this),
                    15 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 高亮显示底部导航中的Tab
    public void highlightTab(int tabId) {
    	((Button)findViewById(R.id.btn_n_index)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837620), null, null);
	        ((Button)findViewById(R.id.btn_n_index)).setTextColor(getResources().getColor(2131296287));
	    ((Button)findViewById(R.id.btn_n_nearStore)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837626), null, null);
	        ((Button)findViewById(R.id.btn_n_nearStore)).setTextColor(getResources().getColor(2131296287));
	    ((Button)findViewById(R.id.btn_n_carLife)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837600), null, null);
	        ((Button)findViewById(R.id.btn_n_carLife)).setTextColor(getResources().getColor(2131296287));
	    ((Button)findViewById(R.id.btn_n_msg)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837622), null, null);
	        ((Button)findViewById(R.id.btn_n_msg)).setTextColor(getResources().getColor(2131296287));
	    ((Button)findViewById(R.id.btn_n_usercenter)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837624), null, null);
	        ((Button)findViewById(R.id.btn_n_usercenter)).setTextColor(getResources().getColor(2131296287));

	    // Every tab was reset to its normal icon and color above, so only the matching tab shows
	    // the selected look. An unknown id leaves all five tabs unselected.
	    if (tabId == R.id.btn_n_index) {
	        ((Button)findViewById(R.id.btn_n_index)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837621), null, null);
	        ((Button)findViewById(R.id.btn_n_index)).setTextColor(getResources().getColor(2131296286));
	    } else if (tabId == R.id.btn_n_nearStore) {
	        ((Button)findViewById(R.id.btn_n_nearStore)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837627), null, null);
	        ((Button)findViewById(R.id.btn_n_nearStore)).setTextColor(getResources().getColor(2131296286));
	    } else if (tabId == R.id.btn_n_carLife) {
	        ((Button)findViewById(R.id.btn_n_carLife)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837601), null, null);
	        ((Button)findViewById(R.id.btn_n_carLife)).setTextColor(getResources().getColor(2131296286));
	    } else if (tabId == R.id.btn_n_msg) {
	        ((Button)findViewById(R.id.btn_n_msg)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837623), null, null);
	        ((Button)findViewById(R.id.btn_n_msg)).setTextColor(getResources().getColor(2131296286));
	    } else if (tabId == R.id.btn_n_usercenter) {
	        ((Button)findViewById(R.id.btn_n_usercenter)).setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(2130837625), null, null);
	        ((Button)findViewById(R.id.btn_n_usercenter)).setTextColor(getResources().getColor(2131296286));
	    }

	}
	
	/**
	 * Runs ColumnLoadTask on a new thread. It is public, so other classes can trigger a reload.
	 */
	public void fetchStartupData() {
        Thread thread = new Thread(new ColumnLoadTask(this));
        thread.start();
    }
    
    /**
     * 将回调结果转发给当前可见的Fragment.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store list only receives results marked RESULT_OK, through onCitySelected. The user
        // center and home fragments receive every result. Each check is separate, so any visible
        // fragment among them is notified.
        if(storeListFragment != null && storeListFragment.isVisible() && resultCode == Activity.RESULT_OK) {
            storeListFragment.onCitySelected(requestCode, data);
        }
        if(userCenterFragment != null && userCenterFragment.isVisible()) {
            userCenterFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(indexFragment != null && indexFragment.isVisible()) {
            indexFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means the first press always shows
     * it.
     */
    private long lastBackPressTime = 0;
    /**
     * Exiting needs two presses within 2000 ms. For example, a press at 10.0 s shows the hint, and
     * a press at 11.5 s exits. A press at 12.5 s instead would show the hint again and restart the
     * window.
     */
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            CommonUtils.showToast(this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Before exiting, it clears pending poll messages and stops location, then finishes
            // the activity and ends the process.
            handler.removeMessages(msgPollCode);
            stopLocation();
            this.finish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
    
    /**
     * The "index" extra is read before the layout is set. setContentView must come before
     * toStoreList or toIndex, because highlightTab looks up the tab buttons by id.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIndex = getIntent().getStringExtra("index");
        this.setContentView(2130903062);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        this.initMapAndNavi();
        this.fetchStartupData();
        this.updateOnline();
        if ("StoreList".equals(launchIndex)) {
            toStoreList(null);
        } else {
            this.toIndex(null);
        }
    }
    
    /**
     * Stops location before the superclass tears the activity down.
     */
    protected void onDestroy() {
        this.stopLocation();
        super.onDestroy();
    }
    
    protected void onPause() {
        super.onPause();
    }
    
    protected void onResume() {
        super.onResume();
    }
    
    /**
     * Every fragment tab follows the same steps. It highlights the button, creates the fragment
     * once, and returns early if the fragment is already showing. Next it pops the top back-stack
     * entry synchronously and, if one was popped, queues another pop. Finally it replaces the
     * content with the fragment and adds the change to the back stack.
     */
    public void toCarLife(View view) {
        highlightTab(R.id.btn_n_carLife);
        
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        if(null == carLifeFragment) {
            carLifeFragment = new CarLifeFragment();
        }
        if (carLifeFragment.isVisible()) {
            return;
        }
        if (fragmentManager.popBackStackImmediate()) {
            fragmentManager.popBackStack();
        }
        ft2.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft2.replace(R.id.content, carLifeFragment);  
        ft2.addToBackStack(null);
        ft2.commit();
    }

    
    /**
     * Same steps as toCarLife, using the HomeFragment instance that onActivityResult also forwards
     * results to.
     */
    public void toIndex(View view) {
        highlightTab(R.id.btn_n_index);
        
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        if(null == indexFragment) {
            indexFragment = new HomeFragment();
        }
        if (indexFragment.isVisible()) {
            return;
        }
        if (fragmentManager.popBackStackImmediate()) {
            fragmentManager.popBackStack();
        }
        ft2.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        ft2.replace(R.id.content, indexFragment);  
        ft2.addToBackStack(null);
        ft2.commit();
    }
    
    /**
     * Opens insurance with no login check, sliding in from the left.
     */
    public void toInsurance(View view) {
        startActivity(new Intent(this, InsuranceActivity.class));
        overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
    
    /**
     * Without a stored login, ensureLogin receives a ReservateCallback holding the view and this
     * method stops. Otherwise FavouriteActivity opens.
     */
    public void toReservate(View view) {
        if(!ApplicationTool.getInstance().settings.getBoolean("keyIsLoginedCzbbb", false)) {
            ApplicationTool.getInstance().ensureLogin(false, new ReservateCallback(this, view));
            return;
        }
        startActivity(new Intent(this, FavouriteActivity.class));
        overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
    
    /**
     * 地图页
     */
    public void toMap(View view) {
        // The map fragment is built once with this activity and the value 1. On each switch its
        // arguments are reset with a null "store". Unlike the other tabs, no custom animation is
        // set.
        highlightTab(R.id.btn_n_nearStore);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if(null == mapFragment) {
            mapFragment = new StoreMapFragment(MainActivity.this, 1);
        }
        if (mapFragment.isVisible()) {
            return;
        }
        if (fragmentManager.popBackStackImmediate()) {
            fragmentManager.popBackStack();
        }
        Bundle b = new Bundle();
        b.putSerializable("store", null);
        mapFragment.setArguments(b);
        ft.replace(R.id.content, mapFragment);
        ft.addToBackStack(null);
        ft.commit();
    }
    
    /**
     * Same steps as toCarLife, using the message fragment.
     */
    public void toMsgActivity(View view) {
        highlightTab(R.id.btn_n_msg);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        if(null == messageFragment) {
            messageFragment = new MessageFragment();
        }
        if (messageFragment.isVisible()) {
               return;
        }
        if (fragmentManager.popBackStackImmediate()) {
            fragmentManager.popBackStack();
        }
        ft2.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
           ft2.replace(R.id.content, messageFragment);  
           ft2.addToBackStack(null);
           ft2.commit();
    }
    
    /**
     * Same login gate as toReservate, but CarCallback gets no view. Opens MyCarActivity after
     * login.
     */
    public void toMycar(View view) {
        if(!ApplicationTool.getInstance().settings.getBoolean("keyIsLoginedCzbbb", false)) {
            ApplicationTool.getInstance().ensureLogin(false, new CarCallback(this));
            return;
        }
        startActivity(new Intent(this, MyCarActivity.class));
        overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    } 
    
    /**
     * Does the same as toStoreList and shares its fragment instance, so either call reaches the
     * same store list.
     */
    public void toNearStoreList(View view) {
        highlightTab(R.id.btn_n_nearStore);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if(null == storeListFragment) {
            storeListFragment = new StoreListFragment();
        }
        if (storeListFragment.isVisible()) {
            return;
        }
        if (fragmentManager.popBackStackImmediate()) {
            fragmentManager.popBackStack();
        }
        ft.replace(R.id.content, storeListFragment);
        ft.addToBackStack(null);
        
        ft.commit();
    }
    
    /**
     * Opens the savings screen without any login check.
     */
    public void toSavaeMoney(View view) {
        startActivity(new Intent(this, SaveMoneyActivity.class));
        overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
    
    /**
     * 商家列表
     */
    public void toStoreList(View view) {
        highlightTab(R.id.btn_n_nearStore);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if(null == storeListFragment) {
            storeListFragment = new StoreListFragment();
        }
        if (storeListFragment.isVisible()) {
            return;
        }
        if (fragmentManager.popBackStackImmediate()) {
            fragmentManager.popBackStack();
        }
        ft.replace(R.id.content, storeListFragment);
        ft.addToBackStack(null);
        
        ft.commit();
    }
    
    /**
     * The login check runs before the tab is highlighted, so the user center tab only lights up
     * once the user is logged in. Then the usual fragment switch follows.
     */
    public void toUsercenter(View view) {
        if(!ApplicationTool.getInstance().settings.getBoolean("keyIsLoginedCzbbb", false)) {
            ApplicationTool.getInstance().ensureLogin(false, new UsercenterCallback(this, view));
            return;
        }
        highlightTab(R.id.btn_n_usercenter);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        if(null == userCenterFragment) {
            userCenterFragment = new UserCenterActivity();
        }
        if (userCenterFragment.isVisible()) {
            return;
        }
        if (fragmentManager.popBackStackImmediate()) {
            fragmentManager.popBackStack();
        }
        ft2.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
           ft2.replace(R.id.content, userCenterFragment);
           ft2.addToBackStack(null);
           ft2.commit();
    }
    
    /**
     * Same login gate, through CouponCallback. It uses its own transition animation resources
     * rather than the platform slide ones.
     */
    public void toCoupon(View view) {
        if(!ApplicationTool.getInstance().settings.getBoolean("keyIsLoginedCzbbb", false)) {
            ApplicationTool.getInstance().ensureLogin(false, new CouponCallback(this, view));
            return;
        }
        startActivity(new Intent(this, CouponActivity.class));
        overridePendingTransition(
                2130968579, 2130968578);
    }
    
    /**
     * Same login gate, through WeizhangLoginCallback. On success, that callback calls this method
     * again.
     */
    public void toweizhang(View view) {
        if(!ApplicationTool.getInstance().settings.getBoolean("keyIsLoginedCzbbb", false)) {
            ApplicationTool.getInstance().ensureLogin(false, new WeizhangLoginCallback(this, view));
            return;
        }
        startActivity(new Intent(this, WeizhangActivity.class));
    }
}
