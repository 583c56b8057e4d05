/*
 * When a reply label is tapped, puts that row's ApprasalInfo in a Bundle under "parent" and swaps
 * an ApprasalActivity fragment into the service item content container. The position is fixed when
 * the row is bound, and the item is read from the adapter's list at tap time.
 */
package com.garrilin.czbbb.activity.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.ApprasalActivity;

class ApprasalClickListener implements View.OnClickListener{

	final ApprasalAdapter adapter;
	private final int position;
	ApprasalClickListener(ApprasalAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		FragmentTransaction ft = adapter.activity.fragmentManager
				.beginTransaction();
		Fragment content = null;
		Bundle args = new Bundle();
		args.putSerializable("parent", adapter.apprasals.get(position));
		// 跳转到评论回复界面
		content = new ApprasalActivity();
		content.setArguments(args);
		ft.replace(R.id.service_item_content_flyt, content);
		// With the back stack entry, Back restores the previous fragment.
		ft.addToBackStack(null);
		ft.commit();
	}

}
