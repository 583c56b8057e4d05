/*
 * Detail screen for one store sale message passed in the msginfo intent extra, shown in the shared
 * sysmsg detail layout. onCreate reads the message before showDetail uses it. Coupon messages
 * reveal a coupon view whose click opens CouponClickListener's confirmation dialog. requestCoupon
 * runs UseCouponRunnable on a new thread.
 */
package com.garrilin.czbbb.activity.message;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.StoreMessageInfo;
import com.garrilin.czbbb.utils.CommonUtils;

public class SaleMsgActivity extends BaseActivity {

	StoreMessageInfo	message;
	Handler				handler			= new SaleMsgHandler(this);

	void showDetail() {
		((TextView) findViewById(R.id.sysmsg_column)).setText(message.getTitle());
		// The second and third rows are made visible here for the store name and the message body.
		findViewById(R.id.sysmsg2_column).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.sysmsg2_column)).setText(message.getStoreName());
		// msgTag 2 is labelled as a coupon and shows the coupon view; 1 is labelled as a discount
		// activity; any other value leaves the layout's text.
		if (message.getMsgTag() == 2) {
			((TextView) findViewById(R.id.sysmsg_content)).setText("优惠券");
			findViewById(R.id.sysmsg_coupon).setVisibility(View.VISIBLE);
		} else if (message.getMsgTag() == 1) {
			((TextView) findViewById(R.id.sysmsg_content)).setText("折扣活动");
		}
		((TextView) findViewById(R.id.sysmsg3_value)).setText(message.getMsg());
		((TextView) findViewById(R.id.sysmsg2_content)).setText(CommonUtils.dateFormat.format(message.getCreatedDate()));
		findViewById(R.id.sysmsg3_column).setVisibility(View.VISIBLE);
		findViewById(R.id.sysmsg3_column).setOnClickListener(new StoreClickListener(this));
		// The listener is attached even when the coupon view stays hidden.
		findViewById(R.id.sysmsg_coupon).setOnClickListener(couponClickListener);
	}

	/**
	 * Initialized with the other fields when the activity is constructed, so it exists before
	 * onCreate calls showDetail.
	 */
	View.OnClickListener couponClickListener = new CouponClickListener(this);

	public void requestCoupon() {
		new Thread(new UseCouponRunnable(this)).start();
	}

	public void finish(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sysmsg_detail);
		message = (StoreMessageInfo) super.getIntent().getSerializableExtra("msginfo");
		showDetail();
	}

}
