package unnamed;

import android.widget.ScrollView;

/**
 * Scroll runnable posted after the step-two layout is inflated.
 */
final class ScrollToTopRunnable implements Runnable {
	final FindPassResultOne resultAction;
	final ScrollView scrollView;
	
    ScrollToTopRunnable(FindPassResultOne resultOne, ScrollView scroll) {
    	resultAction = resultOne;
    	scrollView = scroll; 
		}
    
    @Override
    public void run() {
    	// Despite the name, this scrolls to the bottom, bringing the lower controls into view.
    	scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

}
