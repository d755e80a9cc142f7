/*
 * Per-row holder for ProductGroupAdapter; it caches the group name TextView so reused rows skip
 * findViewById.
 */
package unnamed;

import android.widget.TextView;

public final class ProductGroupHolder {
	public TextView label;
	final ProductGroupAdapter adapter;

	public ProductGroupHolder(ProductGroupAdapter productGroupAdapter) {
		adapter = productGroupAdapter;
	}
}
