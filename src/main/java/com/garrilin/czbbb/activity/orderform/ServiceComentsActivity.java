/*
 * Lets the user rate and comment on the single order item passed in the intent. initViews shows
 * the item's name and picture, loaded through Volley with a placeholder, and hooks the send button
 * to SendCommentClickListener. submitComment builds an ApprasalInfo from the rating, the text, the
 * item's ids and the current user, and sendAppraisal posts it on a SubmitApprasalThread.
 */
package com.garrilin.czbbb.activity.orderform;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.model.OrderItem;
import com.garrilin.czbbb.utils.CommonUtils;

public class ServiceComentsActivity extends BaseActivity {
	private RatingBar ratingBar;
	private EditText commentEdit;
	private OrderItem orderItem;
	private final int requestCodeFirst = 1001;
	private final int requestCodeSecond = 1002;
	Dialog progressDialog;

	Handler handler = new CommentHandler(this);

	final void submitComment() {
		String commentString = commentEdit.getText().toString();

		// Half stars are dropped: a rating of 3.5 gives a score of 3.
		int mark = (int) Math.floor(ratingBar.getRating());
		ApprasalInfo apprasalInfo = new ApprasalInfo();
		apprasalInfo.setAppraise(commentString);
		apprasalInfo.setOrderSn(orderItem.getOrderSn());
		apprasalInfo.setOrderItemId(orderItem.getId());
		// Always 0 from this screen.
		apprasalInfo.setClientOrStore(0);
		apprasalInfo.setServiceItemId(orderItem.getServiceItemId());
		apprasalInfo.setStoreId(orderItem.getStoreId());
		apprasalInfo.setScore(mark);
		// A user must be set on ApplicationTool, or this dereference throws.
		apprasalInfo.setUserId(ApplicationTool.getInstance().user.getId());
		apprasalInfo.setUserName(ApplicationTool.getInstance().user
				.getTelephone());

		sendAppraisal(apprasalInfo);

	}

	private void sendAppraisal(ApprasalInfo apprasalInfo) {

		new SubmitApprasalThread(this, apprasalInfo).start();
	}

	private void initViews() {
		progressDialog = CommonUtils.createLoadingDialog(
				ServiceComentsActivity.this, "正在提交评论~");
		((TextView) findViewById(R.id.serviceItemName)).setText(orderItem
				.getName());
		commentEdit = (EditText) findViewById(R.id.commentString);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		NetworkImageView newImg = (NetworkImageView) findViewById(R.id.itemImage);
		// A new request queue is made on each call. The shared image cache is initialised before
		// the ImageLoader uses it.
		RequestQueue mQueue = Volley.newRequestQueue(this);
		BitmapImageCache.getInstance().init(this);
		ImageLoader imageLoader = new ImageLoader(mQueue, BitmapImageCache.getInstance());
		newImg.setDefaultImageResId(R.drawable.placeholder);
		newImg.setErrorImageResId(R.drawable.placeholder);
		newImg.setBackgroundResource(R.drawable.placeholder);
		// The item's picture path is appended to a fixed server base.
		String url = "http://www.server.example/mnt/pics/"
				+ orderItem.getPicUrl();
		newImg.setImageUrl(url, imageLoader);
		((Button) findViewById(R.id.send_comment))
				.setOnClickListener(new SendCommentClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_coments);
		// The "OrderItem" extra must be present, since initViews reads it at once.
		orderItem = (OrderItem) getIntent().getSerializableExtra("OrderItem");
		initViews();
	}

}
