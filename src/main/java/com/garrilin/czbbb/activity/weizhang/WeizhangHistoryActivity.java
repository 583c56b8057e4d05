/*
 * Lists the user's saved violation-query settings, fetched on a background thread when the screen
 * opens, and lets items be clicked or long-pressed through dedicated listeners. The runnables,
 * HistoryHandler, adapter and listeners all receive this activity, which exposes settings,
 * loadingDialog and selectedPosition as package fields for them.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.WeizhangSetting;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.List;

public class WeizhangHistoryActivity extends Activity{
	ListView listView;
	TextView emptyView;
	HistoryAdapter adapter;
	Dialog loadingDialog;
	List<WeizhangSetting> settings;
	final int requestCode = 1001;
	Handler handler = new HistoryHandler(this);
	int selectedPosition = -1;
	
	 private void initViews()
	  {
	    this.listView = ((ListView)findViewById(R.id.list_weizhang_history));
	    this.emptyView = ((TextView)findViewById(R.id.empty_view));
	  }

	 /**
	  * Shows the empty view for a null or empty settings list. Otherwise it builds a new adapter
	  * and listeners on each call, so it can be rerun after the list changes.
	  */
	 final void showList(){
	    if ((this.settings == null) || (this.settings.size() <= 0)){
	      this.emptyView.setVisibility(View.VISIBLE);
	      this.listView.setVisibility(View.GONE);
	    } else {
	      this.listView.setVisibility(View.VISIBLE);
	      this.emptyView.setVisibility(View.GONE);
	      this.adapter = new HistoryAdapter(this, getApplicationContext());
	      this.listView.setAdapter(this.adapter);
	      this.listView.setOnItemClickListener(new HistoryItemClickListener(this));
	      this.listView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
	    }
	 }
	 
	  public void loadHistory(){
	    // The dialog is kept in a field rather than a local so it stays reachable after this
	    // method returns.
	    this.loadingDialog = CommonUtils.createLoadingDialog(this, "正在获取历史信息...");
	    this.loadingDialog.show();
	    new Thread(new FetchSettingsRunnable(this)).start();
	  }
	  
	  /**
	   * The delete runs on its own thread with the setting id; this method touches neither the
	   * list nor the dialog.
	   */
	  public void deleteSetting(int id){
	    new Thread(new DeleteRecordRunnable(this, id)).start();
	  }
	  
	  public void finish(View view){
	    finish();
	  }

	  @Override
	  protected void onCreate(Bundle savedInstanceState){
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_weizhang_history);
	    initViews();
	    loadHistory();
	  }
	  
}
