package unnamed;

import android.widget.TextView;

/**
 * Caches the text view of a cancel reason row.
 */
public final class ReasonHolder {
	public TextView text;

	/**
	 * The text field stays null until the caller assigns it.
	 */
	public ReasonHolder(CancelReasonAdapter adapter) {
		super();
	}
}
