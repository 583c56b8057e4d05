/*
 * A long press opens a dialog that confirms deleting that history record. The confirm button
 * carries the row position to DeleteConfirmListener, and the cancel button does nothing.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final WeizhangHistoryActivity owner;

	HistoryItemLongClickListener(WeizhangHistoryActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setMessage("确定删除？");
		builder.setTitle("删除违章历史记录");
		builder.setPositiveButton("确定", new DeleteConfirmListener(this, position));
		builder.setNegativeButton("取消", new DeleteCancelListener(this));
		builder.create().show();

		// Returning true consumes the long press, so a normal item click does not also fire.
		return true;
	}
}
