/*
 * Toggles one service item in the store fragment's selectedServices, then redraws the service
 * list. It also updates the selected-count text, its leading icon and the order button background
 * to match.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

import com.garrilin.carservice.R;
import com.garrilin.czbbb.model.ServiceItem;

class ServiceItemSelectListener implements View.OnClickListener {

  private final ServiceItem serviceItem;

  final ServiceItemAdapter adapter;

  ServiceItemSelectListener(ServiceItemAdapter adapter, ServiceItem serviceItem) {
    this.adapter = adapter;
    this.serviceItem = serviceItem;
  }

  @Override
  public void onClick(View view) {
    // Toggling uses the collection's contains and remove, so it follows ServiceItem's equality.
    if (adapter.activity.selectedServices.contains(serviceItem)) {
      adapter.activity.selectedServices.remove(serviceItem);
    } else {
      adapter.activity.selectedServices.add(serviceItem);
    }
    adapter.activity.serviceAdapter.notifyDataSetChanged();
    
    // The count text is the collection size, e.g. "2" after two items are picked.
    adapter.activity.buyCountText.setText("" + adapter.activity.selectedServices.size());
    
    // Any selection switches to reserveDrawable and the d_panel background, and clearing the last
    // one restores chatDrawable and d_panel_off. setCompoundDrawables draws each drawable at its
    // existing bounds.
    if(adapter.activity.selectedServices.size() > 0) {
      adapter.activity.buyCountText.setCompoundDrawables(adapter.activity.reserveDrawable, null, null, null);
      adapter.activity.orderButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.d_panel));
    
    } else {
      adapter.activity.buyCountText.setCompoundDrawables(adapter.activity.chatDrawable, null, null, null);
      adapter.activity.orderButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.d_panel_off));
      
    }
  }
}
