/*
 * Puts a CascadingMenuView built from the given WeizhangItem list into a full-screen popup. Its
 * selections go to a PopupSelectListener that holds this window, and setOnSelectListener stores
 * the outer listener in selectListener.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;

public class CascadePopupWindow extends PopupWindow {
	private CascadingMenuView cascadingMenu;
	OnSelectListener selectListener;
	private ArrayList<WeizhangItem> items = null;
	private Context context;

	public CascadePopupWindow(Context context, ArrayList<WeizhangItem> items) {
		super(context);
		this.context = context;
		this.items = items;
		// initMenu runs after context and items are set, because it passes both to the menu.
		initMenu();
	}

	public void initMenu() {
		cascadingMenu = new CascadingMenuView(context, items);
		setContentView(cascadingMenu);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		cascadingMenu
				.setCascadingMenuViewOnSelectListener(new PopupSelectListener(this));
	}

	public void setOnSelectListener(OnSelectListener listener) {
		selectListener = listener;
	}

}
