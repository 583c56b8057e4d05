/*
 * Detail screen for a system message passed in the msg intent extra. It reuses the sysmsg detail
 * layout to show the title, the body and a start-to-end date range in the shared date format.
 */
package com.garrilin.czbbb.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.MsgInfo;
import com.garrilin.czbbb.utils.CommonUtils;

public class SysMsgDetailActivity extends BaseActivity {

	MsgInfo	message;

	void showDetail() {
		// A missing extra leaves the layout's default text; otherwise the end date is shown after
		// " 至 ", following the start date.
		if(message!=null){
			((TextView) findViewById(R.id.sysmsg_column)).setText(message.getTitle());
			((TextView) findViewById(R.id.sysmsg3_value)).setText(message.getMsg());
			((TextView) findViewById(R.id.sysmsg_content)).setText(CommonUtils.dateFormat.format(message.getStartDate()));
			((TextView) findViewById(R.id.sysmsg2_content)).setText(" 至 "+CommonUtils.dateFormat.format(message.getEndDate()));
		}
		
		
	}
	
	public void finish(View v) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sysmsg_detail);

		message = (MsgInfo) getIntent().getSerializableExtra("msg");
		showDetail();

	}

}
