/*
 * Two-way outcome of LoginTask, which calls exactly one of these on the main thread.
 */
package com.garrilin.carservice;

public interface LoginCallback {
	void onSuccess();

	void onFailure();
}
