/*
 * Dismisses the picture dialog, then, when the dialog's context is a MyAccount, calls its
 * pickImage with the clicked view's tag parsed as an Integer.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;

final class PicSourceClickListener implements android.view.View.OnClickListener {
	PicSourceClickListener(PicUploadDialog picuploaddialog) {
		dialog = picuploaddialog;
	}

	public void onClick(View v) {
		
		dialog.dismiss();
		// A tag that is not numeric text makes Integer.valueOf throw NumberFormatException.
		if(dialog.context instanceof MyAccount){
			((MyAccount)dialog.context).pickImage(Integer.valueOf(v.getTag().toString()));
		}
	}

	final PicUploadDialog dialog;
}
