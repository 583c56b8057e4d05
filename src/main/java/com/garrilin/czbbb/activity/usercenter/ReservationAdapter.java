/*
 * Adapter for the user's reservation list, filled page by page through addReservations from the
 * activity's handler. getView formats each reservation's date, store and items. It then weighs the
 * booking time against the current time, together with the reservation's status, to choose between
 * the cancel button and a status icon. The cancel button opens the confirm dialog through
 * CancelReservationClickListener.
 */
package com.garrilin.czbbb.activity.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ReservationInfo;
import com.garrilin.czbbb.model.ReservationInfoItem;
import com.garrilin.czbbb.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ReservationAdapter extends BaseAdapter {
	final MyReservateActivity activity;
	/**
	 * This list is created by addReservations. For a null list or an out-of-range index, the
	 * methods below return null or zero instead of throwing.
	 */
	List<ReservationInfo> reservations;

	ReservationAdapter(MyReservateActivity activity) {
		this.activity = activity;
	}

	public ReservationInfo getReservation(int index) {
		return (reservations != null) && (index > -1)
				&& (index < reservations.size()) ? reservations.get(index)
				: null;
	}

	public void clearReservations() {
		if (reservations != null) {
			reservations.clear();
		}
	}

	/**
	 * Appends a page after the rows already held. A null or empty page adds nothing but still
	 * creates the list.
	 */
	public void addReservations(List<ReservationInfo> reservationsToAdd) {
		if (reservations == null) {
			reservations = new ArrayList<ReservationInfo>();
		}
		if ((reservationsToAdd != null) && (reservationsToAdd.size() > 0)) {
			reservations.addAll(reservationsToAdd);
		}
	}

	@Override
	public int getCount() {
		return reservations != null ? reservations.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return getReservation(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if ((reservations == null) || (index < 0)
				|| (index >= reservations.size())) {
			return null;
		} else {
			ReservationInfo reservation = reservations.get(index);
			ReservationViewHolder holder = null;
			if (convertView == null) {
				convertView = activity.getLayoutInflater().inflate(
						R.layout.my_reservate_item_expand, null);
				holder = new ReservationViewHolder(activity);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.reservate_date);
				holder.storeText = (TextView) convertView
						.findViewById(R.id.reservate_shop_name);
				holder.itemNamesText = (TextView) convertView
						.findViewById(R.id.reservate_item_name);
				holder.durationText = (TextView) convertView
						.findViewById(R.id.reservate_item_duration);

				holder.todayTag = (TextView) convertView
						.findViewById(R.id.reservate_date_second);

				holder.cancelButton = (Button) convertView
						.findViewById(R.id.reservate_btn_cancel);

				holder.statusIcon = (TextView) convertView
						.findViewById(R.id.reservate_status_icon);

				convertView.setTag(holder);
			} else {
				holder = (ReservationViewHolder) convertView.getTag();
			}

			Date date = null;
			try {
				// theDate is turned into text and parsed with the numeric date format. If parsing
				// fails, date stays null and the row shows a fixed placeholder text.
				date = CommonUtils.dateNumberFormat.parse(reservation.getTheDate() + "");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(date != null){
				holder.dateText.setText(CommonUtils.dateFormat.format(date));
			} else {
				holder.dateText.setText("请与商家核实");
			}
			holder.storeText.setText(reservation.getStoreName());

			StringBuffer names = new StringBuffer();
			StringBuffer beginTimes = new StringBuffer();
			StringBuffer durations = new StringBuffer();

			for (ReservationInfoItem item : reservation.getItems()) {
				// Each item covers a range of half-hour slots with both ends included, so slots 4
				// to 6 give (6-4+1)*30 = 90 minutes. Texts from several items are joined with no
				// separator.
				int minutes = (item.getEndTimeSn() - item.getBeginTimeSn() + 1) * 30;
				names.append(item.getName());
				beginTimes.append(item.getBeginTime());
				durations.append("耗时: " + minutes + "min");
			}
			holder.itemNamesText.setText(names);
			
			holder.durationText.setText(durations);

			if (date != null) {
				holder.dateText.setText("预约时间: " + CommonUtils.dateFormat.format(date) + " " + beginTimes);
			}

			// The today tag shows only when theDate equals activity.today; past and future dates
			// both hide it.
			if (activity.today.equals(reservation.getTheDate())) {
				holder.todayTag.setVisibility(View.VISIBLE);
			} else if (activity.today > reservation.getTheDate()) {
				holder.todayTag.setVisibility(View.GONE);
			} else {
				holder.todayTag.setVisibility(View.GONE);
			}
			
			// The day text and the begin times are joined without a space to fit the
			// yyyy-MM-ddHH:mm pattern. If date is null, the parse fails and bookDate stays null.
			String dateString = date == null ? "" : new StringBuilder(CommonUtils.dateFormat.format(date)).append(beginTimes).toString();
			
			Date bookDate = null;
			try {
				bookDate = new SimpleDateFormat("yyyy-MM-ddHH:mm").parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Date now = new Date();
			// Without a time the booking counts from its day, and without a day from now.
			if (bookDate == null) {
				bookDate = date != null ? date : now;
			}
			
			long distance = bookDate.getTime() - now.getTime();
			
			// Cancelling is offered only when the booking is more than 30 minutes (30*60*1000 ms)
			// away, but the checks below can override this.
			if(distance > 30*60*1000){
				holder.cancelButton.setVisibility(View.VISIBLE);
			} else {
				holder.cancelButton.setVisibility(View.GONE);
			}
			
			// A booking time already past gets the immediate-service icon and no cancel button.
			// Otherwise the reservation icon is used: status 0 shows the cancel button, even
			// within 30 minutes, and any other status shows the icon instead.
			if(bookDate.getTime() - now.getTime() < 0){
				holder.statusIcon.setBackgroundResource(R.drawable.immediate_service_icon);
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.GONE);
			}else{
				holder.statusIcon.setBackgroundResource(R.drawable.reservation_icon);
				if(reservation.getStatus() == 0){
					holder.statusIcon.setVisibility(View.GONE);
					holder.cancelButton.setVisibility(View.VISIBLE);
				} else {
					holder.statusIcon.setVisibility(View.VISIBLE);
					holder.cancelButton.setVisibility(View.GONE);
				}
			}

			// A new listener on every bind keeps the button tied to this row's reservation after
			// the view is recycled.
			holder.cancelButton.setOnClickListener(new CancelReservationClickListener(this, reservation));

			return convertView;
		}
	}
}
