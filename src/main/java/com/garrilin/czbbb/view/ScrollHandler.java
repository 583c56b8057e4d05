/*
 * Main-looper handler that runs the bounce-back as a chain of messages. Each message moves the
 * child's scroll one step closer to zero and posts the next message until zero is reached.
 */
package com.garrilin.czbbb.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 松手后把 CustomerScrollView 的内容一步步滚回原位（每步 scrollStep，10 毫秒一步）。
 */
class ScrollHandler extends Handler {
	final CustomerScrollView scrollView;

	ScrollHandler(CustomerScrollView scrollView) {
		super(Looper.getMainLooper());
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		// 用户又按下了，停止回弹
		if (!scrollView.isReleased) {
			return;
		}
		int y = scrollView.child.getScrollY();
		// Example: scrollY 25 with step 10 goes to 15, then 5, then 0, because |5| <= 10. A zero
		// step would never move, so it snaps straight to 0.
		int next = y - scrollView.scrollStep;
		// 最后一步不越过原位
		if (scrollView.scrollStep == 0 || Math.abs(y) <= Math.abs(scrollView.scrollStep)) {
			next = 0;
		}
		scrollView.child.scrollTo(0, next);
		// No message is posted once the child is at zero, which ends the chain until another
		// message is sent.
		if (next != 0) {
			sendEmptyMessageDelayed(0, 10);
		}
	}
}
