/*
 * Button handler on the plain success dialog. It opens the logistics detail for the order just
 * submitted, identified by the page's order GUID, and closes the quick-order page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

final class SucceedLogisticsClickListener implements DialogInterface.OnClickListener {
  
  final QuickSubscribeResultTask task;

  SucceedLogisticsClickListener(QuickSubscribeResultTask task) {
    this.task = task;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(task.page, OrderLogisticsDetail.class);
    intent.putExtra("GUID", QuickSubmitSubscribe.getOrderGuid(task.page));
    intent.putExtra("DHID", 0);
    task.page.startActivity(intent);
    task.page.finish();
  }

}
