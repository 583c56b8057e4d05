/*
 * Passes the chosen city to the popup's own selectListener when one is set, then dismisses the
 * popup, so a selection always closes it.
 */
package com.garrilin.czbbb.activity.weizhang;

/**
 * 菜单选中城市：交给弹出窗口的监听者，再关闭弹出窗口
 */
class PopupSelectListener implements OnSelectListener {
	final CascadePopupWindow popup;

	PopupSelectListener(CascadePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onSelected(WeizhangItem item) {
		if (popup.selectListener != null) {
			popup.selectListener.onSelected(item);
		}
		popup.dismiss();
	}
}
