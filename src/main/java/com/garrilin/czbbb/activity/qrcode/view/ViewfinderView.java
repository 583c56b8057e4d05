package com.garrilin.czbbb.activity.qrcode.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.garrilin.carservice.R;
import com.garrilin.czbbb.activity.qrcode.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 */
public final class ViewfinderView extends View {

  /**
   * Alpha values cycled one step per frame, so the laser fades in to 255 and back out over eight
   * frames.
   */
  private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
  /**
   * Milliseconds between animation frames; at 100 ms one full eight-step laser pulse takes 0.8 s.
   */
  private static final long ANIMATION_DELAY = 100L;
  private final Paint paint;
  private final   int maskColor;
  private final int resultColor;
  private final int frameColor;
  private final int laserColor;
  private final int resultPointColor;
  private int scannerAlpha;
  /**
   * Points reported since the last draw; onDraw swaps in a fresh set each frame that has any.
   */
  private Collection<ResultPoint> possibleResultPoints;
  /**
   * Points drawn on the previous frame, shown again smaller and dimmer; null when that frame had
   * none.
   */
  private Collection<ResultPoint> lastPossibleResultPoints;
  
  private Bitmap resultBitmap;

  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Initialize these once for performance rather than calling them every time in onDraw().
    paint = new Paint();
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    frameColor = resources.getColor(R.color.viewfinder_frame);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    resultPointColor = resources.getColor(R.color.possible_result_points);
    scannerAlpha = 0;
    possibleResultPoints = new HashSet<ResultPoint>(5);
  }

 
  /**
   * Drops the result image so the next draw shows the mask, border and laser again.
   */
  public void clearResultBitmap(){
	  resultBitmap = null;
	  this.invalidate();
  }
  
  public void addPossibleResultPoint(ResultPoint point) {
    possibleResultPoints.add(point);
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Nothing is drawn until the camera has a framing rectangle.
    Rect frame = CameraManager.get().getFramingRect();
    if (frame == null) {
      return;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();

    // Draw the exterior (i.e. outside the framing rect) darkened
    paint.setColor( resultBitmap != null ? resultColor : maskColor );
    canvas.drawRect(0, 0, width, frame.top, paint);
    // The mask treats right and bottom as inclusive, so the side and bottom strips start one pixel
    // past them.
    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
    canvas.drawRect(0, frame.bottom + 1, width, height, paint);

    if (resultBitmap != null) {
    	// Forces full opacity for the bitmap; the colour set above may carry its own alpha.
    	paint.setAlpha(255);
    	canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
    } else {

	    // Draw a two pixel solid border inside the framing rect
	    paint.setColor(frameColor);
	    canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
	    canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
	    canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
	    canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
		
	    // Draw a "laser scanner" line through the middle to show decoding is active
	    paint.setColor(laserColor);
	    paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
	    // Wraps the index, so after 7 it returns to 0.
	    scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
	    // Example: a frame with top 100 and height 200 puts the laser at y 200.
	    int middle = frame.height() / 2 + frame.top;
	    canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
	
	    Collection<ResultPoint> currentPossible = possibleResultPoints;
	    Collection<ResultPoint> currentLast = lastPossibleResultPoints;
	    if (currentPossible.isEmpty()) {
	      lastPossibleResultPoints = null;
	    } else {
	      // A new set replaces the old one before drawing, so points added from now on go to the
	      // next frame and this frame's points become the faded set.
	      possibleResultPoints = new HashSet<ResultPoint>(5);
	      lastPossibleResultPoints = currentPossible;
	      paint.setAlpha(255);
	      paint.setColor(resultPointColor);
	      for (ResultPoint point : currentPossible) {
	        // Point coordinates are relative to the framing rect, so they are offset by its
	        // top-left corner.
	        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
	      }
	    }
	    if (currentLast != null) {
	      paint.setAlpha(127);
	      paint.setColor(resultPointColor);
	      for (ResultPoint point : currentLast) {
	        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
	      }
	    }
	
	    // Request another update at the animation interval, but don't repaint the entire viewfinder mask.
	    postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
  }
}
