/*
 * Screen that fetches city data on a background CityFetchTask while a loading dialog shows, then
 * lets the user pick a city from a cascading province-to-city popup under the title bar. The
 * fetched data is kept in cityResult, and CityHandler and CitySelectListener receive this activity
 * to work on its fields.
 */
package com.garrilin.carservice;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import com.garrilin.czbbb.activity.weizhang.CascadePopupWindow;
import com.garrilin.czbbb.activity.weizhang.WeizhangItem;
import com.garrilin.czbbb.model.WeizhangCityResult;
import com.garrilin.czbbb.model.WeizhangCityResultCity;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.TitleBarView;

import java.util.ArrayList;

public class QueryCityInfo extends Activity {

	private TitleBarView titleBar;

	String cityName;
	private CascadePopupWindow cityAdapter = null;
	private ArrayList<WeizhangItem> cityList = new ArrayList<WeizhangItem>();
	Dialog loadingDialog;
	WeizhangCityResult cityResult;
	ArrayList<WeizhangItem> provinceCities = new ArrayList<WeizhangItem>();
	final int requestCode = 1002;
	Handler handler = new CityHandler(this);
	
	private void initViews(){
		titleBar = (TitleBarView)findViewById(R.id.city_titlebar);

	}
	
	private void loadCityData(){
		new Thread(new CityFetchTask(this)).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_city_info);
		initViews();
		loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取城市信息...");
		loadingDialog.show();
		loadCityData();
	}

	public void showCityPicker() {
		if(cityResult == null) loadCityData();
		
		// The loading dialog is dismissed only once data is present.
		if (cityResult != null) {
			loadingDialog.dismiss();
		}
		try {
			// The list is built only once, and later calls reuse it. For example, provinces with 3
			// and 2 cities give two header items holding 3 and 2 city items, and each city carries
			// its province name.
			if (cityList.size() == 0) {
				
				int iProvinceCount = cityResult.getResult().size();
				for (int i = 0; i < iProvinceCount; i++) {
					// A fresh list is made for each province, because each header item keeps the
					// list it was given.
					provinceCities = new ArrayList<WeizhangItem>();
					for (int j = 0; j < cityResult.getResult().get(i)
							.getCitys().size(); j++) {
						WeizhangCityResultCity city = cityResult.getResult().get(i)
								.getCitys().get(j);
						provinceCities.add (new WeizhangItem(false, 
								city.getCity_name(), 
								city.getCity_code(), city.getCity_name(),
								city.getAbbr(), city.getEngine(), 
								city.getEngineno(), 
								city.getClassa(), city.getClassno(), 
								city.getRegist(), city.getRegistno(), null, 
								cityResult.getResult().get(i).getProvince()));
					}

					cityList.add(new WeizhangItem(true, 
								cityResult.getResult().get(i)
							.getProvince(), provinceCities));
					
				}
			}
			// The popup is built on the first call and then toggled: shown when hidden, dismissed
			// when showing.
			if (cityAdapter == null) {
				cityAdapter = new CascadePopupWindow(
						getApplicationContext(), cityList);
				cityAdapter
						.setOnSelectListener(new CitySelectListener(this));
				cityAdapter.showAsDropDown(titleBar, 0, 0);
			} else {
				if (cityAdapter != null && cityAdapter.isShowing()) {
					cityAdapter.dismiss();
				} else {
					cityAdapter.showAsDropDown(titleBar, 0, 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
