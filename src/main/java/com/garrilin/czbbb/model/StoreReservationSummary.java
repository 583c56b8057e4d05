/*
 * Records, for one store, one service time slot and one date held as an Integer, the capacities
 * and reserved quantities with and without water, plus two checked flags. Getters and setters
 * store values as given, and no method compares the reserved quantities with the capacities.
 */
package com.garrilin.czbbb.model;

import java.io.Serializable;

public class StoreReservationSummary implements Serializable {

	private static final long serialVersionUID = -4215442776124337147L;

	/**
	 * Primitive flags default to false and cannot be null; their accessors use the isX form.
	 */
	boolean checked1 = false;
	boolean checked2 = false;

	/**
	 * Capacities and reserved counts start at 0 rather than null, so they unbox safely on a new
	 * instance, though setters can still store null.
	 */
	Integer capacityWithWater = 0;
	Integer capacityWithoutWater = 0;
	String id;
	Integer reservedQuantityWithWater = 0;
	Integer reservedQuantityWithoutWater = 0;

	/**
	 * serviceTimeSn is null until set, unlike the display string, which starts empty.
	 */
	Integer serviceTimeSn;
	String serviceTimeString = "";
	String storeId;
	String storeName;
	/**
	 * theDate starts at a fixed non-null Integer, so an unset summary reports that value instead
	 * of null.
	 */
	Integer theDate = 20140822;

	public Integer getCapacityWithWater() {
		return capacityWithWater;
	}

	public Integer getCapacityWithoutWater() {
		return capacityWithoutWater;
	}

	public String getId() {
		return id;
	}

	public Integer getReservedQuantityWithWater() {
		return reservedQuantityWithWater;
	}

	public Integer getReservedQuantityWithoutWater() {
		return reservedQuantityWithoutWater;
	}

	public Integer getServiceTimeSn() {
		return serviceTimeSn;
	}

	public String getServiceTimeString() {
		return serviceTimeString;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public Integer getTheDate() {
		return theDate;
	}

	public boolean isChecked1() {
		return checked1;
	}

	public boolean isChecked2() {
		return checked2;
	}

	public void setCapacityWithWater(Integer capacityWithWater) {
		this.capacityWithWater = capacityWithWater;
	}

	public void setCapacityWithoutWater(Integer capacityWithoutWater) {
		this.capacityWithoutWater = capacityWithoutWater;
	}

	public void setChecked1(boolean checked1) {
		this.checked1 = checked1;
	}

	public void setChecked2(boolean checked2) {
		this.checked2 = checked2;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReservedQuantityWithWater(Integer reservedQuantityWithWater) {
		this.reservedQuantityWithWater = reservedQuantityWithWater;
	}

	public void setReservedQuantityWithoutWater(
			Integer reservedQuantityWithoutWater) {
		this.reservedQuantityWithoutWater = reservedQuantityWithoutWater;
	}

	public void setServiceTimeSn(Integer serviceTimeSn) {
		this.serviceTimeSn = serviceTimeSn;
	}

	public void setServiceTimeString(String serviceTimeString) {
		this.serviceTimeString = serviceTimeString;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setTheDate(Integer theDate) {
		this.theDate = theDate;
	}

}
