/*
 * Button handler for a rejected submission. It clears the chosen goods and opens the order list
 * with tag 1 and the quick-order state label, then closes this page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;

final class OrderListClickListener implements DialogInterface.OnClickListener {
  
  final QuickSubscribeResultTask task;

  OrderListClickListener(QuickSubscribeResultTask task) {
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Clearing first means the goods of the rejected order are not carried back if the page is
    // opened again.
    AppSession.getInstance().chosenGoods.clear();
    Intent intent = new Intent(task.page, OrderList.class);
    intent.putExtra("TAG", 1);
    intent.putExtra("TEXT", task.page.getString(R.string.orderState_quick));
    task.page.startActivity(intent);
    task.page.finish();
  }

}
