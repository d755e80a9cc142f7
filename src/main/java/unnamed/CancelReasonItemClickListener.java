/*
 * Copies the text of the tapped reason row into the reason field that the submit button checks.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.CancelOrderReason;

import java.util.Map;

/**
 * Picking a reason row puts its text into the reason field.
 */
public final class CancelReasonItemClickListener implements AdapterView.OnItemClickListener {
	final CancelOrderReason activity;

	public CancelReasonItemClickListener(CancelOrderReason activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map map = (Map) CancelOrderReason.getReasonAdapter(this.activity).getItem(position);
		// A null item leaves the field unchanged.
		if (map != null) {
			// The map must hold a RESON entry, because toString() is called on it.
			CancelOrderReason.getReasonView(this.activity).setText(map.get("RESON").toString());
		}
	}
}
