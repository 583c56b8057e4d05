/*
 * Lays out one child per adapter item inside a LinearLayout, with no scrolling. rebuildChildren
 * removes every view and asks the adapter for each row, passing back the view it created earlier
 * at that index as convertView and keeping new views in childViews. setAdapter moves the
 * ListDataObserver from the old adapter to the new one and builds the rows at once. Each row gets
 * an ItemClickWrapper with its index when an item listener is set.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LineListView extends LinearLayout {
	ListAdapter adapter;
	ListDivider divider;
	ItemClickListener onItemClickListener;
	/**
	 * Holds the views the adapter returned, by index, kept across rebuilds so they can be reused
	 * as convertView; entries are only ever added.
	 */
	List<View> childViews = new ArrayList<>();

	public LineListView(Context context) {
		super(context);
	}

	public LineListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void rebuildChildren() {
		removeAllViews();
		// adapter must already be set, since the loop calls it directly.
		for (int i = 0; i < adapter.getCount(); i++) {
			View view;
			if (i < childViews.size()) {
				// A reused index is added without explicit params, so it keeps the params it
				// already carries. Only new views get MATCH_PARENT width and WRAP_CONTENT height.
				view = adapter.getView(i, childViews.get(i), this);
				addView(view, i);
			} else {
				view = adapter.getView(i, null, this);
				addView(view,
						new LinearLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				childViews.add(view);
			}
			if (onItemClickListener != null) {
				// Row listeners are attached only if a listener was set before this rebuild; one
				// set later takes effect at the next rebuild.
				view.setOnClickListener(new ItemClickWrapper(this, i));
			}
		}
		this.invalidate();
	}

	public ListDivider getDivider() {
		return divider;
	}

	public ItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	DataSetObserver adapterObserver = new ListDataObserver(this);

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Detaching from the old adapter stops its data-set notifications from reaching
			// adapterObserver after the switch.
			this.adapter.unregisterDataSetObserver(adapterObserver);
		}
		this.removeAllViews();
		this.adapter = adapter;
		this.adapter.registerDataSetObserver(adapterObserver);
		rebuildChildren(); // 已有数据的适配器也要建出各行
		this.requestLayout();
	}

	public void setDivider(ListDivider divider) {
		this.divider = divider;
	}

	public void setOnItemClickListener(ItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
