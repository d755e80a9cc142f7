package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

/**
 * Confirm button of the "no network" dialog; it closes the order detail.
 */
public final class NetworkOffClickListener implements DialogInterface.OnClickListener {
	final OrderLogisticsDetail activity;

	public NetworkOffClickListener(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is ignored, so any button bound to this listener finishes the order detail.
		this.activity.finish();
	}
}
