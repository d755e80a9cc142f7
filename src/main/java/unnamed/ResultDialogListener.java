/*
 * Handles the success dialog's button: it returns result code 515241518 with the activity's own
 * intent, then closes the service screen.
 */
package unnamed;

import android.content.DialogInterface;

final class ResultDialogListener implements DialogInterface.OnClickListener{
	final SaveResultHandler parent;
	
	ResultDialogListener(SaveResultHandler parent){
		this.parent=parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.manager.setResult(515241518, parent.manager.getIntent());
		parent.manager.finish();
	}
}
