/*
 * Opens the logistics detail for a clicked order row, reading the row position from the view's tag
 * and the order's index from the adapter's list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.entity.OrderStateMain;

import java.util.UUID;

final class OrderLogisticsClickListener implements View.OnClickListener {
    final OrderStateListAdapter adapter;

    OrderLogisticsClickListener(OrderStateListAdapter adapter) {
        this.adapter = adapter;
    }

	public void onClick(View view) {
		Integer position = (Integer)view.getTag();
		if (position >= 0) {
			Intent intent = new Intent(adapter.context, OrderLogisticsDetail.class);
			// A fresh random identifier is sent on every click.
			intent.putExtra("GUID", UUID.randomUUID().toString());
			// DHID comes from the order at that position; the next line casts the context to
			// OrderList, so the adapter must be hosted by that activity to start it for a result.
			intent.putExtra("DHID", ((OrderStateMain)adapter.list.get(position)).getDhIndex());
			((OrderList)adapter.context).startActivityForResult(intent, 515241515);
        }
	}
}
