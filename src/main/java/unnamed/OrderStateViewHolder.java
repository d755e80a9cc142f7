/*
 * Caches the child views of one order row, looked up once at inflation and reused when the row is
 * recycled; the adapter argument is not stored.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.control.HorizontalListView;

public final class OrderStateViewHolder {

	public TextView orderNumberText;
	public TextView expectedDateText;
	public TextView orderDateText;
	public TextView remarkText;
	public TextView sourceText;
	public HorizontalListView productGallery;
	public LinearLayout detailLayout;

	public OrderStateViewHolder(OrderStateListAdapter adapter) {
		super();
	}

}
