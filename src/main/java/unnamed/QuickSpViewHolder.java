/*
 * Caches the name, price and image views of one quick product row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class QuickSpViewHolder {
	public TextView nameText;
	public TextView priceText;
	public ImageView productImage;
	public QuickSpViewHolder(QuickSpListAdapter adapter) {
		super();
	}
}
