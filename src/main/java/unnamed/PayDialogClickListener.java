/*
 * Opens the payment page for a just-submitted order and then closes the quick-order page. It
 * passes the order description, the item names, the total price and the item count, all built by
 * the result task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.PayMentPage;

final class PayDialogClickListener implements DialogInterface.OnClickListener {
  
  final QuickSubscribeResultTask task;
  final StringBuffer content;
  final StringBuffer subject;
  final double total;
  final int number;

  PayDialogClickListener(QuickSubscribeResultTask task, StringBuffer content, StringBuffer subject, double total,
      int number) {
    this.task = task;
    this.content = content;
    this.subject = subject;
    this.total = total;
    this.number = number;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent i = new Intent(task.page, PayMentPage.class);
    // Each buffer ends with a trailing comma from the item loop, so the last character is dropped,
    // for example "Water," becomes "Water". This dialog only appears when the total is above zero,
    // so each buffer holds at least one entry.
    i.putExtra("OrderContent", content.subSequence(0, content.length() - 1));
    i.putExtra("GoodSubject", subject.subSequence(0, subject.length() - 1));
    i.putExtra("OrderID", task.orderId);
    i.putExtra("Total", total);
    i.putExtra("Number", number);
    task.page.startActivity(i);
    task.page.finish();
  }

}
