package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.CancelOrderReason;

/**
 * Confirming the cancel disables submit and sends the request off the UI thread.
 */
final class CancelConfirmListener implements DialogInterface.OnClickListener {
	final CancelReasonSubmitListener owner;

	CancelConfirmListener(CancelReasonSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// CancelOrderResult enables it again on failure.
		CancelOrderReason.getSubmitButton(this.owner.activity).setEnabled(false);
		// A new thread because the cancel request blocks; the disabled button stops a second
		// submit meanwhile.
		new Thread(new CancelOrderTask(this)).start();
	}
}
