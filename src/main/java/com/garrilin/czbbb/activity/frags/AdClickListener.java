/*
 * Opens AdViewActivity for one ad when its banner image is clicked, passing the ad's text under
 * "text", or else its url under "url".
 */
package com.garrilin.czbbb.activity.frags;

import android.content.Intent;
import android.view.View;

import com.garrilin.czbbb.utils.CommonUtils;
import com.garrilin.czbbb.activity.usercenter.AdViewActivity;
import com.garrilin.czbbb.model.AdInfo;

class AdClickListener implements View.OnClickListener {
		final HomeFragment fragment;
		private final AdInfo ad;
		AdClickListener(HomeFragment parent,AdInfo ad){
			this.fragment=parent;
			this.ad = ad;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(this.fragment.getActivity(),
					AdViewActivity.class);
			// Text wins when both are set; when both are empty no activity starts and the click
			// does nothing.
			if (CommonUtils.isEmpty(this.ad.getAdText()) == false) {
				intent.putExtra("text", this.ad.getAdText());
				this.fragment.startActivity(intent);
			} else if (CommonUtils.isEmpty(this.ad.getAdUrl()) == false) {
				intent.putExtra("url", this.ad.getAdUrl());
				this.fragment.startActivity(intent);
			}
		}		
	}
