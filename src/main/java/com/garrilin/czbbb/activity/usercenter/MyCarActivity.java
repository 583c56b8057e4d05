/*
 * Manages the user's cars: it lists them, sets one as the default, and deletes them. Each change
 * or load runs on its own thread, such as CarListLoadThread, CarSetDefaultThread or
 * CarDeleteThread, and receives this activity. The loading dialog is shown before each job starts.
 * The list reloads on every onResume, so cars added in CarPortActivity appear when the user comes
 * back. The request and message codes are shared constants for the threads and MyCarHandler.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.UserCarInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

public class MyCarActivity extends Activity {
	final int requestAddCar = 1001;

	final int requestEditCar = 1002;

	final int requestDeleteCar = 1003;

	final int msgDeleteDone = 1005;

	final int msgEditDone = 1006;

	final int msgLoadDone = 1007;

	final int msgError = 1008;

	MyCarAdapter carAdapter;

	private ListView listView;

	List<UserCarInfo> cars;

	Dialog loadingDialog;

	Handler handler = new MyCarHandler(this);

	/**
	 * 设置已选中车型
	 * 
	 * @param car
	 */
	final void saveSelectedCar(UserCarInfo car) {
		// Writes the chosen car's model name and plate into the shared user object held by
		// ApplicationTool, where other screens can read it.
		ApplicationTool.getInstance().user.setMyCarModelName(car
				.getMyCarModelName());
		ApplicationTool.getInstance().user.setMyCarPlateNo(car.getMyCarPlateNo());
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.carListView);

		carAdapter = new MyCarAdapter(this, this);
		listView.setAdapter(carAdapter);

		// The dialog is shown here, before onResume starts the first load.
		loadingDialog = CommonUtils.createLoadingDialog(this, "请稍候");
		loadingDialog.show();
	}

	final void setDefaultCar(UserCarInfo car) {
		// The record id is read on the main thread before the thread starts, and the car object is
		// also passed so the thread keeps both.
		int recId = car.getRecId();
		loadingDialog.show();
		new CarSetDefaultThread(this, recId, car).start();
	}

	final void deleteCar(UserCarInfo car) {
		loadingDialog.show();
		int recId = car.getRecId();
		new CarDeleteThread(this, recId).start();

	}

	/**
	 * 查询用户名下车辆信息。
	 */
	public void loadCars() {
		new CarListLoadThread(this).start();
	}

	/**
	 * 添加车辆事件
	 * 
	 * @param view
	 */
	public void addcar(View view) {
		startActivity(new Intent(this,CarPortActivity.class));
	}

	public void finish(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycar);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadCars();
	}

}
