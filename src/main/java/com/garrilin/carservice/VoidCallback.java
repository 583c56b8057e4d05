/*
 * Single success callback with no failure method, as implemented by ChatListLoginCallback.
 */
package com.garrilin.carservice;

public interface VoidCallback {
	void onSuccess();
}
