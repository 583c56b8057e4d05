package com.garrilin.czbbb.activity.qrcode.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * This class is meant to be a callback that will catch any ResultPoints that are found and
 * passed to it and update the viewfinder with the points.
 */

public final class ViewfinderResultPointCallback implements ResultPointCallback {

  private final ViewfinderView viewfinder;
	
  public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
	
    this.viewfinder = viewfinder;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    // Points are only collected here; the view draws them the next time it repaints.
    viewfinder.addPossibleResultPoint(point);
  }

}
