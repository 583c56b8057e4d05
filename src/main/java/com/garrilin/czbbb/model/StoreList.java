/*
 * Wraps a StoreInfo list as the property array, held by reference.
 */
package com.garrilin.czbbb.model;

import java.util.List;

public class StoreList {
	List<StoreInfo> array;

	public List<StoreInfo> getArray() {
		return array;
	}

	public void setArray(List<StoreInfo> array) {
		this.array = array;
	}
}
