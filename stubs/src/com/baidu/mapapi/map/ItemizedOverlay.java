package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Baidu map SDK's overlay of marker items, all drawn with one marker. The map
 * calls onTap(index) when an item is tapped; subclasses answer it.
 */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	protected final Drawable marker;
	protected final MapView mapView;
	final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/** Returns whether the tap was handled; this base class handles none. */
	protected boolean onTap(int index) {
		return false;
	}
}
