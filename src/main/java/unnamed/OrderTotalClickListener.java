package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.OrderList;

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
        // This screen stays on the back stack.
        this.activity.startActivity(new Intent(this.activity, OrderList.class));
    }
}
