/*
 * Button handler on the success dialog that offers later payment. It opens the logistics detail
 * for the order just placed and closes the quick-order page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

final class LogisticsDetailClickListener implements DialogInterface.OnClickListener {
  
  final QuickSubscribeResultTask task;

  LogisticsDetailClickListener(QuickSubscribeResultTask task) {
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(task.page, OrderLogisticsDetail.class);
    // This is the GUID set when the order was submitted, and every line of that order carries it.
    intent.putExtra("GUID", QuickSubmitSubscribe.getOrderGuid(task.page));
    intent.putExtra("DHID", 0);
    task.page.startActivity(intent);
    task.page.finish();
  }

}
