/*
 * Opens the store fragment's service detail for the row position captured when the row was bound,
 * reaching the fragment through the adapter.
 */
package com.garrilin.czbbb.activity.store;

import android.view.View;

class ServiceItemClickListener implements View.OnClickListener {

  private final int position;

  final ServiceItemAdapter adapter;

  ServiceItemClickListener(ServiceItemAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.activity.openServiceDetail(position);
  }
}
