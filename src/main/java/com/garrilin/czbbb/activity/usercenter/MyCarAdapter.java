/*
 * List adapter for the user's cars. Each row shows the plate, up to four model-name parts, a brand
 * logo loaded through Volley, and either a default marker or a set-default control. The car list
 * comes from setCars and may be null, which getCount and getItem treat as empty. getView reuses
 * rows through CarViewHolder tags and binds fresh click listeners on every call: the model parts
 * and layouts open CarPortActivity, while delete and set-default hand the car back to the
 * activity. Drawing a row marked default also copies its plate, model and logo onto the global
 * user object.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.model.UserCarInfo;
import com.garrilin.czbbb.view.CarPlateView;

import java.util.List;

class MyCarAdapter extends BaseAdapter {
	final MyCarActivity activity;
	/**
	 * setCars replaces this reference without copying it. getView indexes it directly, so it must
	 * be non-null whenever getCount reports rows.
	 */
	public List<UserCarInfo> cars;
	/** one image queue for all the rows */
	private RequestQueue mQueue;

	public void setCars(List<UserCarInfo> cars) {
		this.cars = cars;
	}

	/**
	 * The context argument is not stored; inflation and the image queue both use the activity.
	 */
	public MyCarAdapter(MyCarActivity activity, Context context) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return cars != null ? cars.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return cars != null ? cars.get(arg0) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		CarViewHolder holder;
		// Only a freshly inflated row does the findViewById lookups; a recycled row gets its
		// holder back from the tag set below.
		if (convertView == null) {
			holder = new CarViewHolder(activity);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.car_info_item, null);
			holder.plateView = (CarPlateView) convertView
					.findViewById(R.id.car_list_id);
			holder.modelName1 = (TextView) convertView
					.findViewById(R.id.car_model_name1);
			holder.modelName2 = (TextView) convertView
					.findViewById(R.id.car_model_name2);
			holder.modelName3 = (TextView) convertView
					.findViewById(R.id.car_model_name3);
			holder.modelName4 = (TextView) convertView
					.findViewById(R.id.car_model_name4);

			holder.logo = (NetworkImageView) convertView
					.findViewById(R.id.car_brief_logo);
			holder.deleteButton = (Button) convertView
					.findViewById(R.id.car_delete);
			holder.setDefaultButton = (Button) convertView
					.findViewById(R.id.car_set_default);
			holder.defaultLabel = (TextView) convertView
					.findViewById(R.id.car_default_label);
			holder.setDefaultLayout = (LinearLayout) convertView
					.findViewById(R.id.car_default_setting);

			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.car_model_container);
			holder.infoLayout = (LinearLayout) convertView
					.findViewById(R.id.car_item_info);

			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		final UserCarInfo uci = cars.get(index);
		// The model name is split on commas into up to four clickable parts. For example, "A,B,C"
		// gives three pieces: parts 1 to 3 are filled and part 4 is hidden; a name without a comma
		// fills part 1, and pieces past the fourth are not shown.
		if (uci.getMyCarModelName() != null) {
			String[] arrayNames = uci.getMyCarModelName().split(",");
			if (arrayNames.length == 1) {
				holder.modelName1.setText(arrayNames[0]);
				// Each branch resets visibility because a recycled row may still show parts left
				// over from an earlier car.
				holder.modelName2.setVisibility(View.GONE);
				holder.modelName3.setVisibility(View.GONE);
				holder.modelName4.setVisibility(View.GONE);
			} else if (arrayNames.length == 2) {
				holder.modelName1.setText(arrayNames[0]);
				holder.modelName2.setText(arrayNames[1]);
				holder.modelName2.setVisibility(View.VISIBLE);
				holder.modelName3.setVisibility(View.GONE);
				holder.modelName4.setVisibility(View.GONE);
			} else if (arrayNames.length == 3) {
				holder.modelName1.setText(arrayNames[0]);
				holder.modelName2.setText(arrayNames[1]);
				holder.modelName3.setText(arrayNames[2]);
				holder.modelName2.setVisibility(View.VISIBLE);
				holder.modelName3.setVisibility(View.VISIBLE);
				holder.modelName4.setVisibility(View.GONE);
			} else if (arrayNames.length >= 4) {
				holder.modelName1.setText(arrayNames[0]);
				holder.modelName2.setText(arrayNames[1]);
				holder.modelName3.setText(arrayNames[2]);
				holder.modelName4.setText(arrayNames[3]);
				holder.modelName2.setVisibility(View.VISIBLE);
				holder.modelName3.setVisibility(View.VISIBLE);
				holder.modelName4.setVisibility(View.VISIBLE);
			}
		}

		holder.plateView.setValue(uci.getMyCarPlateNo());
		holder.plateView.setEditable(false);

		// The request queue is created on the first bind and shared by every later row. The cache
		// singleton is initialised on each bind, and a new ImageLoader wraps the shared queue and
		// cache.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(activity);
		}
		BitmapImageCache.getInstance().init(activity);
		ImageLoader loader = new ImageLoader(mQueue, BitmapImageCache.getInstance());
		// The logo URL is a fixed image path with the car's logo file name appended.
		holder.logo.setImageUrl("http://www.images.example/mnt/pics/"
				+ uci.getCarLogo(), loader);

		// Every bind installs new listeners that hold this row's car, so a recycled view never
		// keeps acting on the previous car.
		holder.modelName1.setOnClickListener(new CarModelClickListener(this, uci));
		holder.modelName2.setOnClickListener(new CarModelClickListener(
				this, uci));
		holder.modelName3
				.setOnClickListener(new CarModelClickListener(this, uci));
		holder.modelName4
				.setOnClickListener(new CarModelClickListener(this, uci));

		holder.detailLayout.setOnClickListener(new CarModelClickListener(this, uci));
		holder.infoLayout.setOnClickListener(new CarModelClickListener(this, uci));
		// The plate view takes its own listener type, wired to the same CarPortActivity launch.
		holder.plateView.setOnClickListener(new CarPlateClickListener(this, uci));

		// A default car (flag 1) is copied into the global user's plate, model name and logo as a
		// side effect of being drawn, so this happens only when its row is bound. The label then
		// shows and the set-default control hides. Otherwise the label goes INVISIBLE, keeping its
		// space, and the control shows.
		if (uci.getIsDefaultCar() == 1) {
			ApplicationTool.getInstance().user.setMyCarPlateNo(uci
					.getMyCarPlateNo());
			ApplicationTool.getInstance().user.setMyCarModelName(uci
					.getMyCarModelName());
			ApplicationTool.getInstance().user.setCarLogo(uci.getCarLogo());
			holder.defaultLabel.setVisibility(View.VISIBLE);
			holder.setDefaultLayout.setVisibility(View.GONE);
		} else {
			holder.defaultLabel.setVisibility(View.INVISIBLE);
			holder.setDefaultLayout.setVisibility(View.VISIBLE);
		}

		holder.deleteButton.setOnClickListener(new DeleteCarClickListener(this, uci));
		holder.setDefaultButton
				.setOnClickListener(new SetDefaultCarClickListener(this, uci));

		return convertView;
	}
}
