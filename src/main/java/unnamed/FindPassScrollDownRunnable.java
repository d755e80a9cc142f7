package unnamed;

import android.widget.ScrollView;

/**
 * Scroll runnable posted after the step-two layout is inflated.
 */
final class FindPassScrollDownRunnable implements Runnable {
	final FindPassResultOne resultAction;
	final ScrollView scrollView;
	
    FindPassScrollDownRunnable(FindPassResultOne resultOne, ScrollView scroll) {
    	resultAction = resultOne;
    	scrollView = scroll; 
		}
    
    /**
     * Scrolling to the bottom needs measured children, so this runs from a post and not directly.
     */
    @Override
    public void run() {
    	// Scrolls to the bottom, bringing the lower controls into view.
    	scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

}
