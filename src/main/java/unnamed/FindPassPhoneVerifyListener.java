/*
 * Handles the next button of the first find-password step. It checks that a phone number was typed
 * and that the network flag is set, showing a message if either check fails. Otherwise it disables
 * the button, shows the shared loading dialog and starts PhoneVerifyRequest on a new thread.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

public final class FindPassPhoneVerifyListener implements View.OnClickListener {
	final FindPass findPassActivity;
	
    public FindPassPhoneVerifyListener(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		findPassActivity.hideSoftInput();
		
		String mobile = FindPass.getPhoneEdit(findPassActivity).getText().toString();
		if (mobile.length() == 0) {
			findPassActivity.showToastResource(R.string.toast_phone);
		}
		else if (AppSettings.networkAvailable == false) {
			findPassActivity.showNoNetwork();
		}
		else {
			// Disabled so repeated taps can't start more requests; FindPassResultOne re-enables it
			// once the reply is handled.
			FindPass.getNextButton(findPassActivity).setEnabled(false);
			// The loading dialog is created lazily, once, and stored on the activity;
			// FindPassValidateListener reuses the same instance.
			if (FindPass.getLoadingDialog(findPassActivity) == null) {
				FindPass.setLoadingDialog(findPassActivity, new LoadingDialog(findPassActivity, R.style.dialog));
			}
			FindPass.getLoadingDialog(findPassActivity).setMessage(R.drawable.msg_warn, R.string.loadData);
			FindPass.getLoadingDialog(findPassActivity).show();
			new Thread(new PhoneVerifyRequest(this)).start();
		}
	}

}
