package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

/**
 * Redraws the product list, then sets the querying flag to true.
 */
public final class RefreshListTask implements Runnable {
	final QuickSubmitSubscribe activity;

	public RefreshListTask(QuickSubmitSubscribe activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		QuickSubmitSubscribe.getProductAdapter(this.activity)
				.notifyDataSetChanged();
		this.activity.setQuerying(true);
	}
}
