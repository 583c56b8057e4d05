/*
 * Inflates the car_life layout as this fragment's view; attachToRoot is false because the fragment
 * manager adds the returned view to container itself.
 */
package com.garrilin.czbbb.activity.carlife;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrilin.carservice.R;

/**
 * 车生活页：各项车务的入口，点击由布局交给MainActivity的toweizhang、toInsurance等处理
 */
public class CarLifeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.car_life, container, false);
	}
}
