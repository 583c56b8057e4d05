/*
 * Runs the map fragment's work on the handler's thread, chosen by the message's what. The literal
 * cases mirror the fragment's message constants, so both must change together.
 */
package com.garrilin.czbbb.activity.frags;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.OverlayItem;

class MapMessageHandler extends Handler {

	final StoreMapFragment fragment;

	MapMessageHandler(final StoreMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
			case 4001: {
				fragment.buildStoreKey();
				fragment.loadStores();
				fragment.showMyLocation();
				break;
			}
			case 2: {
				OverlayItem item = (OverlayItem) msg.obj;
				fragment.navigateTo(item);
				break;
			}
			case 556: {
				fragment.showStores();
				break;
			}
			// City and name messages read msg.obj as the name filter and then reload the stores;
			// for a message sent empty, msg.obj is null.
			case 324:
			case 4012: {
				String name = (String) msg.obj;
				fragment.storeKey.setName(name);
				fragment.loadStores();
				fragment.showMyLocation();
				break;
			}
			case 213: {
				fragment.loadStores();
				break;
			}
		}

	}

}
