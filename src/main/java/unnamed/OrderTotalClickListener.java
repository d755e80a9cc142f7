package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;

/**
 * 订单统计：打开订单列表
 */
public final class OrderTotalClickListener implements View.OnClickListener {

    final MyAccount activity;

    public OrderTotalClickListener(final MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This screen stays on the back stack. Its totals count all orders, so the list shows all
        // orders, as OrderTrack's filter 2 does.
        Intent intent = new Intent(this.activity, OrderList.class);
        // Filter 2 shows all orders; TEXT carries the matching all-orders label.
        intent.putExtra("TAG", 2);
        intent.putExtra("TEXT", this.activity.getString(R.string.orderState_all));
        this.activity.startActivity(intent);
    }
}
