/*
 * Manages violation notifications: a default checkbox reflects the user's getRetWeizhangMsg flag,
 * and a list of saved plate settings shows only while that flag is on. onCreate binds the views
 * and starts FetchTongzhiSettingsRunnable behind a loading dialog. Submitting ids, changing the
 * push flag and handling replies all go through worker runnables and TongzhiHandler, which are
 * given this activity. handleResult shows the outcome and commits selectedPosition to the adapter
 * only when ret is 1.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.HttpResult;
import com.garrilin.czbbb.model.WeizhangSetting;

import java.util.List;

public class WeizhangTongzhiActivity extends Activity {
	CarPlateAdapter adapter;
	ListView listView;
	CheckBox defaultCheckBox;
	TextView emptyView;
	Dialog loadingDialog;
	List<WeizhangSetting> settings;
	int selectedPosition = -1;
	int checkedPosition = -1;
	boolean submitting = false;
	final int modeChecked = 1001;
	final int modeUnchecked = 1002;
	final int modeToggle = 1003;
	Handler handler= new TongzhiHandler(this);
	
	/**
	 * Reuses the dialog from loadData, showing it again only if it exists and is hidden; a null
	 * dialog just skips the spinner.
	 */
	void submitSettingIds(List<Integer> settingIds){
		if(loadingDialog!=null&&!loadingDialog.isShowing()){
			loadingDialog.show();
		}
		new Thread(new SubmitIdsRunnable(this,settingIds)).start();
	}
	
	private void initViews(){
		emptyView = (TextView) findViewById(R.id.empty_view);
		listView = (ListView) findViewById(R.id.list_cars);
		defaultCheckBox =(CheckBox) findViewById(R.id.check_default);
		defaultCheckBox.setOnClickListener(new PushToggleListener(this));
		adapter = new CarPlateAdapter(this.getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TongzhiItemClickListener(this));
	}

	private void loadData(){
		loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取数据~");
		loadingDialog.show();
		new Thread(new FetchTongzhiSettingsRunnable(this)).start();
	}
	
	/**
	 * Must run after settings is loaded, since it reads settings.size(). With the flag off, both
	 * the list and the empty view are hidden; with it on, the empty view shows only when there are
	 * zero settings.
	 */
	final void updateDefaultState(){
		if(ApplicationTool.getInstance().user.getRetWeizhangMsg()){
			defaultCheckBox.setChecked(true);
			if(settings.size()<=0){
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}else{
			defaultCheckBox.setChecked(false);
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}
	}
	
	public void checkDefault(){
		if(defaultCheckBox.isChecked()){
			if(adapter.getSelectedPosition()==-1){
				CommonUtils.showToast(this, "请选择一条记录作为默认通知");
			}
		}
	}
	
	/**
	 * ret 1 with checked redraws the list and empty view as updateDefaultState does, and ret 1
	 * unchecked hides both; any other ret leaves the list as it is. The final block then sets the
	 * empty view: shown when checked with no settings, hidden whenever unchecked.
	 */
	public void onItemChecked(int ret,boolean checked){
		if(ret == 1&&checked){
			if(settings.size()<=0){
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
			}else{
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
		}else if(ret == 1&&!checked){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
		if(checked){
			
			if(settings.size()<=0){
				emptyView.setVisibility(View.VISIBLE);
			}
		}else{
			emptyView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Success needs a non-null result with ret 1, and only then does selectedPosition move to the
	 * adapter; notifyDataSetChanged runs either way so the rows redraw.
	 */
	protected void handleResult(HttpResult result){
    	if(result!=null&&result.getRet()==1){
    		CommonUtils.showToast(getApplicationContext(),"更新成功");
    		adapter.setSelectedPosition(selectedPosition);
    	}else{
    		CommonUtils.showToast(getApplicationContext(), "更新失败，请稍后再试");
    	}
    	adapter.notifyDataSetChanged();
	}
	
	/**
	 * Runs UpdatePushRunnable on a new thread with the requested flag; no dialog is shown here.
	 */
	public void setDefault(boolean pushEnabled){
		new Thread(new UpdatePushRunnable(this,pushEnabled)).start();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_push);
		initViews();
		loadData();
	}
}
