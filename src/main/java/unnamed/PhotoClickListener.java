package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.R;

/**
 * Photo row: offers camera or local picture; the dialog is made once and reused.
 */
public final class PhotoClickListener implements View.OnClickListener {
	final MyAccount myAccountActivity;
	
    public PhotoClickListener(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		// The dialog is made on the first click and kept on the activity, so later clicks show the
		// same instance.
		if (MyAccount.getPicUploadDialog(myAccountActivity) == null) {
			MyAccount.setPicUploadDialog(myAccountActivity, new PicUploadDialog(myAccountActivity, R.style.dialog));
		}
		MyAccount.getPicUploadDialog(myAccountActivity).show();
	}

}
