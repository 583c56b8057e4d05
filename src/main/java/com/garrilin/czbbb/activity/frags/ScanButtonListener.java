/*
 * Click handler of the scan button: each click goes to openScanOrLogin.
 */
package com.garrilin.czbbb.activity.frags;

import android.view.View;

class ScanButtonListener implements View.OnClickListener {
		final HomeFragment fragment;
		ScanButtonListener(HomeFragment parent){
			this.fragment=parent;
		}

		@Override
		public void onClick(View v) {
			fragment.openScanOrLogin();		
		}

	}
