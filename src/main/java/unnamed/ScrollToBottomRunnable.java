package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintManager;

/**
 * Scrolls the complaint form to the bottom once it is posted.
 */
public final class ScrollToBottomRunnable implements Runnable {
	final ComplaintManager manager;

	public ScrollToBottomRunnable(ComplaintManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Posted, so it runs after layout, when the form's full height is known.
		ComplaintManager.getScrollView(manager).fullScroll(View.FOCUS_DOWN);
	}
}
