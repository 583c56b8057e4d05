/*
 * Shows the route's start and end from the intent extras in routeText, registers the navigator,
 * voice and route-plan listeners, then starts navigation with the same bundle.
 */
package com.garrilin.czbbb.activity.nav;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.baidu.navisdk.BaiduNaviManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.BNavigatorTTSPlayer;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;

/**
 * 导航页：以导航SDK交给onJumpToNavigator的路线（intent的extras）开始导航，导航结束或算路失败时关闭
 */
public class BNavigatorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigator);
		Bundle route = getIntent().getExtras();
		// Without extras the route text stays unset, yet startNav below is still called with the
		// null bundle.
		if (route != null) {
			((TextView) findViewById(R.id.routeText)).setText("起点：" + point(route, BaiduNaviManager.START_NAME,
					BaiduNaviManager.START_LATITUDE, BaiduNaviManager.START_LONGITUDE) + "\n终点："
					+ point(route, BaiduNaviManager.END_NAME, BaiduNaviManager.END_LATITUDE,
							BaiduNaviManager.END_LONGITUDE));
		}
		BNavigator.getInstance().setListener(new NavigatorListener(this));
		BNavigatorTTSPlayer.setTTSPlayerListener(new TtsPlayerListener(this));
		BNRoutePlaner.getInstance().setObserver(new RoutePlanObserver(this, new JumpToDownloadListener(this)));
		// The listeners are registered first so they are in place when navigation starts.
		BNavigator.getInstance().startNav(route);
	}

	/**
	 * 有名字显示名字，否则显示经纬度
	 */
	private String point(Bundle route, String nameKey, String latKey, String lngKey) {
		String name = route.getString(nameKey);
		// Bundle.getDouble gives 0.0 for a missing key; with an empty name, latitude 30.5 and
		// longitude 114.3 the point reads 30.5, 114.3.
		return TextUtils.isEmpty(name) ? route.getDouble(latKey) + ", " + route.getDouble(lngKey) : name;
	}

	/**
	 * 返回键由导航结束导航，再经NavigatorListener关闭本页
	 */
	@Override
	public void onBackPressed() {
		BNavigator.getInstance().onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// The navigator is torn down before super.onDestroy runs.
		BNavigator.getInstance().onDestroy();
		super.onDestroy();
	}
}
