/*
 * Serializable tally of orders with a total, a paid count and an unpaid count. All three are ints
 * that start at 0 and are set independently, so nothing here keeps total equal to the sum of the
 * other two.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class OrderCount implements Serializable {
	int total;
	int nopayCount;
	int payCount;
	public int getNopayCount() {
		return nopayCount;
	}
	public int getPayCount() {
		return payCount;
	}
	public int getTotal() {
		return total;
	}
	public void setNopayCount(int nopayCount) {
		this.nopayCount = nopayCount;
	}
	public void setPayCount(int payCount) {
		this.payCount = payCount;
	}
	public void setTotal(int total) {
		this.total = total;
	}
}
