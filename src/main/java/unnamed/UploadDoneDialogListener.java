package unnamed;

import android.content.DialogInterface;

final class UploadDoneDialogListener implements DialogInterface.OnClickListener {
	final UploadDoneRunnable parent;

	UploadDoneDialogListener(UploadDoneRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Returns the original intent, which holds DHID, so the list can mark the order.
		parent.manager.setResult(515241516, parent.manager.getIntent());
		// Called after setResult, so the result is in place when this screen closes.
		parent.manager.finish();
	}
}
