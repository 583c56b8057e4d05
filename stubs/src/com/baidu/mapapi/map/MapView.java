package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's map view (the map renderer is not here): a plain view that
 * keeps the map's overlays and its controller (centre and zoom).
 */
public class MapView extends View {
	final MapController controller = new MapController(this);
	final List<Overlay> overlays = new ArrayList<Overlay>();
	boolean builtInZoomControls;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public MapController getController() {
		return controller;
	}

	/** The overlays drawn over the map, bottom first; callers add and remove them here. */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	/** Redraws the map after its overlays changed. */
	public void refresh() {
		invalidate();
	}
}
