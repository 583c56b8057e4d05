/*
 * Closes the store info dialog when its close button is tapped and holds no other state.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class StoreInfoCloseListener implements View.OnClickListener {
  
  final StoreInfoDialog dialog;

  StoreInfoCloseListener(StoreInfoDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
