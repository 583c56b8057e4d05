/*
 * Lets the user enter a plate, pick a city and fill in the engine, frame and registration numbers
 * that city demands, then runs a traffic-violation query in the background. onCreate binds the
 * views, starts a one-time download of the city list into cityResult, and restores the last saved
 * query and city from preferences. The city chosen from the cascade popup, from history or by name
 * becomes selectedCity. Its flags and digit counts drive the field visibility and length limits in
 * showCity and the checks in weizhangquery. A valid form becomes a fresh WeizhangQuery that
 * QueryWeizhangTask sends through requestViolations.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.util.HttpUtil;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.PrefsStore;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.CityInfo;
import com.garrilin.czbbb.model.WeizhangCityResult;
import com.garrilin.czbbb.model.WeizhangCityResultCity;
import com.garrilin.czbbb.model.WeizhangCityResultProvince;
import com.garrilin.czbbb.model.WeizhangQuery;
import com.garrilin.czbbb.model.WeizhangQueryResult;
import com.garrilin.czbbb.model.WeizhangSetting;
import com.garrilin.czbbb.view.CarPlateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeizhangActivity extends BaseActivity{
	
	private String queryUrl = "http://apis.haoservice.com/weizhang/EasyQuery?";
	LinearLayout anchorLayout;
	/**
	 * Every validation reads this city. It is null until one is chosen from the popup, from
	 * history, from saved state or by a name match, and weizhangquery refuses to run while it is
	 * null.
	 */
	WeizhangCityResultCity selectedCity;
	CarPlateView plateView;
	TextView cityLabel;
	Button cityButton;
	private EditText engineEdit;
	private EditText classEdit;
	private LinearLayout classLayout;
	private LinearLayout engineLayout;
	/**
	 * Created on the first city-button tap and reused afterwards; onBackPressed dismisses it
	 * before it lets the screen close.
	 */
	private CascadePopupWindow cityPopup = null;
	WeizhangQuery query = new WeizhangQuery();
	/**
	 * Province rows, each holding its city rows, built once from cityResult and kept for the
	 * popup's lifetime.
	 */
	private ArrayList<WeizhangItem> provinceGroups = new ArrayList<WeizhangItem>();
	ArrayList<WeizhangItem> cityItems = new ArrayList<WeizhangItem>();
	private EditText registEdit;
	private LinearLayout registLayout;
	private CheckBox saveCheckBox;
	final int cityPickCode = 1001;
	/**
	 * Request code for WeizhangHistoryActivity; onActivityResult handles only this code.
	 */
	final int settingPickCode = 1002;
	Handler handler =new CityResultHandler(this);
	/**
	 * Null until loaded. loadCityData starts a download only while this is null, and both city
	 * lookups return null until then.
	 */
	WeizhangCityResult cityResult;
	int selectedIndex =-1;
	
	/**
	 * Reconfigures the three optional inputs for a city. A zero flag hides the row and clears its
	 * text so stale input is not sent. The digit count sets the hint and the length cap: engineno
	 * 6 gives a hint for the last 6 digits and a 6-character cap, 0 asks for the whole number with
	 * no cap, and a negative count leaves the previous hint and filter in place.
	 */
	void showCity(WeizhangCityResultCity city){
		cityButton.setText(city.getCity_name());
		int engine = city.getEngine();
		int engineno = city.getEngineno();
		int classa = city.getClassa();
		int classno = city.getClassno();
		int regist = city.getRegist();
		int registno = city.getRegistno();
		
		if(engine == 0){
			engineLayout.setVisibility(View.GONE);
			engineEdit.setText("");
		}else{
			engineLayout.setVisibility(View.VISIBLE);
		}
		
		if(engineno >0){
			engineEdit.setHint("请输入最后"+engineno+"位发动机号");
			engineEdit.setFilters(lengthLimit(engineno));
		}else if(engineno == 0){
			engineEdit.setHint("请输入全部发动机号");
			// lengthLimit(0) yields an empty filter array, and setFilters replaces all filters, so
			// a cap left by a previously shown city is removed.
			engineEdit.setFilters(lengthLimit(engineno));
		}
			
		if(classa == 0){
			classLayout.setVisibility(View.GONE);
			classEdit.setText("");
		}else{
			classLayout.setVisibility(View.VISIBLE);
		}
		if(classno >0){
			classEdit.setHint("请输入最后"+classno+"位车架号");
			classEdit.setFilters(lengthLimit(classno));
		}else if(classno == 0){
			classEdit.setHint("请输入全部车架号");
			classEdit.setFilters(lengthLimit(classno));
		}
		
		if(regist == 0){
			registLayout.setVisibility(View.GONE);
			registEdit.setText("");
		}else{
			registLayout.setVisibility(View.VISIBLE);
		}
		if(registno >0){
			registEdit.setHint("请输入最后"+registno+"位登记证书");
			registEdit.setFilters(lengthLimit(registno));
		}else if(registno == 0){
			registEdit.setHint("请输入全部登记证书号");
			registEdit.setFilters(lengthLimit(registno));
		}	
	}

	/** 最多n个字符，n为0时不限 */
	private static InputFilter[] lengthLimit(int n) {
		return n > 0 ? new InputFilter[] { new InputFilter.LengthFilter(n) } : new InputFilter[0];
	}
	
	/**
	 * Must run after setContentView. The three number fields each get their own ClassKeyListener,
	 * which governs the keys they accept.
	 */
	private void initViews() {
		plateView = (CarPlateView) findViewById(R.id.car_plate);
		engineEdit = (EditText) findViewById(R.id.edit_engine_number);
		classEdit = (EditText) findViewById(R.id.edit_class_number);
		cityButton = (Button) findViewById(R.id.button_city);
		
		saveCheckBox = (CheckBox) findViewById(R.id.check_save);
		registEdit = (EditText) findViewById(R.id.edit_regist_number);
		classLayout = (LinearLayout) findViewById(R.id.view_class);
		engineLayout = (LinearLayout) findViewById(R.id.view_engine);
		registLayout = (LinearLayout) findViewById(R.id.view_regist);
		anchorLayout = (LinearLayout) findViewById(R.id.anchor_view);
		cityLabel = (TextView) findViewById(R.id.label_city);
		cityLabel.setOnClickListener(new OpenNoticeListener(this));
		classEdit.setKeyListener(new ClassKeyListener(this));
		engineEdit.setKeyListener(new ClassKeyListener(this));
		registEdit.setKeyListener(new ClassKeyListener(this));
	}

	public void finish(View view){
		finish();
	}
	
	/**
	 * Copies the stored query into the form, leaving a field untouched when its saved value is
	 * empty. It then reapplies selectedCity's rules so visibility and limits match the restored
	 * city. Because those rules run last, a row the city hides ends up cleared even if the query
	 * held a value for it.
	 */
	private void fillFromQuery() {
		// 车牌
		if (query != null) {
			plateView.setValue(query.getPlateNumber());
			cityButton.setText(query.getCityName());
			if(!CommonUtils.isEmpty(query.getEngineNumber()))
				engineEdit.setText(query.getEngineNumber());
			if(!CommonUtils.isEmpty(query.getVehicleIdNumber()))
				classEdit.setText(query.getVehicleIdNumber());
			if(!CommonUtils.isEmpty(query.getRegistno()))
				registEdit.setText(query.getRegistno());
		}
		if(selectedCity != null){
			showCity(selectedCity);
		}
	}
	
	/**
	 * The download starts only while no city list is held; once cityResult is set, later calls do
	 * nothing.
	 */
	private void loadCityData(){
		if(cityResult==null){
			new Thread(new FetchCitiesTask(this)).start();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (settingPickCode == requestCode) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					WeizhangSetting setting = (WeizhangSetting) data
							.getSerializableExtra("WeizhangSetting");
					if (setting != null&&query!=null) {
						query.setProvinceName(setting.getProvinceName());
						query.setCityCode(setting.getCityCode());
						query.setCityName(setting.getCityName());
						query.setEngineNumber(setting.getEngineNumber());
						query.setPlateNumber(setting.getPlateNumber());
						query.setRegistno(setting.getRegistno());
						query.setVehicleIdNumber(setting.getVehicleIdNumber());
						// Null when the city list has not loaded or lacks the code. In that case
						// only the query text is restored and fillFromQuery skips showCity.
						selectedCity = findCityByCode(setting.getCityCode());
						if (selectedCity != null)
							selectedCity.setProvince(setting.getProvinceName());
					}
				}
				fillFromQuery();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		if(cityPopup!=null && cityPopup.isShowing()){
			cityPopup.dismiss();
		}else
			finish();
	}
	
	/**
	 * Order matters: the views must exist before loadSavedQuery fills them, and the city download
	 * runs in the background while the saved query is shown.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhangquery_new);
		initViews();
		loadCityData();
		loadSavedQuery();
	}
	
	public void showWeizhanghistory(View view) {
		Intent intent = new Intent(this, WeizhangHistoryActivity.class);
		startActivityForResult(intent, settingPickCode);
	}
	
	 /**
	  * Toggles the city picker. On first use it flattens cityResult into province groups, each
	  * holding one WeizhangItem per city with its field flags, digit counts and province, and
	  * creates the popup with a CitySelectAdapter. Later taps reuse the popup, dismissing it if it
	  * is shown and showing it otherwise. Any exception, such as cityResult still being null, is
	  * printed and only closes the loading dialog.
	  */
	 public void totoGetCity(View view){
	    final Dialog dialog = CommonUtils.createLoadingDialog(this, "正在获取违章信息...");
	    dialog.show();
	    try{
	      // The groups are built once; an empty list means they have not been built yet.
	      if (this.provinceGroups.size() == 0)
	      {
	        int i = this.cityResult.getResult().size();
	        for (int j = 0; j < i; j++)
	        {
	          // A fresh list for each province, so each group keeps only its own cities.
	          this.cityItems = new ArrayList<WeizhangItem>();
	          for (int k = 0; k < this.cityResult.getResult().get(j).getCitys().size(); k++)
	          {
	            WeizhangCityResultCity city = this.cityResult.getResult().get(j).getCitys().get(k);
	            this.cityItems.add(
	              new WeizhangItem(
	              false, city.getCity_name(), 
	              city.getCity_code(), 
	              city.getCity_name(), city.getAbbr(), 
	              city.getEngine(), 
	              city.getEngineno(), 
	              city.getClassa(), 
	              city.getClassno(), 
	              city.getRegist(), 
	              city.getRegistno(), null, 
	              this.cityResult.getResult().get(j).getProvince()));
	          }
	          this.provinceGroups.add(new WeizhangItem(true, this.cityResult.getResult().get(j).getProvince(), this.cityItems));
	        }
	      }
	      if (this.cityPopup == null){
	        this.cityPopup = new CascadePopupWindow(getApplicationContext(), this.provinceGroups);
	        this.cityPopup.setOnSelectListener(new CitySelectAdapter(this));
	        this.cityPopup.showAtLocation(this.anchorLayout, 51, 0, 0);
	        dialog.dismiss();
	      }
	      else{ 
	    	if (this.cityPopup != null && this.cityPopup.isShowing()){
	          this.cityPopup.dismiss();
	          dialog.dismiss();
	        }else{ 
	          this.cityPopup.showAtLocation(this.anchorLayout, 51, 0, 0);
	          dialog.dismiss();
	        }
	      }
	    }catch (Exception e){
	      e.printStackTrace();
	      dialog.dismiss();
	    }
	  }
	 
	 /**
	  * Validates the form, then submits it. The plate must be exactly 7 characters. For each
	  * visible field, a digit count of 0 needs at least 4 characters and a positive count needs
	  * exactly that many; engineno 6 rejects both 5 and 7 characters. Hidden fields skip the
	  * check, and the first failure shows a toast and stops.
	  */
	 public void weizhangquery(View view){
		    if(this.selectedCity == null)
		      CommonUtils.showToast(this, "请选择查询城市");
		    else if (this.plateView.getValue().length() != 7)
		      CommonUtils.showToast(this, "请输入正确的车牌");
		    else{
		      if (this.engineLayout.getVisibility() == View.VISIBLE){
		    	int engineno =  selectedCity.getEngineno();
		    	if(engineno==0&&engineEdit.getText().toString().length()<4){
		    		CommonUtils.showToast(this,"请输入全部位数发动机号");
		    		return;
		    	}
		    	if(engineno>0&&engineEdit.getText().toString().length()!=engineno){
		    		CommonUtils.showToast(this,"请输入"+engineno+"位发动机号");
		    		return;
		    	}
		      }
		      if(classLayout.getVisibility() == View.VISIBLE){
		    	  int classno = selectedCity.getClassno();
		    	  if(classno==0&&classEdit.getText().toString().length()<4){
		    		  CommonUtils.showToast(this,"请输入全部位数车架号");
		    		  return;
		    	  }
		    	  if(classno>0&&classEdit.getText().toString().length()!=classno){
		    		  CommonUtils.showToast(this,"请输入"+classno+"位车架号");
		    		  return;
		    	  }
		      }
		      if(this.registLayout.getVisibility() == View.VISIBLE){
		    	  int registno = selectedCity.getRegistno();
		    	  if(registno==0&&registEdit.getText().toString().length()<4){
		    		  CommonUtils.showToast(this,"请输入全部位数证书号");
		    		  return;
		    	  }
		    	  if(registno>0&&registEdit.getText().toString().length()!=registno){
		    		  CommonUtils.showToast(this,"请输入"+registno+"位证书号");
		    		  return; 
		    	  }
		      }
			// 查询
			query = new WeizhangQuery();
			if(saveCheckBox.isChecked()){
				query.setSaveCarInfo(1);
			}else
				query.setSaveCarInfo(-1);
			query.setCityName(selectedCity.getCity_name());
			// A city restored from JSON or picked by code may lack a province, so it is looked up
			// by name. That lookup also resets selectedCity to the list entry with its province
			// set; if nothing matches, the province name stays unset.
			if(selectedCity.getProvince()==null){
				WeizhangCityResultCity city = findCityByName(selectedCity.getCity_name());
				if(city!=null)
					query.setProvinceName(city.getProvince());
			}
			else
				query.setProvinceName(selectedCity.getProvince());
			query.setCityCode(selectedCity
					.getCity_code());
			query.setVehicleIdNumber(classEdit.getText().toString());
			query.setEngineNumber(engineEdit.getText().toString());
			// Only the plate is upper-cased; the other numbers are sent as typed.
			query.setPlateNumber(plateView.getValue().toUpperCase());
			query.setRegistno(registEdit.getText().toString());
			queryViolations();
		    }
		  }

	
	/**
	 * Shows a loading dialog and passes it, together with this activity, to QueryWeizhangTask on a
	 * new thread.
	 */
	private void queryViolations() {
		final Dialog dialog = CommonUtils.createLoadingDialog(this, "正在获取违章信息...");
		dialog.show();
		Thread t = new Thread(new QueryWeizhangTask(this,dialog));
		t.start();
	}

	/**
	 * Scans every province's cities for a matching city_code. The first match becomes selectedCity
	 * and is returned; otherwise the method returns null and leaves selectedCity as it was. Unlike
	 * findCityByName it does not set the province, so callers set it themselves.
	 */
	public WeizhangCityResultCity findCityByCode(String code) {
		ArrayList<WeizhangCityResultCity> allCities = new ArrayList<WeizhangCityResultCity>();
		if (allCities.size() == 0) {
			int size = cityResult == null ? 0 : cityResult.getResult().size(); // no city list yet: no city found
			WeizhangCityResultCity found = null;
			for (int i = 0; i < size; i++) {
				WeizhangCityResultProvince province = cityResult.getResult()
						.get(i);
				List<WeizhangCityResultCity> citys = province.getCitys();
				if (citys != null && citys.size() > 0) {
					for (WeizhangCityResultCity city : citys) {
						if (city.getCity_code().equals(code)) {
							selectedCity = city;
							found = city;
							break;
						}
					}
				}
				if (found != null) {
					break;
				}
			}
			return found;
		}
		return selectedCity;
	}
	

	/**
	 * Acts only when no query is saved. It prefills the plate from the user profile when that is
	 * non-empty. If the app's current city has a name and a positive id, it selects the matching
	 * city by name and redraws the form.
	 */
	public void restoreState(){
		PrefsStore store = new PrefsStore(getApplicationContext());
		String queryStr = store.getString("keyWeizhangQuery",null);
		if(queryStr == null){
			if(ApplicationTool.getInstance().user.getMyCarPlateNo()!=null){
				if( !ApplicationTool.getInstance().user.getMyCarPlateNo().equals("")){
					ApplicationTool.getInstance().user.getMyCarPlateNo();
					plateView.setValue(ApplicationTool.getInstance().user.getMyCarPlateNo());
				}
			}
			CityInfo city = ApplicationTool.getInstance().city;
			if(city!=null){
				if(!CommonUtils.isEmpty(city.getName())&&city.getId()>0){
					cityButton.setText(city.getName());
					findCityByName(city.getName());
					fillFromQuery();
				}
			}
		}
	}
	
	/**
	 * Stores the query and the selected city as JSON under two keys, which loadSavedQuery reads
	 * back.
	 */
	public void saveQuery(WeizhangQuery query){
		String queryStr = JSON.toJSONString(query);
		PrefsStore store = new PrefsStore(getApplicationContext());
		store.putString("keyWeizhangQuery", queryStr);
		String cityStr = JSON.toJSONString(selectedCity);
		store.putString("keyWeizhangQueryCity", cityStr);
	}
	
	/**
	 * Same scan as findCityByCode but matching city_name, and the match also gets its province
	 * name copied from the enclosing group before it becomes selectedCity. Returns null when the
	 * list is not loaded or no city matches.
	 */
	public WeizhangCityResultCity findCityByName(String name){
		ArrayList<WeizhangCityResultCity> allCities = new ArrayList<WeizhangCityResultCity>();
		if(allCities.size() ==0){
			int size = cityResult == null ? 0 : cityResult.getResult().size(); // no city list yet: no city found
			
			WeizhangCityResultCity found = null;
			for(int i=0;i<size;i++){
				WeizhangCityResultProvince province = cityResult.getResult().get(i);
				List<WeizhangCityResultCity> citys = province.getCitys();
				if(citys != null&&citys.size()>0){
					for(WeizhangCityResultCity city : citys){
						if(city.getCity_name().equals(name)){
							selectedCity = city;
							selectedCity.setProvince(province.getProvince());
							found = city;
							break;
						}
					}
				}
				if(found != null)
					break;
			}
			return found;
		}
		return selectedCity;
	}
	

	/**
	 * Meant for a worker thread. It packs the query fields into a map, sends them as one JSON
	 * string under the data form key, and parses the response into a WeizhangQueryResult.
	 * saveCarInfo goes as decimal text, 1 or -1 as weizhangquery sets it. Any failure in the
	 * request or in parsing returns null, which callers must treat as a failed query.
	 */
	public WeizhangQueryResult requestViolations(WeizhangQuery q){
		Map<String,String> postData = new HashMap<String,String>();
		try{
			Map<String, String> params = new HashMap<String, String>();
			params.put("provinceName", q.getProvinceName());
			params.put("cityName", q.getCityName());
			params.put("city", q.getCityCode());
			params.put("classno", q.getVehicleIdNumber());
			params.put("engineno", q.getEngineNumber());
			params.put("registno", q.getRegistno());
			params.put("hphm", q.getPlateNumber());
			params.put("saveCarInfo", q.getSaveCarInfo()+"");
	        
			String queryString = JSON.toJSONString(params);
			postData.put("data", queryString);
			String url = "http://api.server.example:8080/app/app.action?method=110";
			String response = HttpUtil.post(url,postData);
			
            WeizhangQueryResult weizhangQueryResult;
            
			if(response.trim()!=null){
				return JSON.parseObject(response,WeizhangQueryResult.class);
			}else{
				weizhangQueryResult = null;
			}
			return weizhangQueryResult;
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads the last saved query and city back from preferences. With nothing saved, query keeps
	 * its default empty instance and selectedCity stays null, so fillFromQuery shows a blank form.
	 */
	public void loadSavedQuery(){
		PrefsStore store = new PrefsStore(getApplicationContext());
		String queryStr = store.getString("keyWeizhangQuery",null);
		if(queryStr!=null){
			query = JSON.parseObject(queryStr,WeizhangQuery.class);
		}
		String cityStr = store.getString("keyWeizhangQueryCity",null);
		if(queryStr!=null){
			selectedCity = JSON.parseObject(cityStr,WeizhangCityResultCity.class);
		}
		fillFromQuery();
	}
	
}
