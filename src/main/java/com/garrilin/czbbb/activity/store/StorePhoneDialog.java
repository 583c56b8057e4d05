/*
 * Bottom-anchored dialog listing the store's phone numbers plus a final cancel row. Taps go to
 * PhoneItemClickListener, which reads items and relies on the cancel row being last.
 */
package com.garrilin.czbbb.activity.store;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garrilin.carservice.R;

class StorePhoneDialog extends Dialog {
  
  final StoreFragment activity;
  
  private Window window = null;
  
  String[] items;
  
  /**
   * phones : phone numbers of the store.
   */
  public StorePhoneDialog(StoreFragment fragment, Context context, String[] phones) {
    super(context);
    this.activity = fragment;
    
    // 去掉自定义对话框的标题，必须在setContentView()之前
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.phone_options_list);
    
    // One extra slot holds the cancel row. phones must be non-null, and an empty array leaves only
    // the cancel row.
    items = new String[phones.length+1];   
    
    for(int i=0; i<phones.length; i++) {
      items[i] = phones[i];
    }
    
    items[phones.length] = "取  消";
    setupList();
    
  }
  
  private void setupList() {
    DisplayMetrics dm = new DisplayMetrics();
    activity.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    
    window = this.getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    // The window spans the full width, wraps its height and sits at the bottom of the screen.
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.BOTTOM;  
    window.setAttributes(lp);
    
    // The list comes from the layout set in the constructor, so setupList must run after
    // setContentView.
    ListView listView = (ListView)this.findViewById(R.id.phone_list);
    ArrayAdapter<String> itemAdapter = new ArrayAdapter<String>(activity.getActivity(), 
        R.layout.phone_options_item, items);
    listView.setAdapter(itemAdapter);
    listView.setOnItemClickListener(new PhoneItemClickListener(this));
  }

}
