/*
 * Handles taps in the store phone list. The last entry is the cancel row appended by
 * StorePhoneDialog and only closes the dialog; any other non-blank entry starts a call to that
 * number.
 */
package com.garrilin.czbbb.activity.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.garrilin.czbbb.utils.CommonUtils;

class PhoneItemClickListener implements AdapterView.OnItemClickListener {
  
  final StorePhoneDialog dialog;
  
  PhoneItemClickListener(StorePhoneDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    if(position > -1 && position < dialog.items.length) {
      if(position == dialog.items.length-1) {
        dialog.dismiss();
      } else {
        String phone = dialog.items[position].trim();
        if(!CommonUtils.isEmpty(phone)) {
          // ACTION_CALL dials at once, without the dialer's confirmation screen.
          Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)); 
          dialog.activity.startActivity(intent);
        }
      }
    }
          
    // The dialog closes after every tap, including out-of-range positions.
    dialog.dismiss();
  }
  
}
