/*
 * Tapping a notification row submits only that setting's id. Before submitting, it records the
 * tapped position and the adapter's current selection, so the handler can restore the old
 * selection if the submit fails.
 */
package com.garrilin.czbbb.activity.weizhang;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class TongzhiItemClickListener implements AdapterView.OnItemClickListener {
	final WeizhangTongzhiActivity owner;

	TongzhiItemClickListener(WeizhangTongzhiActivity owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// submitting blocks further clicks until the handler clears it on 1002 or 1003.
		if (!owner.submitting) {
			owner.submitting = true;
			// A single-element list is built because submitSettingIds takes a list.
			List<Integer> check = new ArrayList<Integer>();
			check.add(owner.adapter.getSetting(position).getId());

			owner.selectedPosition = position;
			owner.checkedPosition = owner.adapter
					.getSelectedPosition();
			owner.submitSettingIds(check);
		}
	}
}
