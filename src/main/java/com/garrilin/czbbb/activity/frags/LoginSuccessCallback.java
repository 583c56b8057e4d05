/*
 * After a successful login, calls openScanOrLogin again, which re-reads the login flag.
 */
package com.garrilin.czbbb.activity.frags;

import com.garrilin.carservice.VoidCallback;

class LoginSuccessCallback implements VoidCallback {
		final HomeFragment fragment;
		LoginSuccessCallback(HomeFragment parent){
			this.fragment=parent;
		}
		@Override
		public void onSuccess() {
			fragment.openScanOrLogin();
		}
		
	}
