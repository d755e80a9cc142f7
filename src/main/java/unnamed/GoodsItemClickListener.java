package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * Adds the tapped product to the session cart through CartMerger. It then finds where that product
 * now sits in the cart and passes that index to the activity's updateTotal.
 */
public final class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final QuickSubmitSubscribe activity;

	public GoodsItemClickListener(QuickSubmitSubscribe activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (id < 0)
			return;

		Object item = QuickSubmitSubscribe.getProductAdapter(this.activity)
				.getItem(position);
		if (item == null)
			return;

		// Stays -1 when no cart entry has the tapped item's spid; the search stops at the first
		// match.
		int index = -1;
		GoodsList selectedItem = (GoodsList) item;
		CartMerger.addToCart(selectedItem, AppSession.getInstance().chosenGoods);
		int size = AppSession.getInstance().chosenGoods.size();
		for (int i = 0; i < size; i++) {
			if (Integer.valueOf(
					((GoodsList) AppSession.getInstance().chosenGoods.get(i)).getSpid())
					.intValue() == selectedItem.getSpid()) {
				index = i;
				break;
			}
		}
		this.activity.updateTotal(index);
	}
}
