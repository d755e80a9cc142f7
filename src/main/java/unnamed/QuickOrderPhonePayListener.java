/*
 * Opens the payment page with the order's content and subject lists, its id, total and item count,
 * then finishes the order page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.PayMentPage;

final class QuickOrderPhonePayListener implements DialogInterface.OnClickListener {
	final OrderSubmitResultTask owner;
	/**
	 * Both buffers hold comma-terminated lists and must not be empty; otherwise the subSequence
	 * below gets an end of -1 and throws.
	 */
	final StringBuffer contentBuffer;
	final StringBuffer subjectBuffer;
	final double total;
	final int number;

	QuickOrderPhonePayListener(OrderSubmitResultTask owner,
			StringBuffer contentBuffer, StringBuffer subjectBuffer,
			double total, int number) {
		this.owner = owner;
		this.contentBuffer = contentBuffer;
		this.subjectBuffer = subjectBuffer;
		this.total = total;
		this.number = number;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.owner.activity,
				PayMentPage.class);
		// drop the trailing comma of each list
		intent.putExtra("OrderContent", this.contentBuffer.subSequence(0,
				this.contentBuffer.length() - 1));
		intent.putExtra("GoodSubject", this.subjectBuffer.subSequence(0,
				this.subjectBuffer.length() - 1));
		intent.putExtra("OrderID", this.owner.orderId);
		// Total goes as a double extra and Number as an int extra, so the receiver must read them
		// with matching types.
		intent.putExtra("Total", this.total);
		intent.putExtra("Number", this.number);
		this.owner.activity.startActivity(intent);
		this.owner.activity.finish();
	}
}
