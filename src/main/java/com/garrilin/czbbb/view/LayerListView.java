/*
 * Eases the list's own scroll offset back to zero. run, posted to this view, moves scrollOffset
 * toward zero by a step that grows by one each frame and reposts every 10 ms. Once the offset
 * passes zero on the side given by scrollUp, it resets the scroll, scrollOffset and elasticFactor.
 */
package com.garrilin.czbbb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class LayerListView extends ListView implements Runnable {

	public LayerListView(Context context) {
		super(context);
	}

	public LayerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LayerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private float elasticFactor = 0;
	private int scrollOffset = 0;
	private int step = 10; // 速率，值越大，速率越快
	private boolean scrollUp = false;

	@Override
	public void run() {
		scrollOffset = scrollOffset > 0 ? scrollOffset - step
				: scrollOffset + step;
		scrollTo(0, scrollOffset);
		if (scrollUp && scrollOffset > 0 || !scrollUp && scrollOffset < 0) {
			step++;
			postDelayed(this, 10);
		} else {
			scrollTo(0, 0);
			scrollOffset = 0;
			elasticFactor = 0;
		}
	}

}
