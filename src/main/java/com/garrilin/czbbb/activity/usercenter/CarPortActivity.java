/*
 * Edits the user's car: its plate number plus a brand, series, year and model choice. A car passed
 * as the "uci" extra prefills the four buttons, the plate and the logo, and sets the title to
 * editing mode. choose opens CarBrandActivity, and the array it returns replaces the current
 * choice. savecar validates the input, fills brandId, serialId, yearId, modelId and logoPath, and
 * then starts CarPortSaveThread with this activity.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.model.UserCarInfo;
import com.garrilin.czbbb.view.CarPlateView;
import com.garrilin.czbbb.view.TitleBarView;
import com.garrilin.czbbb.utils.CommonUtils;

public class CarPortActivity extends Activity {
	private Button brandButton, serialButton, yearButton, modelButton;
	private CarPlateView plateView;
	private RequestQueue requestQueue;
	private NetworkImageView carLogoView;
	private ImageLoader imageLoader;

	String carModelName;

	String plateNo;
	Dialog progressDialog;
	/**
	 * Null until a choice comes back from CarBrandActivity. Indices 0 to 3 are ids and index 4 is
	 * the comma-joined names.
	 */
	String[] selectedModel = null;
	String brandId;
	String serialId;
	String yearId;
	String modelId;
	private String logoPath;
	private String logoUrl;
	private TitleBarView titleBar;

	UserCarInfo userCar = null;

	Handler handler = new CarPortHandler(this);

	private void initViews() {
		requestQueue = Volley.newRequestQueue(this);
		BitmapImageCache.getInstance().init(this);
		imageLoader = new ImageLoader(requestQueue, BitmapImageCache.getInstance());
		carLogoView = (NetworkImageView) findViewById(R.id.car_logo);
		plateView = (CarPlateView) findViewById(R.id.car_plate);
		brandButton = (Button) findViewById(R.id.btn_brand);
		serialButton = (Button) findViewById(R.id.btn_series);
		yearButton = (Button) findViewById(R.id.btn_year);
		modelButton = (Button) findViewById(R.id.btn_model);
		titleBar = (TitleBarView) findViewById(R.id.carport_title);
		if (userCar != null) {
			// The stored name is four comma-separated parts, so "A,B,C,D" fills brand, series,
			// year and model in that order. Fewer parts throw.
			String[] names = userCar.getMyCarModelName().split(",");
			brandButton.setText(names[0]);
			serialButton.setText(names[1]);
			yearButton.setText(names[2]);
			modelButton.setText(names[3]);
			brandButton.setVisibility(View.VISIBLE);
			serialButton.setVisibility(View.VISIBLE);
			yearButton.setVisibility(View.VISIBLE);
			modelButton.setVisibility(View.VISIBLE);
			plateView.setValue(userCar.getMyCarPlateNo());
			// The logo value is appended to a fixed picture base URL.
			carLogoView.setImageUrl("http://www.carshop.example/mnt/pics/" + userCar.getCarLogo(), imageLoader);
			titleBar.setTitleValue("修改车型");
		} else {
			titleBar.setTitleValue("我的车库");
		}
	}

	public void choose(View v) {
		// Uses request code 22, but onActivityResult checks the result code 22 and not the request
		// code.
		startActivityForResult(new Intent(this, CarBrandActivity.class), 22);
	}

	public void finish(View v) {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with code 22 is taken as a model choice, and data must then be non-null.
		if (22 == resultCode) {
			selectedModel = data.getStringArrayExtra("model");
			String[] names = selectedModel[4].split(",");
			brandButton.setText(names[0]);
			serialButton.setText(names[1]);
			yearButton.setText(names[2]);
			modelButton.setText(names[3]);
			brandButton.setVisibility(View.VISIBLE);
			serialButton.setVisibility(View.VISIBLE);
			yearButton.setVisibility(View.VISIBLE);
			modelButton.setVisibility(View.VISIBLE);
			// Kept so that savecar can pass the full URL on as logoPath.
			logoUrl = "http://www.carshop.example/mnt/pics/" + data.getStringExtra("carLogo");
			carLogoView.setImageUrl(logoUrl, imageLoader);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carport);
		userCar = (UserCarInfo) getIntent().getSerializableExtra("uci");
		initViews();
	}

	public void savecar(View v) {
		// Built from the button texts, so it reflects either the prefill or the latest choice.
		carModelName = brandButton.getText().toString() + "," + serialButton.getText().toString() + "," + yearButton.getText().toString() + "," + modelButton.getText().toString();
		plateNo = plateView.getValue().toUpperCase();
		// Checks the length after upper-casing: exactly 7 characters pass, while a 6- or
		// 8-character value is rejected.
		if (plateNo.length() != 7) {
			CommonUtils.showToast((Context) this, "车牌号码的位数不对");
		} else if (selectedModel == null && userCar == null) {
			CommonUtils.showToast((Context) this, "车型不能为空");
		} else {
			progressDialog = CommonUtils.createLoadingDialog(this, "正在修改...");
			progressDialog.show();
			// A new choice wins over the existing car. For a new choice logoPath is the full URL,
			// and for the existing car it is the bare logo value.
			if (selectedModel != null) {
				brandId = selectedModel[0];
				serialId = selectedModel[1];
				yearId = selectedModel[2];
				modelId = selectedModel[3];
				logoPath = logoUrl;
			} else {
				brandId = userCar.getMyCarBrandId().toString();
				serialId = userCar.getMyCarSerialId().toString();
				yearId = userCar.getMyCarModelYearId().toString();
				modelId = userCar.getMyCarModelId().toString();
				logoPath = userCar.getCarLogo();
			}
			new CarPortSaveThread(this).start();

		}
	}
}
