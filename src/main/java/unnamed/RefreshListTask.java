package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

/**
 * Redraws the product list, then marks the products as loaded.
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
		this.activity.setProductsLoaded(true);
	}
}
