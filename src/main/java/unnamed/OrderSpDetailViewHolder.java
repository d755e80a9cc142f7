/*
 * Caches the child views of one order product row, found once when the row is inflated so recycled
 * rows skip the lookups; the constructor ignores its adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class OrderSpDetailViewHolder {

	public TextView nameText;
	public TextView payHintText;
	public TextView priceText;
	public TextView priceLabelText;
	public TextView quantityText;
	public LinearLayout priceLayout;
	public TextView evaluateText;
	public TextView shardText;
	public ImageView productImage;
	public LinearLayout myShardLayout;

	public OrderSpDetailViewHolder(OrderSpDetailAdapter adapter) {
		super();
	}
}
