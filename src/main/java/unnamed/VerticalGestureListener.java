/*
 * Gesture listener for VerticalScrollView whose onScroll reports a scroll only when the vertical
 * step outweighs the horizontal one.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tellevo.mobile.water.control.VerticalScrollView;

/**
 * 只把竖直方向为主的滑动当作滚动
 */
public final class VerticalGestureListener extends GestureDetector.SimpleOnGestureListener {

	final VerticalScrollView scrollView;

	public VerticalGestureListener(VerticalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// E.g. distanceX 5, distanceY 3 gives false; equal steps also give false.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
