/*
 * Shows the violation records for one query. onCreate binds the views, then reads a
 * WeizhangInformMsg from the intent. If one is present, a QueryInfoTask thread starts for its
 * query id; if not, the handler gets msgLoadFail at once. On 1001 the handler parses httpResult
 * into queryResult and calls showRecordList; on 1002 it calls showResult, which reads a
 * WeizhangQueryResult directly from the intent extras.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseActivity;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.WeizhangInformMsg;
import com.garrilin.czbbb.model.WeizhangQueryResult;

public class WeizhanginfoActivity extends BaseActivity {
	private String logTag = "Weizhanginfo";
	/**
	 * These values match the cases that WeizhanginfoHandler switches on.
	 */
	final int msgLoadOk = 1001;
	final int msgLoadFail = 1002;
	private TextView carNoView;
	private TextView cityView;
	private ListView listView;
	private LinearLayout resultLayout;
	private LinearLayout emptyLayout;
	/**
	 * httpResult must be set before 1001 reaches the handler, which parses its data into
	 * queryResult for showRecordList.
	 */
	HttpResult httpResult;
	WeizhangQueryResult queryResult;
	/**
	 * 查询数据
	 */
	private void queryFromIntent() {
		WeizhangInformMsg msg = (WeizhangInformMsg) super.getIntent().getSerializableExtra("msginfo");
		if(msg == null){
			handler.obtainMessage(msgLoadFail).sendToTarget();
		}else{
			int queryId = msg.getQueryId();
			new Thread(new QueryInfoTask(this,queryId)).start();
		}
	}

	/**
	 * The handler is created during field initialization, so it already exists when onCreate calls
	 * queryFromIntent.
	 */
	Handler handler = new WeizhanginfoHandler(this);

	/**
	 * 控件绑定
	 */
	private void bindViews() {
		carNoView = (TextView) findViewById(R.id.weizhanginfo_carno);
		cityView = (TextView) findViewById(R.id.weizhanginfo_city);
		listView = (ListView) findViewById(R.id.weizhanginfo_list);
		resultLayout = (LinearLayout) findViewById(R.id.weizhanginfo_result);
		emptyLayout  = (LinearLayout) findViewById(R.id.weizhanginfo_empty);
	}

	final void showResult() {
		// This local hides the queryResult field, so a fetched result plays no part here.
		WeizhangQueryResult queryResult = (WeizhangQueryResult) getIntent().getSerializableExtra("weizhangQueryResult");
		cityView.setText(queryResult.getQuerycity());
		carNoView.setText(queryResult.getQueryCarno());
		// -1 stands for a missing error code and falls through to the default toast. For example,
		// "200205" parses to 200205 and reports that the city does not exist.
		int code = -1;
		if(queryResult.getError_code() != null){
		 code = Integer.parseInt(queryResult.getError_code());
		}
		Log.i(logTag, "返回码是：" + code);
		
		switch (code) {
		case 0:
			// For code 0, a null list hides the list and shows resultLayout; otherwise the plate
			// is taken from the result and the records fill the list.
			if(queryResult.result.lists==null){
				// 无记录
				listView.setAdapter(new WeizhangResultAdapter(this, null));
				listView.setVisibility(View.GONE);
				resultLayout.setVisibility(View.VISIBLE);
			}else{
				
				carNoView.setText(queryResult.getResult().getHphm());
				resultLayout.setVisibility(View.GONE);
				//有记录
				listView.setAdapter(new WeizhangResultAdapter(this, queryResult.result.lists));
				listView.setVisibility(View.VISIBLE);
			}
			
			break;
			
		case 200203:
			Toast.makeText(this, "服务器网络错误请重试", Toast.LENGTH_SHORT).show();
			break;

		case 200204:
			Toast.makeText(this, "传递参数的格式不正确", Toast.LENGTH_SHORT).show();
			break;

		case 200205:
			Toast.makeText(this, "查询的城市不存在", Toast.LENGTH_SHORT).show();
			break;

		case 200206:
			Toast.makeText(this, "车辆信息错误,请确认输入的信息正确", Toast.LENGTH_SHORT).show();
			break;

		case 200207:
			Toast.makeText(this, "交管局网络原因暂时无法查询", Toast.LENGTH_SHORT).show();
			break;

		case 200208:
			Toast.makeText(this, "您好,你所查询的城市正在维护或未开通查询", Toast.LENGTH_SHORT)
					.show();
			break;

		default:
			Toast.makeText(this, "出现异常原因，请稍后再试或者在意见反馈中联系开发者",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 显示列表数据
	 */
	public void showRecordList(){
		// This relies on the handler having already filled queryResult from httpResult.
		carNoView.setText(queryResult.getResult().getHphm());
		resultLayout.setVisibility(View.GONE);
		//有记录
		listView.setAdapter(new WeizhangResultAdapter(this, queryResult.result.lists));
		listView.setVisibility(View.VISIBLE);
	}
	/**
	 * 返回
	 */
	public void finish(View v){
		// The View parameter is not used; this only closes the screen.
		this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhanginfo);
		bindViews();
		queryFromIntent();
	}
}
