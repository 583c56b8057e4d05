/*
 * Lets the user pick a car in three stacked levels: brand, then series, then category with its
 * models. Each level is fetched on a background thread behind one shared loading dialog. The level
 * field tracks which list is visible, so a back press steps up one level before leaving the
 * screen. Brands are tagged with a pinyin initial, sorted, and can be filtered through the search
 * box and the letter side bar. initViews, setupSeriesList and setupModelList return early while
 * their list is still null, so they must run after the matching data has arrived.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.CarBrandInfo;
import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.view.LayerListView;
import com.garrilin.czbbb.view.TitleBarView;
import com.garrilin.czbbb.view.sorlistview.ClearEditText;
import com.garrilin.czbbb.view.sorlistview.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarBrandActivity extends Activity {

	/**
	 * 1 is the brand list, 2 the series list and 3 the category and model layout. loadSeries and
	 * loadModels raise it, and onBackPressed lowers it.
	 */
	int level = 1;
	String title;
	/**
	 * Per-level choices. setupModelList writes index 2 of both arrays, and onBackPressed uses
	 * selectedNames[0] as the series title.
	 */
	String[] selectedNames = new String[4];
	String[] selectedIds = new String[5];

	Dialog loadingDialog;
	List<CarBrandInfo> allBrands;
	List<CarBrandInfo> categoryList;
	List<CarBrandInfo> seriesList;

	CarBrandListAdapter seriesAdapter;

	ListView brandListView;
	LayerListView modelListView;
	LayerListView categoryListView;
	ListView seriesListView;
	TitleBarView titleBar;
	com.garrilin.czbbb.view.sorlistview.SortAdapter brandAdapter;

	Handler handler = new CarBrandHandler(this);
	CarCategoryAdapter categoryAdapter;
	CarModelAdapter modelAdapter;

	/**
	 * 汉字转换成拼音的类
	 */
	private com.garrilin.czbbb.view.sorlistview.PinyinHelper characterParser;
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private com.garrilin.czbbb.view.sorlistview.CarBrandComparator pinyinComparator;

	private ClearEditText searchEdit; // 品牌搜索框

	private TextView letterText;
	private SideBar sideBar;

	void initViews() {
		// Nothing can be shown before the brand list has arrived.
		if (allBrands == null) {
			return;
		}
		characterParser = com.garrilin.czbbb.view.sorlistview.PinyinHelper.getInstance();
		pinyinComparator = new com.garrilin.czbbb.view.sorlistview.CarBrandComparator();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(letterText);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SectionSelectListener(this));
		brandListView = (ListView) findViewById(R.id.car_country_list);
		brandListView.setOnItemClickListener(new CarBrandItemClickListener(this));
		// assignSortLetters uses characterParser, so it must run after the helper is fetched above
		// and before the sort.
		assignSortLetters();
		Collections.sort(allBrands, pinyinComparator);
		brandAdapter = new com.garrilin.czbbb.view.sorlistview.SortAdapter(this, allBrands);
		brandListView.setAdapter(brandAdapter);

		// 根据输入框输入值的改变来过滤搜索
		searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	void filterBrands(String filterStr) {
		List<CarBrandInfo> filterList = new ArrayList<CarBrandInfo>();
		if (TextUtils.isEmpty(filterStr)) {
			// Empty input reuses allBrands itself rather than a copy, so the sort below reorders
			// allBrands in place.
			filterList = allBrands;
		} else {
			filterList.clear();
			for (CarBrandInfo sortModel : allBrands) {
				String name = sortModel.getName();
				// A brand matches when its name contains the input or its pinyin starts with it.
				// Both tests are case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.toPinyin(name).startsWith(filterStr.toString())) {
					filterList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterList, pinyinComparator);
		brandAdapter.setList(filterList);
	}

	void loadBrands() {
		// The dialog is created once and reused by all three loaders.
		if (loadingDialog == null) {
			loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取数据...");
		}
		loadingDialog.show();
		Runnable r = new LoadCarBrandsTask(this);
		new Thread(r).start();
	}

	void loadSeries(int brandId) {
		// The level rises before the request, so a back press while loading already returns to the
		// brand list.
		level++;
		findViewById(R.id.brand_list).setVisibility(View.GONE);
		seriesListView.setVisibility(View.VISIBLE);
		if (loadingDialog == null) {
			loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取数据...");
		}
		loadingDialog.show();

		Runnable r = new LoadCarSeriesTask(this, brandId);
		new Thread(r).start();
	}

	void setupSeriesList() {
		if (seriesList == null) {
			return;
		}
		seriesAdapter = new CarBrandListAdapter(this, seriesList);
		seriesListView.setAdapter(seriesAdapter);
		seriesAdapter.notifyDataSetChanged();
		seriesListView.setOnItemClickListener(new CarSeriesItemClickListener(this));
	}

	void loadModels(int seriesId) {
		// Hides both the brand and series lists, so a back press from level 3 re-shows only the
		// series list.
		level++;
		findViewById(R.id.brand_list).setVisibility(View.GONE);
		seriesListView.setVisibility(View.GONE);
		findViewById(R.id.model_layout).setVisibility(View.VISIBLE);
		if (loadingDialog == null) {
			loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取数据...");
		}
		loadingDialog.show();

		Runnable r = new LoadCarModelsTask(this, seriesId);
		new Thread(r).start();
	}

	/**
	 * 为每个品牌设置拼音首字母
	 */
	public void assignSortLetters() {
		for (int i = 0; i < allBrands.size(); i++) {
			String pinyin = characterParser.toPinyin(allBrands.get(i).getName());
			// Takes the first pinyin character in upper case, so a pinyin of "xyz" gives "X" and
			// one starting with a digit gives "#". An empty pinyin throws at substring.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				allBrands.get(i).setSortLetters(sortString.toUpperCase());
			} else {
				allBrands.get(i).setSortLetters("#");
			}
		}
	}

	void setupModelList() {
		if (categoryList == null) {
			return;
		}
		categoryAdapter = new CarCategoryAdapter(this, this, categoryList);
		categoryListView.setAdapter(categoryAdapter);
		categoryAdapter.notifyDataSetChanged();

		// The first category is preselected. Its name plus a trailing comma goes into
		// selectedNames[2], and its items fill the model list.
		if (categoryList.size() >= 1) {
			selectedNames[2] = categoryList.get(0).getName() + ",";

			System.out.println("carModelname[2]" + selectedNames[2]);

			selectedIds[2] = categoryList.get(0).getId().toString();
			// The first category's id goes into selectedIds[2], matching its name in
			// selectedNames[2].
			modelAdapter = new CarModelAdapter(this, this, categoryList.get(0).getItems());
			modelListView.setAdapter(modelAdapter);
			modelListView.setOnItemClickListener(new CarModelItemClickListener(this));
		}
		// The category click listener is attached even when the list is empty.
		categoryListView.setOnItemClickListener(new CarCategoryItemClickListener(this));

	}

	public void finish(View view) {
		finish();
	}

	@Override
	public void onBackPressed() {
		// Level 2 goes back to brands with a fixed title, and level 3 goes back to series titled
		// with the chosen brand name. Any other level leaves the screen.
		if (level == 2) {
			seriesListView.setVisibility(View.GONE);
			findViewById(R.id.brand_list).setVisibility(View.VISIBLE);
			level--;
			titleBar.setTitleValue("汽车品牌");
		} else if (level == 3) {
			findViewById(R.id.model_layout).setVisibility(View.GONE);
			seriesListView.setVisibility(View.VISIBLE);
			level--;
			titleBar.setTitleValue(selectedNames[0]);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cars);

		// The load thread starts before the series, category and model views and the title bar are
		// looked up below.
		loadBrands();

		seriesListView = (ListView) findViewById(R.id.list_series);
		categoryListView = (LayerListView) findViewById(R.id.yearly);
		modelListView = (LayerListView) findViewById(R.id.yearlist);
		titleBar = (TitleBarView) findViewById(R.id.cars_titlebar);
	}
}
