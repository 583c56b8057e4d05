/*
 * Serializable pair of lists: coupons a user holds (CouponDetail) and coupon campaigns
 * (CouponInfo). Each list is null until set.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;
import java.util.List;

/**
 * 符合条件的优惠券
 */
public class FitCoupons implements Serializable{
	
	private static final long serialVersionUID = 4982753115464350344L;
	List<CouponDetail> couponDetails;
	List<CouponInfo> couponInfos;
	public List<CouponDetail> getCouponDetails() {
		return couponDetails;
	}
	public List<CouponInfo> getCouponInfos() {
		return couponInfos;
	}
	public void setCouponDetails(List<CouponDetail> couponDetails) {
		this.couponDetails = couponDetails;
	}
	public void setCouponInfos(List<CouponInfo> couponInfos) {
		this.couponInfos = couponInfos;
	}
	
}
