/*
 * Fills the rows of the store list from stores, which grows as addStores appends each loaded page.
 * getView inflates a row only when none is recycled, caching its child views in a StoreItemHolder
 * tag, and builds one shared ImageLoader on its first inflate. Every call then sets or clears each
 * field of the row, because a recycled row still shows the previous store: first two services with
 * prices, name, rating, review count, tags, distance from the current map point, coupon names and
 * logo.
 */
package com.garrilin.czbbb.activity.frags;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.garrilin.carservice.ApplicationTool;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.list.BitmapImageCache;
import com.garrilin.czbbb.model.ServiceItem;
import com.garrilin.czbbb.model.StoreInfo;
import com.garrilin.czbbb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class StoreListAdapter extends BaseAdapter {
		/**
		 * Created on the first inflated row and shared by the logos of all rows.
		 */
		ImageLoader imageLoader = null;
		List<StoreInfo> stores = new ArrayList<StoreInfo>();
		final StoreListFragment fragment;

		StoreListAdapter(StoreListFragment parent){
			this.fragment=parent;
		}
		
		/**
		 * Returns null for a null list or any position outside 0 to size-1, so getItem never
		 * throws on a bad index.
		 */
		public StoreInfo getStore(int pos) {
			if (stores == null
					|| (pos > -1 && pos < stores.size()) == false) {
				return null;
			}
			return stores.get(pos);
		}

		/**
		 * Appends after the stores already held, so positions of earlier rows stay the same.
		 */
		public void addStores(List<StoreInfo> newStores) {
			this.stores.addAll(newStores);
		}

		@Override
		public int getCount() {
			return stores == null ? 0 : stores.size();
		}

		@Override
		public Object getItem(int position) {
			return getStore(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, which stay stable because stores are only appended.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Unlike getStore this indexes directly; the list view asks only for positions below
			// getCount.
			StoreInfo item = stores.get(position);
			StoreItemHolder holder = null;
			if (convertView == null) {
				holder = new StoreItemHolder(fragment);
				convertView = fragment.getActivity().getLayoutInflater().inflate(
						R.layout.list_item_storelist, null);
				holder.ratingBar = (RatingBar) convertView
						.findViewById(R.id.ratingBar1);
				holder.storeName = (TextView) convertView
						.findViewById(R.id.storeNameTextView);
				holder.seenCountText = (TextView) convertView
						.findViewById(R.id.seenCountText);
				holder.discountText = (TextView) convertView
						.findViewById(R.id.discountText);	
						
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.distanceText);
				holder.logoView = (NetworkImageView) convertView
						.findViewById(R.id.storeLogo);

				holder.item1Name = (TextView) convertView
						.findViewById(R.id.item1Name);
				holder.item1OldPrice = (TextView) convertView
						.findViewById(R.id.item1OldPrice);
				holder.item1NewPrice = (TextView) convertView
						.findViewById(R.id.item1NewPrice);

				holder.item2Name = (TextView) convertView
						.findViewById(R.id.item2Name);
				holder.item2NewPrice = (TextView) convertView
						.findViewById(R.id.item2NewPrice);
				holder.item2OldPrice = (TextView) convertView
						.findViewById(R.id.item2OldPrice);
				holder.couponTag=(TextView) convertView
						.findViewById(R.id.couponTag);	
				holder.service1Layout = (LinearLayout) convertView
						.findViewById(R.id.service1Layout);
				holder.service2Layout = (LinearLayout) convertView
						.findViewById(R.id.service2Layout);
				holder.coupon1Text=(TextView)convertView
						.findViewById(R.id.coupon1Text);
				holder.coupon2Text=(TextView)convertView
						.findViewById(R.id.coupon2Text);
				holder.coupon2Layout=(LinearLayout)convertView
						.findViewById(R.id.coupon2Layout);
				holder.coupon1Layout=(LinearLayout)convertView
						.findViewById(R.id.coupon1Layout);

				// The request queue is made only here, together with the loader that keeps it.
				if (imageLoader == null) {
					RequestQueue queue = Volley.newRequestQueue(fragment.getActivity());
					BitmapImageCache.getInstance().init(fragment.getActivity());
					imageLoader = new ImageLoader(queue, BitmapImageCache.getInstance());
				}
				convertView.setTag(holder);
			} else {
				holder = (StoreItemHolder) convertView.getTag();
			}
			ServiceItem service1 = null;
			ServiceItem service2 = null;
			// With fewer than two services, or no list, the failing get leaves the rest null: one
			// service sets service1 only, none sets neither.
			try {
				service1 = item.getServices().get(0);
				service2 = item.getServices().get(1);
			} catch (Exception e) {
				// 服务项少于两个
			}
			if (service1 != null) {
				holder.service1Layout.setVisibility(View.VISIBLE);
				holder.item1Name.setText(service1.getName());
				holder.item1NewPrice.setText("￥"
						+ CommonUtils.priceFormat.format(service1.getNewPrice()));
				// The old price shows struck through only when present and non-zero; otherwise it
				// is blanked so a recycled row shows none.
				if (service1.getPrice() != null
						&& service1.getPrice().doubleValue() != 0) {
					holder.item1OldPrice.setText("￥"
							+ CommonUtils.priceFormat.format(service1.getPrice()));
					holder.item1OldPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG);
				} else {
					holder.item1OldPrice.setText("");
				}
			} else {
				holder.item1Name.setText("");
				holder.item1NewPrice.setText("");
				holder.item1OldPrice.setText("");
				// INVISIBLE, unlike GONE, keeps the slot's space in the layout.
				holder.service1Layout.setVisibility(View.INVISIBLE);
			}
			if (service2 != null) {
				holder.service2Layout.setVisibility(View.VISIBLE);

				holder.item2Name.setText(service2.getName());
				holder.item2NewPrice.setText("￥"
						+ CommonUtils.priceFormat.format(service2.getNewPrice()));
				if (service2.getPrice() != null
						&& service2.getPrice().doubleValue() != 0) {
					holder.item2OldPrice.setText("￥"
							+ CommonUtils.priceFormat.format(service2.getPrice()));
					holder.item2OldPrice.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG);
				} else {
					holder.item2OldPrice.setText("");
				}
			} else {
				holder.service2Layout.setVisibility(View.INVISIBLE);
				holder.item2Name.setText("");
				holder.item2NewPrice.setText("");
				holder.item2OldPrice.setText("");
			}
			holder.storeName.setText(item.getName());
			// A missing score shows as zero stars.
			if(item.getScore()==null){
				holder.ratingBar.setRating(0);
			}else{
				holder.ratingBar.setRating(item.getScore());
			}
			holder.seenCountText.setText(" ("+item.getSeenCount()+ "评价)");
			// The coupon tag shows only for the string "1".
			if(item.getCouponTag().equals("1")){
				holder.couponTag.setVisibility(View.VISIBLE);
			}else{
				holder.couponTag.setVisibility(View.GONE);
			}
			// Any discount type other than 0 shows the discount label.
			if(item.getDiscountType()!=0){
				holder.discountText.setVisibility(View.VISIBLE);
			}else{
				holder.discountText.setVisibility(View.GONE);
			}			
			
			// Shown only when both coordinates exist; they are converted to micro-degrees for
			// GeoPoint and measured from the shared mapPoint.
			if(item.getLng()!=null&&item.getLat()!=null){
				GeoPoint p2 = new GeoPoint(CommonUtils.toMicroDegrees(item
						.getLat()),CommonUtils.toMicroDegrees(item
						.getLng()) );
				Double distance=DistanceUtil
						.getDistance(ApplicationTool.getInstance().mapPoint, p2);
				// Dividing by 1000 and labelling km treats the distance as metres: 450 gives 0.45
				// and "<1.0km", 120000 gives 120 and ">99km", 3456 gives 3.456 formatted by
				// formatDecimal; exactly 1.0 or 99 also takes the formatted branch.
				distance=distance/1000;
				String distanceStr=null;
				if(distance.doubleValue()<1.0){
					distanceStr="<1.0km";
				}else if(distance>99){
					distanceStr=">99km";
				}else{
					distanceStr=CommonUtils.formatDecimal(distance.doubleValue())+"km";
				}
				holder.distanceText.setText(" "+distanceStr);
			}else{
				holder.distanceText.setText("");
			}
			// Each coupon row is removed with GONE when its name is empty.
			if(!CommonUtils.isEmpty(item.getCouponName1())){
				holder.coupon1Text.setText(item.getCouponName1());
				holder.coupon1Layout.setVisibility(View.VISIBLE);
			}else{
				holder.coupon1Layout.setVisibility(View.GONE);
			}
			if(!CommonUtils.isEmpty(item.getCouponName2())){
				holder.coupon2Text.setText(item.getCouponName2());
				holder.coupon2Layout.setVisibility(View.VISIBLE);
			}else{
				holder.coupon2Layout.setVisibility(View.GONE);
			}
			String url = String.format("http://www.service.example/mnt/pics/%s",
					item.getLogoUrl());
			// One drawable serves as background, placeholder and error image, so the slot shows it
			// while loading and on failure.
			holder.logoView.setDefaultImageResId(R.drawable.bg_back);
			holder.logoView.setErrorImageResId(R.drawable.bg_back);
			holder.logoView.setBackgroundResource(R.drawable.bg_back);
			holder.logoView.setImageUrl(url, imageLoader);
			return convertView;
		}
	}
