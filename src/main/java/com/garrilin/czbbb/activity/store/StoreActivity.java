/*
 * Store screen that hosts fragments in fragment_content. The store info fragment replaces the
 * content at start without a back-stack entry, while the map and coupons are added on top with
 * back-stack entries. The store arrives either as a StoreInfo under "storeInfo" or as just an id
 * under "storeId". Fragments are created on first use and cached in fields, so later calls reuse
 * the same instance.
 */
package com.garrilin.czbbb.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.BaseFragmentActivity;
import com.garrilin.czbbb.activity.coupon.StoreCouponFragment;
import com.garrilin.czbbb.activity.frags.StoreMapFragment;
import com.garrilin.czbbb.model.StoreInfo;

/**
 * 商户
 * 
 */
public class StoreActivity extends BaseFragmentActivity {
	String storeId;
	StoreInfo store;

	StoreFragment storeInfoFragment;
	StoreMapFragment mapFragment;
	StoreCouponFragment couponFragment;
	FragmentManager fragmentManager = getSupportFragmentManager();

	/**
	 * The info fragment gets its arguments once, when created, preferring store's id over storeId.
	 * The map and coupon fragments get new arguments holding the current store on every call, and
	 * that store is null when only an id arrived. An unknown tag returns null.
	 */
	private Fragment getFragment(String tag) {
		Fragment fragment = null;
		if ("TagFragmentStoreInfo".equals(tag)) {
			if (storeInfoFragment == null) {
				storeInfoFragment = new StoreFragment();

				Bundle bundle = new Bundle();
				if (store == null) {
					bundle.putSerializable("storeId", storeId);
				} else {
					bundle.putSerializable("storeId", store.getId());
				}
				storeInfoFragment.setArguments(bundle);
			}
			fragment = storeInfoFragment;
		} else if ("TagFragmentMapInfo".equals(tag)) {
			if (mapFragment == null) {
				mapFragment = new StoreMapFragment(this, 1);
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("store", store);
			mapFragment.setArguments(bundle);
			fragment = mapFragment;
		} else if ("TagFragmentCouponInfo"
				.equals(tag)) {
			if (couponFragment == null) {
				couponFragment = new StoreCouponFragment();
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("store", store);
			couponFragment.setArguments(bundle);
			fragment = couponFragment;
		}
		return fragment;
	}

	/**
	 * 是否需要加到返回栈中,点击返回时,才能回退
	 * 
	 * @param addToBackStack
	 * @param title
	 */
	private void showFragment(String title, boolean addToBackStack) {
		String tag = title;
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		if (addToBackStack) {
			fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
			fragmentTransaction.add(R.id.fragment_content,
					getFragment(tag), tag);
			fragmentTransaction.addToBackStack(tag);
		} else {
			fragmentTransaction.replace(R.id.fragment_content,
					getFragment(tag), tag);
		}
	fragmentTransaction.commit();
	}

	public void goBack() {
		// Pops the top back-stack entry at once rather than scheduling the pop.
		fragmentManager.popBackStackImmediate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// While the info fragment is visible, results go straight to it. Otherwise the activity's
		// default handling applies.
		if (storeInfoFragment != null && storeInfoFragment.isVisible())
			storeInfoFragment.onActivityResult(requestCode, resultCode, data);
		else
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);

		store = (StoreInfo) getIntent().getSerializableExtra("storeInfo");

		// storeId is read only when no StoreInfo came. getFragment then passes it to the info
		// fragment.
		if (store == null) {
			storeId = getIntent().getStringExtra("storeId");
		}

		showFragment("TagFragmentStoreInfo", false);
	}

	public void toCoupon(View view) {
		// Tapping coupons while they are added goes back to them instead of adding them again.
		if (couponFragment != null && couponFragment.isAdded()) {
			fragmentManager.popBackStack("TagFragmentCouponInfo", 0);
		} else {
			showFragment("TagFragmentCouponInfo", true);
		}
	}

	/**
	 * Toggles the map: a visible map is popped off the back stack, otherwise it is added on top.
	 */
	public void toMap(View view) {
		if (mapFragment != null && mapFragment.isVisible()) {
			goBack();
		} else {
			showFragment("TagFragmentMapInfo", true);
		}
	}

}
