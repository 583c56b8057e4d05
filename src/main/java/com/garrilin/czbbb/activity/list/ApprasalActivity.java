/*
 * Shows one appraisal with its replies. onCreateView reads the parent ApprasalInfo from the
 * "parent" argument. onActivityCreated then shows it, starts a background ApprasalLoadTask and
 * sets up the reply bar. Load and submit tasks report through ApprasalHandler, which dismisses the
 * current progressDialog and then fills the list, shows an error, or reloads. A reply is sent by
 * ApprasalSubmitTask only after the input passes a non-empty check.
 */
package com.garrilin.czbbb.activity.list;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.navisdk.util.common.StringUtils;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ApprasalInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

/**
 * 点评界面
 * 
 */
public class ApprasalActivity extends Fragment {
	public final int requestCode = 4324;
	/**
	 * ApprasalHandler switches on these numbers written as literals, so changing a value here
	 * needs the same change there.
	 */
	public final int MSG_LOAD_FAILED = 211;
	public final int MSG_LOAD_OK = 210;
	public final int MSG_SUBMIT_OK = 202;
	public final int MSG_SUBMIT_ERROR = 204;
	/**
	 * Set in onCreateView from the fragment arguments. onActivityCreated, initBottomBar and both
	 * tasks read it.
	 */
	ApprasalInfo parentInfo;
	ListView listView;
	EditText contentInput;
	/**
	 * Written by ApprasalLoadTask on its worker thread, and read by initList once MSG_LOAD_OK
	 * reaches the handler.
	 */
	List<ApprasalInfo> appraisals;
	Handler handler = new ApprasalHandler(this);
	/**
	 * Replaced each time a load or submit starts, so the handler always dismisses the dialog shown
	 * last.
	 */
	ProgressDialog progressDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		String userName = parentInfo.getUserName();
		// A user name that is a phone number is shown masked.
		if (CommonUtils.isPhoneNumber(parentInfo.getUserName())) {
			userName = CommonUtils.maskPhoneNumber(parentInfo.getUserName());
		}
		TextView contentView = (TextView) getActivity().findViewById(
				R.id.appraisal_parent_comment_content);
		contentView.setText(userName + ":" + parentInfo.getAppraise());
		loadComments();
		initBottomBar();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// onCreateView runs before onActivityCreated, so parentInfo is set before it is read
		// there.
		parentInfo = (ApprasalInfo) getArguments().getSerializable("parent");
		return inflater.inflate(R.layout.appraisal_detail, container, false);
	}

	/**
	 * 请求回复
	 * 
	 */
	void loadComments() {
		// contentInput is looked up here, so submitComment and ApprasalSubmitTask depend on
		// loadComments having run. Clearing the box also empties it when a successful submit
		// triggers this reload.
		contentInput = (EditText) getActivity().findViewById(
				R.id.appraisal_detail_new_content);
		contentInput.setText("");
		progressDialog = new ProgressDialog(getActivity());
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setTitle("正在获取评论~");
		progressDialog.show();
		new Thread(new ApprasalLoadTask(this)).start();
	}

	/**
	 * 初始化底部操作条
	 * 
	 */
	void initBottomBar() {
		// 如果不是自己的点评(或没有登录)，隐藏回复区域
		if (ApplicationTool.getInstance().user == null || !ApplicationTool.getInstance().user.getId().equals(
				parentInfo.getUserId())) {
			View replyPanel = getActivity().findViewById(
					R.id.appraisal_detail_reply_panel);
			replyPanel.setVisibility(View.GONE);
		}
		View submitBtn = getActivity().findViewById(
				R.id.appraisal_detail_submit);
		submitBtn.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * 加载评论列表到界面上
	 * 
	 */
	protected void initList() {
		listView = (ListView) getActivity().findViewById(
				R.id.appraisal_detail_reply_list);
		// When the load left appraisals null, the list keeps whatever adapter it already had.
		if (appraisals != null) {
			listView.setAdapter(new ApprasalAdapter(this, appraisals));
		}
	}

	/**
	 * 提交回复
	 */
	public void submitComment() {
		String content = contentInput.getText().toString();
		// An empty reply only shows a toast, and no dialog or thread is started.
		if (StringUtils.isEmpty(content)) {
			CommonUtils.showToast(getActivity(), "回复内容不能为空！");
		} else {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setTitle("正在提交评论~");
			progressDialog.show();
			// The submit task reads contentInput itself from its worker thread.
			new Thread(new ApprasalSubmitTask(this)).start();
		}
	}
}
