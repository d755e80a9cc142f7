/*
 * Phone-pay button handler for the payment choice dialog. It opens PayMentPage with the item
 * description and names built by SubmitOrderResultRunnable, the parent's order id, and the total
 * amount and count. It then finishes the submit screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.PayMentPage;

final class PhonePayListener implements
		android.content.DialogInterface.OnClickListener {
	final SubmitOrderResultRunnable parent;
	final StringBuffer contentBuffer;
	final StringBuffer subjectBuffer;
	final double total;
	final int number;

	PhonePayListener(SubmitOrderResultRunnable parent,
			StringBuffer contentBuffer, StringBuffer subjectBuffer,
			double total, int number) {
		this.parent = parent;
		this.contentBuffer = contentBuffer;
		this.subjectBuffer = subjectBuffer;
		this.total = total;
		this.number = number;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent payIntent = new Intent(parent.activity, PayMentPage.class);
		// Each buffer ends with a comma, which length - 1 drops. They are never empty here,
		// because the dialog is only built when the cart total is above zero, so at least one item
		// was appended.
		payIntent.putExtra(
				"OrderContent",
				this.contentBuffer.subSequence(0,
						this.contentBuffer.length() - 1));
		payIntent.putExtra("GoodSubject",
				this.subjectBuffer.subSequence(0,
						this.subjectBuffer.length() - 1));
		// The order id is the one the save reply was delivered with, not the GUID.
		payIntent.putExtra("OrderID", parent.orderId);
		payIntent.putExtra("Total", this.total);
		payIntent.putExtra("Number", this.number);
		parent.activity.startActivity(payIntent);
		parent.activity.finish();
	}
}
